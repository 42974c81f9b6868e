// helpersHashCode is a @PublishedApi internal member of the ConstraintLayout scope.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package tw.com.v8.twtaxidriver.ui.page.main

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.GoogleMap
import kotlinx.coroutines.CoroutineScope
import tw.com.v8.twtaxidriver.enums.EnableBtnConfig
import tw.com.v8.twtaxidriver.ui.common.NoticeBadgeBox
import tw.com.v8.twtaxidriver.ui.state.DriverState
import tw.com.v8.twtaxidriver.ui.state.MapDataState
import tw.com.v8.twtaxidriver.ui.theme.black0A0A0B
import tw.com.v8.twtaxidriver.ui.theme.redEB3B21

/**
 * Holds the inputs that one pass of the main screen's ConstraintLayout content needs. invoke must
 * run inside that layout's composition, because it resets the shared scope and fills it again.
 */
internal class BasicMainScreenConstraintLayoutContent(
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val mapDataState: MapDataState,
    private val sheetPeekHeightDelegate: State<Dp>,
    private val cameraPositionState: CameraPositionState,
    private val enableBtnConfig: EnableBtnConfig,
    private val viewModel: MainViewModel,
    private val hotspotSwitch: () -> Unit,
    private val isEmergencySos: Boolean,
    private val mainPageState: MainPageState,
    private val dirty: Int,
    private val coroutineScope: CoroutineScope,
    private val shouldRequestDataDelegate: MutableState<Boolean>,
    private val cameraMoveRequest: () -> Unit,
    private val driverState: DriverState,
    private val context: Context,
) {
/**
 * Follows the ConstraintLayout content protocol: record the helper hash, reset the scope, create
 * references, compose the constrained children, and then compare the hash again.
 */
@Composable
operator fun invoke() {
    // Captured before reset, so the value from the previous pass can still be compared at the end.
    val helpersHashCode: Int = scope.helpersHashCode
    // Clears the constraint tasks and counters recorded by the previous pass, so only this pass's
    // constraints take effect.
    scope.reset()
    val finalConstraints: ConstraintLayoutScope = scope
    // Creates five fresh references, bound by position: map, hotspot button, locate-me button,
    // message-center box and emergency button.
    val (mapRef, hotspotBtnRef, locMeRef, filterBoxRef, emergencyRef) = finalConstraints.createRefs()
    // The effect object is remembered under the same mapDataState key, so the effect is disposed
    // and started again only when a different mapDataState arrives.
    DisposableEffect(
        key1 = mapDataState, effect = remember(mapDataState) {
            MainComposeUIKtBasicMainScreen5111(mapDataState = mapDataState)
        }
    )
    with(finalConstraints) {
        // The map's constraint block is remembered per sheetPeekHeightDelegate object, not per its
        // Dp value. The four map callbacks and the map content are built fresh on every
        // composition.
        GoogleMap(modifier = Modifier.constrainAs(
            ref = mapRef,
            constrainBlock = remember(sheetPeekHeightDelegate) {
                MainComposeUIKtBasicMainScreen5121(sheetPeekHeightDelegate = sheetPeekHeightDelegate)
            }
        ).then(other = Modifier.fillMaxWidth()),
            cameraPositionState = cameraPositionState,
            properties = mapDataState.mapProperties,
            uiSettings = mapDataState.mapUiSettings,
            onMapLongClick = MainComposeUIKtBasicMainScreen5113(
                mapDataState = mapDataState,
                coroutineScope = coroutineScope
            ),
            onMapClick = MainComposeUIKtBasicMainScreen5114(
                mapDataState = mapDataState, enableBtnConfig = enableBtnConfig,
                shouldRequestDataDelegate = shouldRequestDataDelegate
            ),
            onPOIClick = MainComposeUIKtBasicMainScreen5115(
                enableBtnConfig = enableBtnConfig,
                cameraMoveRequest = cameraMoveRequest,
                shouldRequestDataDelegate = shouldRequestDataDelegate
            ),
            content = MainComposeUIKtBasicMainScreen5116(
                mapDataState = mapDataState, driverState = driverState, context = context
            ))
        // The badge tint follows the unread count: a count of 0 gives transparent, and a count of
        // 1 or more gives red.
        if (enableBtnConfig.isEnableMsgCenterInMainPage) {
            NoticeBadgeBox(badgeModifier = Modifier.constrainAs(
                ref = filterBoxRef,
                constrainBlock = MainComposeUIKtBasicMainScreen5117()
            ), containerModifier = Modifier.padding(start = 0.dp, top = 16.dp, end = 12.dp, bottom = 0.dp),
                badgeColor = if (viewModel.msgUnreadCount > 0) redEB3B21 else Color.Transparent,
                badgeContent = MainComposeUIKtBasicMainScreen5118(viewModel = viewModel),
                icon = MainComposeUIKtBasicMainScreen5119(mainPageState = mainPageState, dirty = dirty)
            )
        }
        // The hotspot button is composed only when enabled, but hotspotBtnRef is created either
        // way. Its constraint block is remembered per mapRef.
        if (enableBtnConfig.isEnableHotspot) {
            IconButton(
                onClick = hotspotSwitch, modifier = Modifier.constrainAs(
                    ref = hotspotBtnRef,
                    constrainBlock = remember(
                        mapRef
                    ) { MainComposeUIKtBasicMainScreen51101(mapRef = mapRef) }).size(size = 48.dp)
                    .then(
                        other = Modifier.shadow(elevation = 3.dp, shape = RoundedCornerShape(16.dp))
                            .background(
                                color = black0A0A0B,
                                shape = RoundedCornerShape(16.dp)
                            )
                    ), content = MainComposeUIKtBasicMainScreen51111(
                    mapDataState = mapDataState
                )
            )
        }
        // The locate-me button appears only while mapDataState.showLocMe is true. Its constraint
        // block receives enableBtnConfig and hotspotBtnRef even when the hotspot button is not
        // composed.
        if (mapDataState.showLocMe) {
            IconButton(
                onClick = MainComposeUIKtBasicMainScreen51113(
                    coroutineScope = coroutineScope, mapDataState = mapDataState
                ), modifier = Modifier.constrainAs(
                    ref = locMeRef,
                    constrainBlock = MainComposeUIKtBasicMainScreen51112(
                        enableBtnConfig = enableBtnConfig,
                        hotspotBtnRef = hotspotBtnRef,
                        mapRef = mapRef
                    )
                ).size(size = 48.dp).then(
                    other = Modifier.shadow(
                        elevation = 3.dp, shape = RoundedCornerShape(16.dp)
                    ).background(
                        color = black0A0A0B,
                        shape = RoundedCornerShape(16.dp)
                    )
                ), content = ComposableSingletonsMainComposeUIKt.lambda2
            )
        }
        // Remembered so that press tracking survives recomposition. The same source is handed to
        // the emergency button below, which links that button's press to the check here.
        val sosMessageInteraction: MutableInteractionSource =
            remember { MutableInteractionSource() }
        val isSosBtnPressed: State<Boolean> =
            sosMessageInteraction.collectIsPressedAsState()
        // Rebuilt when the pressed value or isEmergencySos changes. Between rebuilds,
        // derivedStateOf recomputes from isSosBtnPressed.
        val enableEmptyPresentSosState: State<Boolean> = remember(
            isSosBtnPressed.value, isEmergencySos
        ) {
            derivedStateOf(MainComposeUIKtBasicMainScreen51EnterCheckSosState21(
                isEmergencySos = isEmergencySos, isSosBtnPressed = isSosBtnPressed
            ))
        }
        // CheckSosState is part of the composition only while the derived flag is true, and it
        // leaves the composition once the flag turns false.
        if (enableEmptyPresentSosState.value) {
            CheckSosState(
                viewModel = viewModel, mainPageState = mainPageState
            )
        }
        // The emergency button is always composed, and its background turns from black to red when
        // isEmergencySos is true. Its click action receives isEmergencySos, viewModel and
        // mainPageState.
        IconButton(
            onClick = MainComposeUIKtBasicMainScreen51115(
                isEmergencySos = isEmergencySos, viewModel = viewModel, mainPageState = mainPageState
            ), modifier = Modifier.constrainAs(
                ref = emergencyRef,
                constrainBlock = remember(mapRef) { MainComposeUIKtBasicMainScreen51141(mapRef = mapRef) }
            ).size(size = 48.dp).then(
                other = Modifier.shadow(elevation = 3.dp, shape = RoundedCornerShape(16.dp)).background(
                    color = if (!isEmergencySos) black0A0A0B else redEB3B21,
                    shape = RoundedCornerShape(16.dp)
                )
            ), interactionSource = sosMessageInteraction, content = ComposableSingletonsMainComposeUIKt.lambda3
        )
    }
    val finalConstraints_1: ConstraintLayoutScope = scope
    // A differing hash means this pass created a different set of helpers than the previous one,
    // so the caller's onHelpersChanged runs. An equal hash skips the call.
    if (finalConstraints_1.helpersHashCode != helpersHashCode) {
        onHelpersChanged()
    }
}
}
