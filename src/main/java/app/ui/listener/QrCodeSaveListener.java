/*
 * On click, draws the QR code image view into a bitmap and writes it as a JPEG under the DCIM
 * folder. It then recompresses a copy to about 100 KB, decodes it and hands it to ImageSaveUtils
 * for the gallery. Finally it launches WeChat's launcher activity with a scanner-shortcut extra.
 */
package app.ui.listener;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.example.businessvideotwo.ui.activity.VideoDetailVerActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import app.util.ImageSaveUtils;
import app.ui.util.ToastUtil;

public final class QrCodeSaveListener implements View.OnClickListener {
    public final ImageView qrCodeImageView;
    public final VideoDetailVerActivity activity;

    public QrCodeSaveListener(ImageView imageView, VideoDetailVerActivity videoDetailVerActivity) {
        this.qrCodeImageView = imageView;
        this.activity = videoDetailVerActivity;
    }

    @Override
    public final void onClick(View view) {
        ImageView imageView = this.qrCodeImageView;
        VideoDetailVerActivity videoDetailVerActivity = this.activity;
        imageView.setDrawingCacheEnabled(true);
        imageView.buildDrawingCache();
        FileOutputStream fileOutputStream = null;
        String brand = Build.BRAND;
        // The file name is the current time, formatted and then parsed back to epoch millis. If
        // parsing fails, baseName stays null and the name becomes "null.jpg".
        String format = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss").format(new Date(System.currentTimeMillis()));
        // Parsing stops after the minutes, so the seconds in format are ignored and the name is
        // the epoch millis of the current minute. Two saves in the same minute get the same name.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日 hh:mm");
        String baseName = null;
        try {
            Date parse = simpleDateFormat.parse(format);
            baseName = String.valueOf(parse.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }

        String path;
        // Brand "xiaomi" must match exactly, lowercase, while Huawei matches in any case. Both
        // write into DCIM/Camera, and every other brand writes straight into DCIM.
        if ("xiaomi".equals(brand)) {
            path = Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera/" + baseName + ".jpg";
        } else if ("Huawei".equalsIgnoreCase(brand)) {
            path = Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera/" + baseName + ".jpg";
        } else {
            path = Environment.getExternalStorageDirectory().getPath() + "/DCIM/" + baseName + ".jpg";
        }

        // The size is the view's laid-out size, so a view with zero width or height makes
        // createBitmap throw. RGB_565 also drops alpha.
        Bitmap bitmap = Bitmap.createBitmap(imageView.getWidth(), imageView.getHeight(), Bitmap.Config.RGB_565);
        imageView.draw(new Canvas(bitmap));
        try {
            fileOutputStream = new FileOutputStream(path);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // If opening fails the stream stays null and the file write is skipped, but the gallery
        // save below still runs.
        if (fileOutputStream != null) {
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                fileOutputStream.flush();
                fileOutputStream.close();
            } catch (IOException ignored) {
            }
        }

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        int options = 100;
        // Integer division means the loop runs while the JPEG is 103,424 bytes or more. The first
        // pass repeats quality 100, then 90, 80 and so on, dropping 10 per pass.
        while (baos.toByteArray().length / 1024 > 100) {
            baos.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
            options -= 10;
        }

        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        // It is this recompressed and decoded copy, not the full-quality file, that goes to the
        // gallery.
        Bitmap decodeStream = BitmapFactory.decodeStream(isBm, null, null);

        // The success toast depends only on the gallery save, and a false result shows nothing.
        if (ImageSaveUtils.saveToGallery(decodeStream, baseName + ".jpg", videoDetailVerActivity)) {
            ToastUtil.showCustomToast(videoDetailVerActivity, "保存成功");
        }
        imageView.destroyDrawingCache();

        // The launch runs whether or not saving succeeded. If the activity is missing,
        // startActivity throws ActivityNotFoundException and a toast asks the user to install
        // WeChat.
        try {
            Intent intent = new Intent("android.intent.action.MAIN");
            ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.putExtra("LauncherUI.From.Scaner.Shortcut", true);
            intent.addCategory("android.intent.category.LAUNCHER");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(comp);
            videoDetailVerActivity.startActivity(intent);
        } catch (ActivityNotFoundException notInstalled) {
            Toast.makeText(videoDetailVerActivity, "检查到您手机没有安装微信，请安装后使用该功能", Toast.LENGTH_SHORT).show();
        }
    }
}
