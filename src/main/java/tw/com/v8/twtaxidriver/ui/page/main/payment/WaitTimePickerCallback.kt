package tw.com.v8.twtaxidriver.ui.page.main.payment

import androidx.compose.runtime.MutableState
import tw.com.v8.twtaxidriver.ui.state.payment.WaitTimeFormat

class WaitTimePickerCallback(private val inputWaitTime: MutableState<WaitTimeFormat>) : (Int, Int, Int) -> Unit {
    override fun invoke(hour: Int, minute: Int, second: Int) {
        // The fields of the held object are changed in place; inputWaitTime.value itself is never
        // reassigned.
        inputWaitTime.value.hour = hour
        inputWaitTime.value.minute = minute
        inputWaitTime.value.second = second
    }
}
