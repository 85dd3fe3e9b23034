package com.garlevel.securepay.token.model;

/**
 * Texts the SDK shows when its caller gives none.
 */
public final class StringDefaults {
    public static final String AGREEMENT_TITLE = "服务协议";

    private StringDefaults() {
    }
}
