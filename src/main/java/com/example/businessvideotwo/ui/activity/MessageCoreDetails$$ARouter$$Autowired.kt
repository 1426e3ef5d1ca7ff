/*
 * Copies two string extras into MessageCoreDetails when ARouter injects it: "title_name" goes to
 * title and "id" goes to id. A missing bundle, a missing key or a null value leaves the field as
 * it was.
 */
package com.example.businessvideotwo.ui.activity

import com.alibaba.android.arouter.facade.template.ISyringe

/** Written by hand in place of arouter-compiler's output: fills MessageCoreDetails's @Autowired fields from its extras. */
class `MessageCoreDetails$$ARouter$$Autowired` : ISyringe {
  override fun inject(target: Any) {
    val substitute = target as MessageCoreDetails
    substitute.title = substitute.intent.extras?.getString("title_name", substitute.title) ?: substitute.title
    substitute.id = substitute.intent.extras?.getString("id", substitute.id) ?: substitute.id
  }
}
