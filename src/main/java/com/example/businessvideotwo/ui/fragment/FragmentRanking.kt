/*
 * Inflates the fixed ranking layout without attaching it to the container, since the fragment
 * manager attaches it.
 */
package com.example.businessvideotwo.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.example.businessvideotwo.R
import com.library.base.ui.BaseFragment

/** The ranking tab's page. */
class FragmentRanking : BaseFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_ranking, container, false)
}
