// Stand-in for RxPermissions 0.10.x (com.github.tbruyelle:rxpermissions), which no registry here serves:
// only the members the app calls, handed on to ContextCompat checks and a headless Fragment.
package com.tbruyelle.rxpermissions2;

/**
 * The answer for one requested permission.
 */
public class Permission {
    public final boolean granted;
    public final boolean shouldShowRequestPermissionRationale;

    public Permission(boolean granted, boolean shouldShowRequestPermissionRationale) {
        this.granted = granted;
        this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
    }
}
