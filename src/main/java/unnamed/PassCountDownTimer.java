/*
 * Runs the countdown on the verification-code button of RegistPassActivity. Each tick disables the
 * button and shows "重新获取" with the seconds left. Finishing restores the "获取验证码" label, enables the
 * button and puts back the other background.
 */
package unnamed;

import android.os.CountDownTimer;

import com.jalnovia.skycover.activity.RegistPassActivity;

public class PassCountDownTimer extends CountDownTimer {
  final RegistPassActivity activity;

  public PassCountDownTimer(RegistPassActivity activity, long millisInFuture, long countDownInterval) {
    super(millisInFuture, countDownInterval);
    this.activity = activity;
  }

  @Override
  public void onFinish() {
    RegistPassActivity.getNextButton(activity).setText("获取验证码");
    RegistPassActivity.getNextButton(activity).setEnabled(true);
    RegistPassActivity.getNextButton(activity).setBackgroundResource(2130838973);
  }

  @Override
  public void onTick(long millisUntilFinished) {
    // Integer division truncates, so 59,400 ms left shows as 59.
    RegistPassActivity.getNextButton(activity).setText("重新获取" + millisUntilFinished / 1000);
    RegistPassActivity.getNextButton(activity).setEnabled(false);
    RegistPassActivity.getNextButton(activity).setBackgroundResource(2130839015);
  }
}
