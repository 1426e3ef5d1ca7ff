/*
 * Registers the app's activities in ARouter's main group, with loadInto mapping each path to a
 * RouteMeta for its activity class. Callers navigate by these paths, which do not always match the
 * class names: /main/OpenMemberActivity, for example, opens VipActivity.
 */
package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.example.businessvideotwo.ui.activity.*

/** Written by hand in place of arouter-compiler's output: every @Route of the app, group "main". */
class `ARouter$$Group$$main` : IRouteGroup {
  // atlas is keyed by the path as written, while RouteMeta stores it lowercased, for example
  // /main/aboutusactivity. A duplicate path would overwrite the earlier entry.
  override fun loadInto(atlas: MutableMap<String, RouteMeta>) {
    // Each entry becomes an ACTIVITY route in group main with no parameter types, priority -1 and
    // Int.MIN_VALUE as its extra.
    listOf(
      "/main/AboutUsActivity" to AboutUsActivity::class.java,
      "/main/AgreementActivity" to AgreementActivity::class.java,
      "/main/MessageCoreDetails" to MessageCoreDetails::class.java,
      "/main/SplashActivity" to SplashActivity::class.java,
      "/main/MainActivity" to MainActivity::class.java,
      "/main/SetPhoneActivity" to SetPhoneActivity::class.java,
      "/main/FrenchWindowTActivity" to FrenchWindowTActivity::class.java,
      "/main/OpenMemberActivity" to VipActivity::class.java,
      "/main/FrenchWindowVActivity" to FrenchWindowVActivity::class.java,
      "/main/FrenchWindowActivity" to FrenchWindowActivity::class.java,
      "/main/MessageActivity" to MessageActivity::class.java,
      "/main/RegisteredActivity" to RegisteredActivity::class.java,
      "/main/SetNameActivity" to SetNameActivity::class.java,
      "/main/LoginActivity" to LoginActivity::class.java,
      "/main/VideoDetailsActivity" to VideoDetailActivity::class.java,
      "/main/VideoDetailVerActivity" to VideoDetailVerActivity::class.java,
      "/main/SetUpActivity" to SetUpActivity::class.java,
      "/main/UserInformationActivity" to UserInformationActivity::class.java,
      "/main/CollectionActivity" to CollectionActivity::class.java,
      "/main/FootPrintActivity" to FootPrintActivity::class.java,
      "/main/ConsulteActivity" to ConsulteActivity::class.java,
      "/main/TopicPageActivity" to TopicPageActivity::class.java,
    ).forEach { (path, cls) ->
      atlas[path] = RouteMeta.build(RouteType.ACTIVITY, cls, path.lowercase(), "main", null, -1, Int.MIN_VALUE)
    }
  }
}
