/*
 * Login button label, a Text used inside a RowScope whose color follows a boolean state.
 */
package tw.com.v8.twtaxidriver.ui.page.login

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.ui.theme.gray757575

@Composable
fun RowScope.LoginHomeScreenLoginLabel(loginBtnFlow: State<Boolean>) = Text(
    text = stringResource(id = R.string.login),
    color = if (loginBtnFlow.value) Color.White else gray757575,
    fontSize = 18.dp.dpToSp()
)
