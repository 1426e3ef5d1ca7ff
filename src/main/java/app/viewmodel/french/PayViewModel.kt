/*
 * ViewModel shared by the landing-page screens. getLoadingPage and getLoadingPageNew fill the page
 * LiveData and isPaid, and getLoadingPage also sets videoId. requestJoin and reportMinor send
 * videoId with the stored token, so a page load must come first or they send 0.
 */
package app.viewmodel.french

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.net.NetService
import com.example.businessvideotwo.application.EApplication
import com.example.businessvideotwo.date.bean.LoadingPageDate
import com.example.businessvideotwo.date.bean.LoadingPageDateNew
import kotlinx.coroutines.launch

/** State of the landing pages ("French window" T, V and new) and their sign-up. */
class PayViewModel : ViewModel() {
    @JvmField val loadingPage = MutableLiveData<LoadingPageDate?>()
    val loadingPageNew = MutableLiveData<LoadingPageDateNew?>()
    val applyResult = MutableLiveData<Boolean>()
    var isPaid = false
    /**
     * Derived on each read, so it always follows isPaid.
     */
    val needPay get() = !isPaid
    var videoId = 0
    /** The age range sent with the sign-up. */
    var ageRange = ""
    var isAndroid = true
    var message: String? = null
    var videoEnabled: Boolean? = true
    @JvmField var videoStarted: Boolean? = false
    var payPending = false
    var orderId: String? = null

    /**
     * Launched in viewModelScope, so the sign-up is cancelled when the ViewModel is cleared; the
     * result arrives on applyResult.
     */
    fun requestJoin() = viewModelScope.launch { joinRequest() }

    fun reportMinor(age: String) = viewModelScope.launch {
        try {
            NetService.reportMinor(EApplication.getInstance().sp.get("token", "") as String, videoId.toString(), age)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
