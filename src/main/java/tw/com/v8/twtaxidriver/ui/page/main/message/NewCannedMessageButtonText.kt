/*
 * Label for the new-add button, which always shows the same string and shows availability only by
 * colour: white when isCanAdd is true, gray757575 otherwise.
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
import tw.com.v8.twtaxidriver.ui.theme.gray757575
import tw.com.v8.twtaxidriver.ui.theme.white

internal class NewCannedMessageButtonText(val isCanAdd: State<Boolean>) : @Composable (RowScope) -> Unit {

    @Composable
    override fun invoke(scope: RowScope) {
        Text(
            text = stringResource(R.string.new_add),
            color = if (isCanAdd.value) white else gray757575,
            fontSize = 18.dp.dpToSp(),
            fontWeight = FontWeight.Medium
        )
    }
}
