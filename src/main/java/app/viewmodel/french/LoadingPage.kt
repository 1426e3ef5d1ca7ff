/*
 * Suspending extension that loads the landing page on IO and fills loadingPage, isPaid and videoId
 * from the first entry.
 */
package app.viewmodel.french

import com.example.businessvideotwo.application.EApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import app.net.NetService

/**
 * A failed request is only printed, so loadingPage, isPaid and videoId keep their previous values.
 */
suspend fun PayViewModel.getLoadingPage(){
    flow{
        val token = EApplication.getInstance().sp.get("token", "") as String
        val result = NetService.getLandingPageList(token, "vivo")
        emit(result)
    }.flowOn(Dispatchers.IO)
        .catch { it.printStackTrace() }
        .collect { result ->
            if (result.code == 1 && result.data.isNotEmpty()) {
                // Only the first entry is used. A code other than 1 or an empty list clears the
                // page.
                loadingPage.value = result.data[0]
                // Only a check_pay_status of 1 counts as paid.
                isPaid = result.data[0].check_pay_status == 1
                // video_id must be present. The !! throws inside collect, which the catch above
                // does not cover because it only sees upstream errors.
                videoId = result.data[0].video_id!!
            } else {
                loadingPage.value = null
            }
        }
}
