/*
 * Shows the localized help string as blue text with 16dp horizontal padding on each side; the
 * RowScope receiver means it can only be called from inside a Row.
 */
package tw.com.v8.twtaxidriver.ui.page.forgetPwd

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.ui.theme.blue2369F6

@Composable
fun RowScope.ForgetPwdHelpText() {
    // stringResource is resolved during composition, so the text follows the current locale
    // configuration.
    val text = stringResource(id = R.string.help)

    Text(
        text = text,
        modifier = Modifier.padding(horizontal = 16.dp),
        color = blue2369F6,
        fontSize = dpToSp(18.dp)
    )
}
