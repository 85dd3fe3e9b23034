package com.garlevel.securepay.token.model;

/**
 * The pay type the SDK runs as: "0", the plain type (no part of the SDK in this app picks another).
 */
public final class PayTypeProvider {
    private PayTypeProvider() {
    }

    public static String getPayType() {
        return "0";
    }
}
