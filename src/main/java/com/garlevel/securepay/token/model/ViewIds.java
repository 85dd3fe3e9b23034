package com.garlevel.securepay.token.model;

/**
 * Ids of the SDK's views built in code, kept clear of aapt's 0x7f and the framework's 0x01 ranges.
 */
public final class ViewIds {
    public static final int WEB_VIEW = 0x00A00001;
    public static final int CLOSE_IMAGE = 0x00A00002;
    public static final int TITLE_BACK = 0x00A00003;

    private ViewIds() {
    }
}
