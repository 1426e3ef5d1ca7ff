package com.example.businessvideotwo.ui.activity

import com.alibaba.android.arouter.facade.template.ISyringe

/** Written by hand in place of arouter-compiler's output: fills VideoDetailActivity's @Autowired fields from its extras. */
class `VideoDetailActivity$$ARouter$$Autowired` : ISyringe {
  override fun inject(target: Any) {
    val substitute = target as VideoDetailActivity
    substitute.ids = substitute.intent.extras?.getString("ids", substitute.ids) ?: substitute.ids
  }
}
