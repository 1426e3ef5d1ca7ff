package app.upload

/** A form post with optional files: multipart when [files] is not empty, url-encoded otherwise. */
class FormUploadParams(
    url: String?, requestTag: Any?, fields: Map<String, String>?,
    headers: Map<String, String>?, val files: List<UploadFile>?, id: Int
) : UploadParams(url, requestTag, fields, headers, id)
