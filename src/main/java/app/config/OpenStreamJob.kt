/*
 * Wraps one header-bearing fetch as a callable object; invoking it returns the body stream, which
 * the caller then owns and must close.
 */
package app.config

import java.io.InputStream
import java.net.URL

/** Opens the URL with one request header set and returns the response body. */
class OpenStreamJob(
    private val url: URL,
    private val header: String,
    private val headerValue: String
) {
    operator fun invoke(): InputStream {
        val connection = url.openConnection()
        // The header goes on before getInputStream, because URLConnection rejects request
        // properties once it is connected.
        connection.setRequestProperty(header, headerValue)
        return connection.getInputStream()
    }
}
