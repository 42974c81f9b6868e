/*
 * Builds the Compose screens for the settings area: the main settings list plus the message-sound
 * and reservation-sound sub-screens, along with two small shared widgets. Each of the three
 * screens first calls SystemBarUpdate and SecureStateUpdate, then lays out a toolbar above a
 * LazyColumn whose rows are keyed items built from the state holders passed in. Navigation to
 * sub-pages is handed up through navCallback instead of being handled here. The two sound
 * sub-screens derive a flag from the current sound type and append the selectable list only when a
 * non-default type is chosen.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.ui.common.SingleSwitchSection
import tw.com.v8.twtaxidriver.enums.MessageSoundType
import tw.com.v8.twtaxidriver.enums.ReservationSoundType
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.ui.common.SecureStateUpdate
import tw.com.v8.twtaxidriver.ui.common.SystemBarUpdate
import tw.com.v8.twtaxidriver.ui.common.TopAppToolBar
import tw.com.v8.twtaxidriver.ui.state.BLEState
import tw.com.v8.twtaxidriver.ui.state.DriverState
import tw.com.v8.twtaxidriver.ui.state.SettingState
import tw.com.v8.twtaxidriver.ui.state.SettingSubState
import tw.com.v8.twtaxidriver.ui.theme.black0A0A0B
import tw.com.v8.twtaxidriver.ui.theme.blue2369F6
import tw.com.v8.twtaxidriver.ui.theme.blueD3E1FD

/**
 * 設定頁面
 */
@Composable
fun SettingScreen(
    appState: MainPageState,
    driverState: DriverState,
    settingState: SettingState,
    settingSubState: SettingSubState,
    bleState: BLEState,
    hasReservationPool: Boolean,
    modifier: Modifier = Modifier,
    context: Context = LocalContext.current,
    // 導航至子設定頁面
    navCallback: (SettingSubPage) -> Unit
) {
    // 狀態列
    SystemBarUpdate(appState.statusBarInfo, appState.systemUiController, false)

    // 是否允許螢幕截圖
    SecureStateUpdate(appState, false)

    // 判斷 ble 連線狀態顏色
    val bleStateColor by remember(bleState.bleConnectState) {
        // Keyed on bleConnectState, so the derived color is rebuilt whenever the connection state
        // changes; settingState maps each state to its color.
        derivedStateOf {
            settingState.getBLEStatusColor(bleState.bleConnectState)
        }
    }

    // 判斷 ble 連線狀態字符
    val bleStrRes by remember(bleState.bleConnectState) {
        // Same pattern as the color: settingState maps the connection state to a string resource,
        // and both values are used only by the BLE status row below.
        derivedStateOf {
            settingState.getBLEStateStrRes(bleState.bleConnectState)
        }
    }

    // The size comes only from the caller's modifier, unlike the two sub-screens, which add
    // fillMaxSize themselves; the LazyColumn inside fills whatever space this gives it.
    Column(
        modifier = modifier.background(color = black0A0A0B),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // 頂部選單
        TopAppToolBar(
            appState = appState,
            title = stringResource(R.string.setting_title)
        )
        // 列表
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp)
        ) {

            /**提醒*/
            item("remindTitle") { SettingRemindTitleItem.content(this) }
            //聲音提醒
            item("soundMind") {
                // Each row object is built during composition and then invoked with the
                // LazyItemScope receiver; the call style varies between invoke(this), (this) and
                // with(...) { invoke() }, but every form runs inside the same item scope.
                SettingPushSoundItem(settingState, context).invoke(this)
            }
            //鈴聲類型
            item("ringCategory") {
                // navCallback is passed down so the row itself can request opening its sub-page.
                RingCategoryItem(navCallback, appState, settingSubState)(this)
            }
            //賓客訊息震動提醒
            item("messageVibrationReminder") {
                with(VibrationReminderItem(settingState, context)) { invoke() }
            }
            //缺車載訊息鈴聲
            item("lackCarMsgRingtone") {
                with(LackCarMsgRingtoneItem(settingState)) { invoke() }
            }
            //備註播音
            item("remarkVoice") { with(RemarkVoiceItem(settingState)) { invoke() } }
            //賓客訊息鈴聲
            item("messageSound") {
                // hasReservationPool goes into the passenger message row too, not only into the
                // gate on the reservation row below.
                with(PassengerMessageSoundItem(hasReservationPool, appState, settingState)) { invoke() }
            }
            //預約單鈴聲
            if (hasReservationPool) {
                // This row exists only when hasReservationPool is true; otherwise the key
                // "reservationSound" is absent from the list.
                item("reservationSound") {
                    // The switch section gets its label, a click handler object from
                    // ReservationSoundClick, and trailing content built by
                    // ReservationSoundContent, which is invoked right away.
                    SingleSwitchSection(text = stringResource(R.string.reservation_sound_reminder), click = ReservationSoundClick(appState)) { ReservationSoundContent(settingState)() }
                }
            }
            /**地圖 */
            item("mapTitle") { MapTitleItemContent() }
            //配色主題
            item("mapColor") {
                // Map and device rows from here on are called as plain composables, without
                // passing the item scope.
                MapColorItem(navCallback, appState, settingSubState)
            }
            //地圖朝向
            item("mapHeadUp") {
                MapDirectItem(navCallback, appState, driverState)
            }
            //路況
            item("mapTraffic") { SettingTrafficItem(settingState).invoke(this) }

            /**設備 */
            item("deviceTitle") { DeviceTitleItemContent() }
            //車機連線
            if (settingSubState.checkBLEDeviceOpenSetting()) {
                // checkBLEDeviceOpenSetting is read while the list is built, so this row appears
                // or disappears as that check changes.
                item("carMeterConnection") {
                    CarMeterConnectionItem(navCallback, appState, settingSubState)
                }
            }
            //測試車機連線
            item("testCarMeterConnection") {
                // This test row sits outside the BLE gate and is shown in every case.
                TestCarMeterItem(settingSubState, appState)
            }
            // The same check gates the auto-connect and BLE status rows, so all three BLE-related
            // rows appear or hide together.
            if (settingSubState.checkBLEDeviceOpenSetting()) {
                //自動連線藍牙設置
                item("autoConnectBLE") {
                    AutoBleConnectItem(navCallback, appState, settingSubState)
                }
                //藍芽連線狀態
                item("bleConnection") {
                    // Both derived values are wrapped with rememberUpdatedState so the row
                    // receives State objects that hold the latest color and text on each
                    // recomposition.
                    BleConnectionItem(rememberUpdatedState(bleStrRes), rememberUpdatedState(bleStateColor))
                }
            }

            /**設定 */
            item("settingTitle") { SettingTitleItemContent() }

            //動畫效果
            item("animationEffects") {
                AnimationEffectsItem(settingState)(this)
            }

            //勤務查詢視窗
            item("taskQueryWindow") {
                TaskQueryItem(navCallback, appState, settingSubState)(this)
            }

            //自動顯示行車流程
            item("autoDisplayDrivingProcess") {
                AutoDisplayProcessItem(settingState)(this)
            }

            //橫豎轉換
            item("horizontalSwitch") {
                LayoutModeItem(navCallback, appState, settingSubState)(this)
            }

            //任務接受按鈕
            item("missionAcceptButton") {
                MissionAcceptSwitchItem(navCallback, appState, settingSubState)(this)
            }

            //字體大小設置
            item("fontSizeSwitch") {
                FontSizeItem(navCallback, appState, settingSubState)(this)
            }

            //悠遊卡更新
            item("rallarioUpdate") {
                // context is passed to this row as it is to the sound and vibration rows above.
                RallarioUpdateItem(appState, context)(this)
            }

            // The spacer is always the last item, leaving space after the final setting row.
            item("spacer") { SettingSpacerItem.content(this) }
        }
    }
}

/**
 * 賓客訊息鈴聲設置
 */
@Composable
fun MessageSettingScreen(
    appState: MainPageState,
    settingState: SettingState,
    noDefaultMessageSoundType: List<MessageSoundType>,
    modifier: Modifier = Modifier
) {
    // 狀態列
    SystemBarUpdate(appState.statusBarInfo, appState.systemUiController, false)

    // 是否允許螢幕截圖
    SecureStateUpdate(appState, false)

    //顯示其他聲音狀態
    val isShowOtherSound by remember(settingState.messageSoundType) {
        // True for any selected type other than Default; the remember key rebuilds it when
        // messageSoundType changes.
        derivedStateOf {
            settingState.messageSoundType != MessageSoundType.Default
        }
    }
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(color = black0A0A0B),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // 頂部選單
        TopAppToolBar(
            appState = appState,
            title = stringResource(R.string.passenger_message_sound)
        )
        // 列表
        LazyColumn(
            modifier = Modifier
                .padding(top = 12.dp)
                .padding(horizontal = 16.dp)
        ) {
            //聲音開關
            item("soundSwitch") {
                // The switch row gets the flag as State, so it reads the current value rather than
                // a captured snapshot.
                MessageSoundItem(settingState, rememberUpdatedState(isShowOtherSound))
            }
            // With Default selected, both the spacer and the list are left out, so only the switch
            // row is shown.
            if (isShowOtherSound) {
                item("middleSpace") {
                    SettingSpacerItem.content(this)
                }
                // Rows are keyed by position in the list, and each row is given its index together
                // with the list and settingState.
                itemsIndexed(
                    noDefaultMessageSoundType,
                    key = { index, _ -> index }
                ) { index, item ->
                    MessageSoundListItem(noDefaultMessageSoundType, noDefaultMessageSoundType, settingState, index)
                }
            }

        }
    }
}

/**
 * A centered row with a white label followed by an end-arrow icon; the icon's 12 dp end padding
 * keeps it away from the row's edge.
 */
@Composable
internal fun MoreSection(
    text: String
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center
    ) {
        // The font size is given in dp and converted through dpToSp; the weight of 350 lies
        // between regular and medium.
        Text(
            text = text,
            modifier = Modifier.padding(end = 4.dp),
            color = Color.White,
            fontSize = 16.dp.dpToSp(),
            fontWeight = FontWeight(350)
        )
        Image(
            painter = painterResource(R.drawable.ic_icon_arrow_end),
            contentDescription = "",
            modifier = Modifier.padding(end = 12.dp)
        )
    }
}

/**
 * 預約單鈴聲設置
 */
@Composable
fun ReservationSettingScreen(
    appState: MainPageState,
    settingState: SettingState,
    noDefaultReservationSoundType: List<ReservationSoundType>,
    modifier: Modifier = Modifier
) {
    // 狀態列
    SystemBarUpdate(appState.statusBarInfo, appState.systemUiController, false)

    // 是否允許螢幕截圖
    SecureStateUpdate(appState, false)

    //顯示其他聲音狀態
    val isShowOtherSound by remember(settingState.reservationSoundType) {
        // Mirrors the message screen: true for any reservation type other than Default, rebuilt
        // when reservationSoundType changes.
        derivedStateOf {
            settingState.reservationSoundType != ReservationSoundType.Default
        }
    }
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(color = black0A0A0B),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // 頂部選單
        TopAppToolBar(
            appState = appState,
            title = stringResource(R.string.reservation_sound)
        )
        // 列表
        LazyColumn(
            modifier = Modifier
                .padding(top = 12.dp)
                .padding(horizontal = 16.dp)
        ) {
            //聲音開關
            item("soundSwitch") {
                // The flag goes to the switch row as State, as on the message screen.
                ReservationSoundItem(settingState, rememberUpdatedState(isShowOtherSound))
            }
            // With Default selected, the spacer and the selectable list are both left out.
            if (isShowOtherSound) {
                item("middleSpace") {
                    SettingSpacerItem.content(this)
                }
                // Keyed by position; each row object is built with the list and settingState, then
                // invoked with the item scope and its index.
                itemsIndexed(
                    noDefaultReservationSoundType,
                    key = { index, _ -> index }
                ) { index, item ->
                    ReservationSoundItemContent(noDefaultReservationSoundType, noDefaultReservationSoundType, settingState).invoke(this, index)
                }
            }

        }
    }
}

/**
 * A controlled switch whose checked value comes only from checkedState; the default no-op callback
 * means a tap changes nothing until the caller updates the state it passes in.
 */
@Composable
internal fun SettingSwitch(
    checkedState: Boolean,
    onCheckChange: (Boolean) -> Unit = {
    },
) {
    // Fixed at 34×20 dp with 12 dp end padding; when on it shows a blue thumb over a pale blue
    // track at half alpha, and when off a white thumb over a white track at 0.08 alpha.
    Switch(
        checked = checkedState,
        onCheckedChange = { onCheckChange(it) },
        modifier = Modifier
            .padding(end = 12.dp)
            .width(34.dp)
            .height(20.dp),
        colors = SwitchDefaults.colors(
            checkedThumbColor = blue2369F6,
            checkedTrackColor = blueD3E1FD,
            checkedTrackAlpha = 0.5f,
            uncheckedThumbColor = Color.White,
            uncheckedTrackColor = Color.White,
            uncheckedTrackAlpha = 0.08f,
        )
    )
}
