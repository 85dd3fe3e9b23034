/*
 * Completes sign-up for the phone number passed in the intent. Opening the screen requests an SMS
 * code at once. The login button checks that both fields are filled and asks the presenter to
 * verify the code; the password length is checked only when onGetCheckCode is called, and only
 * then is registration requested. onGetRegister then either shows an error or saves the token and
 * account and moves to MainActivity.
 */
package com.talveza.artifact.login.view;

import android.content.Intent;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talveza.artifact.R;
import com.talveza.artifact.common.base.BaseApplication;
import com.talveza.artifact.common.base.BaseModel;
import com.talveza.artifact.common.base.BasePresenterActivity;
import com.talveza.artifact.common.manager.ToastManager;
import com.talveza.artifact.common.manager.UIManager;
import com.talveza.artifact.common.utils.SpUtils;
import com.talveza.artifact.common.utils.StringUtils;
import com.talveza.artifact.login.impl.RegisterView;
import com.talveza.artifact.login.model.LoginModel;
import com.talveza.artifact.login.presenter.RegisterPresenter;
import com.talveza.artifact.widget.ClearEditText;

public class RegisterActivity extends BasePresenterActivity<RegisterPresenter> implements RegisterView, CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.phone_tv)
    TextView phoneTv;
    @BindView(R.id.code_edt)
    ClearEditText codeEdt;
    @BindView(R.id.pwd_edt)
    ClearEditText pwdEdt;
    @BindView(R.id.pwd_check_box)
    CheckBox pwdCheckBox;
    @BindView(R.id.login_btn)
    Button loginBtn;
    @BindView(R.id.get_code_btn)
    Button getCodeBtn;

    /**
     * Stays "" only when there is no intent; a launch without the "phone" extra sets it to null.
     */
    private String phone = "";

    @Override
    public RegisterPresenter setPresenter() {
        return new RegisterPresenter(this);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_register;
    }

    @Override
    protected void initView() {
        super.initView();
        mPresenter.setRegisterView(this);
        titleManager.setLeftLayout(0, R.mipmap.back_left_img);
        Intent intent = getIntent();
        if (null != intent) {
            phone = intent.getStringExtra("phone");
        }
        phoneTv.setText(phone);
        pwdCheckBox.setOnCheckedChangeListener(this);
        watchEditText(codeEdt);
        watchEditText(pwdEdt);
        // The code is requested as soon as the screen opens, and the get-code button repeats the
        // same request.
        mPresenter.sendCode(context, phone, "1", getCodeBtn);
    }

    @Override
    protected void onInputEmptyChanged(boolean isNotEmpty) {
        loginBtn.setEnabled(isNotEmpty);
    }

    @OnClick({R.id.get_code_btn, R.id.login_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.get_code_btn:
                mPresenter.sendCode(context, phone, "1", getCodeBtn);
                break;
            case R.id.login_btn:
                // Empty fields are caught here with a toast. The code is trimmed before it is
                // sent, while the password is used as typed.
                if (StringUtils.isEmpty(codeEdt.getText().toString())) {
                    ToastManager.showToast(context, "请输入短信验证码");
                    return;
                } else if (StringUtils.isEmpty(pwdEdt.getText().toString())) {
                    ToastManager.showToast(context, "请设置密码");
                    return;
                }
                mPresenter.checkPhoneCode(context, phone, codeEdt.getText().toString().trim());
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            pwdEdt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            pwdEdt.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // Changing the transformation method resets the cursor, so it is moved back to the end of
        // the text.
        pwdEdt.setSelection(pwdEdt.getText().length());
    }

    @Override
    public void onGetRegister(LoginModel data) {
        // Codes 401 and 403 are shown as a password or other error, and any other code counts as
        // success. On success the token goes to the application singleton and the phone goes to
        // preferences under "account" before this screen closes.
        if (data.getCode() == 401 || 403 == data.getCode()) {
            ToastManager.showToast(context, "密码必须在8-16位之间或其他错误");
        } else {
            BaseApplication.getInstance().setToken(data.getToken());
            SpUtils.put(context, "account", data.getPhone());
            UIManager.switcher(context, MainActivity.class);
            finish();
        }
    }

    @Override
    public void onGetCheckCode(BaseModel data) {
        String pwd = pwdEdt.getText().toString();
        // Accepted lengths are 8 to 16 inclusive. A 7-character password gives the too-simple
        // toast and a 17-character one the too-complex toast, and neither sends the register
        // request. The last argument to goRegister is an empty string.
        if (8 <= pwd.length() && pwd.length() <= 16) {
            mPresenter.goRegister(context, phone, pwd, "");
        } else if (8 > pwd.length()) {
            ToastManager.showToast(context, "密码过于简单，应大于8位，包含字母与数字");
        } else {
            ToastManager.showToast(context, "密码过于复杂，应小于16位，包含字母与数字");
        }
    }

}
