package header

import java.io.IOException

/** Reads an image header byte by byte (Glide's DefaultImageHeaderParser.Reader). */
interface ByteReader {
    /** Two bytes as an unsigned 16-bit value, the first byte high. */
    @Throws(EndOfDataException::class)
    fun readUInt16(): Int

    /** One byte as an unsigned value. */
    @Throws(EndOfDataException::class)
    fun readUInt8(): Short

    /** Skips up to [position] bytes and returns how many were skipped. */
    fun skip(position: Long): Long
}

/** The data ended before a read could finish. */
class EndOfDataException : IOException("Unexpectedly reached the end of the data")
