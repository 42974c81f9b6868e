/*
 * Renders the driver service area screen: a top bar with a back button, then a rounded card that
 * holds one chauffeur-service row, but only when the current driver has sub-drive enabled. Tapping
 * that row runs three checks in order: SOS active, meter on, then a pre-order job in prepare
 * status. The first check that fails posts a hint dialog through PublicMsgManager. If none fail,
 * drunkDrivingPageState.vehicleStatusCheck is launched on the IO dispatcher. The screen then
 * reacts to two shared DrunkDrivingOrderState flags, showing a progress dialog or moving on to the
 * order page.
 */
package tw.com.v8.twtaxidriver.ui.page.main.drunkDrivingOrder

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.enums.JobStatus
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.managers.ApplicationStateManager
import tw.com.v8.twtaxidriver.ui.common.MessageProgressDialog
import tw.com.v8.twtaxidriver.ui.common.SecureStateUpdate
import tw.com.v8.twtaxidriver.ui.common.SystemBarUpdate
import tw.com.v8.twtaxidriver.ui.common.TopAppBarCustomer
import tw.com.v8.twtaxidriver.ui.page.main.MainPageState
import tw.com.v8.twtaxidriver.ui.state.DriverState
import tw.com.v8.twtaxidriver.ui.state.EmergencySOSState
import tw.com.v8.twtaxidriver.ui.state.PublicMsg
import tw.com.v8.twtaxidriver.ui.state.PublicMsgManager
import tw.com.v8.twtaxidriver.ui.state.PublicMsgOption
import tw.com.v8.twtaxidriver.ui.state.mission.DrunkDrivingOrderState
import tw.com.v8.twtaxidriver.ui.state.mission.DrunkDrivingPageState
import tw.com.v8.twtaxidriver.ui.theme.black0A0A0B
import tw.com.v8.twtaxidriver.ui.theme.gray1C1F22
import tw.com.v8.twtaxidriver.ui.theme.gray2E3338

@Composable
fun DriverServiceAreaScreen(mainPageState: MainPageState, emergencySOSState: EmergencySOSState,
                            drunkDrivingPageState: DrunkDrivingPageState, modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    // Read once per mainPageState instance, with a null driver counting as false. Nothing here
    // writes this state, so a later change to hasSubDrive shows only when mainPageState changes.
    val hasSubDriveState = remember(mainPageState) { mutableStateOf(ApplicationStateManager.driver?.hasSubDrive ?: false) }
    Column(modifier = modifier
        .fillMaxSize()
        .background(black0A0A0B),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start){
        // isDark = false is passed to SystemBarUpdate for this screen's dark background.
        SystemBarUpdate(mainPageState.statusBarInfo, mainPageState.systemUiController,
            isDark = false)
        SecureStateUpdate(appState = mainPageState, isSecure = false)
        //top
        TopAppBarCustomer(title = `ComposableSingletons$DriverServiceAreaComposeUIKt`.lambda_1, modifier = Modifier
            .statusBarsPadding()
            .fillMaxWidth()
            .height(62.dp), navigationIcon = {
            IconButton(onClick = {
                mainPageState.navController.navigateUp()
            }, content = `ComposableSingletons$DriverServiceAreaComposeUIKt`.lambda_2)
        }, backgroundColor = black0A0A0B, elevation = 0.dp)

        Column(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .background(gray1C1F22, RoundedCornerShape(12.dp))
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Without sub-drive the card has no children, so below the top bar only the padded,
            // empty card remains.
            if (hasSubDriveState.value) {
                Divider(modifier = Modifier
                    .height(1.dp)
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp), color = gray2E3338
                )

                DriverServiceOption(strRes = R.string.order_for_chauffeur_service, callback = {
                    var hasError = false
                    var errorMsg = ""
                    // SOS 狀態
                    if(emergencySOSState.isEmergencyStatus()) {
                        hasError = true
                        errorMsg = context.getString(R.string.sos_cant_drunk_driving_order)
                    }
                    // 接乘客任務狀態
                    if (!hasError && DriverState.isMeterOn) {
                        hasError = true
                        errorMsg = context.getString(R.string.passenger_cant_drunk_driving_order)
                    }
                    // 預排狀態
                    if(!hasError){
                        // A null job skips this check. Only a pre-order mission still in
                        // MISSION_PREPARE blocks here, and it reuses the passenger message.
                        ApplicationStateManager.job?.let {
                            if(it.isPreOrderMission && it.status == JobStatus.MISSION_PREPARE) {
                                hasError = true
                                errorMsg = context.getString(R.string.passenger_cant_drunk_driving_order)
                            }
                        }
                    }
                    if(!hasError){
                        // The check runs off the main thread, on mainPageState's coroutine scope.
                        // This screen does not read its return value and reacts only to the
                        // DrunkDrivingOrderState flags read further down.
                        mainPageState.coroutineScope.launch(Dispatchers.IO) {
                            drunkDrivingPageState.vehicleStatusCheck()
                        }
                    } else {
                        val title = context.getString(R.string.hint)
                        val confirm = context.getString(R.string.confirm)
                        // The dialog has a single confirm option, so a blocked tap only informs
                        // the driver and changes no state.
                        PublicMsgManager.addBasicMsg(
                            PublicMsg.createMsg(title, errorMsg, firstOption = PublicMsgOption(confirm)))
                    }
                })
            }
        }
    }
    // Drawn after the outer Column, so the progress dialog sits on top of the screen for as long
    // as the shared flag stays true.
    if(DrunkDrivingOrderState.isCheckVehicleStatus) {
        MessageProgressDialog(msg = stringResource(R.string.please_wait))
    }
    if(DrunkDrivingOrderState.isNeedToDrunkDrivingOrderPage) {
        // The flag is cleared before navigating, so a later recomposition does not navigate a
        // second time. init() also runs before the order page opens.
        DrunkDrivingOrderState.isNeedToDrunkDrivingOrderPage = false
        DrunkDrivingOrderState.init()
        mainPageState.navController.navigate("DrunkDrivingOrder")
    }
}

@Composable
fun DriverServiceOption(strRes: Int, modifier: Modifier = Modifier, callback: () -> Unit) {
    // The clickable modifier covers the whole 51dp full-width row, so a tap anywhere on it, arrow
    // included, fires callback.
    Row(modifier = modifier
        .fillMaxWidth()
        .height(51.dp)
        .clickable(onClick = callback),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically) {
        // weight(1f) lets the label take all the width the arrow leaves, which keeps the arrow
        // pinned to the end.
        Text(
            text = stringResource(id = strRes),
            modifier = Modifier
                .padding(12.dp)
                .weight(1f),
            color = Color.White,
            fontSize = dpToSp(18.dp),
            fontWeight = FontWeight.Medium
        )
        Image(painter = painterResource(id = R.drawable.ic_icon_arrow_end), contentDescription = "",
            modifier = Modifier.padding(end = 12.dp))
    }
}
