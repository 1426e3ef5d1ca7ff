/*
 * Builds a code-login screen tinted with the hex theme color from LoginManager. The back icon,
 * consent radio button, send-code text and login button each get a listener constructed with this
 * activity, and the two EditTexts are exposed through lazy properties. A consent line carries two
 * clickable spans that taps reach through LinkMovementMethod. Cursor tinting is done by a TextView
 * extension that uses the public API on Android 10 and later, and reflection on hidden editor
 * fields below that.
 */
package com.evlavex.startup

import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.VectorDrawable
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import app.login2.CloseClickListener
import app.login2.LoginSubmitClickListener
import app.login2.AgreementToggleListener
import app.login2.SendCodeClickListener
import app.login3.LoginManager
import com.example.businessvideotwo.R
import java.lang.reflect.Field

class LoginActivity : AppCompatActivity() {
    /**
     * Resolved once on first access and then cached, so it must first be read after setContentView
     * has run in onCreate.
     */
    val edPhone by lazy { findViewById<EditText>(R.id.edit_phone) }
    val edCode by lazy { findViewById<EditText>(R.id.edit_code) }
    /**
     * Consent flag; it starts false on every creation of the activity and is not restored from
     * saved state.
     */
    var agreed = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_code_login)
        // Color.parseColor throws IllegalArgumentException unless themeColor supplies six or eight
        // hex digits after the '#'.
        val theme = Color.parseColor("#" + LoginManager.themeColor)
        // A single-color state list, so the tint is the same in every view state.
        val colorStateList = ColorStateList.valueOf(theme)
        val ivBack = findViewById<ImageView>(R.id.iv_back)
        ivBack.setOnClickListener(CloseClickListener(this))

        findViewById<RadioButton>(R.id.rb_protocol).also {
            it.buttonTintList = colorStateList
            it.setOnClickListener(AgreementToggleListener(this))
        }

        // 抽离协议部分逻辑
        val textView = findViewById<TextView>(R.id.tv_protocol)
        val fullText = "已阅读并同意《用户协议》和《隐私政策》"
        // Trims leading and trailing characters up to and including the space
        // fullText has no such characters, so the result is the whole 19-character string and the
        // span offsets below stay valid.
        val trimmedFullText = fullText.trim { it <= ' ' }
        val spannable = SpannableStringBuilder(trimmedFullText)
        // Offsets 6..12 cover the first bracketed title (indices 6 through 11), and 13..19 cover
        // the second (indices 13 through 18, the last character); the end offsets are exclusive.
        spannable.setSpan(UserAgreementSpan(), 6, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(PrivacyPolicySpan(), 13, 19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // Without LinkMovementMethod, taps on the spans would never reach their onClick.
        textView.movementMethod = LinkMovementMethod.getInstance()
        textView.text = spannable

        findViewById<TextView>(R.id.text_code).also {
            it.setTextColor(theme)
            it.setOnClickListener(SendCodeClickListener(this))
        }

        findViewById<Button>(R.id.btn_login).also {
            it.setBackgroundColor(theme)
            it.setOnClickListener(LoginSubmitClickListener(this))
        }
        findViewById<ImageView>(R.id.iv_login_phone).imageTintList = colorStateList
        findViewById<ImageView>(R.id.iv_login_capture).imageTintList = colorStateList
        findViewById<EditText>(R.id.edit_phone).also {
            // Uses the extension below, which picks the public API or reflection by platform
            // version.
            it.setCursorColor(theme)
            it.backgroundTintList = colorStateList
        }
        findViewById<EditText>(R.id.edit_code).also {
            it.setCursorColor(theme)
            it.backgroundTintList = colorStateList
        }
    }

    /**
     * Returns the first of the given names declared directly on this class, made accessible;
     * superclasses are not searched. A name that is missing or throws is skipped, and null comes
     * back when none match, e.g. asking for "mCursorDrawable", "mDrawableForCursor" yields the
     * second field when only it exists.
     */
    private fun Class<*>.findField(vararg names: String): Field? {
        names.forEach { name ->
            try {
                return getDeclaredField(name).apply { isAccessible = true }
            } catch (t: Throwable) {
                // ignore
            }
        }
        return null
    }

    /**
     * Tints the text cursor. On Android 10 and later it installs a new solid drawable; below that
     * it re-tints the platform cursor resource and writes it into hidden fields. Any failure or
     * missing field ends the call and leaves the existing cursor unchanged.
     */
    fun TextView.setCursorColor(color: Int) {
        val sdkVersion = Build.VERSION.SDK_INT
        if (sdkVersion >= Build.VERSION_CODES.Q) {
            // Both gradient stops share one color, so the drawable is a flat fill.
            val cursorDrawable = GradientDrawable(
                GradientDrawable.Orientation.BOTTOM_TOP,
                intArrayOf(color, color)
            )
            // Width is 2sp in pixels, e.g. 6 at a scaled density of 3 (toInt truncates); height is
            // textSize, already in pixels, so the cursor is as tall as the text.
            cursorDrawable.setSize(
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_SP,
                    2f,
                    (context?.resources ?: Resources.getSystem()).displayMetrics
                ).toInt(), textSize.toInt()
            )
            textCursorDrawable = cursorDrawable
            return
        } else {
            // Older platforms only expose the cursor drawable through hidden fields
            var drawable: Drawable? = null
            // Defaults to the TextView itself in case there is no mEditor field; the drawable
            // fields are then looked up on TextView.
            var editor: Any = this
            var editorClass: Class<*> = TextView::class.java
            try {
                TextView::class.java.findField("mEditor")?.let {
                    // A null editor falls back to the TextView, and later field lookups use the
                    // editor's runtime class.
                    editor = it.get(this) ?: this
                    editorClass = editor.javaClass
                }
                TextView::class.java.findField("mCursorDrawableRes")?.let {
                    // These returns sit inside inline let/run lambdas, so they leave
                    // setCursorColor entirely, e.g. when the stored resource id is not an Int.
                    val resId = it.get(this) as? Int ?: return
                    drawable = ContextCompat.getDrawable(context, resId)
                    if (drawable == null) return
                    // Vector drawables are tinted in place; any other drawable is tinted through a
                    // DrawableCompat wrapper and then unwrapped, so a plain Drawable is what gets
                    // stored.
                    drawable = drawable?.run {
                        when (this) {
                            is VectorDrawableCompat -> apply { setTintList(ColorStateList.valueOf(color)) }
                            is VectorDrawable -> apply { setTintList(ColorStateList.valueOf(color)) }
                            else -> DrawableCompat.wrap(this).apply {
                                setTint(color)
                            }.let { DrawableCompat.unwrap<Drawable>(it) }
                        }
                    } ?: return
                }
            } catch (t: Throwable) {
                // Reflection errors are only logged, and the cursor keeps its default look.
                t.printStackTrace()
                return
            }
            if (drawable == null) return
            try {
                // On Android 9 and later the editor is probed first for a single drawable field;
                // earlier versions are looked up only for the array form below.
                val cursorDrawableField = if (sdkVersion >= Build.VERSION_CODES.P) {
                    editorClass.findField("mDrawableForCursor")
                } else {
                    null
                }
                if (cursorDrawableField != null) {
                    cursorDrawableField.set(editor, drawable)
                    return
                }
                // Falls back to an array-typed field when no single field was set; if neither name
                // exists, nothing is written.
                val cursorDrawablesField = editorClass.findField("mCursorDrawable", "mDrawableForCursor") ?: return
                // The same tinted drawable fills both slots of the array.
                cursorDrawablesField.set(editor, arrayOf(drawable, drawable))
                return
            } catch (t: Throwable) {
                t.printStackTrace()
            }
        }
    }
}
