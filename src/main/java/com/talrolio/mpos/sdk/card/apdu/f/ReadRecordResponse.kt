/*
 * Stores the result of a read-record command, which is either ReadRecordContent once it is set or
 * a ReadRecordError, and clear wipes the content.
 */
package com.talrolio.mpos.sdk.card.apdu.f

import com.talrolio.mpos.sdk.card.apdu.base.ApduResponse
import com.talrolio.mpos.sdk.card.apdu.error.ApduError
import com.talrolio.mpos.sdk.card.apdu.error.ReadRecordError
import com.talrolio.mpos.sdk.core.emv.Clearable
import com.talrolio.mpos.sdk.core.extensions.toJSONString

internal class ReadRecordResponse : ApduResponse, Clearable {
    private lateinit var content: ReadRecordContent
    private var error: ReadRecordError? = null

    override fun getContent(): ReadRecordContent = requireContent()

    override fun setContent(content: Any?) {
        this.content = content as ReadRecordContent
    }

    override fun getError(): ApduError? = error

    override fun setError(error: ApduError?) {
        // Null is accepted, but any ApduError that is not a ReadRecordError throws on the cast.
        this.error = error as ReadRecordError?
    }

    // Throws UninitializedPropertyAccessException while no content has been set
    fun requireContent(): ReadRecordContent = content

    override fun toString(): String = this.toJSONString()

    override fun clear() {
        // The content is cleared only when isSuccessful reports success; otherwise any content
        // held is left as it is.
        if (isSuccessful()) {
            requireContent().clear()
        }
    }
}
