/*
 * ARouter root table: registers the class that loads the routes of group "main" under that name.
 */
package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.alibaba.android.arouter.facade.template.IRouteRoot

/** Written by hand in place of arouter-compiler's output: the app's one route group. */
class `ARouter$$Root$$app` : IRouteRoot {
  override fun loadInto(routes: MutableMap<String, Class<out IRouteGroup>>) {
    routes["main"] = `ARouter$$Group$$main`::class.java
  }
}
