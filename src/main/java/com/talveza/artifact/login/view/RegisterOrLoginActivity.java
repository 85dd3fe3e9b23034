/*
 * Asks for a phone number and, once the presenter has checked it, opens either the password login
 * screen or the registration screen with that number. The base class's empty-input watch enables
 * the login button, and the number is checked again on click. The agreement text opens a web page.
 */
package com.talveza.artifact.login.view;

import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.talveza.artifact.R;
import com.talveza.artifact.common.UrlConfig;
import com.talveza.artifact.common.base.BaseModel;
import com.talveza.artifact.common.base.BasePresenterActivity;
import com.talveza.artifact.common.manager.ToastManager;
import com.talveza.artifact.common.manager.UIManager;
import com.talveza.artifact.common.utils.StringUtils;
import com.talveza.artifact.home.view.HtmlWebActivity;
import com.talveza.artifact.login.impl.RegisterOrLoginView;
import com.talveza.artifact.login.model.LoginModel;
import com.talveza.artifact.login.presenter.RegisterOrLoginPresenter;
import com.talveza.artifact.widget.ClearEditText;

import java.util.HashMap;
import java.util.Map;

public class RegisterOrLoginActivity extends BasePresenterActivity<RegisterOrLoginPresenter> implements RegisterOrLoginView {

    @BindView(R.id.phone_edt)
    ClearEditText phoneEdt;
    @BindView(R.id.login_btn)
    Button loginBtn;

    @Override
    public RegisterOrLoginPresenter setPresenter() {
        return new RegisterOrLoginPresenter(this);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_register_login;
    }

    @Override
    protected void initView() {
        super.initView();
        titleManager.setLeftLayout(0, R.mipmap.back_left_img);
        titleManager.setTitleTxt("登录 / 注册");
        mPresenter.setRegisterOrLoginView(this);
        watchEditText(phoneEdt);
    }

    @Override
    protected void onInputEmptyChanged(boolean isNotEmpty) {
        // The login button follows whether the watched phone field is filled.
        loginBtn.setEnabled(isNotEmpty);
    }

    @OnClick({R.id.login_btn, R.id.oil_register_agreement_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login_btn:
                // The trimmed number must be exactly 11 characters; for example, "138 0000 0000"
                // keeps its inner spaces, has 13 characters and is rejected.
                if (StringUtils.isEmpty(phoneEdt.getText().toString().trim()) || phoneEdt.getText().toString().trim().length() != 11) {
                    ToastManager.showToast(context,"请输入正确的手机号码");
                    return;
                }
                mPresenter.checkPhone(context, phoneEdt.getText().toString().trim());
                break;
            case R.id.oil_register_agreement_tv:
                // HtmlWebActivity receives the page title and URL as the "title" and "htmlUrl"
                // parameters.
                Map<String, Object> param = new HashMap<>();
                param.put("title", "加油之家用户使用协议");
                param.put("htmlUrl", UrlConfig.REGISTER_AGREEMENT);
                UIManager.switcher(context, param, HtmlWebActivity.class);
                break;
        }
    }

    @Override
    public void onGetRegister(LoginModel data) {
    }

    @Override
    public void onGetCheckPhone(BaseModel data) {
        // Code 402 sends the number to LoginPwdActivity, and any other code sends it to
        // RegisterActivity. Both screens get it under the "phone" key, which RegisterActivity
        // reads.
        if (data.getCode() == 402) {
            Map<String, Object> param = new HashMap<>();
            param.put("phone", phoneEdt.getText().toString().trim());
            UIManager.switcher(context, param, LoginPwdActivity.class);
        } else {
            Map<String, Object> param = new HashMap<>();
            param.put("phone", phoneEdt.getText().toString().trim());
            UIManager.switcher(context, param, RegisterActivity.class);
        }
    }
}
