package app.net

import app.login2.parseError

/**
 * Throws when the response is not successful; a null error body gives a null message.
 */
internal suspend fun wxBindingCoroutine(token: String, wechatName: String, headImg: String): Any {
	val resp = NetService.api.loginWithWx(token, wechatName, headImg)
	if (!resp.isSuccessful) {
		throw Exception(resp.errorBody()?.let { it.string().parseError() })
	}
	// Throws NullPointerException if the body is null, even on success.
	return resp.body()!!
}
