/*
 * Renders the read_done string as medium-weight white text, with its 18 dp size passed through
 * dpToSp.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.ui.theme.white

/**
 * ReadDoneButton
 */
internal object ReadDoneButtonText {
    /**
     * This is an extension on RowScope, so ReadDoneButtonText() can only be called where a
     * RowScope receiver is in scope, such as inside a Row. The body uses nothing from that scope.
     */
    @Composable
    operator fun RowScope.invoke() {
        Text(
            stringResource(id = R.string.read_done),
            color = white,
            fontSize = 18.dp.dpToSp(),
            fontWeight = FontWeight.Medium
        )
    }

}
