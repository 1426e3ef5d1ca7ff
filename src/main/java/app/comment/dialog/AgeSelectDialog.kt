/*
 * Bottom sheet offering age choices that reports a tapped option's label to a listener. On
 * creation it inflates its layout, sets the second option's text from ageLabel, gives each option
 * a click listener holding this dialog, then fills the window. The second option's listener passes
 * its text to notifyAgeSelected; with no ageListener set, the tap is dropped.
 */
package app.comment.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.example.businessvideotwo.databinding.DialogAgeBinding
import com.google.android.material.bottomsheet.BottomSheetDialog

class AgeSelectDialog(context: Context): BottomSheetDialog(context) {

    var ageListener: OnAgeSelectedListener? = null
        set(value) {
            field = value
        }
    var mContext: Context = context
    @JvmField
    var age: Int? = 18
    /**
     * Built once on first read, so changing age afterwards does not change the label; with the
     * default 18 the label embeds 18.
     */
    val ageLabel: String by lazy {
        "未满$age"+"周岁"
    }
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DialogAgeBinding.inflate(LayoutInflater.from(mContext))
        binding.tvAgeType1.setOnClickListener(ToggleVisibilityClickListener(this,binding))
        binding.tvAgeType2.text = ageLabel
        binding.tvAgeType2.setOnClickListener(ReasonClickListener(this))
        binding.tvAgeType3.setOnClickListener(ClickTextListener(this))
        binding.tvAgeType4.setOnClickListener(ClickTextListener(this))
        binding.tvAgeType5.setOnClickListener(ClickTextListener(this))
        setContentView(binding.root)
        // Sizing is applied after setContentView so the sheet's window fills the screen.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT)
    }

    interface OnAgeSelectedListener{
        fun onAgeSelected(age:String)
    }
    fun notifyAgeSelected(age:String){
        ageListener?.onAgeSelected(age)
    }
}
