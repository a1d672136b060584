/*
 * JPush callback for LoginActivity's tag and alias registration: response code 0 logs a success
 * message, and any other code is ignored, as are the alias and tags.
 */
package unnamed;

import cn.jpush.android.api.TagAliasCallback;

import com.jalnovia.skycover.activity.LoginActivity;

import java.util.Set;

public class TagAliasResultCallback implements TagAliasCallback {
    final LoginActivity activity;
    
    public TagAliasResultCallback(final LoginActivity activity) {
	this.activity = activity;
    }

    @Override
    public void gotResult(final int responseCode, final String alias, final Set<String> tags) {
	if (responseCode == 0) {
	    AppLog.logDebug("JPush_Login", "添加成功");
	}
    }
}
