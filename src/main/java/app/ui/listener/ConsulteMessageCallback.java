package app.ui.listener;

import android.util.Log;

import app.ui.util.ToastUtil;
import com.example.businessvideotwo.ui.activity.ConsulteActivity;
import f.o.a.a.e.b_2;
import i.f_2;

import org.json.JSONObject;

public class ConsulteMessageCallback extends b_2 {

    public final ConsulteActivity activity;

    public ConsulteMessageCallback(ConsulteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void b(f_2 call, Exception e, int id) {
        Log.e("TAG", "客服咨询Exception~~~~~~~~    " + e.getMessage());
    }

    @Override
    public void c(Object response, int id) {
        Log.e("TAG", "客服咨询onResponse~~~~~~~~    " + response);
        String response1 = (String) response;
        // A body that is not JSON, or that lacks "msg" or "code", throws into the catch below, so
        // no toast appears.
        try {
            JSONObject object = new JSONObject(response1);
            String msg = object.getString("msg");
            int code = object.getInt("code");
            // Only code 200 runs the success handler, but the server's msg is toasted for every
            // code.
            if (code==200){
                ConsulteActivity.onConsultSuccess(activity);
            }
            ToastUtil.showCustomToast(activity.context, msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
