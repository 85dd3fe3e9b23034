package com.talveza.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the payment providers (Alipay, WeChat Pay and the payment SDK's card payment), billing
 * services that can't be had here. Every payment is answered unpaid; only a test's own call to
 * {@link #answerPaidForTest(boolean)} makes it answer paid.
 */
public final class PaymentProvider {

    public interface Callback {
        void onResult(boolean paid, String message);
    }

    private static boolean paid;

    private PaymentProvider() {
    }

    public static void answerPaidForTest(boolean answerPaid) {
        paid = answerPaid;
    }

    /** Answers on the main thread, as the providers' SDKs do. */
    public static void pay(Activity activity, String channel, String orderNo, Callback callback) {
        // Channel and orderNo are ignored; answerPaidForTest alone decides.
        final boolean result = paid;
        new Handler(Looper.getMainLooper()).post(() ->
                callback.onResult(result, result ? "支付成功" : "支付未完成：支付服务在此不可用"));
    }
}
