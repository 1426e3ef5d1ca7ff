/*
 * Hosts three tab fragments, showing one at a time in R.id.fl_layout, and on creation posts the
 * saved token to the user index endpoint. onCreate fills fragments in tab order, checks the first
 * tab and shows its fragment. Tab listeners later call setTabChecked, which reads tabIndex, so
 * tabIndex must be set before that call. The first launch may open the French window route, and
 * Back needs two presses to exit.
 */
package com.example.businessvideotwo.ui.activity

import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.example.businessvideotwo.R
import com.example.businessvideotwo.ui.fragment.FragmentHome
import com.example.businessvideotwo.ui.fragment.FragmentMy
import com.example.businessvideotwo.ui.fragment.FragmentRanking
import app.util.ImageSaveUtils
import app.ui.base.BaseBindingActivity
import com.example.businessvideotwo.databinding.ActivityMainBinding
import app.upload.UploadFile
import app.upload.FormUploadParams
import app.upload.UploadTask
import app.ui.listener.HomeTabClickListener
import app.ui.listener.MyInfoCallback
import app.ui.listener.MyTabClickListener
import app.ui.listener.RankingTabClickListener
import com.library.base.ui.BaseFragment

@Route(path = "/main/MainActivity")
class MainActivity : BaseBindingActivity<ActivityMainBinding>(ActivityMainBinding::inflate) {

    /**
     * Index into fragments that setTabChecked shows: 0 is home, 1 ranking and 2 my, matching the
     * order onCreate adds them in.
     */
    var tabIndex = 0
    var currentFragment: androidx.fragment.app.Fragment? = null
    val fragments = ArrayList<BaseFragment>()
    var lastBackPressTime: Long = 0

    @Autowired
    @JvmField var openFrench: Boolean? = false

    companion object{
        fun openWithFrench(openFrench:Boolean){
            ARouter.getInstance().build("/main/MainActivity")
                    .withBoolean("openFrench", openFrench)
                    .navigation()
        }
    }

    override fun initView() {
        binding.rbHome.setOnClickListener(HomeTabClickListener(this))
        binding.rbRanking.setOnClickListener(RankingTabClickListener(this))
        binding.rbMy.setOnClickListener(MyTabClickListener(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //用来解析@Autowired注释的参数
        ARouter.getInstance().inject(this)
        // The French window opens only while the stored "oldUser" flag is not yet true. The flag
        // is then set whether or not openFrench asked for the window.
        var oldUser = ImageSaveUtils.get(this,"oldUser",false) as Boolean
        if(!oldUser){
            if(openFrench==true){
                ARouter.getInstance().build("/main/FrenchWindowTActivity").navigation()
            }
            ImageSaveUtils.put(this,"oldUser",true)
        }
        fragments.add(FragmentHome())
        fragments.add(FragmentRanking())
        fragments.add(FragmentMy())
        val selectedFragment = getFragmentAt(tabIndex)
        //设置选中展示的fragment
        setTabChecked(true,false,false)
        // setTabChecked already made this fragment current, so switchFragment finds
        // currentFragment equal to it and commits nothing.
        switchFragment(currentFragment,selectedFragment)

        //更新数据
        val token = ImageSaveUtils.get(this@MainActivity,"token" ,"").toString()
        // Logs only whether a token exists, never its value.
        Log.d("wsr","the main token is"+(if (token.isEmpty()) "" else "***"))
        val fileParams: MutableList<UploadFile> = ArrayList()
        val textParams: MutableMap<String, String> = mutableMapOf("token" to token)
        val requestBody = FormUploadParams(
            "https://api.example/api/user/userIndex",
            this, textParams, null, fileParams, 0)
        // Sends the token as form text with no files; MyInfoCallback, which holds this activity,
        // receives the reply.
        UploadTask(requestBody).upload(MyInfoCallback(this@MainActivity))
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        val thisTime = System.currentTimeMillis()
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            val timeInterval = 2000L //2秒
            // lastBackPressTime starts at 0, so the first press always shows the toast. For
            // example, presses at 10000 and 11500 ms are 1500 ms apart, which is under 2000, so
            // the app exits: every screen of its task closes.
            if (thisTime - lastBackPressTime < timeInterval) {
                finishAffinity()
            } else {
                Toast.makeText(applicationContext, "再按一次返回键退出", Toast.LENGTH_SHORT).show()
                lastBackPressTime = System.currentTimeMillis()
            }
            // Returning true consumes Back, so default handling does not finish the activity;
            // other keys fall through to super.
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onResume() {
        super.onResume()

    }

    /**
     * Returns null only when fragments is empty; on a non-empty list a position outside 0 to
     * size-1 throws IndexOutOfBoundsException.
     */
    fun getFragmentAt(position: Int): BaseFragment? {
        var fragment: BaseFragment? = null
        if (fragments.size > 0) {
            fragment = fragments[position]
        }
        return fragment
    }

    /**
     * Sets the three checked states, then shows the fragment at tabIndex, not one derived from
     * these flags, so callers must keep the two in step.
     */
    fun setTabChecked(homeChecked:Boolean,rankingChecked:Boolean,myChecked:Boolean){
        binding.rbHome.isChecked = homeChecked
        binding.rbRanking.isChecked = rankingChecked
        binding.rbMy.isChecked = myChecked
        val selectedFragment = getFragmentAt(tabIndex)
        switchFragment(currentFragment,selectedFragment)
    }


    /**
     * 切换Fragment
     */
    fun switchFragment(from: Fragment?, to: BaseFragment?) {
        // to becomes current even when it is null, and in that case no transaction runs.
        if (currentFragment != to) {
            currentFragment = to
            if (to != null) {
                val transaction = this.supportFragmentManager.beginTransaction()
                if (!to.isAdded) {
                    if (from != null) {
                        // The old fragment is removed, not hidden, so returning to it later takes
                        // the add branch again with the same instance from fragments.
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
