package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.runtime.MutableState

internal class MileageDigitsFilter(
    private val inputMileage: MutableState<String>,
) : ((String) -> Unit) {
    override fun invoke(changeStr: String) {
        // Non-digits are stripped, so "12a3" becomes "123"; an eighth digit leaves the previous
        // value in place.
        val onlyDigits = changeStr.filter { it.isDigit() }

        // Accept at most seven digits; longer input is ignored
        if (onlyDigits.length <= 7) {
            inputMileage.value = onlyDigits
        }
    }
}
