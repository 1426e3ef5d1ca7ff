/*
 * Shows a profile form with three chip groups (age, profession, education) and a name field, all
 * tinted from LoginManager's hex theme color. Every one of those views, plus the launchMode flag,
 * goes to a single start-button listener. State lists make checked chips show a theme background
 * with white text, and unchecked chips a light gray background with theme-colored text.
 */
package com.evlavex.startup

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import app.login2.UserChoiceClickListener
import app.login3.LoginManager
import com.example.businessvideotwo.R
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup

class UserChoiceActivity : AppCompatActivity() {

    override fun onBackPressed() {
        super.onBackPressed()
    }

    @SuppressLint("MissingInflatedId")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_choice)

        // Defaults to false when the starting intent lacks the extra.
        val flag = intent.getBooleanExtra("launchMode", false)
        val theme = Color.parseColor("#" + LoginManager.themeColor)
        // A state list uses the first state set that matches, so the empty set must come last as
        // the fallback; swapping the order would give every chip the unchecked color.
        val stateList = ColorStateList(
            arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf()),
            intArrayOf(theme, Color.parseColor("#eeeeee"))

        )
        val colorList = ColorStateList(
            arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf()), intArrayOf(
                Color.WHITE, theme
            )
        )
        // cornerRadii holds x and y radii in pixels for each corner, clockwise from the top-left,
        // so only the top two corners are rounded by 24px.
        val drawable = GradientDrawable().apply {
            setColor(Color.parseColor("#" + LoginManager.themeColor))
            cornerRadii = floatArrayOf(
                24f, 24f, // 左上
                24f, 24f, // 右上
                0f, 0f,   // 右下 (设置成 0 变成矩形)
                0f, 0f    // 左下 (设置成 0 变成矩形)
            )
        }
        findViewById<LinearLayout>(R.id.ll_tip_bg).setBackgroundDrawable(drawable)
        // 修改 Chip 的背景颜色和字体颜色
        val age = findViewById<ChipGroup>(R.id.chip_age)
        // Each chip group is tinted the same way; the half-open range visits indices 0 to count-1,
        // and with zero children the loop is skipped.
        age.childCount.let {
            if (it > 0) {
                for (i in 0..<it) {
                    // The cast throws ClassCastException if any child of the group is not a Chip.
                    val chip = age.getChildAt(i) as Chip
                    chip.chipBackgroundColor = stateList
                    chip.setTextColor(colorList)
                }
            }
        }
        val profession = findViewById<ChipGroup>(R.id.chip_profession)
        val professionChildCount = profession.childCount
        if (professionChildCount > 0) {
            for (i in 0..<professionChildCount) {
                val chip = profession.getChildAt(i) as Chip
                chip.chipBackgroundColor = stateList
                chip.setTextColor(colorList)
            }
        }
        val education = findViewById<ChipGroup>(R.id.chip_education)
        val educationChildCount = education.childCount
        if (educationChildCount > 0) {
            for (i in 0..<educationChildCount) {
                val chip = education.getChildAt(i) as Chip
                chip.chipBackgroundColor = stateList
                chip.setTextColor(colorList)
            }
        }
        val name = findViewById<EditText>(R.id.ed_name)
        val btn = findViewById<Button>(R.id.btn_start)
        btn.setBackgroundColor(theme)
        // The listener gets the views themselves, not values read from them now.
        btn.setOnClickListener(
            UserChoiceClickListener(
                name,
                this,
                age,
                profession,
                education,
                btn,
                flag
            )
        )
    }
}
