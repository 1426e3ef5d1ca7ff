/*
 * Handles the server reply to a customer-consultation request. Transport errors are only logged. A
 * reply body is parsed as JSON: code 200 triggers the activity's success hook, and the server's
 * msg is then toasted whatever the code was.
 */
package app.ui.listener;

import android.util.Log;

import app.ui.util.ToastUtil;
import com.example.businessvideotwo.ui.activity.ConsulteActivity;
import app.upload.core.listener.UploadListener;
import okhttp3.Call;

import org.json.JSONObject;

public class ConsulteMessageCallback extends UploadListener {

    public final ConsulteActivity activity;

    public ConsulteMessageCallback(ConsulteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        Log.e("TAG", "客服咨询Exception~~~~~~~~    " + e.getMessage());
    }

    @Override
    public void onResponse(String response, int id) {
        Log.e("TAG", "客服咨询onResponse~~~~~~~~    " + response);
        try {
            JSONObject object = new JSONObject(response);
            String msg = object.getString("msg");
            int code = object.getInt("code");
            // Only code 200 runs the success hook; any other code still reaches the toast below.
            if (code==200){
                ConsulteActivity.onConsultSuccess(activity);
            }
            ToastUtil.showCustomToast(activity.context, msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
