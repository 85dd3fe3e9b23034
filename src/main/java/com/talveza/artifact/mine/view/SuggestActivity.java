/*
 * Collects free-text feedback and posts it with the user's token. Input is trimmed and checked
 * before any request, so a blank entry only shows a prompt. The screen closes only after the
 * server replies with code 200; an error code or a network failure leaves the text in place so the
 * user can send it again.
 */
package com.talveza.artifact.mine.view;

import android.widget.EditText;

import com.talveza.artifact.R;
import com.talveza.artifact.common.UrlConfig;
import com.talveza.artifact.common.base.BaseActivity;
import com.talveza.artifact.common.base.BaseApplication;
import com.talveza.artifact.common.base.BaseModel;
import com.talveza.artifact.common.manager.ToastManager;
import com.talveza.artifact.common.net.MyObserver;
import com.talveza.artifact.common.net.NetWorks;
import com.talveza.artifact.common.utils.StringUtils;

import java.util.Map;

/**
 * 意见反馈: sends the user's feedback to the server and closes once it is received.
 */
public class SuggestActivity extends BaseActivity {

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_suggest;
    }

    @Override
    protected void initView() {
        super.initView();
        titleManager.setTitleTxt("意见反馈");
        titleManager.setLeftLayout(0, R.mipmap.back_left_img);
        EditText suggestEdt = findViewById(R.id.suggest_edt);
        findViewById(R.id.submit_btn).setOnClickListener(v -> {
            // Trimming first means an entry of only spaces counts as empty below.
            String content = suggestEdt.getText().toString().trim();
            if (StringUtils.isEmpty(content)) {
                ToastManager.showToast(context, "请输入反馈内容");
                return;
            }
            Map<String, String> map = UrlConfig.getCommonMap();
            map.put("token", BaseApplication.getInstance().getToken());
            map.put("content", content);
            NetWorks.getInstance().suggest(context, map, new MyObserver<BaseModel>() {
                @Override
                public void onNext(BaseModel model) {
                    // The server's message is shown and the screen stays open.
                    if (200 != model.getCode()) {
                        ToastManager.showToast(context, model.getMsg());
                        return;
                    }
                    ToastManager.showToast(context, "提交成功，感谢您的反馈");
                    finish();
                }

                @Override
                public void onError(Throwable e) {
                    // Network failures toast and keep the screen open with the typed text.
                    ToastManager.showToast(context, e);
                }
            });
        });
    }
}
