package com.talveza.artifact.common.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.talveza.artifact.common.utils.SpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's Application singleton: holds the login token and the account (phone) in
 * SharedPreferences and keeps the open activities so that logout and exit can close them.
 */
public class BaseApplication extends Application {
    private static final String KEY_TOKEN = "token";
    private static final String KEY_ACCOUNT = "account";
    /** The sign-in screen, named by class name: the common layer does not depend on the screens. */
    private static final String SIGN_IN_ACTIVITY = "com.talveza.artifact.login.view.RegisterOrLoginActivity";

    private static BaseApplication instance;
    private final List<Activity> activities = new ArrayList<>();

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
                activities.add(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
            }
        });
    }

    /** The login token, "" when logged out. */
    public String getToken() {
        return (String) SpUtils.get(this, KEY_TOKEN, "");
    }

    public void setToken(String token) {
        SpUtils.put(this, KEY_TOKEN, token);
    }

    public String getAccount() {
        return (String) SpUtils.get(this, KEY_ACCOUNT, "");
    }

    public void setAccount(String account) {
        SpUtils.put(this, KEY_ACCOUNT, account);
    }

    public boolean isLogin() {
        return !TextUtils.isEmpty(getToken());
    }

    /** Forgets token and account, closes every screen and opens the sign-in screen. */
    public void exitLogin(Context context) {
        setToken("");
        setAccount("");
        Intent intent = new Intent().setClassName(this, SIGN_IN_ACTIVITY);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        exitApp();
    }

    /** Finishes every open activity. */
    public void exitApp() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }
}
