/*
 * Validates the registration form of RegistActivity. When the form passes, it sets regist mode,
 * copies the extra input into the activity's verify code and launches a register request with the
 * phone, password, code and that verify code. The checks run in order (phone, code, password,
 * confirmation, equality) and stop at the first failure with one toast. Each regex helper compiles
 * its pattern again on every call.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.jalnovia.skycover.activity.RegistActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegistSubmitClickListener implements View.OnClickListener {
  final RegistActivity activity;

  public RegistSubmitClickListener(RegistActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    if (validateForm()) {
      RegistActivity.setRegistMode(activity, true);
      // The verify code is stored on the activity before the request is built, because
      // registerRequest reads it back through getVerifyCode. The extra input it comes from goes
      // through no validation.
      RegistActivity.setVerifyCode(activity, RegistActivity.getExtraInput(activity).getText().toString());
      activity.launchRequest(RequestFactory.registerRequest(RegistActivity.getPhoneInput(activity).getText().toString(), RegistActivity.getPasswordInput(activity).getText()
          .toString(), RegistActivity.getCodeInput(activity).getText().toString(), RegistActivity.getVerifyCode(activity)));
    }
  }

  /**
   * 验证手机格式
   */
  public boolean isPhoneValid(String pass) {
    // Only eleven digits pass, so "138-0013-8000" fails because of its hyphens.
    String regex = "^\\d{11}$";
    Pattern pattern = Pattern.compile(regex);
    Matcher matcher = pattern.matcher(pass);
    return matcher.matches();
  }
  /**
   * 验证验证码格式
   */
  public boolean isCodeValid(String pass) {
    // The code must be exactly six characters from letters, digits, "_", "-" and ".". For example,
    // "AB12_." passes.
    String regex = "^[a-zA-Z0-9_\\-\\.]{6}$";
    Pattern pattern = Pattern.compile(regex);
    Matcher matcher = pattern.matcher(pass);
    return matcher.matches();
  }
  /**
   * 验证密码格式
   */
  public boolean isPasswordValid(String pass) {
    // Six to fifteen characters from the same set are allowed. "12345" (five) fails and
    // "abcdefghijklmno" (fifteen) passes.
    String regex = "^[a-zA-Z0-9_\\-\\.]{6,15}$";
    Pattern pattern = Pattern.compile(regex);
    Matcher matcher = pattern.matcher(pass);
    return matcher.matches();
  }

  private Boolean validateForm() {
    // flag is set true only in the innermost branch. Every other path shows one toast and returns
    // false.
    boolean flag = false;
    if (!TextUtils.isEmpty(RegistActivity.getPhoneInput(activity).getText().toString())) {
      if (!isPhoneValid(RegistActivity.getPhoneInput(activity).getText().toString())) {
        Toast.makeText(RegistActivity.getActivityContext(activity), "手机号码格式不正确!", Toast.LENGTH_SHORT).show();
      } else {
        if (!TextUtils.isEmpty(RegistActivity.getCodeInput(activity).getText().toString())) {
          if (!isCodeValid(RegistActivity.getCodeInput(activity).getText().toString())) {
            Toast.makeText(RegistActivity.getActivityContext(activity), "验证码格式不正确!", Toast.LENGTH_SHORT).show();
          } else {
            if (!TextUtils.isEmpty(RegistActivity.getPasswordInput(activity).getText().toString())) {
              if (!isPasswordValid(RegistActivity.getPasswordInput(activity).getText().toString())) {
                Toast.makeText(RegistActivity.getActivityContext(activity), "密码必须为6-15位数字或字母!", Toast.LENGTH_SHORT).show();
              } else {
                // The confirmation gets its own empty and format checks before equality is
                // compared.
                if (!TextUtils.isEmpty(RegistActivity.getConfirmInput(activity).getText().toString())) {
                  if (!isPasswordValid(RegistActivity.getConfirmInput(activity).getText().toString())) {
                    Toast.makeText(RegistActivity.getActivityContext(activity), "密码必须为6-15位数字或字母!", Toast.LENGTH_LONG).show();
                  } else {
                    // The strings are compared by content, so two valid but different passwords
                    // end on the "两次密码必须一致!" toast.
                    if (TextUtils.equals(RegistActivity.getPasswordInput(activity).getText().toString(), RegistActivity.getConfirmInput(activity).getText().toString())) {
                      flag = true;
                    } else {
                      Toast.makeText(RegistActivity.getActivityContext(activity), "两次密码必须一致!", Toast.LENGTH_LONG).show();
                    }
                  }
                } else {
                  Toast.makeText(RegistActivity.getActivityContext(activity), "请输入6-15位确认密码!", Toast.LENGTH_LONG).show();
                }
              }
            } else {
              Toast.makeText(RegistActivity.getActivityContext(activity), "请输入6-15位密码!", Toast.LENGTH_SHORT).show();
            }
          }
        } else {
          Toast.makeText(RegistActivity.getActivityContext(activity), "请输入验证码!", Toast.LENGTH_SHORT).show();
        }
      }
    } else {
      Toast.makeText(RegistActivity.getActivityContext(activity), "请输入手机号!", Toast.LENGTH_SHORT).show();
    }
    return flag;
  }
}
