/*
 * Binds a request, processor and validator into an ApduCommand whose response object is a
 * ReadDataResponse.
 */
package com.talrolio.mpos.sdk.card.apdu.e

import com.talrolio.mpos.sdk.card.apdu.base.ApduCommand
import com.talrolio.mpos.sdk.card.apdu.base.ApduRequest
import com.talrolio.mpos.sdk.card.apdu.d.ApduProcessor
import com.talrolio.mpos.sdk.core.emv.Validator
import com.talrolio.mpos.sdk.core.extensions.unsafeLazy

internal class ReadDataCommand(
    request: ApduRequest,
    processor: ApduProcessor,
    validator: Validator
) : ApduCommand(request, processor, validator) {

    private val responseLazy: Lazy<ReadDataResponse> = unsafeLazy { ReadDataResponse() }

    /**
     * The response is created on the first call, and later calls return the same instance, so
     * content and errors stored on it persist.
     */
    override fun getResponse(): ReadDataResponse = responseLazy.value
}
