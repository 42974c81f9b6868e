/*
 * Supplies the content of a top app bar's action slot: a close icon button whose click runs
 * BackToLoginAction for the given view model.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable

class TopAppBarCustomer(
    private val viewModel: TaxiApplyViewModel
) {
    @Composable
    operator fun RowScope.invoke() {
        IconButton(
            onClick = BackToLoginAction(viewModel)
        ) {
            Icon(
                imageVector = Icons.Default.Close,
                contentDescription = null
            )
        }
    }
}
