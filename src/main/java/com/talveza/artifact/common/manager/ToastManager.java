/*
 * Shows short toasts, and turns a failed network call into a message chosen by the exception's
 * class.
 */
package com.talveza.artifact.common.manager;

import android.content.Context;
import android.widget.Toast;

import com.google.gson.JsonParseException;

import java.io.IOException;
import java.net.SocketTimeoutException;

import retrofit2.HttpException;

/**
 * Short toasts; a Throwable from a network call is shown as a readable message.
 */
public class ToastManager {

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, Throwable e) {
        String msg;
        // SocketTimeoutException is itself an IOException, so it has to be tested first or
        // timeouts would get the IOException message.
        if (e instanceof SocketTimeoutException) {
            msg = "网络连接超时，请稍后重试";
        } else if (e instanceof IOException) {
            msg = "网络连接失败，请检查网络";
        } else if (e instanceof HttpException) {
            // Retrofit's HttpException holds the non-2xx status, so a 500 reply shows 500 in the
            // parentheses.
            msg = "服务器异常（" + ((HttpException) e).code() + "）";
        } else if (e instanceof JsonParseException) {
            msg = "数据解析失败";
        } else {
            msg = "请求失败，请稍后重试";
        }
        showToast(context, msg);
    }
}
