/*
 * Builds one BottomSheetContent from fixed literal strings, a dismiss callback that does nothing,
 * and SpecialMsgType.RideSharingCheck created with the number 2.
 */
package tw.com.v8.twtaxidriver.ui.common

import androidx.compose.runtime.Composable
import tw.com.v8.twtaxidriver.ui.state.SpecialMsgType

@Composable
fun RideSharingCheckSheet() {
  BottomSheetContent(
    bottomSheetDialogDismiss = { },
    title = "test",
    content = "RideSharingCheck",
    confirmString = "ok",
    cancelString = "cancel",
    specialMsgType = SpecialMsgType.RideSharingCheck(2)
  )
}
