/*
 * Settings screen that shows the phone number and invitation code passed in its launching Intent
 * and offers two actions. initView sets the title bar, reads the extras "phone" and "inviterId",
 * fills the phone and invitation code fields, and wires the address row to open
 * AddressListActivity and the exit button to the application's logout.
 */
package com.talveza.artifact.mine.view;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.talveza.artifact.R;
import com.talveza.artifact.common.base.BaseActivity;
import com.talveza.artifact.common.base.BaseApplication;
import com.talveza.artifact.common.manager.UIManager;
import com.talveza.artifact.common.utils.StringUtils;

public class SettingActivity extends BaseActivity {

    @BindView(R.id.user_phone)
    TextView user_phone;
    @BindView(R.id.yqm)    //邀请码
    TextView yqm;
    @BindView(R.id.address) //地址
    TextView address;
    @BindView(R.id.exit_btn)
    Button exit_btn;

    /**
     * Both come from the Intent extras and stay null when the launcher left them out.
     */
    private String phone,inviterId;

    @Override
    protected void initView() {
        super.initView();
        titleManager.setTitleTxt("设置");
        titleManager.setLeftLayout(0,R.mipmap.back_left_img);

        // The launcher must put the values under the keys phone and inviterId; getStringExtra
        // returns null for a missing key.
        Intent intent = getIntent();
        phone = intent.getStringExtra("phone");
        inviterId = intent.getStringExtra("inviterId");

        // Null or empty input leaves the field blank; the phone is masked, the invitation code is
        // shown as it is.
        if(!StringUtils.isEmpty(phone)){
            // Shown in the form StringUtils.hideUserPhone returns, not the raw number.
            user_phone.setText(StringUtils.hideUserPhone(phone));
        }else {
            user_phone.setText("");
        }

        if(!StringUtils.isEmpty(inviterId)){
            yqm.setText(inviterId);
        }else {
            yqm.setText("");
        }

        address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the address list through UIManager, starting from this screen's context.
                UIManager.switcher(context,AddressListActivity.class);
            }
        });

        exit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logout is left to the BaseApplication instance, which receives this screen's
                // context.
                BaseApplication.getInstance().exitLogin(context);
            }
        });



    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_setting;
    }
}
