/*
 * Text-change callback that copies every edit into the remark state as is, with no filtering or
 * length limit.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.runtime.MutableState

internal class RemarkTextChange(
    private val inputRemark: MutableState<String>,
) : ((String) -> Unit) {
    override fun invoke(text: String) {
        inputRemark.value = text
    }
}
