/*
 * ARouter provider group that adds nothing: loadInto leaves the providers map unchanged.
 */
package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IProviderGroup

/** Written by hand in place of arouter-compiler's output: the app declares no providers. */
class `ARouter$$Providers$$app` : IProviderGroup {
  override fun loadInto(providers: MutableMap<String, RouteMeta>) {
  }
}
