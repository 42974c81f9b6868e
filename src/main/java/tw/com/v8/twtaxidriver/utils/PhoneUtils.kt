/*
 * Opens the phone dialer for the service line, the translator line or a passenger, and logs the
 * passenger call as an analytics event. When a passenger has no number, a confirmation message
 * offers the service line with extension digits appended instead. Every dial goes through
 * callPhone, which reports failures to Crashlytics and tells the user by toast.
 */
package tw.com.v8.twtaxidriver.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import com.google.firebase.crashlytics.FirebaseCrashlytics
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.analytics.AnalyticsService
import tw.com.v8.twtaxidriver.analytics.MixpanelEvents
import tw.com.v8.twtaxidriver.analytics.MixpanelPropertyName
import tw.com.v8.twtaxidriver.ui.state.PublicMsg
import tw.com.v8.twtaxidriver.ui.state.PublicMsgManager
import tw.com.v8.twtaxidriver.ui.state.PublicMsgOption

object PhoneUtils {
    fun callService(context: Context) {
        callPhone(context, context.getString(R.string.service_phone))
    }

    fun callForeignService(context: Context) {
        callPhone(context, context.getString(R.string.translator_phone))
    }

    /**
     * Appends each extension after a comma, which dialers treat as a pause before sending the
     * digits. Example: if service_phone were 123, extensions 1 and 1 give 123,1,1; with no
     * extensions the number comes back unchanged.
     */
    private fun getServiceCall(context: Context, vararg extension: String): String {
        val stringBuffer = StringBuffer()
        for (item in extension) {
            stringBuffer.append(",${item}")
        }
        return context.getString(R.string.service_phone) + stringBuffer
    }

    fun callCustomerPhone(
        context: Context,
        phone: String?,
        jobId: String,
        eventManager: AnalyticsService?
    ) {
        // The click event is sent before the number is checked, so it is logged even when no
        // number exists; a null eventManager skips it.
        eventManager?.sendEvent(
            MixpanelEvents.PASSENGER_CALL_CLICKED.value,
            mapOf(MixpanelPropertyName.JOB_ID.value to jobId)
        )
        // Null or empty numbers fall back to the service line. The dial string is built before the
        // message is queued, so the confirm action only has to dial it.
        if (phone.isNullOrEmpty()) {
            val extension1 = "1"
            val extension2 = "1"
            val serviceCall = getServiceCall(context, extension1, extension2)

            PublicMsgManager.addBasicMsg(
                PublicMsg.createMsg(
                    title = context.getString(R.string.call_phone_title),
                    msg = context.getString(R.string.call_phone_content),
                    firstOption = PublicMsgOption(
                        optionText = context.getString(R.string.call_phone_confirm),
                        optionAction = {
                            callPhone(context, serviceCall)
                        }
                    ),
                    secondOption = PublicMsgOption(
                        optionText = context.getString(R.string.cancel)
                    )
                )
            )
        } else {
            callPhone(context, phone)
        }
    }

    fun callPhone(context: Context, phone: String) {
        try {
            // ACTION_DIAL only opens the dialer with the number filled in, so no call permission
            // is needed and the user still presses call.
            context.startActivity(Intent(Intent.ACTION_DIAL).setData(Uri.fromParts("tel", phone, null)))
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            Toast.makeText(context, R.string.no_telephony_support, Toast.LENGTH_LONG).show()
        }
    }
}
