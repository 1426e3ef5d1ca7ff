/*
 * Presents the owning WheelPickerDialog's items to the wheel, reading the list on every call so a
 * reassigned list is seen.
 */
package app.comment.dialog

import com.bigkoo.pickerview.adapter.WheelAdapter

class SelectWheelAdapter(private val owner: WheelPickerDialog) : WheelAdapter<Any> {
    override fun getItemsCount(): Int = owner.items.size

    override fun getItem(index: Int): Any {
        return owner.items.get(index)
    }

    override fun indexOf(o: Any): Int {
        // A non-String argument throws ClassCastException.
        return owner.items.indexOf(o as String)
    }
}
