/*
 * Validates the password-reset form of RegistPassActivity. When every field passes, it switches
 * the activity into regist mode and launches a reset-password request with the phone, the new
 * password and the code. The checks run in a fixed order (phone, code, password, confirmation,
 * equality), stop at the first failure and show one toast for that failure. Each public regex
 * helper compiles its pattern again on every call.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.jalnovia.skycover.activity.RegistPassActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PassSubmitClickListener implements View.OnClickListener {
  final RegistPassActivity activity;

  public PassSubmitClickListener(RegistPassActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    if (validateForm()) {
      // This line is reached only when validateForm returns true. The regist-mode flag is set just
      // before the request is launched.
      RegistPassActivity.setRegistMode(activity, true);
      activity.launchRequest(RequestFactory.resetPasswordRequest(RegistPassActivity.getPhoneInput(activity).getText().toString(), RegistPassActivity.getPasswordInput(activity).getText()
          .toString(), RegistPassActivity.getCodeInput(activity).getText().toString()));
    }
  }

  /**
   * 验证手机格式
   */
  public boolean isPhoneValid(String pass) {
    // The whole string must be exactly eleven digits. "13800138000" passes, while "+8613800138000"
    // or a ten-digit number fails.
    String regex = "^\\d{11}$";
    Pattern pattern = Pattern.compile(regex);
    Matcher matcher = pattern.matcher(pass);
    return matcher.matches();
  }
  /**
   * 验证验证码格式
   */
  public boolean isCodeValid(String pass) {
    // The code must be exactly six characters from letters, digits, "_", "-" and ".". So "ab-3.9"
    // passes and "12345" fails.
    String regex = "^[a-zA-Z0-9_\\-\\.]{6}$";
    Pattern pattern = Pattern.compile(regex);
    Matcher matcher = pattern.matcher(pass);
    return matcher.matches();
  }
  /**
   * 验证密码格式
   */
  public boolean isPasswordValid(String pass) {
    // This uses the code's character set but allows six to fifteen characters. "abc_12" passes,
    // and any sixteen-character string fails.
    String regex = "^[a-zA-Z0-9_\\-\\.]{6,15}$";
    Pattern pattern = Pattern.compile(regex);
    Matcher matcher = pattern.matcher(pass);
    return matcher.matches();
  }

  private Boolean validateForm() {
    // flag becomes true only in the innermost branch, so any failed check returns false after its
    // toast.
    boolean flag = false;
    // Each field is tested for emptiness before its format, so a blank field gets a "please enter"
    // toast rather than a format error.
    if (!TextUtils.isEmpty(RegistPassActivity.getPhoneInput(activity).getText().toString())) {
      if (!isPhoneValid(RegistPassActivity.getPhoneInput(activity).getText().toString())) {
        Toast.makeText(RegistPassActivity.getActivityContext(activity), "手机号码格式不正确!", Toast.LENGTH_SHORT).show();
      } else {
        if (!TextUtils.isEmpty(RegistPassActivity.getCodeInput(activity).getText().toString())) {
          if (!isCodeValid(RegistPassActivity.getCodeInput(activity).getText().toString())) {
            Toast.makeText(RegistPassActivity.getActivityContext(activity), "验证码格式不正确!", Toast.LENGTH_SHORT).show();
          } else {
            if (!TextUtils.isEmpty(RegistPassActivity.getPasswordInput(activity).getText().toString())) {
              if (!isPasswordValid(RegistPassActivity.getPasswordInput(activity).getText().toString())) {
                Toast.makeText(RegistPassActivity.getActivityContext(activity), "密码必须为6-15位数字或字母!", Toast.LENGTH_SHORT).show();
              } else {
                if (!TextUtils.isEmpty(RegistPassActivity.getConfirmInput(activity).getText().toString())) {
                  // The confirmation gets its own format check before the comparison, so a short
                  // confirmation shows the format toast even when it differs from the password.
                  if (!isPasswordValid(RegistPassActivity.getConfirmInput(activity).getText().toString())) {
                    Toast.makeText(RegistPassActivity.getActivityContext(activity), "密码必须为6-15位数字或字母!", Toast.LENGTH_LONG).show();
                  } else {
                    // Both strings are compared by content. For example, "abc123" and "abc124"
                    // both pass the format check but fail here.
                    if (TextUtils.equals(RegistPassActivity.getPasswordInput(activity).getText().toString(), RegistPassActivity.getConfirmInput(activity).getText()
                        .toString())) {
                      flag = true;
                    } else {
                      Toast.makeText(RegistPassActivity.getActivityContext(activity), "两次密码必须一致!", Toast.LENGTH_LONG).show();
                    }
                  }
                } else {
                  Toast.makeText(RegistPassActivity.getActivityContext(activity), "请输入6-15位确认密码!", Toast.LENGTH_LONG).show();
                }
              }
            } else {
              Toast.makeText(RegistPassActivity.getActivityContext(activity), "请输入6-15位密码!", Toast.LENGTH_SHORT).show();
            }
          }
        } else {
          Toast.makeText(RegistPassActivity.getActivityContext(activity), "请输入验证码!", Toast.LENGTH_SHORT).show();
        }
      }
    } else {
      Toast.makeText(RegistPassActivity.getActivityContext(activity), "请输入手机号!", Toast.LENGTH_SHORT).show();
    }
    return flag;
  }
}
