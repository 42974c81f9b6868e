package tw.com.v8.twtaxidriver.ui.page.main.payment

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import kotlinx.coroutines.launch
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.ui.common.fontFormat
import tw.com.v8.twtaxidriver.ui.page.main.MainPageState
import tw.com.v8.twtaxidriver.ui.theme.white

/**
 * Fare entry field that keeps only digits, at most maxDigit of them with no leading zero, and
 * reports each accepted value through onInputCallback.
 */
@Composable
fun InputFareTextField(
    appState: MainPageState,
    fareInput: String,
    maxDigit: Int,
    modifier: Modifier = Modifier,
    onInputCallback: (fare: String) -> Unit,
    onKeyboardShown: () -> Unit = {}
) {
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusRequester = remember { FocusRequester() }
    val focusManager = LocalFocusManager.current

    LaunchedEffect(appState) {
        // Only grab focus and show the keyboard while no bottom sheet dialog is shown
        if (!appState.bottomSheetDialogState.isShowDialog()) {
            launch {
                focusRequester.requestFocus()
                keyboardController?.show()
                onKeyboardShown()
            }
        }
    }

    // Runs when the field leaves composition or appState changes, dropping focus and the keyboard.
    DisposableEffect(appState) {
        onDispose {
            focusManager.clearFocus()
            keyboardController?.hide()
        }
    }

    // Remembered without a key, so a later fareInput does not reset the field. The cursor starts
    // after the last character.
    val state = remember { mutableStateOf(TextFieldValue(fareInput, selection = TextRange(fareInput.length))) }
    TextField(
        value = state.value,
        onValueChange = remember(maxDigit, onInputCallback) {
            {
                // Pasted or typed non-digits are dropped, e.g. "1,200" becomes "1200".
                val newValue = it.text.filter { it1 -> it1.isDigit() }

                // Accept only up to maxDigit digits without a leading zero
                if (newValue.length <= maxDigit && !newValue.startsWith("0")) {
                    // A rejected edit leaves state untouched, so the field keeps its previous
                    // text. copy keeps the new selection and composition.
                    state.value = it.copy(text = newValue)
                    // An emptied field is reported as "0", matching the placeholder.
                    onInputCallback.invoke(newValue.ifBlank { "0" })
                }
            }
        },
        modifier = modifier.focusRequester(focusRequester = focusRequester),
        textStyle = TextStyle(
            fontSize = fontFormat.inputFareDp.dpToSp(),
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center
        ),
        placeholder = {
            Text(text = "0")
        },
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Done),
        keyboardActions = KeyboardActions(
            onDone = {
                keyboardController?.hide()
            }
        ),
        singleLine = true,
        colors = TextFieldDefaults.textFieldColors(
            textColor = white,
            focusedIndicatorColor = Color.Transparent
        )
    )
}
