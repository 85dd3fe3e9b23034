/*
 * Input field for SMS verification codes that can fill itself from incoming messages. When
 * attached to a window, it registers a VerifyCodeReceiver with an SmsCodeFiller. This happens only
 * if the app requests READ_SMS, ViewUtils allows SMS reading, and auto-fill was switched on
 * through setIsAutoGetAuthCode. Detaching unregisters the receiver. Received text comes back to
 * extractAuthCode, which accepts a code only when both keywords appear in the message.
 */
package com.garlevel.securepay.token.widget;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.garlevel.securepay.token.util.ViewUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AuthCodeEditText extends InputEditText {
    protected boolean autoGetAuthCode = false;
    String contentKeyword = "";
    String senderKeyword = "";
    VerifyCodeReceiver smsReceiver = null;

    private Context appContext;

    public AuthCodeEditText(Context context) {
        super(context);
        appContext = context;
        initDrawables(context);
    }

    /**
     * Returns the first run of six digits. It returns an empty string when there is no such run,
     * or when either keyword is empty or missing from the message. For a text holding "123456" and
     * both keywords, the result is "123456". A seven-digit run gives its first six digits.
     */
    String extractAuthCode(String smsTxt) {
        String code = "";
        Pattern p = Pattern.compile("[0-9]{6}");//需要匹配的条件
        Matcher m = p.matcher(smsTxt);
        if (m.find()) {
            code = m.group();
        }
        if (TextUtils.isEmpty(code)) {
            return "";
        }
        if (TextUtils.isEmpty(senderKeyword) || smsTxt.indexOf(senderKeyword) == -1) {
            return "";
        }
        if (TextUtils.isEmpty(contentKeyword) || smsTxt.indexOf(contentKeyword) == -1) {
            return "";
        }
        return code;
    }

    private void registerSmsReceiver() {
        boolean hasSmsPermission = false;
        try {
            PackageInfo packageInfo = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(),
                    PackageManager.GET_PERMISSIONS);
            if (packageInfo.requestedPermissions != null) {
                for (String permission : packageInfo.requestedPermissions) {
                    if (permission.equals("android.permission.READ_SMS")) {
                        hasSmsPermission = true;
                        break;
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // setIsAutoGetAuthCode has to be called before the view is attached, because the flag is
        // only checked here.
        if (hasSmsPermission && ViewUtils.canReadSms() && autoGetAuthCode) {
            if (smsReceiver == null) {
                smsReceiver = new VerifyCodeReceiver(getContext());
            }
            smsReceiver.register(new SmsCodeFiller(this));
        }
    }

    private void initDrawables(Context context) {
        this.setPadding(ViewUtils.dpToPx(context, 8.0F), 0, ViewUtils.dpToPx(context, 8.0F), 0);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        registerSmsReceiver();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (smsReceiver != null) {
            smsReceiver.unregister();
        }
    }

    public void setIsAutoGetAuthCode(boolean run) {
        autoGetAuthCode = run;
    }


}
