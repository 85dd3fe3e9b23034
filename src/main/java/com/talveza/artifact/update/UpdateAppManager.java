package com.talveza.artifact.update;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.talveza.artifact.update.model.UpdateAppBean;

/**
 * The new-version dialog. "立即更新" opens the APK address (ACTION_VIEW); an optional update also
 * has "以后再说" and closes on update, a forced one (constraint) has no cancel and stays open.
 */
public class UpdateAppManager {

    public void showDialogFragment(Context context, UpdateAppBean bean) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle("发现新版本 " + bean.getNewVersion())
                .setMessage(bean.getNewContent())
                .setCancelable(!bean.isHideDialog())
                .setPositiveButton("立即更新", null);
        if (!bean.isConstraint()) {
            builder.setNegativeButton("以后再说", null);
        }
        AlertDialog dialog = builder.show();
        // getButton returns the button only after show.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> {
            // A forced update keeps the dialog open after the address opens, so the app cannot be
            // used without updating.
            if (!bean.isConstraint()) {
                dialog.dismiss();
            }
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(bean.getNewApkUrl())));
        });
    }
}
