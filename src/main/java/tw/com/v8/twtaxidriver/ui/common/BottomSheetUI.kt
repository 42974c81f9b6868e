/*
 * Wraps bottom sheet content in a dark full-width box and turns a Material BottomSheetState into
 * an expansion fraction from 0 (collapsed) to 1 (expanded). getCurrentFraction maps progress
 * through checkFraction and keeps the previous call's values in file-level variables, which it
 * uses to hold the output steady when progress jumps to 1.
 */
package tw.com.v8.twtaxidriver.ui.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.BottomSheetState
import androidx.compose.material.BottomSheetValue
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import tw.com.v8.twtaxidriver.ui.theme.black0A0A0B

@Composable
fun SheetContent(
    modifier: Modifier = Modifier,
    heightFraction: Float = 1f,
    content: @Composable BoxScope.() -> Unit
) {

    Box(
        modifier = modifier
            .background(black0A0A0B)
            .fillMaxWidth()
            .fillMaxHeight(heightFraction),
        contentAlignment = Alignment.TopStart,
    ) {
        content()
    }
}

/**
 * These values are shared by every BottomSheetState receiver and are rewritten on each call, so
 * results depend on the order of calls.
 */
private var nonCheck = false
private var preProgress = -1f
private var preValue: BottomSheetValue? = null
@ExperimentalMaterialApi
fun BottomSheetState.getCurrentFraction(): Float {
    val fraction = progress
    val currentValue = currentValue

    return if (preValue == null) {
        checkFraction(currentValue, fraction)
    } else if (nonCheck) {
        // While latched, a change of value or a progress under 0.99 ends the latch and returns to
        // direct mapping.
        if (preValue != currentValue || progress < 0.99f) {
            nonCheck = false
            checkFraction(currentValue, fraction)
        } else {
            if (currentValue == BottomSheetValue.Expanded) {
                1 - preProgress
            } else preProgress
        }
    } else {
        // Latches when the value stays the same and progress jumps from at least 0.99 (but below
        // 1) to exactly 1: Expanded at 0.995 and then 1 returns 0.005, not 1.
        if (preValue == currentValue && preProgress >= 0.99f && preProgress != 1f && progress == 1f) {
            nonCheck = true
        }
        if (!nonCheck) {
            checkFraction(currentValue, fraction)
        } else {
            if (currentValue == BottomSheetValue.Expanded) {
                1 - preProgress
            } else preProgress
        }
    }.apply{
        preProgress = progress
        preValue = currentValue
    }
}

/**
 * Expanded at 0.3 gives 0.7 and Collapsed at 0.3 gives 0.3, while a progress of exactly 1 snaps to
 * that value's end.
 */
fun checkFraction(currentValue: BottomSheetValue, fraction: Float): Float {
    return if (currentValue == BottomSheetValue.Collapsed && fraction == 1f) {
        0f
    } else if (currentValue == BottomSheetValue.Expanded && fraction == 1f) {
        1f
    } else if (currentValue == BottomSheetValue.Collapsed) {
        fraction
    } else {
        (1 - fraction)
    }
}
