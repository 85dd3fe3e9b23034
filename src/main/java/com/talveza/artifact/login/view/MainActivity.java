/*
 * Hosts the app's four bottom tabs and checks for an app update on start. The tab bar calls
 * onIndicate, which picks a status-bar style and passes a fragment to hideOthersFragment; that
 * method shows the chosen fragment and hides every other one in mFragments, all in one
 * transaction. Only the home fragment is built in initView; the others are created on their first
 * selection and reused after that. The presenter's version result comes back through
 * onGetAppVersion, which compares version numbers and fills the shared updateAppBean for
 * UpdateAppManager.
 */
package com.talveza.artifact.login.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.analytics.MobclickAgent;
import com.talveza.artifact.R;
import com.talveza.artifact.common.base.BaseApplication;
import com.talveza.artifact.common.base.BasePresenterFragActivity;
import com.talveza.artifact.common.manager.ToastManager;
import com.talveza.artifact.common.manager.UIManager;
import com.talveza.artifact.find.view.FindFragment;
import com.talveza.artifact.home.view.HomeFragment;
import com.talveza.artifact.kl.MainDialog;
import com.talveza.artifact.mall.view.WelfareFragment;
import com.talveza.artifact.mine.impl.AppSettingView;
import com.talveza.artifact.mine.model.AppSettingModel;
import com.talveza.artifact.mine.presenter.AppSettingPresenter;
import com.talveza.artifact.mine.view.MineFragment;
import com.talveza.artifact.update.UpdateAppManager;
import com.talveza.artifact.update.model.UpdateAppBean;
import com.talveza.artifact.widget.FragmentIndicator;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BasePresenterFragActivity<AppSettingPresenter> implements FragmentIndicator.FragmentIndicatorInterface, FragmentIndicator.OnIndicateListener, AppSettingView {

    @BindView(R.id.indicator)
    FragmentIndicator indicator;

    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;

    private HomeFragment homeFragment;
    private WelfareFragment welfareFragment;
    private FindFragment findFragment;
    private MineFragment mineFragment;
    /**
     * Every tab fragment added to the container so far, in creation order; hideOthersFragment
     * walks it to decide what to show and hide, so a new fragment must be added here before that
     * call.
     */
    private List<Fragment> mFragments;

    /**
     * Time in milliseconds of the last back press that showed the exit toast; the starting value
     * of 0 makes the first press always show it.
     */
    private long exitTime = 0;

    private UpdateAppManager updateAppManager;
    private UpdateAppBean updateAppBean;

    @Override
    public AppSettingPresenter setPresenter() {
        return new AppSettingPresenter(this);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        super.initView();

        // The view is registered before getAppVersion is called below, so the version result can
        // reach onGetAppVersion.
        mPresenter.setAppSettingView(this);
        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();


        mFragments = new ArrayList<>();
        homeFragment = new HomeFragment();
        mFragments.add(homeFragment);
        // Home is the only fragment created here, and true adds it to the container before it is
        // shown.
        hideOthersFragment(homeFragment, true);

        indicator.setFragmentIndicatorInterface(this);
        indicator.setOnIndicateListener(this);
        indicator.setIndicator(0);

        setTransparentStatusBar(true);

        setRxPermissions();

        // Both update objects must exist before the version request, since onGetAppVersion and
        // setUpdateBean write to them.
        updateAppManager = new UpdateAppManager();
        updateAppBean = new UpdateAppBean();

        mPresenter.getAppVersion();

        // The "dialog" flag defaults to true, so MainDialog shows on the first launch only; the
        // flag is then stored as false, and commit writes it synchronously.
        SharedPreferences preferences = context.getSharedPreferences("dialog", Context.MODE_PRIVATE);
        boolean isFirst = preferences.getBoolean("dialog", true);
        if(isFirst) {
            MainDialog mainDialog = new MainDialog((ViewGroup) getWindow().getDecorView());
            mainDialog.show();
            preferences.edit().putBoolean("dialog", false).commit();
        }
    }

    /**
     * 底部导航栏点击事件
     */
    @Override
    public void onIndicate(View view, int index) {
        // Tabs 0 and 3 use a transparent status bar with content drawn beneath it, tabs 1 and 2 a
        // white one, and any other index changes nothing. Tabs 1 to 3 build their fragment on the
        // first click and add it to the container (true); later clicks only show it (false), so
        // each fragment keeps its state while hidden.
        switch (index) {
            case 0:
                setTransparentStatusBar(true);
                hideOthersFragment(homeFragment, false);
                break;
            case 1:
                setTransparentStatusBar(false);
                if (welfareFragment == null) {
                    welfareFragment = new WelfareFragment();
                    mFragments.add(welfareFragment);
                    hideOthersFragment(welfareFragment, true);
                } else {
                    hideOthersFragment(welfareFragment, false);
                }
                break;
            case 2:
                setTransparentStatusBar(false);
                if (findFragment == null) {
                    findFragment = new FindFragment();
                mFragments.add(findFragment);
                hideOthersFragment(findFragment, true);
            } else {
                hideOthersFragment(findFragment, false);
            }
                break;
            case 3:
                setTransparentStatusBar(true);
                if (mineFragment == null) {
                    mineFragment = new MineFragment();
                    mFragments.add(mineFragment);
                    hideOthersFragment(mineFragment, true);
                } else {
                    hideOthersFragment(mineFragment, false);
                }
                break;
        }
    }


    /**
     * 跳转到登录界面
     */
    @Override
    public void goLogin() {
        UIManager.switcher(context, LoginPwdActivity.class);
    }

    /**
     * 切换到福利页
     */
    public void showWelfareTab() {
        // Does the same as tab 1 in onIndicate and also moves the indicator highlight to index 1,
        // so other code can switch to this tab without a click on the bar.
        setTransparentStatusBar(false);
        indicator.setIndicator(1);
        if (welfareFragment == null) {
            welfareFragment = new WelfareFragment();
            mFragments.add(welfareFragment);
            hideOthersFragment(welfareFragment, true);
        } else {
            hideOthersFragment(welfareFragment, false);
        }
    }

    /**
     * 显示一个Fragment，其他Fragment隐藏
     */
    private void hideOthersFragment(Fragment showFragment, boolean isAddUI) {
        MobclickAgent.onEvent(this, showFragment.getClass().getSimpleName(), "menu");

        // A fresh transaction is needed on every call because a FragmentTransaction that has been
        // committed cannot be committed again.
        fragmentTransaction = fragmentManager.beginTransaction();
        // Each fragment may be added only once; passing true for a fragment already in the
        // container would add it a second time.
        if (isAddUI) fragmentTransaction.add(R.id.fragment1, showFragment);
        // Matches by equals, so only the passed fragment is shown and every other listed fragment
        // is hidden.
        for (Fragment frag : mFragments) {
            if (showFragment.equals(frag)) fragmentTransaction.show(frag);
            else fragmentTransaction.hide(frag);
        }
        fragmentTransaction.commit();
    }

    /**
     * Starts this activity, or returns to it, with the wanted tab index in the "targetTab" extra;
     * FLAG_ACTIVITY_CLEAR_TOP finishes any activities above an existing instance in the task.
     */
    public static void startMainWithTab(Context context, int index) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("targetTab", index);
        context.startActivity(intent);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (null != intent) {
            // A missing extra falls back to tab 0 (home), and the index is passed to the tab bar
            // as a click.
            int target = intent.getIntExtra("targetTab", 0);
            indicator.clickBottomLy(target);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Example: the first press at time t shows the toast and sets exitTime to t. A press at
        // t+1500 ms is within 2000 ms and exits, while one at t+2500 ms shows the toast again.
        // Returning true consumes the key, so the default back handling does not close the
        // activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (System.currentTimeMillis() - exitTime > 2000) {
                ToastManager.showToast(context, "再按一次退出应用");
                exitTime = System.currentTimeMillis();
            } else {
                BaseApplication.getInstance().exitApp();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean hasLogin() {
        return true;
    }

    /**
     * 修改顶部状态栏
     */
    private void setTransparentStatusBar(boolean transparent) {
        // Transparent mode turns fitsSystemWindows off so the page draws under the status bar; the
        // other mode fits the window and paints the bar white. Both keep dark status-bar icons and
        // differ in the alpha argument (0.0f versus 0.2f).
        if (transparent) {
            mImmersionBar.statusBarDarkFont(true, 0.0f).fitsSystemWindows(false).statusBarColor(R.color.transparent).supportActionBar(false).init();
        } else {
            mImmersionBar.statusBarDarkFont(true, 0.2f).fitsSystemWindows(true).statusBarColor(R.color.white).supportActionBar(false).init();
        }
    }

    @SuppressLint("CheckResult")
    private void setRxPermissions() {
        //检测权限
        RxPermissions rxPermission = new RxPermissions(this);
        // requestEach emits one Permission for each requested permission. Every outcome is
        // accepted without further action, so a denial does not stop the screen.
        rxPermission.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE
        ).subscribe(new Consumer<Permission>() {
            @Override
            public void accept(Permission permission) throws Exception {
                if (permission.granted) {
                } else if (permission.shouldShowRequestPermissionRationale) {
                    // 用户拒绝了该权限，但没有选中『不再询问』（Never ask again）
                } else {
                    // 用户拒绝了该权限，并且选中『不再询问』
                }
            }
        });
    }

    @Override
    public void onGetAppVersion(AppSettingModel data) {
        if (null == data || null == data.getApp()) return;
        try {
            String updateVersion = data.getApp().getVersion();
            String minVersion = data.getApp().getMinVersion();
            // Versions are compared after the dots are removed, e.g. "2.1.0" becomes 210 and
            // "2.0.0" becomes 200; the current one is the installed versionName. An unparsable
            // string throws and is caught below, so no dialog appears.
            int updateV = Integer.parseInt(updateVersion.replace(".", ""));
            int minV = Integer.parseInt(minVersion.replace(".", ""));
            int currentV = Integer.parseInt(getPackageManager().getPackageInfo(getPackageName(), 0).versionName.replace(".", ""));
            // A build below minVersion always gets a forced update. Otherwise, a build below the
            // latest version gets an optional update for updateSign "0", a forced one for "1", and
            // none for any other sign. Example: current 200 with min 205 is forced whatever the
            // sign; current 207, min 205 and latest 210 with sign "0" is optional.
            if (currentV < minV) {
                setUpdateBean(data, true);
            } else if (currentV < updateV) {
                if (data.getApp().getUpdateSign().equals("0")) {
                    setUpdateBean(data, false);
                } else if (data.getApp().getUpdateSign().equals("1")) {
                    setUpdateBean(data, true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setUpdateBean(AppSettingModel data, boolean isConstraint) {
        updateAppBean.setNewApkUrl(data.getApp().getUrl());
        updateAppBean.setNewVersion(data.getApp().getVersion());
        updateAppBean.setNewContent(data.getApp().getMsg());
        // The same flag sets both hideDialog and constraint, so a forced update sets both to true
        // and an optional one sets both to false.
        updateAppBean.setHideDialog(isConstraint);
        updateAppBean.setConstraint(isConstraint);
        updateAppManager.showDialogFragment(context, updateAppBean);
    }

}
