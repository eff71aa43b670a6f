/*
 * Runs a phone-number and SMS-code login screen. Two text watchers check the number and the code
 * as the user types, record the results in phoneflag and verificationflag, and enable the login
 * button only when both pass. Tapping the code button checks the number again, disables the button
 * and asks for a code in a background task. When the code is sent, a one-second timer counts
 * recLen down before the button works again. The login button sends the phone, code and proIden to
 * the remote login call; on success it broadcasts the user info and the launch index inside this
 * app's package and finishes.
 */
package com.pridenix.dumping.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.pridenix.dumping.R;
import com.pridenix.dumping.api.Dumpling_RemoteImpl;
import com.pridenix.dumping.base.Dumpling_SinoAsyncTask;
import com.pridenix.dumping.base.Dumpling_SinoBaseActivity;
import com.pridenix.dumping.bean.Dumpling_LogIn_BaseVo;

import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 免密码快速登录
 */
public class Dumpling_NoPasswordQuicklyLoginActivity extends Dumpling_SinoBaseActivity implements View.OnClickListener {

    /**
     * Seconds left in the resend countdown. haveTime lowers it before showing it, so the first
     * label reads 59, and it is reset to 60 at zero so the next countdown starts over.
     */
    private int recLen = 60;

    private Button registerBtn;
    private EditText registerPhone;
    private EditText registerPassword;
    private Button reight_identifyingcode_btn;
    private TextView verification_code_error;
    private String phone;
    private String identifyingCodeStr;
    private TextView knowRules;
    /**
     * Passed as the third argument of every NoPasswordLogin request.
     */
    private String proIden = "XN01_SINOSNS_MLXY";
    /**
     * Set by the phone watcher; the login button is enabled only while this and verificationflag
     * are both true.
     */
    private boolean phoneflag = false;
    private boolean verificationflag = false;
    private String phoneId = "";
    private boolean agreeflag = false;

    /**
     * The "index" extra from the launching intent, -1 when absent, returned unchanged in the
     * success broadcast.
     */
    private int mIndedx = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View titleRightShare = (View) getView(R.id.title_right_btn_share);
        hideView(mTemplateRightText, mTemplateRightImg, titleRightShare);
        mTemplateTitleText.setText("快速登录");
        // Reuses the find-password layout, so init must run after this to find its views and
        // relabel its main button as login.
        setContentView(R.layout.dumpling_activity_find_password);
        mIndedx = getIntent().getIntExtra("index", -1);
        init();
        addListener();
    }

    public void init() {
        registerBtn = (Button) findViewById(R.id.reight_btn);
        // Starts unclickable; only the watchers enable it, once both fields are valid.
        registerBtn.setClickable(false);
        registerBtn.setText("登录");
        registerPhone = (EditText) findViewById(R.id.reight_phone);
        registerPassword = (EditText) findViewById(R.id.reight_identifyingcode_et);
        reight_identifyingcode_btn = (Button) findViewById(R.id.reight_identifyingcode_btn);
        verification_code_error = (TextView) findViewById(R.id.forget_pwd_tv);
        knowRules = (TextView) findViewById(R.id.quickly_login_rules);
    }

    public void addListener() {
        registerBtn.setOnClickListener(this);
        reight_identifyingcode_btn.setOnClickListener(this);
        knowRules.setOnClickListener(this);

        registerPhone.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                phone = registerPhone.getText().toString();
                // An empty message means the number is valid; any other text is the reason it is
                // not.
                String validPhoto = validPhone(phone);
                // 验证手机号码
                if (!TextUtils.isEmpty(validPhoto)) {
                    // An invalid number always disables the button. Enabling also needs the other
                    // flag, so whichever field becomes valid last turns the button on.
                    phoneflag = false;
                    registerBtn.setClickable(false);
                    registerBtn.setBackgroundResource(R.drawable.dumpling_nottouch_button);
                } else {
                    phoneflag = true;
                    if (verificationflag) {
                        registerBtn.setClickable(true);
                        registerBtn.setBackgroundResource(R.drawable.dumpling_apply_btn_selector_moring);
                    }
                }
            }
        });
        registerPassword.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                identifyingCodeStr = registerPassword.getText().toString();
                String validIdentifyingCode = validIdentifyingCode(identifyingCodeStr);
                // 验证验证码
                if (!TextUtils.isEmpty(validIdentifyingCode)) {
                    verificationflag = false;
                    registerBtn.setClickable(false);
                    registerBtn.setBackgroundResource(R.drawable.dumpling_nottouch_button);
                } else {
                    verificationflag = true;
                    if (phoneflag) {
                        registerBtn.setClickable(true);
                        registerBtn.setBackgroundResource(R.drawable.dumpling_apply_btn_selector_moring);
                    }
                }
            }
        });
    }

    public String validPhone(String phone) {
        String message = "";
        // Input made only of spaces counts as empty. The length check counts the raw string,
        // spaces included.
        if (TextUtils.isEmpty(phone.replace(" ", ""))) {
            message = "请输入手机号码！";
        } else if (phone.length() < 11) {
            message = "请输入11位手机号码！";
        } else {
            // Matches exactly 11 digits: 1, then 3-9, then nine more. "12800138000" passes the
            // length check but fails here because its second digit is 2.
            String phoneRule = "^(1[3-9][0-9])\\d{8}$";
            Pattern p = Pattern.compile(phoneRule);
            Matcher match = p.matcher(phone);
            if (!match.matches()) {
                message = "请输入正确的手机号码！";
            }
        }
        return message;
    }

    public String validIdentifyingCode(String identifyingCodeStr) {
        String message = "";
        if (TextUtils.isEmpty(identifyingCodeStr.replace(" ", ""))) {
            message = "请输入验证码！";
        } else if (identifyingCodeStr.length() < 6) {
            message = "请输入6位验证码 !";
        }

        return message;
    }

    private void getIdentifyinCode() {
        new Dumpling_SinoAsyncTask<Void, Void, Dumpling_LogIn_BaseVo>(this, false, true) {

            @Override
            public Dumpling_LogIn_BaseVo before(Void... params) throws Exception {
                // Requests a code for the phone value last read by the watcher or the click
                // handler.
                Dumpling_LogIn_BaseVo logInBaseVo = Dumpling_RemoteImpl.getInstance().NoPasswordLoginCode(phone);

                return logInBaseVo;
            }

            @Override
            public void after(Dumpling_LogIn_BaseVo result) {
                if (result != null) {
                    // Code "1" means the code was sent. The countdown starts, and the code button
                    // stays unclickable until it ends. Every other code re-enables the button at
                    // once and shows a message for that code.
                    if (result.getCode().equals("1")) {
                        haveTime();
                        showToast("验证码已发送");
                        verification_code_error.setVisibility(View.INVISIBLE);
                    } else if (result.getCode().equals("203")) {
                        reight_identifyingcode_btn.setClickable(true);
                        verification_code_error.setVisibility(View.VISIBLE);
                        verification_code_error.setText("系统异常");
                    } else if (result.getCode().equals("99")) {
                        reight_identifyingcode_btn.setClickable(true);
                        verification_code_error.setVisibility(View.VISIBLE);
                        verification_code_error.setText("您已超过最大发送限制");
                    } else {
                        reight_identifyingcode_btn.setClickable(true);
                        verification_code_error.setVisibility(View.VISIBLE);
                        verification_code_error.setText("发送验证码失败");
                    }
                }
            }

            @Override
            public void exception() {
                // Re-enables the code button so the user can try again after a failed request.
                showToast("系统异常");
                reight_identifyingcode_btn.setClickable(true);
            }
        }.execute();
    }

    private void haveTime() {
    	// A new Timer for each countdown; it is final so the task can cancel it when the count
    	// ends.
    	final Timer timer = new Timer();

        TimerTask task = new TimerTask() {

            @Override
            public void run() {
                // TimerTask runs on the timer's own thread, so the decrement and view updates are
                // posted to the UI thread, and recLen is only changed there.
                runOnUiThread(new Runnable() { // UI thread
                    @Override
                    public void run() {
                        recLen--;
                        reight_identifyingcode_btn.setBackgroundResource(R.drawable.dumpling_nottouch_button);
                        reight_identifyingcode_btn.setText(String.format("%s秒后重新发送", recLen));
                        // On the 60th tick recLen reaches 0. The "0 seconds" text set just above
                        // is replaced in the same run by the resend label, the timer stops and
                        // recLen goes back to 60.
                        if (recLen < 1) {
                        	timer.cancel();
                            reight_identifyingcode_btn.setClickable(true);
                            recLen = 60;
                            reight_identifyingcode_btn.setBackgroundResource(R.drawable.dumpling_apply_btn_selector_moring);
                            reight_identifyingcode_btn.setText("重新发送");
                        }
                    }
                });
            }
        };

        // First tick after one second, then one every second.
        timer.schedule(task, 1000, 1000);
    }

    // 免密码登录
    private void noPWDLogin() {
        new Dumpling_SinoAsyncTask<Void, Void, Dumpling_LogIn_BaseVo>(this, false, true) {

            @Override
            public Dumpling_LogIn_BaseVo before(Void... params) throws Exception {
                // Sends the phone and code strings as the watchers last stored them.
                Dumpling_LogIn_BaseVo logInBaseVo = Dumpling_RemoteImpl.getInstance().NoPasswordLogin(phone, identifyingCodeStr,
                        proIden);
                return logInBaseVo;
            }

            @Override
            public void after(Dumpling_LogIn_BaseVo result) {
                if (result != null) {
                    if (result.getCode().equals("1")) {
                        // A success code with no user info is handled like a failure: a
                        // maintenance message, then the screen closes.
                        if (result.getResult() != null) {
                            verification_code_error.setVisibility(View.INVISIBLE);
                            showToast("登录成功，正在为您跳转");
                            Intent intent = new Intent();
                            intent.putExtra("code", result.getCode());
                            intent.putExtra("userInfo", result.getResult());
                            intent.putExtra("index", mIndedx);
                            // setPackage limits delivery to receivers in this app's own package.
                            intent.setAction("com.pridenix.sinologin.receiver.dumpling.LoginReceiver.mlxy");
                            intent.setPackage(getPackageName());
                            sendBroadcast(intent);
                            finish();
                        } else {
                            showToast("登录失败，系统正在维护，请稍后重试");
                            finish();
                        }
                    } else {
                        // Any code other than "1" keeps the screen open so the user can enter the
                        // code again.
                        verification_code_error.setVisibility(View.VISIBLE);
                        verification_code_error.setText("验证失败，请重新验证");
                        showToast("验证失败，请重新验证");
                    }
                }
            }

            @Override
            public void exception() {
                // A failed request closes the screen instead of allowing another try.
                showToast("登录失败，系统正在维护，请稍后重试!");
                finish();
            }
        }.execute();
    }

    @Override
    public void onAntiViolence(View v) {
        // Only the rules link builds an intent, so startActivity below runs only for that view.
        Intent intent = null;
        int id = v.getId();
        if (id == R.id.reight_btn) {
            // Checks both flags again before the request, not just the button's clickable state.
            // The non-short-circuit & gives the same result as && here.
            if (phoneflag & verificationflag) {
                noPWDLogin();
            }
        } else if (id == R.id.reight_identifyingcode_btn) {
            // Reads the field again here so the code is requested for the current text, even if no
            // watcher has run yet.
            phone = registerPhone.getText().toString();
            String validPhone = validPhone(phone);
            // 验证手机号
            if (!TextUtils.isEmpty(validPhone)) {
                verification_code_error.setText(validPhone);
                verification_code_error.setVisibility(View.VISIBLE);
                return;
            } else {
                verification_code_error.setVisibility(View.INVISIBLE);
            }
            // Disabled before the request so a second tap cannot send a duplicate. It comes back
            // on in the failure branches, on exception, or when the countdown ends.
            reight_identifyingcode_btn.setClickable(false);
            getIdentifyinCode();
        } else if (id == R.id.quickly_login_rules) {
            intent = new Intent(this, Dumpling_KnowPassportActivity.class);
        }
        if (null != intent) {
            startActivity(intent);
        }
    }

}
