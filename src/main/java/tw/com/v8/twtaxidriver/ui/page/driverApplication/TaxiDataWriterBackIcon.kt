/*
 * Draws a back-arrow icon button for a row, such as an app bar's navigation slot, that asks the
 * view model to show the return-to-login reminder.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable

class TaxiDataWriterBackIcon(private val viewModel: TaxiApplyViewModel) {
    // 返回至登入鈕
    @Composable
    operator fun invoke(scope: RowScope) {
        // Clicking does not navigate by itself; it only passes ReturnReminder to
        // showBackToLoginMessage.
        IconButton(
            onClick = { viewModel.showBackToLoginMessage(TaxiBackToLogin.ReturnReminder) },
            content = { Icon(Icons.Filled.ArrowBack, contentDescription = null) }
        )
    }
}
