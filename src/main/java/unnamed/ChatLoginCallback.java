/*
 * Handles the result of a chat login. On success it posts a ChatLoginRunnable to the UI thread of
 * the fragment's activity; errors and progress reports change nothing.
 */
package unnamed;

import com.easemob.EMCallBack;

class ChatLoginCallback implements EMCallBack {
    final PersonalCenterFragment fragment;

    ChatLoginCallback(PersonalCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess() {
        fragment.getActivity().runOnUiThread(new ChatLoginRunnable(this));
    }

    @Override
    public void onError(int code, String message) {
    }

    @Override
    public void onProgress(int progress, String message) {
    }
}
