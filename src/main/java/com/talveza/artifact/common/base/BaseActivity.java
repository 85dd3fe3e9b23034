package com.talveza.artifact.common.base;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.talveza.artifact.R;
import com.talveza.artifact.common.manager.AppLoadingManager;
import com.talveza.artifact.common.manager.TitleManager;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;

/**
 * Base of the screens: sets the layout of getLayoutRes() (inside a FrameLayout with the loading
 * cover when enableLoading()), binds ButterKnife, sets up the title bar, the status bar
 * (unless enabledImmersionBar() is false) and EventBus (when enableEventBus()), then calls
 * initView().
 */
public abstract class BaseActivity extends FragmentActivity {
    protected Context context;
    protected TitleManager titleManager;
    protected ImmersionBar mImmersionBar;
    protected AppLoadingManager appLoadingManager;
    /** Set by a screen (e.g. on an event) to reload in its next onResume. */
    protected boolean isOnResumeUpdate;
    private final List<EditText> watchedEdits = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        if (enableLoading()) {
            FrameLayout frame = new FrameLayout(this);
            getLayoutInflater().inflate(getLayoutRes(), frame);
            setContentView(frame);
            appLoadingManager = new AppLoadingManager(frame);
        } else {
            setContentView(getLayoutRes());
        }
        ButterKnife.bind(this);
        titleManager = new TitleManager(this);
        if (enabledImmersionBar()) {
            mImmersionBar = ImmersionBar.with(this);
            mImmersionBar.statusBarDarkFont(true, 0.2f).fitsSystemWindows(true).statusBarColor(R.color.white).init();
        }
        if (enableEventBus()) {
            EventBus.getDefault().register(this);
        }
        createPresenter();
        initView();
    }

    /** Creates the presenter before initView (BasePresenterActivity). */
    void createPresenter() {
    }

    protected abstract int getLayoutRes();

    protected void initView() {
    }

    protected boolean enabledImmersionBar() {
        return true;
    }

    protected boolean enableLoading() {
        return false;
    }

    protected boolean enableEventBus() {
        return false;
    }

    /**
     * Watches a field: on every change (and now) onInputEmptyChanged gets whether all watched
     * fields are non-empty.
     */
    protected void watchEditText(EditText editText) {
        watchedEdits.add(editText);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                checkWatched();
            }
        });
        checkWatched();
    }

    private void checkWatched() {
        boolean allFilled = true;
        for (EditText edit : watchedEdits) {
            allFilled &= edit.length() > 0;
        }
        onInputEmptyChanged(allFilled);
    }

    /** @param allNotEmpty true when every watched field holds text */
    protected void onInputEmptyChanged(boolean allNotEmpty) {
    }

    @Override
    protected void onDestroy() {
        if (enableEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
