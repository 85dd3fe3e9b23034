/*
 * Customer-service screen with three contact rows: phone, WeChat ID and email. Tapping the phone
 * row asks for the CALL_PHONE permission at runtime. Once it is granted, a confirm dialog appears
 * whose button dials the service number directly; a refusal shows a hint dialog instead. The
 * WeChat and email rows copy string resources to the clipboard and confirm with a toast.
 */
package com.talveza.artifact.mine.view;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import butterknife.OnClick;

import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.talveza.artifact.R;
import com.talveza.artifact.common.base.BaseActivity;
import com.talveza.artifact.common.manager.DialogManager;
import com.talveza.artifact.common.manager.ToastManager;

import io.reactivex.functions.Consumer;

/**
 * 服务中心
 */
public class ServiceCenterActivity extends BaseActivity {

    /**
     * Created in initView and used on every tap of the call row.
     */
    private RxPermissions rxPermissions;

    @Override
    protected void initView() {
        super.initView();
        titleManager.setTitleTxt("客服中心");
        titleManager.setLeftLayout(0, R.mipmap.back_left_img);
        rxPermissions = new RxPermissions(this);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_service_center;
    }

    @OnClick({R.id.call_ll, R.id.wx_ll, R.id.email_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.call_ll:
                // requestEach emits one Permission result per requested permission, here just
                // CALL_PHONE. ACTION_CALL below places the call without going through the dialer,
                // which is why that permission must be held first.
                rxPermissions.requestEach(Manifest.permission.CALL_PHONE).subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted) {
                            DialogManager.getServiceCallDialog(context, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent intent = new Intent();
                                    intent.setAction(Intent.ACTION_CALL);
                                    // Hyphens are stripped from the call_number resource, so a
                                    // value such as 400-123-4567 becomes tel:4001234567.
                                    intent.setData(Uri.parse("tel:" + getString(R.string.call_number).replace("-", "")));
                                    startActivity(intent);
                                }
                            }).show();
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            // The permission was denied but can still be requested, so the next
                            // tap on the row asks again.
                            DialogManager.showSureHintDialog(context, "您拒接访问电话权限，同意后方可联系客服", null);
                        } else {
                            // The permission was denied with "don't ask again", so only system
                            // settings can grant it now. The hint points there and names the app
                            // through the app_name resource.
                            DialogManager.showSureHintDialog(context, "您拒接访问电话权限，请在设置-应用-" + getString(R.string.app_name) + "-权限中打开电话权限", null);
                        }
                    }
                });
                break;
            case R.id.wx_ll:
                copyToClipboard(context, getString(R.string.call_wx));
                ToastManager.showToast(context, "微信号复制成功");
                break;
            case R.id.email_ll:
                copyToClipboard(context, getString(R.string.call_email));
                ToastManager.showToast(context, "邮箱复制成功");
                break;
        }
    }

    private void copyToClipboard(Context context, String content) {
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip has a null label, and its text replaces whatever was on the clipboard.
        cmb.setPrimaryClip(ClipData.newPlainText(null, content));
    }
}
