/*
 * Continue-button handler on BindingActivity that picks the next step from the private
 * EVLAVEX_START preferences. If init_info is false or absent, it opens UserChoiceActivity and
 * passes launchMode on. Otherwise, when launchMode is false, it hands the activity to
 * LoginManager's context callback if one is set. The activity is finished in every case.
 */
package app.login2;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import app.login3.LoginManager;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.evlavex.startup.BindingActivity;
import com.evlavex.startup.UserChoiceActivity;

/**
 * 点击继续：未填写用户信息时进入信息选择页
 */
public final class StartClickListener implements View.OnClickListener {

    /** 所挂载的Activity */
    public final BindingActivity activity;

    /** 启动模式 */
    public final boolean launchMode;

    public StartClickListener(BindingActivity activity, boolean launchMode) {

        this.activity = activity;

        this.launchMode = launchMode;

    }

    @Override
    public final void onClick(View view) {

        SharedPreferences preferences = activity.getSharedPreferences("EVLAVEX_START", Context.MODE_PRIVATE);

        if (!preferences.getBoolean("init_info", false)) {

            Intent intent = new Intent(activity, UserChoiceActivity.class);

            intent.putExtra("launchMode", launchMode);

            activity.startActivity(intent);

        } else if (!launchMode) {

            Function1<Context, Unit> contextCallback = LoginManager.INSTANCE.getContextCallback();

            if (contextCallback != null) {

                contextCallback.invoke(activity);

            }

        }

        activity.finish();

    }

}
