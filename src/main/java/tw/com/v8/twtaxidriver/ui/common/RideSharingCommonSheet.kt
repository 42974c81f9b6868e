/*
 * Builds one BottomSheetContent from fixed literal strings, a dismiss callback that does nothing,
 * and SpecialMsgType.RideSharingCommon carrying the same text passed as content.
 */
package tw.com.v8.twtaxidriver.ui.common

import androidx.compose.runtime.Composable
import tw.com.v8.twtaxidriver.ui.state.SpecialMsgType

@Composable
fun RideSharingCommonSheet() {
  BottomSheetContent(
    bottomSheetDialogDismiss = { },
    title = "test",
    content = "RideSharingCommon",
    confirmString = "ok",
    cancelString = "cancel",
    specialMsgType = SpecialMsgType.RideSharingCommon("RideSharingCommon")
  )
}
