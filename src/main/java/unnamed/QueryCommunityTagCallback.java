/*
 * Receives a JPush tag/alias result for the community query screen. On response code 0 it logs
 * success and saves false as the JPush tag flag through AppUtils. Any other code does nothing.
 */
package unnamed;

import cn.jpush.android.api.TagAliasCallback;

import com.jalnovia.skycover.activity.QueryCommunitiesByNameOrByCoordinateActivity;

import java.util.Set;

public class QueryCommunityTagCallback implements TagAliasCallback {
  final QueryCommunitiesByNameOrByCoordinateActivity activity;

  public QueryCommunityTagCallback(QueryCommunitiesByNameOrByCoordinateActivity activity) {
    this.activity = activity;
  }

  @Override
  public void gotResult(int responseCode, String arg1, Set<String> arg2) {
    if (responseCode == 0) {
      AppLog.logDebug("JPush_QueryCty", "添加成功");
      AppUtils.saveJPushTag(QueryCommunitiesByNameOrByCoordinateActivity.getContext(activity), false);
    }
  }
}
