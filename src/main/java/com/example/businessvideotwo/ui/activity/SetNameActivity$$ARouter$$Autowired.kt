/*
 * Fills SetNameActivity's name from the "name" extra on ARouter injection. If the bundle, the key
 * or its value is missing, name keeps its current value.
 */
package com.example.businessvideotwo.ui.activity

import com.alibaba.android.arouter.facade.template.ISyringe

/** Written by hand in place of arouter-compiler's output: fills SetNameActivity's @Autowired fields from its extras. */
class `SetNameActivity$$ARouter$$Autowired` : ISyringe {
  override fun inject(target: Any) {
    val substitute = target as SetNameActivity
    substitute.name = substitute.intent.extras?.getString("name", substitute.name) ?: substitute.name
  }
}
