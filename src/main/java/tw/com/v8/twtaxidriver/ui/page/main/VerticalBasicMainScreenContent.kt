/*
 * Builds one vertically arranged main screen inside a caller-supplied ConstraintLayout scope: a
 * map, a message center, a hotspot button, a location button and an SOS button. All inputs arrive
 * through the constructor, and the composable invoke places each child against its own reference.
 * Presses on the SOS button are observed through a shared interaction source and can trigger an
 * SOS state check on the view model. After the children are laid out, invoke tells the caller
 * whether the scope's helpers changed.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import android.content.Context
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState
import kotlinx.coroutines.CoroutineScope
import tw.com.v8.twtaxidriver.enums.EnableBtnConfig
import tw.com.v8.twtaxidriver.ui.state.DriverState
import tw.com.v8.twtaxidriver.ui.state.MapDataState

/**
 * The State<Dp> parameters are read with .value inside invoke, so a change to the peek height or
 * the button padding recomposes the layout.
 */
internal class VerticalBasicMainScreenContent(
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val mapDataState: MapDataState,
    private val sheetPeekHeight: State<Dp>,
    private val context: Context,
    private val cameraPositionState: CameraPositionState,
    private val coroutineScope: CoroutineScope,
    private val enableBtnConfig: EnableBtnConfig,
    private val checkShouldRequestData: (LatLng) -> Unit,
    private val checkCameraIdle: () -> Unit,
    private val driverState: DriverState,
    private val viewModel: MainViewModel,
    private val mainPageState: MainPageState,
    private val hotspotSwitch: () -> Unit,
    private val isEmergencySos: Boolean,
    private val bottomBtnPadding: State<Dp>,
) {
    @Composable
    fun invoke() {
        // Captured before reset so the end of invoke can tell whether building the constraints
        // changed the scope's helpers.
        val helpersHashCode = scope.helpersHashCode
        // Clears earlier references and constraints so each composition starts fresh; createRefs
        // must come after this.
        scope.reset()
        // Five references are taken, and refHotspotBtn is passed to both the hotspot and the
        // location button calls.
        val (refMapBox, refHotspotBtn, refMeLocBtn, refMsgCenter, refSosBtn) = scope.createRefs()

        //----------------  地圖 ----------------
        DisposableEffect(mapDataState) {
            onDispose { }
        }

        val mapBoxModifier = with(scope) {
            Modifier.fillMaxWidth().constrainAs(refMapBox) {
                top.linkTo(parent.top)
                // Keeps the map's bottom edge sheetPeekHeight above the parent's bottom; a 120 dp
                // peek leaves the lowest 120 dp free of the map.
                bottom.linkTo(parent.bottom, margin = sheetPeekHeight.value)
            }
        }

        GoogleMapShow(
            context = context,
            googleMapModifier = mapBoxModifier,
            mapDataState = mapDataState,
            cameraPositionState = cameraPositionState,
            coroutineScope = coroutineScope,
            enableBtnConfig = enableBtnConfig,
            checkShouldRequestData = checkShouldRequestData,
            checkCameraIdle = checkCameraIdle,
            driverState = driverState
        )

        MsgCenterShow_au3_HiA(scope, viewModel, mainPageState, enableBtnConfig, refMsgCenter)

        // ---------------- 上車上線按鈕 ----------------
        HotspotBtnShow_iHT_50w(
            scope,
            enableBtnConfig,
            mapDataState,
            refHotspotBtn,
            bottomBtnPadding.value,
            onClick = hotspotSwitch,
        )

        // ---------------- 取得gps權限後返回gps位置按鈕 ----------------
        MeLocBtnShow_eHTjO5g(
            scope,
            mapDataState,
            refMeLocBtn,
            refHotspotBtn,
            enableBtnConfig,
            bottomBtnPadding.value,
            coroutineScope
        )

        // ---------------- 按下緊急救援或上車上線按鈕 ----------------
        // 未接受線上任務時,按下緊急救援按鈕
        val interactionSource = remember { MutableInteractionSource() }
        // Uses the same source that is handed to the SOS button call, so a press on that button
        // reads true here.
        val isPressed: State<Boolean> = interactionSource.collectIsPressedAsState()
        val enterCheckSosState = remember(isPressed.value) {
            // True only while pressed and not already in emergency SOS; when isEmergencySos is
            // true, any press still gives false.
            derivedStateOf { !isEmergencySos && isPressed.value }
        }
        // Called during composition, so it runs again on each recomposition while the condition
        // stays true.
        if (enterCheckSosState.value) {
            viewModel.CheckSosState(mainPageState)
        }
        // ---------------- 緊急救援按鈕 ----------------
        SosBtnShow_GHTll3U(
            scope,
            viewModel,
            mainPageState,
            refSosBtn,
            bottomBtnPadding.value,
            isEmergencySos,
            interactionSource
        )
        // Notifies the caller only when the helpers hash differs from the value captured before
        // reset.
        if (scope.helpersHashCode != helpersHashCode) onHelpersChanged()
    }
}
