/*
 * Sends an SMS-code request for the phone number typed into RegistPassActivity, with "0" as the
 * second argument and no local check of the number.
 */
package unnamed;

import android.view.View;

import com.jalnovia.skycover.activity.RegistPassActivity;

public class PassSmsCodeClickListener implements View.OnClickListener {
  final RegistPassActivity activity;

  public PassSmsCodeClickListener(RegistPassActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.launchRequest(RequestFactory.smsCodeRequest(RegistPassActivity.getPhoneInput(activity).getText().toString(), "0"));
  }
}
