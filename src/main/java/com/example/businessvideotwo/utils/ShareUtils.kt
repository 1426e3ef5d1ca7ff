/*
 * Builds ACTION_SEND intents and opens the system chooser, using the title both as the subject and
 * as the chooser's title. The first overload sends plain text: the title, an optional image URL
 * and a video detail link built from id. The second sends the title and the description; when a
 * bitmap is given, it saves the bitmap to the media store and attaches it as an image stream.
 */
package com.example.businessvideotwo.utils

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import com.example.businessvideotwo.AppConfig

/** Shares a video through the system share sheet: its title, image and link. */
object ShareUtils {

    @JvmStatic
    fun share(activity: Activity, extra: Any?, title: String, imageUrl: String?, id: String?) {
        val link = AppConfig.serverUrl("https://video-api.example/api/index/vedioDetail?id=$id")
        // A null or empty imageUrl drops that line, leaving just the title and the link.
        val text = if (imageUrl.isNullOrEmpty()) "$title\n$link" else "$title\n$imageUrl\n$link"
        send(activity, title, Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text))
    }

    @JvmStatic
    fun share(activity: Activity, extra: Any?, title: String, desc: String?, bitmap: Bitmap?) {
        val intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "$title\n${desc ?: ""}")
        // insertImage returns null when the save fails, and the intent then stays plain text.
        val image = bitmap?.let { MediaStore.Images.Media.insertImage(activity.contentResolver, it, title, desc) }
        if (image != null) intent.setType("image/*").putExtra(Intent.EXTRA_STREAM, Uri.parse(image))
        send(activity, title, intent)
    }

    private fun send(activity: Activity, title: String, intent: Intent) {
        activity.startActivity(Intent.createChooser(intent.putExtra(Intent.EXTRA_SUBJECT, title), title))
    }
}
