/*
 * Encodes an Int's low-order bytes in little-endian order and passes them to byteArrayToHex.
 */
package com.weltavan.easycardicer

import java.nio.ByteBuffer

class ByteUtils {
    companion object {
        fun littleEndianHexString(value: Int, size: Int): String {
            // ByteBuffer writes big-endian, so reversing makes value 0x1234 with size 2 yield
            // bytes 34 12.
            return ByteBuffer
                .allocate(Int.SIZE_BYTES)
                .putInt(value)
                .array()
                .reversedArray()
                .take(size)
                .toByteArray()
                .let { com.weltavan.rd.ivecore.util.ByteUtils.byteArrayToHex(it) }
        }
    }

}
