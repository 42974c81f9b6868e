/*
 * Provides two static helpers: one reads a whole stream as UTF-8 text, and the other copies one
 * stream into another. Both helpers close the streams they are given, even when reading or copying
 * throws.
 */
package com.weltavan.easycardicer.tools

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStream

class IOUtils {

    companion object {

        @Throws(IOException::class)
        fun toString(inputStream: InputStream): String {
            return BufferedReader(InputStreamReader(inputStream, Charsets.UTF_8), DEFAULT_BUFFER_SIZE).use { bufferedReader ->
                bufferedReader.readText()
            }
        }

        @Throws(IOException::class)
        fun copy(inputStream: InputStream, outputStream: OutputStream): Long {
            // closes both streams once the copy is done
            return inputStream.use {
                outputStream.use {
                    // Copies in 1600-byte chunks until the input ends, and returns the total
                    // number of bytes moved.
                    val count = inputStream.copyTo(outputStream, 1600)
                    outputStream.flush()
                    count
                }
            }
        }
    }
}
