/*
 * Shows the customer service details and sends a typed question. On start it posts only the token
 * and leaves the reply to ConsultingCallback. Submit posts the text plus the token to a second
 * endpoint and hands the reply to ConsulteMessageCallback. Both requests go through post, which
 * adds the token to the map it is given.
 */
package com.example.businessvideotwo.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.businessvideotwo.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import app.ui.listener.ConsulteMessageCallback;
import app.ui.listener.ConsultingCallback;
import app.upload.FormUploadParams;
import app.upload.UploadFile;
import app.upload.UploadTask;
import app.util.ImageSaveUtils;
import lib.common.base.ui.BaseActivity;

/**
 * 客服: working time, hotline and WeChat of customer service, and a question to send them.
 */
@Route(path = "/main/ConsulteActivity")
public class ConsulteActivity extends BaseActivity {
    public TextView text2;
    public TextView text3;
    public TextView text4;
    public EditText edit;

    /** A question was taken: the input is emptied. */
    public static void onConsultSuccess(ConsulteActivity activity) {
        // Static and given the activity as an argument, so a callback holding only that reference
        // can reach edit.
        activity.edit.setText("");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_consulte;
    }

    @Override
    public int[] getClickIds() {
        return new int[]{R.id.back, R.id.submit};
    }

    @Override
    public boolean useSwipeBack() {
        return false;
    }

    @Override
    public void initView() {
        text2 = findViewById(R.id.text2);
        text3 = findViewById(R.id.text3);
        text4 = findViewById(R.id.text4);
        edit = findViewById(R.id.edit);
        // The map starts empty and post adds the token to it.
        post("https://api.videocourse.example/api/user/keFu", new LinkedHashMap<>(), new ConsultingCallback(this));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back) {
            finish();
        } else if (v.getId() == R.id.submit) {
            Map<String, String> map = new LinkedHashMap<>();
            map.put("content", edit.getText().toString());
            post("https://api.videocourse.example/api/user/keFuZiXun", map, new ConsulteMessageCallback(this));
        }
    }

    private void post(String url, Map<String, String> map, app.upload.core.listener.UploadListener callback) {
        // Writes into the caller's map, so callers must pass a map that accepts put; a read-only
        // Map would throw here.
        map.put("token", ImageSaveUtils.get(context, "token", "").toString());
        new UploadTask(new FormUploadParams(url, this, map, null, new ArrayList<UploadFile>(), 0)).upload(callback);
    }
}
