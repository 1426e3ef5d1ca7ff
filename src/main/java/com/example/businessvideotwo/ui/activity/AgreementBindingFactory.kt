/*
 * Builds the ActivityAgreementBinding used by AgreementActivity. It inflates activity_agreement
 * with no parent, finds the back, text, title and toolbar views by id, and passes them in that
 * order, with the root cast to LinearLayout, to the binding constructor. A layout lacking any of
 * them fails when the screen is created rather than later.
 */
package com.example.businessvideotwo.ui.activity

import android.view.LayoutInflater
import android.view.View

import com.example.businessvideotwo.R
import com.example.businessvideotwo.databinding.ActivityAgreementBinding

object AgreementBindingFactory :
    (LayoutInflater) -> ActivityAgreementBinding {

    override fun invoke(layoutInflater: LayoutInflater): ActivityAgreementBinding {
        val rootView = layoutInflater.inflate(R.layout.activity_agreement, null,false)
        // Fails with the resource name of the first view missing from the layout
        fun <T : View> required(id: Int): T =
            rootView.findViewById<T>(id)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
        return ActivityAgreementBinding(
                    (rootView as android.widget.LinearLayout),
                        required(R.id.back),

                        required(R.id.text),

                        required(R.id.title),

                        required(R.id.toolbar), )
    }
}
