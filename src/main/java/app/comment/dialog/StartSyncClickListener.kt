package app.comment.dialog

import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// Launches aliPay (StartSyncCoroutine.kt) on the main dispatcher
class StartSyncClickListener(private val parent: AgeInputDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        CoroutineScope(Dispatchers.Main).launch { aliPay(parent) }
    }
}
