/*
 * Keeps fixed composable lambdas as fields of one object, so each is created once and then shared.
 * The inner lambdas call BottomSheetDialogUI or BottomSheetContent with sample arguments, and the
 * field after each one draws that inner lambda inside a Material Surface.
 */
package tw.com.v8.twtaxidriver.ui.common

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

import tw.com.v8.twtaxidriver.ui.state.SpecialMsgType

object ComposableSingletonsBottomSheetDialogUIKt {
  /**
   * Renders the whole dialog with an empty Normal message and a dismiss callback that does
   * nothing.
   */
  internal val lambda_1: @Composable () -> Unit = { BottomSheetDialogUI(DialogMsgInfo("", Normal("")), {}) }

  /**
   * Fills in the title, the content and both button labels; lambda_3 draws it on the theme's
   * background colour.
   */
  internal val lambda_2: @Composable () -> Unit = {
    BottomSheetContent(
      onDismiss = {},
      title = "test",
      content = "contentcontentcontentc",
      positiveText = "ok",
      negativeText = "cancel"
    )
  }

  internal val lambda_3: @Composable () -> Unit = {
    Surface(color = MaterialTheme.colors.background, content = lambda_2)
  }

  /**
   * Passes only the dismiss callback, so every other argument falls back to BottomSheetContent's
   * defaults; lambda_5 wraps it in a Surface that uses the default colour.
   */
  internal val lambda_4: @Composable () -> Unit = { BottomSheetContent(onDismiss = {}) }
  internal val lambda_5: @Composable () -> Unit = { Surface(content = lambda_4) }

  /**
   * lambda_6 through lambda_11 compare one button with two, and a default specialMsgType with an
   * explicit null.
   */
  internal val lambda_6: @Composable () -> Unit = {
    BottomSheetContent(
      onDismiss = {}, title = "test", content = "contentcontentcontentc", positiveText = "ok"
    )
  }

  internal val lambda_7: @Composable () -> Unit = { Surface { lambda_6() } }

  internal val lambda_8: @Composable () -> Unit = {
    BottomSheetContent(
      onDismiss = {},
      title = "test",
      content = "contentcontentcontentc",
      positiveText = "ok",
      specialMsgType = null
    )
  }

  internal val lambda_9: @Composable () -> Unit = { Surface { lambda_8() } }

  internal val lambda_10: @Composable () -> Unit = {
    BottomSheetContent(
      onDismiss = {},
      title = "test",
      content = "contentcontentcontentc",
      positiveText = "ok",
      negativeText = "cancel",
      specialMsgType = null
    )
  }

  internal val lambda_11: @Composable () -> Unit = { Surface { lambda_10() } }

  /**
   * The content is empty and the type is AutoMonkeyJobAssigned with a fixed street address; this
   * lambda sets the negative and neutral labels to null, while lambda_14 leaves them at their
   * defaults.
   */
  internal val lambda_12: @Composable () -> Unit = {
    BottomSheetContent(
      onDismiss = {},
      title = "test",
      content = "",
      positiveText = "ok",
      negativeText = null,
      neutralText = null,
      specialMsgType = SpecialMsgType.AutoMonkeyJobAssigned("台北市信義區信義路五段7號")
    )
  }

  internal val lambda_13: @Composable () -> Unit = {
    Surface(color = MaterialTheme.colors.background, content = lambda_12)
  }

  internal val lambda_14: @Composable () -> Unit = {
    BottomSheetContent(
      onDismiss = {},
      title = "test",
      content = "",
      positiveText = "ok",
      specialMsgType = SpecialMsgType.AutoMonkeyJobAssigned("台北市信義區信義路五段7號")
    )
  }

  internal val lambda_15: @Composable () -> Unit = {
    Surface(color = MaterialTheme.colors.background, content = lambda_14)
  }
}
