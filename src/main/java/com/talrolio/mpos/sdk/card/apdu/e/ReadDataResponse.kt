/*
 * Holds the outcome of a read-data command, which is either ReadDataContent once it is set or an
 * ApduError, and clear can wipe that content.
 */
package com.talrolio.mpos.sdk.card.apdu.e

import com.talrolio.mpos.sdk.card.apdu.base.ApduResponse
import com.talrolio.mpos.sdk.card.apdu.error.ApduError
import com.talrolio.mpos.sdk.core.emv.Clearable
import com.talrolio.mpos.sdk.core.extensions.toJSONString

internal class ReadDataResponse : ApduResponse, Clearable {
    private lateinit var content: ReadDataContent
    private var error: ApduError? = null

    override fun getContent(): ReadDataContent = requireContent()

    override fun setContent(responseContent: Any?) {
        // A null argument, or one that is not ReadDataContent, fails the cast and throws, and any
        // earlier content stays in place.
        content = responseContent as ReadDataContent
    }

    // Throws UninitializedPropertyAccessException while no content has been set
    private fun requireContent(): ReadDataContent = content

    override fun getError(): ApduError? = error

    override fun setError(error: ApduError?) {
        this.error = error
    }

    override fun toString(): String = this.toJSONString()

    override fun clear() {
        // This check lets clear run on a response that never received content without throwing.
        if (this::content.isInitialized) {
            requireContent().clear()
        }
    }
}
