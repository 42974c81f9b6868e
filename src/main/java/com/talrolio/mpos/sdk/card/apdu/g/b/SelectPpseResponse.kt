/*
 * Holds a PPSE selection result as SelectPpseContent or a SelectApduError; unlike
 * SelectApplicationResponse, it does not override isSuccessful.
 */
package com.talrolio.mpos.sdk.card.apdu.g.b

import com.talrolio.mpos.sdk.card.apdu.base.ApduResponse
import com.talrolio.mpos.sdk.card.apdu.error.ApduError
import com.talrolio.mpos.sdk.card.apdu.error.SelectApduError
import com.talrolio.mpos.sdk.core.extensions.toJSONString

internal class SelectPpseResponse : ApduResponse {
    private lateinit var content: SelectPpseContent
    private var error: SelectApduError? = null

    override fun getContent(): SelectPpseContent = requireContent()

    override fun setContent(content: Any?) {
        // A null argument, or one of a different type, throws on the cast.
        this.content = content as SelectPpseContent
    }

    override fun getError(): ApduError? = error

    override fun setError(error: ApduError?) {
        // Passing null resets the error, while other ApduError types throw.
        this.error = error as SelectApduError?
    }

    // Throws UninitializedPropertyAccessException while no content has been set
    fun requireContent(): SelectPpseContent = content

    override fun toString(): String = this.toJSONString()
}
