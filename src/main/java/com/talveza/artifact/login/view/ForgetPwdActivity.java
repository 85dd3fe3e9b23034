/*
 * Shows the password-reset screen for a phone number passed in the launching intent, sending an
 * SMS code as soon as the screen opens. A tap on the submit button first checks that both fields
 * are filled, then asks the presenter to verify the code. onGetCheckCode then asks it to set the
 * new password. A 200 reply opens LoginPwdActivity with the same phone and closes this screen. The
 * fields marked @BindView are filled in by ForgetPwdActivity_ViewBinding.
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
import com.talveza.artifact.common.base.BaseModel;
import com.talveza.artifact.common.base.BasePresenterActivity;
import com.talveza.artifact.common.manager.ToastManager;
import com.talveza.artifact.common.manager.UIManager;
import com.talveza.artifact.common.utils.StringUtils;
import com.talveza.artifact.login.impl.ForgetPwdView;
import com.talveza.artifact.login.presenter.ForgetPwdPresenter;
import com.talveza.artifact.widget.ClearEditText;

import java.util.HashMap;
import java.util.Map;

public class ForgetPwdActivity extends BasePresenterActivity<ForgetPwdPresenter> implements ForgetPwdView, CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.phone_tv)
    TextView phoneTv;
    @BindView(R.id.code_edt)
    ClearEditText codeEdt;
    @BindView(R.id.get_code_btn)
    Button getCodeBtn;
    @BindView(R.id.pwd_edt)
    ClearEditText pwdEdt;
    @BindView(R.id.pwd_check_box)
    CheckBox pwdCheckBox;
    @BindView(R.id.login_btn)
    Button loginBtn;

    /**
     * Phone number that every presenter call and the hand-off to the login screen use; it starts
     * empty but becomes null if the intent has no "phone" extra.
     */
    private String phone = "";

    @Override
    public ForgetPwdPresenter setPresenter() {
        return new ForgetPwdPresenter(this);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    protected void initView() {
        super.initView();
        // Registers this activity as the presenter's callback target, so the onGet... methods
        // below can be reached.
        mPresenter.setForgetPwdView(this);
        titleManager.setLeftLayout(0, R.mipmap.back_left_img);
        Intent intent = getIntent();
        if (null != intent) {
            // getStringExtra returns null when the extra is missing, which replaces the "" default
            // and is then shown and sent as-is.
            phone = intent.getStringExtra("phone");
        }
        phoneTv.setText(phone);
        pwdCheckBox.setOnCheckedChangeListener(this);
        watchEditText(codeEdt);
        watchEditText(pwdEdt);
        // The first code goes out without a tap; the button passed in is handed to the presenter
        // along with the same arguments the resend click uses.
        mPresenter.sendCode(context, phone, "2", getCodeBtn);
    }

    @Override
    protected void onInputEmptyChanged(boolean isNotEmpty) {
        // The submit button's enabled state follows the flag the base class reports for the two
        // fields registered with watchEditText.
        loginBtn.setEnabled(isNotEmpty);
    }

    @Override
    public void onGetForgetPwd(BaseModel baseModel) {
        if (baseModel.getCode() == 200) {
            ToastManager.showToast(context, "设置新密码成功，请重新登录");
            // Carries the phone to LoginPwdActivity so the user lands on the password login for
            // the same number; 16 is only the map's starting capacity.
            Map<String, Object> map = new HashMap<>(16);
            map.put("phone", phone);
            UIManager.switcher(context, map, LoginPwdActivity.class);
            finish();
        }
    }

    @Override
    public void onGetCheckCode(BaseModel baseModel) {
        // Second step of the reset, reached only after checkPhoneCode has answered; it reads the
        // password field at this moment, so edits made while the check was in flight are what get
        // sent.
        mPresenter.getSetLoginPwd(context, phone, pwdEdt.getText().toString());
    }

    @OnClick({R.id.get_code_btn, R.id.login_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.get_code_btn:
                mPresenter.sendCode(context, phone, "2", getCodeBtn);
                break;
            case R.id.login_btn:
                // These checks run even though the button is disabled while the fields are empty,
                // and the toasts tell the user which field is missing.
                if (StringUtils.isEmpty(codeEdt.getText().toString())) {
                    ToastManager.showToast(context, "请输入短信验证码");
                    return;
                }
                if (StringUtils.isEmpty(pwdEdt.getText().toString())) {
                    ToastManager.showToast(context, "请设置新密码");
                    return;
                }
                // Only the code is sent here; the new password goes out later from onGetCheckCode.
                mPresenter.checkPhoneCode(context, phone, codeEdt.getText().toString());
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
        // Puts the cursor after the last character after the toggle, e.g. at index 8 for an
        // 8-character password.
        pwdEdt.setSelection(pwdEdt.getText().length());
    }

}
