/*
 * A Runnable posted by LoginCallback.onError that dismisses the login progress dialog and shows
 * the error message after a fixed prefix; a duration of 0 equals Toast.LENGTH_SHORT.
 */
package unnamed;

import android.widget.Toast;

class LoginFailureToast implements Runnable {
    final LoginCallback loginCallback;
    final String message;


    LoginFailureToast(LoginCallback loginCallback, String message) {
        super();
        this.loginCallback = loginCallback;
        this.message = message;
    }


    @Override
    public void run() {
        loginCallback.dialog.dismiss();
        Toast.makeText(loginCallback.activity,
                "登录失败！" + message, 0).show();
    }
}
