/*
 * Plain dialog listing items on a wheel, with cancel and confirm buttons. The confirm listener
 * also receives the wheel so it can read the current selection.
 */
package app.comment.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.bigkoo.pickerview.lib.WheelView
import com.example.businessvideotwo.R

class WheelPickerDialog(val mContext: Context) : Dialog(mContext) {

    /**
     * Read through SelectWheelAdapter rather than copied, so it should be set before showing.
     */
    var items: List<String> = emptyList()

    @JvmField
    var onItemSelected: ((String) -> Unit)? = null
    @JvmField
    var onCancel: (() -> Unit)? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val rootView: View = View.inflate(mContext, R.layout.dialog_select, null)
        val wheelView: WheelView = rootView.findViewById(R.id.wv_select)
        // Non-cyclic: scrolling stops at the first and last entries instead of wrapping.
        wheelView.setCyclic(false)
        wheelView.adapter = SelectWheelAdapter(this)
        rootView.findViewById<TextView>(R.id.disargee).setOnClickListener(WheelCancelClickListener(this))
        rootView.findViewById<TextView>(R.id.argee).setOnClickListener(WheelConfirmClickListener(this, wheelView))
        setContentView(rootView)
    }
}
