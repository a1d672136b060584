/*
 * Requests an SMS verification code for registration. On click the phone field of RegistActivity
 * is checked, and only a valid number leads to a code request with "1" as the second argument. A
 * failed check shows a long toast and sends nothing.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.jalnovia.skycover.activity.RegistActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegistSmsCodeClickListener implements View.OnClickListener {
  final RegistActivity activity;

  public RegistSmsCodeClickListener(RegistActivity activity) {
    this.activity = activity;
  }

  /**
   * 验证手机格式
   */
  public boolean isPhoneValid(String pass) {
    // Only exactly eleven digits pass, so "1380013800" with ten digits fails.
    String regex = "^\\d{11}$";
    Pattern pattern = Pattern.compile(regex);
    Matcher matcher = pattern.matcher(pass);
    return matcher.matches();
  }

  private boolean validatePhone() {
    // Emptiness is tested before format, giving "请输入手机号!" for a blank field and the format toast
    // otherwise. flag becomes true only when both checks pass.
    boolean flag = false;
    if (!TextUtils.isEmpty(RegistActivity.getPhoneInput(activity).getText().toString())) {
      if (!isPhoneValid(RegistActivity.getPhoneInput(activity).getText().toString())) {
        Toast.makeText(RegistActivity.getActivityContext(activity), "手机号码格式不正确!", Toast.LENGTH_LONG).show();
      } else {
        flag = true;
      }
    } else {
      Toast.makeText(RegistActivity.getActivityContext(activity), "请输入手机号!", Toast.LENGTH_LONG).show();
    }
    return flag;
  }
  @Override
  public void onClick(View arg0) {
    boolean flag = validatePhone();
    if (flag) {
      activity.launchRequest(RequestFactory.smsCodeRequest(RegistActivity.getPhoneInput(activity).getText().toString(), "1"));
    }
  }
}
