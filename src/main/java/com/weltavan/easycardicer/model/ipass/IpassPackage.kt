/*
 * Parses a response byte array whose header fields are ASCII hex-digit text. The Attr ranges give
 * the status code at bytes 14..17 and the length at bytes 4..7. The body payload is cut from index
 * 18 using that length. Every parsed value is lazy, so no bytes are read until a value is first
 * used.
 */
package com.weltavan.easycardicer.model.ipass

/**
 * Description: response package
 *
 *
 * @see com.weltavan.easycardicer.model.ipass.IpassPackage.Attr
 *
 * */
class IpassPackage(private val data: ByteArray) {
    private val code by lazy {
        String(slice(Attr.Sc.range))
    }

    private val blen by lazy {
        String(slice(Attr.Blen.range))
    }

    /**
     * Example: Blen text "0020" gives bodySize 32 and bodyDataSize 20, so bodyData is bytes
     * 18..37.
     */
    val bodyData: ByteArray by lazy {
        with(Attr.BodyData.range) {
            slice(start until (bodyDataSize + start))
        }
    }

    fun stringRange(start: Int, end: Int): String = String(bodyData.sliceArray(start..end))

    val bodyDataSize
        get() = bodySize - 12

    val bodySize
        get() = blen.toInt(16)

    val codeInt
        get() = code.toInt(16)

    val codeHex
        get() = code

    private fun slice(range: IntRange) = data.sliceArray(range)

    enum class Attr(private val startIndex: Int, private val size: Int) {
        Sc(startIndex = 14, size = 4),
        Blen(startIndex = 4, size = 4),
        BodyData(startIndex = 18, size = 1)
        ;

        val range: IntRange
            get() {
                return startIndex until size + startIndex
            }
    }
}
