/*
 * A Composable label for a message dialog's confirm button, drawn in white at Medium weight with
 * an 18dp size converted by dpToSp. Its text is CommonMsgInfo.btnConfirm. It falls back to the
 * localized R.string.confirm resource only when that value is null, so an empty btnConfirm is
 * shown as an empty label.
 */
package tw.com.v8.twtaxidriver.ui.common

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.ui.state.common.CommonMsgInfo
import tw.com.v8.twtaxidriver.ui.theme.white

    internal class MessageDialogConfirmLabel(
        private val commonMsgInfo: CommonMsgInfo,
    ) {
        @Composable
        fun invoke(
            buttonScope: RowScope
        ) {
            androidx.compose.material.Text(
                text = commonMsgInfo.btnConfirm ?: stringResource(R.string.confirm),
                color = white,
                fontSize = 18.dp.dpToSp(),
                fontWeight = FontWeight.Medium
            )
        }
    }
