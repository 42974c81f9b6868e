/*
 * Builds the ApduCommand for the PPSE selection, passing the request, processor and validator to
 * the base class and supplying a SelectPpseResponse.
 */
package com.talrolio.mpos.sdk.card.apdu.g.b

import com.talrolio.mpos.sdk.card.apdu.base.ApduCommand
import com.talrolio.mpos.sdk.card.apdu.base.ApduRequest
import com.talrolio.mpos.sdk.card.apdu.d.ApduProcessor
import com.talrolio.mpos.sdk.core.emv.Validator
import com.talrolio.mpos.sdk.core.extensions.unsafeLazy

internal class SelectPpseCommand(
    selectRequest: ApduRequest,
    selectPPSEApduProcessor: ApduProcessor,
    statusValidator: Validator
) : ApduCommand(selectRequest, selectPPSEApduProcessor, statusValidator) {

    private val responseLazy = unsafeLazy {
        SelectPpseResponse()
    }

    /**
     * The response is made on first access and reused afterwards.
     */
    override fun getResponse(): SelectPpseResponse = responseLazy.value
}
