/*
 * Suspending extension that fetches the new landing page list, publishes its first entry on
 * loadingPageNew and sets isPaid from is_pay(). Unlike getLoadingPage, it leaves videoId alone.
 */
package app.viewmodel.french

import com.example.businessvideotwo.application.EApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import app.net.NetService

suspend fun PayViewModel.getLoadingPageNew() {
    // flowOn runs the token read and request on IO. collect stays on the caller's dispatcher.
    flow {
        val token = EApplication.getInstance().sp.get("token", "") as String
        // A thrown request error is printed by the catch below and nothing reaches collect, so
        // loadingPageNew keeps its previous value.
        val result = NetService.getLandingPageListNew(token, "vivo")
        emit(result)
    }.flowOn(Dispatchers.IO)
        .catch { it.printStackTrace() }
        .collect { result ->
            if (result.code == 1 && result.data.isNotEmpty()) {
                // Only the first entry counts. Otherwise the page is cleared and isPaid is left
                // unchanged.
                loadingPageNew.value = result.data[0]
                isPaid = result.data[0].is_pay()
            } else {
                loadingPageNew.value = null
            }
        }
}
