/*
 * Runs the countdown on RegistActivity's code button. Each tick disables the button and shows
 * "重新获取" with the whole seconds left. Finishing restores "获取验证码", enables the button and resets
 * its background.
 */
package unnamed;

import android.os.CountDownTimer;

import com.jalnovia.skycover.activity.RegistActivity;

public class RegistCountDownTimer extends CountDownTimer {
  final RegistActivity activity;

  public RegistCountDownTimer(RegistActivity activity, long millisInFuture, long countDownInterval) {
    super(millisInFuture, countDownInterval);
    this.activity = activity;
  }

  @Override
  public void onFinish() {
    RegistActivity.getNextButton(activity).setText("获取验证码");
    RegistActivity.getNextButton(activity).setEnabled(true);
    RegistActivity.getNextButton(activity).setBackgroundResource(2130838973);
  }

  @Override
  public void onTick(long millisUntilFinished) {
    // Division truncates, so 1,999 ms left shows "重新获取1".
    RegistActivity.getNextButton(activity).setText("重新获取" + millisUntilFinished / 1000);
    RegistActivity.getNextButton(activity).setEnabled(false);
    RegistActivity.getNextButton(activity).setBackgroundResource(2130839015);
  }
}
