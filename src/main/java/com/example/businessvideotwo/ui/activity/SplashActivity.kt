/*
 * Holds the launch screen for two seconds, then routes the user. A stored non-empty token goes
 * straight to the main screen. Otherwise the privacy dialog is shown if the privacy flag is not
 * true; if it is true, OAID setup, a phone-state permission check and an activation call run. The
 * permission step leads to prefetchLogin, which pre-fetches the mobile number through
 * LoginManager.quickLogin. On failure it falls back to LoginActivity; on success it builds a
 * custom one-pass login UI and launches it, finishing the splash after opening any of those
 * screens.
 */
package com.example.businessvideotwo.ui.activity

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import android.view.Gravity
import android.widget.RelativeLayout
import android.widget.TextView
import android.content.Intent
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.example.businessvideotwo.application.EApplication
import com.example.businessvideotwo.R
import app.ui.base.BaseBindingActivity
import com.example.businessvideotwo.databinding.ActivitySplashBinding
import app.net.NetService
import app.comment.dialog.PrivacyDialog
import app.ui.listener.PrivacyDialogListener
import app.ui.listener.SplashLoginListener
import com.netease.nis.quicklogin.helper.UnifyUiConfig
import com.netease.nis.quicklogin.listener.QuickLoginPreMobileListener
import com.evlavex.startup.LoginActivity
import app.common.login.CustomViewClickListener
import app.login3.LoginManager
import app.permission.PermissionFragment
import com.deviceid.oaid.helper.OaidHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Splash
 */
@Route(path = "/main/SplashActivity")
class SplashActivity : BaseBindingActivity<ActivitySplashBinding>(ActivitySplashBinding::inflate) {

    /**
     * Main-looper handler whose only job is the delayed routing decision; handleMessage never
     * checks msg.what, so any message triggers it.
     */
    val handler = @SuppressLint("HandlerLeak")
    object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // toString() turns whatever sp.get returns into text before comparing, so only a
            // non-empty stored token counts as logged in.
            if (EApplication.getInstance().sp.get("token", "").toString() != "") {
                ARouter.getInstance().build("/main/MainActivity")
                    .withBoolean("openFrench", false).navigation()
                // Finishing removes the splash from the back stack, so Back from the main screen
                // does not return here.
                finish()
            } else {
                val sp = EApplication.getInstance().sp
                //是否弹出过 隐私dialog
                val privacyShown = sp.get("privacy", false)
                // Comparing with != true treats both false and a null result as not yet shown.
                if (privacyShown != true) {
                    //如果没有 给出提示
                    val privacyDialog = PrivacyDialog(this@SplashActivity)
                    // Not cancelable, so Back and outside taps do not dismiss it; what happens
                    // next is left to PrivacyDialogListener, which gets this activity.
                    privacyDialog.setCancelable(false)
                    privacyDialog.show()
                    privacyDialog.listener = PrivacyDialogListener(this@SplashActivity)
                } else {
                    // The OAID helper is initialised with the application before fetchOaid reads
                    // from it at least 500 ms later.
                    OaidHelper.init(application)
                    // The permission flow and the OAID fetch run side by side: fetchOaid launches
                    // its own coroutine and does not wait for the permission result.
                    requestPhonePermission()
                    fetchOaid()
                }
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // ZERO_CODE is only the message's what value; the 2000 ms delay sets how long the splash
        // stays before routing.
        handler.sendEmptyMessageDelayed(ZERO_CODE, 2000)
    }

    override fun onDestroy() {
        super.onDestroy()
        // A splash left before its two seconds drops the pending message, so nothing opens after it.
        handler.removeCallbacksAndMessages(null)
    }

    override fun initView() {
    }

    companion object {
        const val ZERO_CODE = 0
    }

    /**
     * A new standalone CoroutineScope on the main dispatcher runs the call, so it proceeds
     * independently of the finish() calls elsewhere in this activity.
     */
    fun fetchOaid() {
        // 使用 CoroutineScope 启动一个新的协程
        CoroutineScope(Dispatchers.Main).launch {
            // An exception from either getOaid or NetService.active is only logged at debug level
            // and does not affect the splash flow.
            try {
                delay(500) // 等待 500 毫秒

                val oaid = OaidHelper.getOaid()

                // Sends the OAID together with the fixed string "vivo" and this app's package
                // name.
                NetService.active(oaid, "vivo", packageName)
            } catch (e: Exception) {
                // 可以处理异常或记录错误
                Log.d("SplashActivity", "the error is " + e.message)
            }
        }
    }

    // 预加载登录框方法
    fun prefetchLogin() {
        // If quickLogin is null, the safe call yields null and the elvis throws
        // IllegalStateException, so a set quickLogin is a precondition of this method.
        LoginManager.quickLogin?.prefetchMobileNumber(object : QuickLoginPreMobileListener() {
                // 预取号失败
                override fun onGetMobileNumberError(YDToken: String, msg: String) {
                    // On failure the one-pass flow is dropped and the user goes to LoginActivity
                    // instead.
                    Log.e("预取号失败", "错误信息" + msg)
                    //进入登录界面 登录页另一种登录方式
                    startActivity(Intent(this@SplashActivity, LoginActivity::class.java))
                    finish()
                }

                // 预取号成功
                override fun onGetMobileNumberSuccess(
                    YDToken: String,
                    mobileNumber: String,
                ) {
                    Log.d(
                        "预取号成功",
                        "掩码" + mobileNumber
                    )
                    // 自定义view
                    // 自定义布局
                    val btnOtherLogin = TextView(this@SplashActivity).apply {
                        setBackgroundColor(Color.TRANSPARENT)
                        text = "其他号码登录"
                        // Raw LayoutParams values are pixels: a 250 by 50 box placed below the
                        // view with id oauth_login, right edges aligned, 20 px under it.
                        layoutParams = RelativeLayout.LayoutParams(250, 50).apply {
                            addRule(RelativeLayout.BELOW, R.id.oauth_login)
                            addRule(RelativeLayout.ALIGN_RIGHT, R.id.oauth_login)
                            topMargin = 20
                        }
                    }

                    // Each colour built from LoginManager.themeColor prefixes '#', so themeColor
                    // must be six or eight hex digits without the sign, or Color.parseColor throws
                    // IllegalArgumentException.
                    val uiConfig = UnifyUiConfig.Builder()
                        .setStatusBarColor(Color.parseColor("#${LoginManager.themeColor}"))
                        .setStatusBarDarkColor(true)
                        .setNavigationHeight(56)
                        .setNavigationTitle(" ")
                        .setHideNavigationBackIcon(true)

                        // 本机手机icon
                        .setLogoIconDrawable(
                            getDrawable(
                                R.mipmap.app_icon
                            )
                        )
                        .setLogoWidth(200)
                        .setLogoHeight(70)
                        .setLogoTopYOffset(90)

                        // 填充手机号掩码
                        .setMaskNumberColor(Color.BLACK)
                        .setMaskNumberSize(25)
                        .setMaskNumberTypeface(Typeface.SERIF)
                        .setMaskNumberTopYOffset(190)

                        // 登录按钮slogan
                        .setSloganSize(13)
                        .setSloganColor(Color.BLACK)
                        .setSloganTopYOffset(240)

                        // 登录按钮
                        .setLoginBtnText("一键登录")
                        .setLoginBtnTextColor(Color.BLACK)
                        .setLoginBtnBackgroundDrawable(GradientDrawable().apply {
                            // Gives the one-pass button a theme-colour background with 24-pixel
                            // rounded corners.
                            setColor(Color.parseColor("#${LoginManager.themeColor}"))
                            cornerRadius = 24f
                        })
                        .setLoginBtnWidth(240)
                        .setLoginBtnHeight(45)
                        .setLoginBtnTextSize(15)
                        .setLoginBtnTopYOffset(280)

                        // 隐私运营商文字
                        .setPrivacyTextStart("我已阅读并同意")
                        .setProtocolText("用户协议")
                        .setProtocolLink("https://service.example/api/user/userXIeYi")
                        .setProtocol2Text("隐私政策")
                        .setProtocol2Link("https://service.example/api/user/yinSiXIeYi")
                        .setPrivacyTextEnd("")
                        .setPrivacyTextColor(Color.parseColor("#292929"))
                        .setPrivacyProtocolColor(Color.parseColor("#${LoginManager.themeColor}"))
                        .setPrivacySize(13)
                        .setPrivacyBottomYOffset(24)
                        .setPrivacyMarginLeft(40)
                        .setPrivacyMarginRight(40)
                        .setPrivacyTextMarginLeft(8)
                        .setPrivacyTextGravityCenter(true)
                        .setPrivacyTextLayoutGravity(Gravity.CENTER)

                        // 勾选框选择器
                        .setPrivacyCheckBoxWidth(20)
                        .setPrivacyCheckBoxHeight(20)
                        .setHidePrivacySmh(true)
                        .setCheckedImageName("login_demo_check_cus")
                        .setUnCheckedImageName("login_demo_uncheck_cus")

                        // 协议页面导航条标题
                        .setProtocolPageNavTitle(
                            "移动服务及隐私协议",
                            "联通服务及隐私协议",
                            "电信服务及隐私协议"
                        )
                        .setProtocolPageNavColor(Color.parseColor("#${LoginManager.themeColor}"))
                        // 添加自定义view
                        .addCustomView(
                            btnOtherLogin,
                            "tv_other_login",
                            0,
                            CustomViewClickListener
                        )
                        .build(this@SplashActivity)
                    //调用一键登录页面
                    LoginManager.quickLogin?.setUnifyUiConfig(uiConfig)
                        ?: throw IllegalStateException("quickLogin is null")
                    // onePass reports its outcome to SplashLoginListener, which receives this
                    // activity; the splash finishes right after the page is launched.
                    LoginManager.quickLogin?.onePass(
                        SplashLoginListener(this@SplashActivity)
                    ) ?: throw IllegalStateException("quickLogin is null")
                    finish()
                }
            }) ?: throw IllegalStateException("quickLogin is null")

    }

    /**
     * READ_PHONE_STATE is checked before prefetchLogin runs; below API 23 there are no runtime
     * permission checks, so it is treated as granted.
     */
    fun requestPhonePermission() {
        val permissionList = arrayOf(Manifest.permission.READ_PHONE_STATE)
        val hasPermissions =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // all() requires every listed permission; with the single entry here it reduces to
                // one check.
                permissionList.all { permission ->
                    ContextCompat.checkSelfPermission(
                        this,
                        permission
                    ) == PackageManager.PERMISSION_GRANTED
                }
            } else {
                Log.w("InvisibleFragment", "hasPermissions: API version < M, returning true by default")
                // 对于API级别低于M的设备，默认返回true，因为权限在安装时就已经被授予
                true
            }
        if (hasPermissions) {
            // 已经拥有当前权限
            prefetchLogin()
        } else {
            // 处理没有权限的情况
            val fragmentManager = supportFragmentManager
            // Reusing a fragment already added under this tag keeps a second headless fragment
            // from being added if this runs again.
            val existingFragment = fragmentManager.findFragmentByTag("InvisibleFragment")
            val fragment: PermissionFragment
            if (existingFragment != null) {
                fragment = existingFragment as PermissionFragment
            } else {
                fragment = PermissionFragment()
                // commitNow attaches the fragment synchronously, so the requestPermissions call
                // below reaches an attached fragment.
                fragmentManager.beginTransaction().add(fragment, "InvisibleFragment").commitNow()
            }
            // The callback ignores allGranted and grantedList, so prefetchLogin runs after the
            // request whatever the user chose; assigning it here also replaces any callback left
            // on a reused fragment.
            fragment.permissionCallback = { allGranted, grantedList ->
                run {
                    prefetchLogin()
                }
            }
            // Request code 1 goes to the fragment's requestPermissions together with the single
            // permission.
            fragment.requestPermissions(permissionList, 1)
        }

    }
}
