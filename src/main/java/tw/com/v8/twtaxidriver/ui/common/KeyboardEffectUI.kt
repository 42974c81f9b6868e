/*
 * Watches the keyboard's bottom inset over recompositions and calls the given effect during
 * composition once the keyboard is visible and the inset reading repeats. Remembered states carry
 * the previous visibility, the largest inset seen and two flags between compositions.
 */
package tw.com.v8.twtaxidriver.ui.common

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.isImeVisible
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun KeyboardOpenLaterEffect(
    effect: () -> Unit
) {
    val ime = WindowInsets.ime
    val imeVisible = WindowInsets.isImeVisible
    val isPrevVisible = remember { mutableStateOf(false) }
    val density = LocalDensity.current
    val changeCheck = remember { mutableStateOf(false) }
    val needToDoEffect = remember { mutableStateOf(false) }
    val prevTop = remember { mutableStateOf(0.dp) }
    // Runs the effect once the keyboard has finished opening, i.e. when its bottom inset stops growing.
    val isNeedCheck = remember(imeVisible, ime.getBottom(density)) {
        // Keying remember on visibility and the inset builds a fresh derived state whenever either
        // changes, so this block reruns for each new inset value.
        derivedStateOf {
            if (isPrevVisible.value != imeVisible) {
                isPrevVisible.value = imeVisible
                if (imeVisible) {
                    prevTop.value = 0.dp
                    changeCheck.value = true
                }
            } else {
                if (changeCheck.value && imeVisible) {
                    val imeBottom = ime.getBottom(density).toFloat().dp
                    // Example: readings 120 then 300 raise prevTop, and a repeated 300 sets
                    // needToDoEffect; a drop such as 300 to 200 disarms the check until the
                    // keyboard hides and reopens.
                    if (prevTop.value < imeBottom) {
                        prevTop.value = imeBottom
                    } else if (prevTop.value > imeBottom) {
                        changeCheck.value = false
                    } else {
                        needToDoEffect.value = true
                    }
                }
            }
            true
        }
    }
    // Reading the value is what runs the block above; its result, always true, is discarded.
    isNeedCheck.value
    if (needToDoEffect.value) {
        // Clearing the flag before calling effect stops it firing again on the next recomposition.
        needToDoEffect.value = false
        effect()
    }
}
