/*
 * Four modal progress dialogs built with Jetpack Compose. None can be closed by the back key or by
 * a tap outside. Each puts a CircularProgressIndicator inside a Dialog. Two of them add an
 * optional message from the caller, one shows only the spinner, and one shows a fixed string from
 * resources plus a cancel button. That button writes to MainViewModel and calls its fareState. The
 * dialogs keep no state of their own, so a dialog is on screen exactly as long as the caller keeps
 * composing it.
 */
package tw.com.v8.twtaxidriver.ui.common

import android.text.TextUtils
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.ui.page.main.MainViewModel
import tw.com.v8.twtaxidriver.ui.theme.blue2369F6
import tw.com.v8.twtaxidriver.ui.theme.gray757575
import tw.com.v8.twtaxidriver.ui.theme.gray9E9E9E
import tw.com.v8.twtaxidriver.ui.theme.GrayE5757575
import tw.com.v8.twtaxidriver.ui.theme.white

/**
 * Shows a translucent gray rounded panel with a white spinner. The message line is added only when
 * msg is non-empty, so the default "" gives a panel with just the spinner. dismissCallback is
 * wired to onDismissRequest, but both dismiss flags are off, so the back key and outside taps do
 * not call it.
 */
@Composable
fun MessageProgressDialog(msg: String = "", dismissCallback: () -> Unit = {}) {
    Dialog(
        onDismissRequest = dismissCallback,
        properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false)
    )
    {
        Column(
            modifier = Modifier
                .background(GrayE5757575, RoundedCornerShape(16.dp))
                .padding(start = 12.dp, top = 18.dp, end = 12.dp, bottom = 12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            CircularProgressIndicator(
                color = white
            )
            if(msg.isNotEmpty()){
                Text(
                    modifier = Modifier
                        .padding(start = 12.dp, top = 8.dp, end = 12.dp),
                    text = msg,
                    color = white,
                    fontSize = 18.dp.dpToSp(),
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}

/**
 * Shows a white bar 80dp tall with the spinner and the message side by side. Unlike
 * MessageProgressDialog, dismissCallback has no default here, so every caller must pass one.
 */
@Composable
fun LoginProgressDialog(msg:String = "",dismissCallback: () -> Unit) {
    Dialog(
        onDismissRequest = dismissCallback,
        properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false)
    ) {
        // requiredWidth(IntrinsicSize.Max) sizes the box to the widest natural width of its
        // children. The bar therefore grows with the message instead of taking the dialog's
        // default width.
        Box(
            modifier = Modifier
                .requiredWidth(IntrinsicSize.Max)
                .height(80.dp)
                .background(Color.White, RoundedCornerShape(8.dp)),
            contentAlignment = Alignment.Center
        ) {
            Row(
                modifier = Modifier.requiredWidth(IntrinsicSize.Max),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ){
                CircularProgressIndicator(
                    modifier = Modifier.padding(10.dp, 0.dp, 10.dp, 0.dp).wrapContentWidth(),
                    color = blue2369F6)
                // TextUtils.isEmpty is true for both null and "". Because msg is a non-null
                // String, this check works the same as msg.isNotEmpty() in MessageProgressDialog.
                // maxLines = 1 keeps a long message on one line so it fits the fixed 80dp height.
                if (!TextUtils.isEmpty(msg))
                    Text(msg,modifier = Modifier.padding(0.dp, 0.dp, 10.dp, 0.dp).wrapContentWidth(), maxLines = 1)
            }
        }
    }
}
@Composable
fun ProgressDialog() {
    // The empty onDismissRequest and the two disabled flags mean nothing inside the dialog can
    // close it. It stays until the caller stops composing ProgressDialog.
    Dialog(onDismissRequest = {},
        properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false)) {
        CircularProgressIndicator()
    }
}
/**
 * Shown while a fare input is being processed. Its cancel button is the only control inside it,
 * and the button changes the view model rather than closing the dialog directly.
 */
@Composable
fun ProgressMIDDialog(viewModel: MainViewModel) {
    Dialog(onDismissRequest = {},
        properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false)) {
            Box(
                modifier = Modifier
                    .requiredWidth(IntrinsicSize.Max)
                    .background(gray757575, RoundedCornerShape(16.dp)),
                contentAlignment = Alignment.Center
            ) {
                Column(
                    modifier = Modifier
                        .requiredWidth(IntrinsicSize.Max)
                        .wrapContentHeight(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // A fixed 36dp spinner with 18dp above and 8dp below. It sits above the
                    // single-line title, which comes from a string resource.
                    CircularProgressIndicator(
                        modifier = Modifier
                            .padding(0.dp, 18.dp, 0.dp, 8.dp)
                            .size(36.dp, 36.dp),
                        color = white)
                    Text(
                        stringResource(R.string.process_fare_input),
                        modifier = Modifier
                            .wrapContentWidth()
                            .padding(10.dp, 8.dp, 10.dp, 5.dp),
                        color = white,
                        fontSize = 18.dp.dpToSp(),
                        maxLines = 1
                    )
                    // Cancel first sets viewModel.payingByMID to false and then calls
                    // fareState.sendPID28(). The click does not hide the dialog itself. The dialog
                    // stays on screen until the caller stops composing ProgressMIDDialog.
                    Button(
                        modifier = Modifier
                            .padding(start = 12.dp, top = 8.dp, end = 12.dp, bottom = 12.dp),
                        shape = RoundedCornerShape(12.dp),
                        colors = ButtonDefaults.buttonColors(backgroundColor = gray9E9E9E),
                        onClick = {
                            viewModel.payingByMID = false
                            viewModel.fareState.sendPID28()
                        }) {
                        Text(
                            text = "取消",
                            color = white,
                            fontSize = 16.dp.dpToSp()
                        )
                    }
                }
            }
    }
}
