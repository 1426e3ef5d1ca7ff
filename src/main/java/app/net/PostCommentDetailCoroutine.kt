package app.net

import app.login2.toMessage

/**
 * Throws when resp.a() is false; a null resp.c gives a null message.
 */
internal suspend fun postCommentDetailCoroutine(token: String, sourceId: String, pId: String): Any {
	val resp = NetService.api.getCommentDetail(token, sourceId, pId)
	if (!resp.a()) {
		throw Exception(resp.c?.let { it.b().toMessage() })
	}
	// Throws NullPointerException if resp.b is null, even on success.
	return resp.b!!
}
