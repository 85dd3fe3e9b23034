package com.talveza.artifact.kl;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.talveza.artifact.R;
import com.talveza.artifact.home.view.HWRedAcActivity;

/**
 * Overlay added directly to a parent ViewGroup instead of a system dialog; show and hide add and
 * remove it.
 */
public class MainDialog {
    View dialog;
    ViewGroup vp;
    View cancel;
    View bt;

    public MainDialog(ViewGroup vp) {
        this.vp = vp;
        dialog = View.inflate(vp.getContext(), R.layout.main_dialog, null);
        // Consume clicks so they don't reach views under the overlay
        dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        bt = dialog.findViewById(R.id.bt);
        cancel = dialog.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });
        bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(bt.getContext(), HWRedAcActivity.class);
                // The view context need not be an Activity, so a new task flag is required to
                // start from it.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                bt.getContext().startActivity(intent);
            }
        });
    }

    public void show() {
        // Calling show twice without hide throws, because the view already has a parent.
        vp.addView(dialog);
    }

    public void hide() {
        vp.removeView(dialog);
    }
}
