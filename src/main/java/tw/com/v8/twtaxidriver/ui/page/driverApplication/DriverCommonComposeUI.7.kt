package tw.com.v8.twtaxidriver.ui.page.driverApplication

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.google.accompanist.systemuicontroller.SystemUiController
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import kotlinx.coroutines.CoroutineScope
import tw.com.v8.twtaxidriver.ui.state.apply.CommonApplyPageState

/**
 * Returns the bare number of the Dp with its unit dropped, not pixels, so 16.dp reads as 16f on
 * any screen density.
 */
internal inline fun commonPhotoEditLambda33(state: MutableState<Dp>): Float = state.value.value

/**
 * Inverse of commonPhotoEditLambda33: the float is taken as a dp count, so 16f stores 16.dp and a
 * later read gives 16f back. The other Dp getter and setter pairs here round-trip the same way.
 */
internal inline fun commonPhotoEditLambda34(state: MutableState<Dp>, value: Float) {
    state.value = value.dp
}

internal inline fun commonPhotoEditLambda36(state: MutableState<Dp>): Float = state.value.value

internal inline fun commonPhotoEditLambda37(state: MutableState<Dp>, value: Float) {
    state.value = value.dp
}

private inline fun commonPhotoEditLambda39(state: MutableState<Dp>): Float = state.value.value

internal inline fun commonPhotoEditLambda40(state: MutableState<Dp>, value: Float) {
    state.value = value.dp
}

private inline fun commonPhotoEditLambda42(state: MutableState<Dp>): Float = state.value.value

internal inline fun commonPhotoEditLambda43(state: MutableState<Dp>, value: Float) {
    state.value = value.dp
}

internal inline fun commonPhotoEditLambda45(state: MutableState<Rect>): Rect = state.value

internal inline fun commonPhotoEditLambda46(state: MutableState<Rect>, value: Rect) {
    state.value = value
}

internal inline fun commonPhotoEditLambda48(state: MutableState<Offset>): Offset = state.value

internal inline fun commonPhotoEditLambda49(state: MutableState<Offset>, value: Offset) {
    state.value = value
}

/**
 * Reads and writes through floatValue, so the number is not boxed; zero and negative values pass
 * through as they are.
 */
internal inline fun commonPhotoEditLambda51(state: MutableFloatState): Float = state.floatValue

internal inline fun commonPhotoEditLambda52(state: MutableFloatState, value: Float) {
    state.floatValue = value
}

internal inline fun commonPhotoEditLambda54(state: MutableFloatState): Float = state.floatValue

internal inline fun commonPhotoEditLambda55(state: MutableFloatState, value: Float) {
    state.floatValue = value
}

private inline fun commonPhotoEditLambda57(state: MutableState<Size>): Size = state.value

internal inline fun commonPhotoEditLambda58(state: MutableState<Size>, value: Size) {
    state.value = value
}

private inline fun commonPhotoEditLambda60(state: MutableState<Size>): Size = state.value

internal inline fun commonPhotoEditLambda61(state: MutableState<Size>, value: Size) {
    state.value = value
}

internal inline fun commonPhotoEditLambda63(state: State<Float>): Float = state.value

internal inline fun commonVehiclePhotoEditLambda81(state: MutableState<Offset>): Offset = state.value

internal inline fun commonVehiclePhotoEditLambda82(state: MutableState<Offset>, value: Offset) {
    state.value = value
}

internal inline fun commonVehiclePhotoEditLambda84(state: MutableFloatState): Float =
    state.floatValue

internal inline fun commonVehiclePhotoEditLambda85(state: MutableFloatState, value: Float) {
    state.floatValue = value
}

private inline fun commonVehiclePhotoEditLambda87(state: MutableState<Size>): Size = state.value

internal inline fun commonVehiclePhotoEditLambda88(state: MutableState<Size>, value: Size) {
    state.value = value
}

private inline fun commonVehiclePhotoEditLambda90(state: MutableState<Size>): Size = state.value

internal inline fun commonVehiclePhotoEditLambda91(state: MutableState<Size>, value: Size) {
    state.value = value
}

internal inline fun commonVehiclePhotoEditLambda93(state: MutableFloatState): Float = state.floatValue

internal inline fun commonVehiclePhotoEditLambda94(state: MutableFloatState, value: Float) {
    state.floatValue = value
}

internal inline fun commonVehiclePhotoEditLambda96(state: State<Float>): Float = state.value

internal inline fun commonVehiclePhotoEditLambda98(state: MutableState<Dp>): Float = state.value.value

internal inline fun commonVehiclePhotoEditLambda99(state: MutableState<Dp>, value: Float) {
    state.value = value.dp
}

internal inline fun commonVehiclePhotoEditLambda101(state: MutableState<Dp>): Float = state.value.value

internal inline fun commonVehiclePhotoEditLambda102(state: MutableState<Dp>, value: Float) {
    state.value = value.dp
}

internal inline fun commonVehiclePhotoEditLambda104(state: MutableState<Rect>): Rect = state.value

internal inline fun commonVehiclePhotoEditLambda105(state: MutableState<Rect>, value: Rect) {
    state.value = value
}

private inline fun simplePageCommonScreenLambda12(state: State<Boolean>): Boolean = state.value

/**
 * The state object is rebuilt only when one of the three keys stops being equal to its previous
 * value; passing a different NavHostController gives a fresh CommonApplyPageState and the old one
 * is dropped.
 */
@Composable
fun rememberCommonPageState(
    navController: NavHostController = rememberNavController(),
    scope: CoroutineScope = rememberCoroutineScope(),
    systemUiController: SystemUiController = rememberSystemUiController(),
): CommonApplyPageState =
    remember(navController, scope, systemUiController) {
        CommonApplyPageState(
            navController = navController, scope = scope, systemUiController = systemUiController
        )
    }

@Composable
fun TransparentStatusBar(systemUiController: SystemUiController, isDark: Boolean = true) {
    // Runs after every successful recomposition, not only once, so the color and icon choice are
    // applied again whenever this recomposes, replacing any status bar change made elsewhere in
    // between.
    SideEffect {
        // With a transparent color, content drawn behind the bar shows through. isDark true asks
        // for dark icons, which suit a light background.
        systemUiController.setStatusBarColor(
            color = Color.Transparent, darkIcons = isDark //白底黑字
        )
    }
}
