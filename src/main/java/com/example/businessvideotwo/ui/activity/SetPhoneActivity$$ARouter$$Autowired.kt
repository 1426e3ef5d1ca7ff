/*
 * Takes SetPhoneActivity's phone from the string extra "phone" when ARouter injects. A missing
 * bundle, a missing key or a null value leaves phone unchanged.
 */
package com.example.businessvideotwo.ui.activity

import com.alibaba.android.arouter.facade.template.ISyringe

/** Written by hand in place of arouter-compiler's output: fills SetPhoneActivity's @Autowired fields from its extras. */
class `SetPhoneActivity$$ARouter$$Autowired` : ISyringe {
  override fun inject(target: Any) {
    val substitute = target as SetPhoneActivity
    substitute.phone = substitute.intent.extras?.getString("phone", substitute.phone) ?: substitute.phone
  }
}
