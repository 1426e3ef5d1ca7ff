/*
 * Prefills a name input from the "name" route extra and gives the back, text1 and delete views
 * their own click listeners.
 */
package com.example.businessvideotwo.ui.activity

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import app.ui.base.BaseBindingActivity
import com.example.businessvideotwo.databinding.ActivitySetNameBinding
import app.ui.listener.ClearNameClickListener
import app.ui.listener.SetNameCloseClickListener
import app.ui.listener.SetNameSaveClickListener

@Route(path = "/main/SetNameActivity")
class SetNameActivity : BaseBindingActivity<ActivitySetNameBinding>(ActivitySetNameBinding::inflate) {

    @JvmField
    @Autowired
    var name: String? = null

    override fun onPreInit() {
        ARouter.getInstance().inject(this)
    }

    override fun initView() {
        // Shows the injected name, which is null if no extra was passed.
        binding.nameInput.setText(name)
        binding.back.setOnClickListener(SetNameCloseClickListener(this))
        binding.text1.setOnClickListener(SetNameSaveClickListener(this))
        binding.delete.setOnClickListener(ClearNameClickListener(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Adds nothing to the base class's creation.
        super.onCreate(savedInstanceState)
    }
}
