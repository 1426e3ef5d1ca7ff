/*
 * Shows two message tabs, each backed by the fragment at the same position, and swaps that
 * fragment into R.id.fl_layout. initView builds the tabs and attaches MessageTabListener and the
 * back listener. onCreate fills fragments and shows the one at selectedIndex.
 */
package com.example.businessvideotwo.ui.activity

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.example.businessvideotwo.R
import com.example.businessvideotwo.ui.fragment.FragmentComment
import com.example.businessvideotwo.ui.fragment.FragmentFabulous
import app.ui.base.BaseBindingActivity
import com.example.businessvideotwo.databinding.ActivityMessageBinding
import com.library.base.ui.BaseFragment
import app.ui.listener.MessageBackClickListener
import app.ui.listener.MessageTabListener

@Route(path = "/main/MessageActivity")
class MessageActivity : BaseBindingActivity<ActivityMessageBinding>(ActivityMessageBinding::inflate) {
    var selectedIndex = 0
    var currentFragment: androidx.fragment.app.Fragment? = null
    val fragments = ArrayList<BaseFragment>()
    val tabTitles = ArrayList<String>()

    override fun initView() {
        tabTitles.add("评论")
        tabTitles.add("赞")
        for (tabTitle in tabTitles) {
            val currentTab = binding.tabsPending.newTab()
            currentTab.text = tabTitle
            // The second argument is true only while the tab bar is empty, so the first title
            // starts selected, matching selectedIndex 0.
            binding.tabsPending.addTab(currentTab, binding.tabsPending.tabCount == 0)
        }
        binding.tabsPending.addOnTabSelectedListener(MessageTabListener(this))
        binding.back.setOnClickListener(MessageBackClickListener(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fragments.add(FragmentComment())
        fragments.add(FragmentFabulous())
        // This local shadows the field. this.currentFragment, still null on first creation, is
        // passed as the fragment to replace.
        val currentFragment = getFragmentAt(selectedIndex)
        switchFragment(this.currentFragment,currentFragment)
    }

    /**
     * Returns null only for an empty list; on a non-empty list an out-of-range position throws.
     */
    fun getFragmentAt(position: Int): BaseFragment? {
        var fragment: BaseFragment? = null
        if (fragments.size > 0) {
            fragment = fragments[position]
        }
        return fragment
    }

    /**
     * 切换Fragment
     */
    fun switchFragment(from: Fragment?, to: BaseFragment?) {
        if (currentFragment != to) {
            currentFragment = to
            if (to != null) {
                val transaction = this.supportFragmentManager.beginTransaction()
                // Removing rather than hiding from means a fragment switched away from is added
                // again from fragments the next time it is selected.
                if (!to.isAdded) {
                    if (from != null) {
                        transaction.remove(from)
                    }
                    transaction.add(R.id.fl_layout, to).commit()
                } else {
                    if (from != null) {
                        transaction.remove(from)
                    }
                    transaction.show(to).commit()
                }
            }
        }
    }
}
