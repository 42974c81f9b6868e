package com.weltavan.easycardicer.model.ipass

import java.util.Locale
import kotlin.experimental.xor

/**
 * Description: request package
 */
class IpassReqPackage(
    val cmd: String,
    val sn: String,
    val bodyData: String
) {
    /**
     * reqData is "1002", the body length as four hex digits, cmd+sn+bodyData+bcc, then "1003". bcc
     * XORs the uppercased text, and reduce throws if all three fields are empty.
     */
    companion object

    /**
     * Xor over all char data bytes from <CMD> to the last char before <BCC>, as two hex digits
     */
    val bcc by lazy {
        "%02x".format("$cmd$sn$bodyData".uppercase(Locale.getDefault()).toByteArray().reduce { acc, i -> acc xor i })
    }

    /**
     * The data between <LEN> and the trailer
     */
    val body by lazy { "$cmd$sn$bodyData$bcc" }

    /**
     * Package length: body length as 4 digit HEX data
     */
    val blen by lazy { "%04x".format(body.length) }

    /**
     * The header contains 0x1002 and the length of the following data
     */
    val header by lazy { "1002$blen" }

    /**
     * Request Data should be the combination of header, body and trailer.
     *
     * Trailer
     *  0X1003
     */
    val reqData by lazy { "$header${body}1003" }
}
