/*
 * Publishes itself through a static getInstance and creates the shared SharedPrefs, then starts
 * ARouter and the login module, all in onCreate.
 */
package com.example.businessvideotwo.application;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;

import app.login3.LoginSetup;
import app.prefs.SharedPrefs;

/**
 * The Application of the app: the one preference store (file "share_data") and the start-up set-up.
 */
public class EApplication extends Application {

    /**
     * Null until onCreate runs.
     */
    private static EApplication instance;

    public SharedPrefs sp;

    public static EApplication getInstance() {
        return instance;
    }

    public SharedPrefs getSp() {
        return sp;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the rest so anything they call can already use getInstance.
        instance = this;
        sp = new SharedPrefs(this);
        ARouter.init(this);
        // The login module (LoginManager, WeChat, quick login, OAID) is set up by its own code.
        LoginSetup.INSTANCE.init(this);
    }
}
