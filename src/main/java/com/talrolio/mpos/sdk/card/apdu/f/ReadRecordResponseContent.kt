/*
 * Wraps a read-record response body and parses it into TLVs once, at construction; clear wipes
 * both the raw bytes and each parsed TLV.
 */
package com.talrolio.mpos.sdk.card.apdu.f

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.talrolio.mpos.sdk.core.extensions.tlv.clear
import com.talrolio.mpos.sdk.core.extensions.tlv.split

class ReadRecordResponseContent(
    private val content: ByteArray
) : ReadRecordContent {
    /**
     * Any exception thrown by split yields an empty list, so unparsable bytes don't make
     * construction fail.
     */
    override val tlvs: List<Tlv> = kotlin
        .runCatching {
            content.split()
        }.getOrElse {
            emptyList()
        }

    override fun toByteArray(): ByteArray = content.copyOf()

    override fun clear() {
        content.clear()
        // The TLV list is built once and is never rebuilt from the cleared array, so each entry is
        // cleared as well.
        tlvs.forEach { tlv -> tlv.clear() }
    }

    override fun toHexString(): String {
        return super<ReadRecordContent>.toHexString()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ReadRecordResponseContent) return false

        // The byte arrays are compared by reference
        if (content != other.content) return false

        return true
    }

    override fun hashCode(): Int {
        return content.contentHashCode()
    }

    override fun toString(): String {
        return "ReadRecordResponseContent(content=${content.contentToString()})"
    }


}
