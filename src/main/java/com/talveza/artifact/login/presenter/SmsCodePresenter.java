/*
 * Sends and checks SMS verification codes and drives the send button's 60-second countdown,
 * leaving the handling of a passed check to subclasses. sendCode disables the button at once and
 * enables it again on any failure. On code 200, countDown starts a CountDownTimer that shows the
 * seconds left and restores the button when it finishes. checkPhoneCode calls onCodeChecked only
 * for code 200 and toasts otherwise. The timer is the shared state, and detachView cancels it.
 */
package com.talveza.artifact.login.presenter;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.Button;

import com.talveza.artifact.common.UrlConfig;
import com.talveza.artifact.common.base.BaseModel;
import com.talveza.artifact.common.base.BasePresenter;
import com.talveza.artifact.common.manager.ToastManager;
import com.talveza.artifact.common.net.MyObserver;
import com.talveza.artifact.common.net.NetWorks;

import java.util.Map;

/**
 * 短信验证码：发送（按钮倒计时60秒）与校验，注册和找回密码共用
 */
public abstract class SmsCodePresenter extends BasePresenter {

    /**
     * The timer stays null until the first successful send, which is why detachView checks it for
     * null.
     */
    private CountDownTimer timer;

    public SmsCodePresenter(Context context) {
        super(context);
    }

    /** 验证码校验通过 */
    protected abstract void onCodeChecked(BaseModel model);

    /**
     * @param type 1 注册，2 找回密码
     */
    public void sendCode(final Context context, String phone, String type, final Button codeBtn) {
        Map<String, String> map = UrlConfig.getCommonMap();
        map.put("phone", phone);
        map.put("type", type);
        // The button is disabled before the request so that a second tap cannot send another code
        // while this one is in flight.
        codeBtn.setEnabled(false);
        NetWorks.getInstance().sendCode(context, map, new MyObserver<BaseModel>() {
            @Override
            public void onNext(BaseModel model) {
                if (200 == model.getCode()) {
                    countDown(codeBtn);
                } else {
                    codeBtn.setEnabled(true);
                    ToastManager.showToast(context, model.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                codeBtn.setEnabled(true);
                ToastManager.showToast(context, e);
            }
        });
    }

    private void countDown(final Button codeBtn) {
        timer = new CountDownTimer(60000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The seconds are rounded up. With 59,400 ms left, (59400 + 999) / 1000 = 60, so
                // the label starts at 60s rather than 59s.
                codeBtn.setText((millisUntilFinished + 999L) / 1000L + "s");
            }

            @Override
            public void onFinish() {
                codeBtn.setText("获取验证码");
                codeBtn.setEnabled(true);
            }
        }.start();
    }

    public void checkPhoneCode(final Context context, String phone, String code) {
        Map<String, String> map = UrlConfig.getCommonMap();
        map.put("phone", phone);
        map.put("code", code);
        NetWorks.getInstance().checkPhoneCode(context, map, new MyObserver<BaseModel>() {
            @Override
            public void onNext(BaseModel model) {
                if (200 == model.getCode()) {
                    // Subclasses receive only successful checks; failures are toasted here.
                    onCodeChecked(model);
                } else {
                    ToastManager.showToast(context, model.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                ToastManager.showToast(context, e);
            }
        });
    }

    @Override
    protected void detachView() {
        if (null != timer) {
            timer.cancel();
        }
    }
}
