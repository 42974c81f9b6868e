package tw.com.v8.twtaxidriver.ui.page.main.payment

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
 * The RowScope receiver means this can only be called inside a Row. The size is 18dp, passed
 * through dpToSp.
 */
@Composable
fun RowScope.MissionFareInputConfirmLabel() {

    Text(
        text = stringResource(id = R.string.confirm),
        color = white,
        fontSize = dpToSp(dp = 18.dp),
        fontWeight = FontWeight.Medium
    )

}
