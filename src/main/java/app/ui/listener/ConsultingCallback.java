package app.ui.listener;

import android.content.Intent;
import android.util.Log;

import com.example.businessvideotwo.bean.ConsultingBean;
import com.example.businessvideotwo.ui.activity.ConsulteActivity;
import com.example.businessvideotwo.ui.activity.SplashActivity;

/**
 * Handles the reply to the customer service info request for ConsulteActivity.
 */
public class ConsultingCallback extends f.o.a.a.e.b_2 {

    public final ConsulteActivity activity;

    public ConsultingCallback(ConsulteActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void b(i.f_2 call, Exception e, int id) {
        Log.e("TAG", "客服信息Exception~~~~~~~~    " + e);
    }

    @Override
    public void c(Object response, int id) {
        String response2 = (String) response;
        Log.e("TAG", "客服信息onResponse~~~~~~~~    " + response2);
        ConsultingBean consultingBean = f.m.a.a.g(response2, ConsultingBean.class);
        // On code 200, getList() is read three times, so it must be non-null. Each value gets its
        // label prefix.
        if (consultingBean.getCode() == 200) {
            this.activity.text4.setText("客服工作时间：" + consultingBean.getList().getTime_of());
            this.activity.text2.setText("客服热线：" + consultingBean.getList().getPhone());
            this.activity.text3.setText("微信客服：" + consultingBean.getList().getWx());
        } else if (consultingBean.getCode() == -1) {
            // Logged in on another device: clear the token and go back to the splash screen
            e.a.w.q0(this.activity, "token", "");
            Intent it = new Intent(this.activity, SplashActivity.class);
            it.setFlags(268468224);
            this.activity.startActivity(it);
            f.m.a.f.c_2.a(this.activity, "账号在其他设备登录");
        } else {
            // Other codes pass on the server's message. The "" + turns a null message into "null".
            f.m.a.f.c_2.a(this.activity, "" + consultingBean.getMsg());
        }
    }
}
