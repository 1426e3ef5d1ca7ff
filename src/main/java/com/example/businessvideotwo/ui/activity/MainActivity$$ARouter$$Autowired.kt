/*
 * Sets MainActivity's openFrench from the boolean extra of the same name when ARouter injects it.
 * With no such extra, the field keeps its current value, or becomes false if that value was null.
 */
package com.example.businessvideotwo.ui.activity

import com.alibaba.android.arouter.facade.template.ISyringe

/** Written by hand in place of arouter-compiler's output: fills MainActivity's @Autowired fields from its extras. */
class `MainActivity$$ARouter$$Autowired` : ISyringe {
  override fun inject(target: Any) {
    val substitute = target as MainActivity
    substitute.openFrench = substitute.intent.getBooleanExtra("openFrench", substitute.openFrench ?: false)
  }
}
