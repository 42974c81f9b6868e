/*
 * Callback that opens area selection by setting the shared flag to true.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import androidx.compose.runtime.MutableState

class TaxiDataWriterOrgAreaOpener(private val isSelectOrgArea: MutableState<Boolean>) : () -> Unit {
    override fun invoke() { isSelectOrgArea.value = true }
}
