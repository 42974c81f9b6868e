/*
 * Builds the ApduCommand for selecting an application, pairing the given request with its
 * processor and status validator and exposing a SelectApplicationResponse as its response.
 */
package com.talrolio.mpos.sdk.card.apdu.g.a

import com.talrolio.mpos.sdk.card.apdu.base.ApduCommand
import com.talrolio.mpos.sdk.card.apdu.base.ApduRequest
import com.talrolio.mpos.sdk.card.apdu.d.ApduProcessor
import com.talrolio.mpos.sdk.core.emv.Validator
import com.talrolio.mpos.sdk.core.extensions.unsafeLazy

internal class SelectApplicationCommand(
    selectRequest: ApduRequest,
    selectApplicationProcessor: ApduProcessor,
    statusValidator: Validator
) : ApduCommand(selectRequest, selectApplicationProcessor, statusValidator) {

    private val responseLazy: Lazy<SelectApplicationResponse> = unsafeLazy {
        SelectApplicationResponse()
    }

    /**
     * The response is created lazily and only once, so every caller of getResponse shares the same
     * object.
     */
    override fun getResponse(): SelectApplicationResponse = responseLazy.value
}
