package com.garlevel.securepay.token.model;

/**
 * The pay type the SDK runs as, set by the SDK's caller; "0" (the default) is the plain type.
 */
public final class PayTypeProvider {
    private static String payType = "0";

    private PayTypeProvider() {
    }

    public static String getPayType() {
        return payType;
    }

    public static void setPayType(String payType) {
        PayTypeProvider.payType = payType;
    }
}
