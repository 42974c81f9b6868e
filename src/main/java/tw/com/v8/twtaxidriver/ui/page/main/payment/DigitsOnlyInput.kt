package tw.com.v8.twtaxidriver.ui.page.main.payment

import androidx.compose.runtime.MutableState
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal class DigitsOnlyInput(
    private val inputEndMileage: MutableState<String>
) : Lambda(1),
    Function1<String, Unit> {
    override fun invoke(it: String) {
        // Non-digit characters are stripped before the length and leading-zero checks.
        val text = it.filter { char ->
            Character.isDigit(char)
        }
        // Accept at most 7 digits and no leading zero
        if (text.length <= 7 &&
            text.startsWith("0").not()
        ) {
            // Rejected edits keep the previous value. For example, "0" or "12345678" is ignored.
            inputEndMileage.value = text
        }
    }
}
