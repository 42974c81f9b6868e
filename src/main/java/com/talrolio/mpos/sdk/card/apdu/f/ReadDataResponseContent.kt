/*
 * Wraps a raw data response as a ReadRecordContent that carries no parsed TLVs; the bytes stay
 * private and are handed out only as copies.
 */
package com.talrolio.mpos.sdk.card.apdu.f

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.talrolio.mpos.sdk.core.extensions.tlv.clear

class ReadDataResponseContent(
    private val content: ByteArray
): ReadRecordContent {
    /**
     * Always empty, because this content is never parsed into TLVs.
     */
    override val tlvs: List<Tlv> = emptyList()

    /**
     * Returns a copy, so changes to the result don't touch the held bytes, which only clear
     * alters.
     */
    override fun toByteArray(): ByteArray = content.copyOf()
    override fun clear() {
        content.clear()
    }

    override fun toHexString(): String {
        return super<ReadRecordContent>.toHexString()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ReadDataResponseContent) return false

        // The byte arrays are compared by reference
        if (content != other.content) return false

        return true
    }

    override fun hashCode(): Int {
        return content.contentHashCode()
    }

    override fun toString(): String {
        return "ReadDataResponseContent(content=${content.contentToString()})"
    }
}
