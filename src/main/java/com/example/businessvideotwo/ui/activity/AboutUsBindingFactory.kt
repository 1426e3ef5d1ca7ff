/*
 * Builds the ActivityAboutUsBinding for the About Us screen. It inflates activity_about_us with no
 * parent, looks up each of its ten child views by id, and hands them to the binding constructor
 * along with the root cast to LinearLayout. As a plain function value it is what AboutUsActivity
 * passes to its base class for creating the binding. A layout lacking any of these views therefore
 * fails when the screen is created, not on first use of that view.
 */
package com.example.businessvideotwo.ui.activity

import android.view.LayoutInflater
import android.view.View

import com.example.businessvideotwo.R
import com.example.businessvideotwo.databinding.ActivityAboutUsBinding

object AboutUsBindingFactory :
    (LayoutInflater) -> ActivityAboutUsBinding {

    override fun invoke(layoutInflater: LayoutInflater): ActivityAboutUsBinding {
        val rootView = layoutInflater.inflate(R.layout.activity_about_us, null,false)
        // Fails with the resource name of the first view missing from the layout
        fun <T : View> required(id: Int): T =
            rootView.findViewById<T>(id)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
        // Argument order must follow the binding constructor's parameter order. The cast throws
        // ClassCastException if the layout root is not a LinearLayout.
        return ActivityAboutUsBinding(
                    (rootView as android.widget.LinearLayout),
                        required(R.id.appversioncode),

                        required(R.id.back),

                        required(R.id.img),

                        required(R.id.text_about),

                        required(R.id.text_contact_us),

                        required(R.id.title),

                        required(R.id.toolbar),

                        required(R.id.tv_qq_account),

                        required(R.id.yhxy),

                        required(R.id.ysxy), )
    }
}
