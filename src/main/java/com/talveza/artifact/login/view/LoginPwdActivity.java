/*
 * Shows the password login for a phone number passed in the launching intent. A tap on the login
 * button sends the trimmed password to the presenter's goLogin. On success, onGetLoginData stores
 * the returned token and phone in the application object, opens MainActivity and closes this
 * screen. The title bar's right action opens ForgetPwdActivity for the same number, and
 * ForgetPwdActivity returns here after a reset.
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
import com.talveza.artifact.common.base.BasePresenterActivity;
import com.talveza.artifact.common.manager.TitleManager;
import com.talveza.artifact.common.manager.ToastManager;
import com.talveza.artifact.common.manager.UIManager;
import com.talveza.artifact.common.utils.AppUtils;
import com.talveza.artifact.common.utils.StringUtils;
import com.talveza.artifact.login.impl.LoginView;
import com.talveza.artifact.login.model.LoginModel;
import com.talveza.artifact.login.presenter.LoginPresenter;
import com.talveza.artifact.widget.ClearEditText;

import java.util.HashMap;
import java.util.Map;

public class LoginPwdActivity extends BasePresenterActivity<LoginPresenter> implements LoginView, CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.pwd_edt)
    ClearEditText pwdEdt;
    @BindView(R.id.pwd_check_box)
    CheckBox pwdCheckBox;
    @BindView(R.id.phone_tv)
    TextView phoneTv;
    @BindView(R.id.login_btn)
    Button loginBtn;

    /**
     * Phone used for the login and the reset hand-off; it becomes null if the intent has no
     * "phone" extra.
     */
    private String phone = "";

    @Override
    public LoginPresenter setPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_login_pwd;
    }

    @Override
    protected void initView() {
        super.initView();
        // Without this registration the presenter has nowhere to deliver onGetLoginData.
        mPresenter.setLoginView(this);
        titleManager.setLeftLayout(0, R.mipmap.back_left_img);
        Intent intent = getIntent();
        if (null != intent) {
            phone = intent.getStringExtra("phone");
        }
        phoneTv.setText(phone);
        pwdCheckBox.setOnCheckedChangeListener(this);
        // This screen stays open under the reset screen, since nothing here calls finish.
        titleManager.setRightLayout("找回密码", 0, new TitleManager.RightLayoutListener() {
            @Override
            public void onRightClick() {
                Map<String, Object> map = new HashMap<>(16);
                map.put("phone", phone);
                UIManager.switcher(context, map, ForgetPwdActivity.class);
            }
        });
        // Only the password field is watched, so the login button's enabled state follows that
        // field alone.
        watchEditText(pwdEdt);
    }

    @Override
    protected void onInputEmptyChanged(boolean isNotEmpty) {
        loginBtn.setEnabled(isNotEmpty);
    }

    @OnClick(R.id.login_btn)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login_btn:
                // Trimming makes a password of only spaces count as empty; "  abc " is sent as
                // "abc".
                if (StringUtils.isEmpty(pwdEdt.getText().toString().trim())) {
                    ToastManager.showToast(context, "请正确输入登录密码");
                    return;
                }
                mPresenter.goLogin(context, phone, pwdEdt.getText().toString().trim());
                break;
        }
    }

    @Override
    public void onGetLoginData(LoginModel loginModel) {
        AppUtils.hideKeyboard(context);
        // Token and account are stored before MainActivity starts, so that screen can read them
        // from BaseApplication. The account comes from the server reply, not from the local phone
        // field.
        BaseApplication.getInstance().setToken(loginModel.getToken());
        BaseApplication.getInstance().setAccount(loginModel.getPhone());
        UIManager.switcher(context, MainActivity.class);
        finish();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            pwdEdt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            pwdEdt.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // Keeps the cursor after the last character when the visibility toggle switches between
        // plain and masked text.
        pwdEdt.setSelection(pwdEdt.getText().length());
    }

}
