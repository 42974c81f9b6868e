/*
 * Adapts the receiver's showErrorToUpload into a three-argument function value, forwarding
 * context, text and callback unchanged for practice-registration uploads.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import android.content.Context

internal class PracticeRegistrationUploadErrorRef(
    private val receiver: BaseTaxiModel
) : (Context, String, () -> Unit) -> Unit {
    override fun invoke(p1: Context, p2: String, p3: () -> Unit) {
        receiver.showErrorToUpload(p1, p2, p3)
    }
}
