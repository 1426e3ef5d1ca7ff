/*
 * Suspending extension that signs up for the course in videoId with ageRange and publishes the
 * outcome on applyResult. The request runs on IO. Codes 200 and 505 count as success; any other
 * code, or a thrown exception, counts as failure.
 */
package app.viewmodel.french

import com.example.businessvideotwo.application.EApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import app.net.NetService

suspend fun PayViewModel.joinRequest(){
    flow{
        // Read on the IO dispatcher, because of the flowOn below.
        val mToken = EApplication.getInstance().sp.get("token", "") as String
        // The local joinResult is the server's reply; collect writes the applyResult property.
        val joinResult = NetService.joinCourse(mToken, videoId.toString(), "0",
            ageRange)

        // 127 marks a successful join, 128 a failed one
        if (joinResult.code == 505 || joinResult.code == 200) {
            emit(127)
        } else {
            emit(128)
        }
    }.catch { it.printStackTrace(); emit(128) }
        .flowOn(Dispatchers.IO)
        .collect { pr ->
            applyResult.value = pr == 127
        }
}
