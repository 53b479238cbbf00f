/*
 * Maps a file extension to a MIME type, and builds messages from a "%s" template without failing
 * when an argument's toString throws.
 */
package app.util

import java.util.logging.Level
import java.util.logging.Logger

object MimeTypes {
    fun getMimeType(extension: String): String {
        return when (extension.lowercase()) {
            "pdf" -> "application/pdf"
            "jpg", "jpeg" -> "image/jpeg"
            "png" -> "image/png"
            "gif" -> "image/gif"
            "bmp" -> "image/bmp"
            "webp" -> "image/webp"
            "txt" -> "text/plain"
            "doc" -> "application/msword"
            "docx" -> "application/vnd.openxmlformats-officedocument.wordprocessingml.document"
            "xls" -> "application/vnd.ms-excel"
            "xlsx" -> "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"
            "ppt" -> "application/vnd.ms-powerpoint"
            "pptx" -> "application/vnd.openxmlformats-officedocument.presentationml.presentation"
            "html" -> "text/html"
            "xml" -> "application/xml"
            "mp3" -> "audio/mpeg"
            "wav" -> "audio/wav"
            "ogg" -> "audio/ogg"
            "mp4" -> "video/mp4"
            "avi" -> "video/x-msvideo"
            "mov" -> "video/quicktime"
            "mkv" -> "video/x-matroska"
            "webm" -> "video/webm"
            else -> "*/*"
        }
    }

    // Replaces each "%s" in the template with the next argument; arguments left over are appended in brackets.
    // The argument array is overwritten with the string form of each argument.
    fun lenientFormat(template: String, vararg args: Any?): String {
        @Suppress("UNCHECKED_CAST")
        val values = args as Array<Any?>
        for (index in values.indices) {
            val arg = values[index]
            val text: String = if (arg == null) {
                "null"
            } else {
                // A throwing toString does not stop the formatting. The argument is shown as
                // "<ClassName@hexhash threw ExceptionClass>", and the exception is logged at
                // WARNING.
                try {
                    arg.toString()
                } catch (e: Exception) {
                    val objectToString = arg.javaClass.name + "@" + Integer.toHexString(System.identityHashCode(arg))
                    Logger.getLogger("com.google.common.base.Strings")
                        .logp(
                            Level.WARNING, "com.google.common.base.Strings", "lenientToString",
                            "Exception during lenientFormat for " + objectToString, e
                        )
                    "<" + objectToString + " threw " + e.javaClass.name + ">"
                }
            }
            values[index] = text
        }
        // The capacity assumes 16 characters per argument; the builder grows if it needs more.
        val builder = StringBuilder(template.length + values.size * 16)
        var templateStart = 0
        var argIndex = 0
        // Each pass copies the template text up to the next "%s", then one argument. Example:
        // "a=%s b=%s" with (1) gives "a=1 b=%s", leaving the second placeholder as literal text.
        while (argIndex < values.size) {
            val placeholderStart = template.indexOf("%s", templateStart)
            if (placeholderStart == -1) {
                break
            }
            builder.append(template, templateStart, placeholderStart)
            builder.append(values[argIndex])
            argIndex++
            templateStart = placeholderStart + 2
        }
        builder.append(template, templateStart, template.length)
        // Arguments without a placeholder follow in brackets; for example, "x=%s" with (1, 2, 3)
        // gives "x=1 [2, 3]".
        if (argIndex < values.size) {
            builder.append(" [")
            builder.append(values[argIndex])
            for (rest in argIndex + 1 until values.size) {
                builder.append(", ")
                builder.append(values[rest])
            }
            builder.append(']')
        }
        return builder.toString()
    }
}
