package tw.com.v8.twtaxidriver.ui.state

import android.widget.Toast
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.CoroutineScope
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.extension.log
import tw.com.v8.twtaxidriver.utils.PhoneUtils

private class CallTimeOut6302CallService(
    private val state: FareState,
    private val scope: CoroutineScope
) : () -> Unit {
    override fun invoke() {
        // Cleared before the call is attempted, so it stays cleared even if calling fails.
        state.viewModel.payingByMID = false
        try {
            state.context?.let { PhoneUtils.callService(it) }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().log("【非閃退】FareState - callService 失敗")
            FirebaseCrashlytics.getInstance().recordException(e)
            scope.log.debug("joo, your tablet without hardware telephony...")
            Toast.makeText(state.context, R.string.no_telephony_support, Toast.LENGTH_LONG).show()
        }
    }
}
