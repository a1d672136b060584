/*
 * Receives the result of a push alias and tag update and writes a debug log entry only when the
 * result code is 0.
 */
package unnamed;

import cn.jpush.android.api.TagAliasCallback;

import java.util.Set;

class AliasCallback implements TagAliasCallback {
    final PersonalCenterFragment fragment;

    AliasCallback(PersonalCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void gotResult(int code, String alias, Set<String> tags) {
        if (code == 0) {
            AppLog.logDebug("JPush", "添加成功");
        }
    }
}
