/*
 * Keeps only characters that pass isDigitOrEnLetter and stores the result as the referral code if
 * the raw input fits.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import tw.com.v8.twtaxidriver.ui.page.login.isDigitOrEnLetter

class TaxiDataWriterReferralFilter(private val viewModel: TaxiApplyViewModel) : (String) -> Unit {
    override fun invoke(inputText: String) {
        val resultText = buildString {
            for (c in inputText) {
                if (c.isDigitOrEnLetter()) append(c)
            }
        }
        // The limit checks raw input, so "12-34" stores "1234", but 11 characters are rejected
        // even when filtering would shorten them.
        if (inputText.length <= 10) viewModel.referralCode = resultText
    }
}
