package app.upload

import java.io.File

/** One file part of a form post: form key, file name and the file. */
class UploadFile(val name: String, val fileName: String, val file: File)
