/*
 * Used when VideoDetailVerActivity calls ARouter's inject in onCreate. ids takes the "ids" extra
 * and keeps its value when the extras or the key are absent.
 */
package com.example.businessvideotwo.ui.activity

import com.alibaba.android.arouter.facade.template.ISyringe

/** ARouter's injector for VideoDetailVerActivity (arouter-compiler does not see Kotlin sources): the extra "ids". */
class `VideoDetailVerActivity$$ARouter$$Autowired` : ISyringe {
  override fun inject(target: Any) {
    val substitute = target as VideoDetailVerActivity
    substitute.ids = substitute.intent.extras?.getString("ids", substitute.ids) ?: substitute.ids
  }
}
