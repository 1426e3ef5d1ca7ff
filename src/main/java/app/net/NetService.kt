package app.net

import app.login2.errorMessage

object NetService {

    /**
     * Returns the parsed body of a 2xx response. Any other status throws, and a successful
     * response with no body fails at the non-null assertion instead.
     */
    private suspend fun active(first: String?, second: String?, third: String?): Any {
        val response = api.active(first, second, third)
        if (!response.isSuccessful) {
            // The message is errorMessage applied to the error body text. With no error body the
            // exception carries a null message. string() consumes the body, so it cannot be read
            // again.
            throw Exception(response.errorBody()?.let { errorMessage(it.string()) })
        }
        // Every method here repeats this check-then-unwrap sequence, so callers get one failure
        // shape across all endpoints.
        return response.body()!!
    }

    private suspend fun postCommentReply(first: String?, second: String?, third: String?, fourth: String?): Any {
        val response = api.postCommentReply(first, second, third, fourth)
        if (!response.isSuccessful) {
            throw Exception(response.errorBody()?.let { errorMessage(it.string()) })
        }
        return response.body()!!
    }

    private suspend fun createAliPayOrder(kind: Int, first: String?, second: String?, third: String?, fourth: String?, fifth: String?, sixth: Int): Any {
        // kinds 1 and 2 go to the endpoint that also takes the third value and the kind
        val response = if (kind !in arrayOf(1, 2)) {
            // Every other kind, zero and negatives included, sends neither the third value nor the
            // kind.
            api.createAliPayOrder(first, second, fourth, fifth, sixth)
        } else {
            api.createAliPayOrderWithKind(first, second, third, fourth, fifth, sixth, kind)
        }
        if (!response.isSuccessful) {
            throw Exception(response.errorBody()?.let { errorMessage(it.string()) })
        }
        return response.body()!!
    }

    private suspend fun postFootPrint(first: String?, second: String?): Any {
        val response = api.postFootPrint(first, second)
        if (!response.isSuccessful) {
            throw Exception(response.errorBody()?.let { errorMessage(it.string()) })
        }
        return response.body()!!
    }

    private suspend fun createWXPayOrder(kind: Int, first: String?, second: String?, third: String?, fourth: String?, fifth: String?, sixth: Int): Any {
        // kinds 1 and 2 go to the endpoint that also takes the third value and the kind
        val response = if (kind !in arrayOf(1, 2)) {
            // Every other kind, zero and negatives included, sends neither the third value nor the
            // kind.
            api.createWXPayOrder(first, second, fourth, fifth, sixth)
        } else {
            api.createWXPayOrderWithKind(first, second, third, fourth, fifth, sixth, kind)
        }
        if (!response.isSuccessful) {
            throw Exception(response.errorBody()?.let { errorMessage(it.string()) })
        }
        return response.body()!!
    }

    private suspend fun postUserInfo(first: String?): Any {
        val response = api.postUserInfo(first)
        if (!response.isSuccessful) {
            throw Exception(response.errorBody()?.let { errorMessage(it.string()) })
        }
        return response.body()!!
    }

    private suspend fun editUserInf(first: String?, second: Int?, third: Int?, fourth: Int?): Any {
        val response = api.editUserInfo(first, second, third, fourth)
        if (!response.isSuccessful) {
            throw Exception(response.errorBody()?.let { errorMessage(it.string()) })
        }
        return response.body()!!
    }

    private suspend fun postVideoCollect(first: String?, second: String?): Any {
        val response = api.postVideoCollect(first, second)
        if (!response.isSuccessful) {
            throw Exception(response.errorBody()?.let { errorMessage(it.string()) })
        }
        return response.body()!!
    }

    private suspend fun getCaptcha(first: String?): Any {
        val response = api.getCaptcha(first)
        if (!response.isSuccessful) {
            throw Exception(response.errorBody()?.let { errorMessage(it.string()) })
        }
        return response.body()!!
    }

}
