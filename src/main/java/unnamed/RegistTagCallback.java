/*
 * Receives a JPush tag/alias result for the registration screen. It only logs a debug message when
 * the response code is 0, and it reads neither the alias, the tags nor the activity.
 */
package unnamed;

import cn.jpush.android.api.TagAliasCallback;

import com.jalnovia.skycover.activity.RegistActivity;

import java.util.Set;

public class RegistTagCallback implements TagAliasCallback {
  final RegistActivity activity;

  public RegistTagCallback(RegistActivity activity) {
    this.activity = activity;
  }

  @Override
  public void gotResult(int responseCode, String alias, Set<String> tags) {
    if (responseCode == 0) {
      AppLog.logDebug("JPush_RegistAct", "添加成功");
    }
  }
}
