/*
 * Builds one BottomSheetContent from fixed literal strings, a dismiss callback that does nothing,
 * and SpecialMsgType.ApplyPayFail created with 123.
 */
package tw.com.v8.twtaxidriver.ui.common

import androidx.compose.runtime.Composable
import tw.com.v8.twtaxidriver.ui.state.SpecialMsgType

@Composable
fun ApplyPayFailSheet() {
  BottomSheetContent(
    bottomSheetDialogDismiss = { },
    title = "test",
    content = "ApplyPayFail",
    confirmString = "ok",
    cancelString = "cancel",
    specialMsgType = SpecialMsgType.ApplyPayFail(123)
  )
}
