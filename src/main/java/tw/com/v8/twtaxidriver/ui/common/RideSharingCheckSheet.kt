package tw.com.v8.twtaxidriver.ui.common

import androidx.compose.runtime.Composable
import tw.com.v8.twtaxidriver.ui.state.SpecialMsgType

@Composable
fun RideSharingCheckSheet() {
  // RideSharingCheck takes an Int argument, and the dismiss lambda here does nothing.
  BottomSheetContent(
    dismiss = { },
    title = "test",
    message = "RideSharingCheck",
    nextBtnText = "ok",
    closeBtnText = "cancel",
    specialMsgType = SpecialMsgType.RideSharingCheck(2)
  )
}
