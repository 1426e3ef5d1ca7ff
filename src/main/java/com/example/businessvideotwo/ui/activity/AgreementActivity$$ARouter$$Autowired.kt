/*
 * Fills AgreementActivity's titleName and content from the launching intent's string extras when
 * ARouter injects the activity. A missing key or a missing extras bundle leaves each field at its
 * current value.
 */
package com.example.businessvideotwo.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `AgreementActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null
  
  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as AgreementActivity
    substitute.titleName = substitute.intent.extras?.getString("titleName",substitute.titleName) ?: substitute.titleName
    substitute.content = substitute.intent.extras?.getString("content",substitute.content) ?: substitute.content
  }
}
