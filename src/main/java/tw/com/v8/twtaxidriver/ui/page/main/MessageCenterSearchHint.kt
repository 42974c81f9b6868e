/*
 * Supplies the search field's placeholder. It shows the message-center search string only while
 * the shared focus flag is false, so the hint disappears as soon as the field gains focus.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.ui.theme.gray757575

@Composable
internal fun searchHint(

    isFocusText: MutableState<Boolean>

): @Composable () -> Unit = {

    if (!isFocusText.value) {
        Text(stringResource(R.string.msg_center_search), color = gray757575)
    }
}
