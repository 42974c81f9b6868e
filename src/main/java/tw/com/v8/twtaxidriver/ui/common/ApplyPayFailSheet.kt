package tw.com.v8.twtaxidriver.ui.common

import androidx.compose.runtime.Composable
import tw.com.v8.twtaxidriver.ui.state.SpecialMsgType

@Composable
fun ApplyPayFailSheet() {
  // ApplyPayFail takes an Int argument, and the dismiss callback does nothing.
  BottomSheetContent(
    dismiss = { },
    title = "test",
    message = "ApplyPayFail",
    nextBtnText = "ok",
    closeBtnText = "cancel",
    specialMsgType = SpecialMsgType.ApplyPayFail(123)
  )
}
