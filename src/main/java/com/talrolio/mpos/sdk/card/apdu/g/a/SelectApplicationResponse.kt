/*
 * Records a select-application result as SelectApplicationContent or a SelectApduError;
 * isSuccessful combines both fields to report success.
 */
package com.talrolio.mpos.sdk.card.apdu.g.a

import com.talrolio.mpos.sdk.card.apdu.base.ApduResponse
import com.talrolio.mpos.sdk.card.apdu.error.ApduError
import com.talrolio.mpos.sdk.card.apdu.error.SelectApduError
import com.talrolio.mpos.sdk.core.extensions.toJSONString

internal class SelectApplicationResponse : ApduResponse {
    private lateinit var content: SelectApplicationContent
    private var error: SelectApduError? = null

    override fun getContent(): SelectApplicationContent = requireContent()

    override fun setContent(content: Any?) {
        // Throws if the argument is null or is not SelectApplicationContent.
        this.content = content as SelectApplicationContent
    }

    override fun getError(): ApduError? = error

    override fun setError(error: ApduError?) {
        // Null is allowed, but an ApduError of any other type throws on the cast.
        this.error = error as SelectApduError?
    }

    // Throws UninitializedPropertyAccessException while no content has been set
    fun requireContent(): SelectApplicationContent = content

    /**
     * True only when no error is set and content has been assigned, so a response with neither one
     * counts as failed.
     */
    override fun isSuccessful(): Boolean = error == null && ::content.isInitialized

    override fun toString(): String = this.toJSONString()
}
