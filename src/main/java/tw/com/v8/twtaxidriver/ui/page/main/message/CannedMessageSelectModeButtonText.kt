/*
 * Supplies the select-mode button's label as a composable lambda object, choosing between the
 * delete-selected and add-canned-message strings from isHaveSelect, drawn in white at medium
 * weight.
 */
package tw.com.v8.twtaxidriver.ui.page.main.message

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.ui.theme.white

internal class CannedMessageSelectModeButtonText(val isHaveSelect: State<Boolean>) : @Composable (RowScope) -> Unit {

    @Composable
    override fun invoke(scope: RowScope) {
        Text(
            text = if (isHaveSelect.value) {
                stringResource(R.string.delete_selected_message)
            } else {
                stringResource(R.string.add_canned_message)
            },
            color = white,
            fontSize = 18.dp.dpToSp(),
            fontWeight = FontWeight.Medium
        )
    }
}
