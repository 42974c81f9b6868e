/*
 * Shows the monkey status screen, where the status can be switched between off, auto and manual,
 * and follows a pending switch until the job state confirms it, reports an error or times out.
 * MonkeyStatusScreen draws from the view model's uiState and reacts to what the caller's
 * MonkeyJobState reports. Every switch, whether from the close button or an option row, calls
 * viewModel.startWithTimeout and then onMonkeySwitch with the same Int value. Three effects close
 * the loop: a changed status while a switch is pending navigates up, a timeout posts a
 * resend/cancel message, and a job error cancels the timeout. The private composables keep no
 * switch state of their own; they draw from their parameters and report taps through callbacks.
 */
package tw.com.v8.twtaxidriver.ui.page.main.monkey

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.*
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.*
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.ui.common.MessageProgressDialog
import tw.com.v8.twtaxidriver.ui.common.TopAppBarCustomer
import tw.com.v8.twtaxidriver.ui.state.PublicMsg
import tw.com.v8.twtaxidriver.ui.state.PublicMsgManager
import tw.com.v8.twtaxidriver.ui.state.PublicMsgOption
import tw.com.v8.twtaxidriver.ui.state.mission.MonkeyJobState
import tw.com.v8.twtaxidriver.ui.state.mission.MonkeyStatusType
import tw.com.v8.twtaxidriver.ui.theme.*

@Composable
fun MonkeyStatusScreen(
    jobState: MonkeyJobState,
    onNavigateUp: () -> Unit,
    goToDescription: () -> Unit,
    onMonkeySwitch: (type: Int) -> Unit,
    modifier: Modifier = Modifier,
    viewModel: MonkeyStatusViewModel = hiltViewModel(),
) {
    // Read through a property delegate, so each access, including those inside the effect
    // coroutines below, gets the latest uiState value rather than the one from this composition.
    val uiState by viewModel.uiState.collectAsState()
    val context = LocalContext.current

    // Keyed on Unit, so it is set up once per entry; leaving the screen cancels the timeout so a
    // switch still in flight is not left timing out after the screen is gone.
    DisposableEffect(Unit) {
        onDispose {
            viewModel.cancelTimeout()
        }
    }
    // Reruns each time the job reports a new monkeyStatusType. With no pending switch, the
    // reported status only seeds the view model's selection. With a switch pending, a reported
    // status that differs from currentStatus is taken as the job's answer, so the timeout is
    // stopped before the screen closes.
    LaunchedEffect(jobState.monkeyStatusType) {
        if (uiState.pendingStatus == null) {
            viewModel.initSelectedState(jobState.monkeyStatusType)
        } else if (jobState.monkeyStatusType != uiState.currentStatus) {
            viewModel.cancelTimeout()
            onNavigateUp()
        }
    }
    // Keyed on a Boolean, so it reruns only when isTimeout changes; a second timeout is noticed
    // only if the flag has gone back to false in between.
    LaunchedEffect(uiState.isTimeout) {
        if (uiState.isTimeout) {
            // The message is posted only while a switch is pending. Its resend option repeats the
            // startWithTimeout-then-onMonkeySwitch pair with the captured status, and its cancel
            // option only stops the timeout.
            uiState.pendingStatus?.let { status ->
                PublicMsgManager.addBasicMsg(
                    PublicMsg.createMsg(
                        title = context.getString(R.string.monkey_popup_switch_failed),
                        msg = context.getString(R.string.poor_signal_need_resend_desc),
                        firstOption = PublicMsgOption(
                            optionText = context.getString(R.string.resending),
                            optionAction = { viewModel.startWithTimeout(status.value).also { onMonkeySwitch(status.value) } },
                        ),
                        secondOption = PublicMsgOption(
                            optionText = context.getString(R.string.cancel),
                            optionAction = { viewModel.cancelTimeout() },
                        ),
                    )
                )
            }
            // Runs whether or not a message was posted, once this timeout has been handled here.
            viewModel.resetTimeout()
        }
    }
    // Any non-null error ends the pending switch by cancelling the timeout, and the field is set
    // back to null so the same error is handled only once.
    LaunchedEffect(jobState.monkeySwitchErrorMsg) {
        if (jobState.monkeySwitchErrorMsg != null) {
            viewModel.cancelTimeout()
            jobState.monkeySwitchErrorMsg = null
        }
    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The close action asks for OFF through the same startWithTimeout-then-onMonkeySwitch pair
        // that the option rows use. It is disabled while the status is already OFF or while a
        // switch is loading.
        TopAppBarCustomer(
            title = monkeyStatusLambda1,
            modifier = Modifier
                .statusBarsPadding()
                .height(62.dp),
            navigationIcon = {
                IconButton(
                    onClick = onNavigateUp,
                    content = {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_back),
                            tint = white,
                            contentDescription = "",
                        )
                    }
                )
            },
            actions = {
                IconButton(
                    onClick = {
                        viewModel.startWithTimeout(MonkeyStatusType.OFF.value)
                        onMonkeySwitch(MonkeyStatusType.OFF.value)
                    },
                    enabled = uiState.currentStatus != MonkeyStatusType.OFF && !uiState.isLoading,
                ) {
                    // The tint checks only currentStatus, so while loading with a status other
                    // than OFF the disabled button is still drawn white.
                    Icon(
                        painter = painterResource(id = R.drawable.icon_close),
                        tint = if (uiState.currentStatus != MonkeyStatusType.OFF) white else gray73787E,
                        contentDescription = "",
                    )
                }
            },
            backgroundColor = black0A0A0B,
        )
        // The body reports a MonkeyStatusType, and only its Int value is passed on to the view
        // model and to onMonkeySwitch.
        MonkeyStatusBody(
            type = uiState.currentStatus,
            isLoading = uiState.isLoading,
            onInfoClick = goToDescription,
            onSelected = { status ->
                viewModel.startWithTimeout(status.value)
                onMonkeySwitch(status.value)
            },
        )

        // The progress dialog stays over the screen for as long as isLoading is true.
        if (uiState.isLoading) {
            MessageProgressDialog(stringResource(R.string.monkey_loading))
        }
    }
}

/**
 * Draws the current status as a rounded card. OFF gets a gray card and a gray icon circle, and
 * every other type gets blue.
 */
@Composable
private fun CurrentModeBlock(
    type: MonkeyStatusType,
    modifier: Modifier = Modifier,
) {
    val color = when (type) {
        MonkeyStatusType.OFF -> gray171A1C
        else -> blue0A1F4A
    }
    Column(
        modifier = modifier
            .background(color = color, shape = RoundedCornerShape(12.dp))
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Manual is checked before auto, and a type that is neither gets the close icon.
        val iconRes = when {
            type.isManualMode() -> R.drawable.icon_manual_mode
            type.isAutoMode() -> R.drawable.icon_auto_mode
            else -> R.drawable.icon_close
        }
        val iconBackground = when (type) {
            MonkeyStatusType.OFF -> gray73787E
            else -> blue2369F6
        }
        Image(
            painter = painterResource(id = iconRes),
            contentDescription = "",
            modifier = Modifier
                .padding(bottom = 10.dp)
                .background(color = iconBackground, shape = CircleShape)
                .padding(12.dp)
                .size(44.dp)
        )
        // OFF is matched by equality first, then auto, then manual. Because this when has no else
        // branch, a type that matches none of them shows the icon with no title or text.
        when {
            type == MonkeyStatusType.OFF -> {
                Text(
                    text = stringResource(R.string.monkey_status_disabled_title),
                    color = Color(0xFFA2A6AA),
                    fontSize = 24.dp.dpToSp(),
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Center,
                    letterSpacing = 0.25.dp.dpToSp(),
                )
                Text(
                    text = stringResource(R.string.monkey_status_disabled_content),
                    color = Color(0xFFA2A6AA),
                    fontSize = 16.dp.dpToSp(),
                    fontWeight = FontWeight.Normal,
                    textAlign = TextAlign.Center,
                    letterSpacing = 0.15.dp.dpToSp(),
                )
            }
            type.isAutoMode() -> {
                Text(
                    text = stringResource(R.string.monkey_status_auto_title),
                    color = Color(0xFFA7C3FB),
                    fontSize = 24.dp.dpToSp(),
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Center,
                    letterSpacing = 0.25.dp.dpToSp(),
                )
                Text(
                    text = stringResource(R.string.monkey_status_auto_content),
                    color = Color(0xFFA7C3FB),
                    fontSize = 16.dp.dpToSp(),
                    fontWeight = FontWeight.Normal,
                    textAlign = TextAlign.Center,
                    letterSpacing = 0.15.dp.dpToSp(),
                )
            }
            type.isManualMode() -> {
                Text(
                    text = stringResource(R.string.monkey_status_manual_title),
                    color = Color(0xFFA7C3FB),
                    fontSize = 24.dp.dpToSp(),
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Center,
                    letterSpacing = 0.25.dp.dpToSp(),
                )
                Text(
                    text = stringResource(R.string.monkey_status_manual_content),
                    color = Color(0xFFA7C3FB),
                    fontSize = 16.dp.dpToSp(),
                    fontWeight = FontWeight.Normal,
                    textAlign = TextAlign.Center,
                    letterSpacing = 0.15.dp.dpToSp(),
                )
            }
        }
    }
}

/**
 * A full-width info row that calls onClick, which the screen wires to goToDescription.
 */
@Composable
private fun StatusInfoBlock(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // Clickable comes after padding in the modifier chain, so taps and the ripple cover only the
    // area inside the 16/12 dp padding, not the whole rounded background.
    Row(
        modifier = modifier
            .background(color = gray171A1C, shape = RoundedCornerShape(12.dp))
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 12.dp)
            .clickable(onClick = onClick),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_icon_info),
            contentDescription = "",
            modifier = Modifier.size(24.dp),
        )
        // weight(1f) takes all free width, which pushes the chevron to the far end of the row.
        Text(
            text = stringResource(R.string.monkey_status_description),
            modifier = Modifier
                .weight(1f)
                .padding(start = 4.dp),
            color = Color.White,
            fontSize = 16.dp.dpToSp(),
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Start,
            letterSpacing = 0.15.dp.dpToSp(),
        )
        Image(
            painter = painterResource(id = R.drawable.ic_chevron_right),
            contentDescription = "",
            modifier = Modifier.size(24.dp),
            colorFilter = ColorFilter.tint(color = white),
        )
    }
}

/**
 * A scrollable column: the current-mode card, the info row, a heading, then the auto and manual
 * option rows. isLoading defaults to false, which leaves each option enabled unless its own mode
 * is already active.
 */
@Composable
private fun MonkeyStatusBody(
    type: MonkeyStatusType,
    modifier: Modifier = Modifier,
    isLoading: Boolean = false,
    onInfoClick: () -> Unit,
    onSelected: (MonkeyStatusType) -> Unit,
) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(black0A0A0B)
            .verticalScroll(rememberScrollState())
            .padding(start = 16.dp, top = 24.dp, end = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // 當前模式狀態區塊
        CurrentModeBlock(type = type)
        // 說明區塊
        StatusInfoBlock(
            modifier = Modifier.padding(top = 16.dp),
            onClick = onInfoClick
        )
        Text(
            text = stringResource(R.string.switch_state),
            modifier = Modifier.padding(top = 16.dp, bottom = 8.dp),
            color = Color(0xFFE0E0E0),
            fontSize = 18.dp.dpToSp(),
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Start,
            letterSpacing = 0.15.dp.dpToSp(),
        )
        // 自動模式
        val isAutoEnabled = !type.isAutoMode() && !isLoading
        // The auto row is disabled while an auto mode is active or a switch is loading. A tap
        // keeps the on/paused side of the current type and changes only the mode: if type.isOn()
        // is true it selects AUTO_ON, otherwise AUTO_PAUSED. remember rebuilds this lambda when
        // type or onSelected changes, so it never acts on a stale type.
        val onAutoClick = remember(type, onSelected) {
            {
                onSelected(if (type.isOn()) MonkeyStatusType.AUTO_ON else MonkeyStatusType.AUTO_PAUSED)
            }
        }
        OptionItem(
            isEnabled = isAutoEnabled,
            isAuto = true,
            onSelectClick = onAutoClick
        )
        // 手動模式
        val isManualEnabled = !type.isManualMode() && !isLoading
        // Same rule for manual: MANUAL_ON when type.isOn() is true, otherwise MANUAL_PAUSED. The
        // row is disabled while a manual mode is active or a switch is loading.
        val onManualClick = remember(type, onSelected) {
            {
                onSelected(if (type.isOn()) MonkeyStatusType.MANUAL_ON else MonkeyStatusType.MANUAL_PAUSED)
            }
        }
        OptionItem(
            modifier = Modifier.padding(vertical = 8.dp),
            isEnabled = isManualEnabled,
            isAuto = false,
            onSelectClick = onManualClick
        )
    }
}

/**
 * Draws one mode row. isAuto picks the auto or manual icon and strings, and isEnabled picks the
 * bright or dimmed colors and decides whether the switch button appears.
 */
@Composable
private fun OptionItem(
    isEnabled: Boolean,
    isAuto: Boolean,
    onSelectClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val bgColor = when (isEnabled) {
        true -> gray1C1F22
        false -> gray171A1C
    }
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(color = bgColor, shape = RoundedCornerShape(12.dp))
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        val iconRes = when (isAuto) {
            true -> R.drawable.icon_auto_mode
            false -> R.drawable.icon_manual_mode
        }
        val bgTintColor = when (isEnabled) {
            true -> gray73787E
            false -> gray25292D
        }
        // A null colorFilter leaves the icon in its own colors; only a disabled row tints it to
        // the dark gray.
        val tintColor = when (isEnabled) {
            true -> null
            false -> ColorFilter.tint(gray1C1F22)
        }
        // No size is set here, unlike the 44 dp icon in CurrentModeBlock, so the icon takes the
        // drawable's own size plus 8 dp padding inside the circle.
        Image(
            painter = painterResource(id = iconRes),
            contentDescription = "",
            modifier = Modifier
                .background(color = bgTintColor, shape = CircleShape)
                .padding(8.dp),
            colorFilter = tintColor,
        )
        // weight(1f) lets the text column take the width left over between the icon and the
        // button.
        Column(
            modifier = Modifier
                .padding(horizontal = 12.dp)
                .weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            val titleId = when (isAuto) {
                true -> R.string.monkey_status_auto_title
                false -> R.string.monkey_status_manual_title
            }
            val contentId = when (isAuto) {
                true -> R.string.monkey_status_auto_subtitle
                false -> R.string.monkey_status_manual_subtitle
            }
            val titleColor = when (isEnabled) {
                true -> Color.White
                false -> gray2E3338
            }
            val textColor = when (isEnabled) {
                true -> gray9E9E9E
                false -> gray2E3338
            }
            Text(
                text = stringResource(titleId),
                color = titleColor,
                fontSize = 24.dp.dpToSp(),
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Start,
                letterSpacing = 0.25.dp.dpToSp(),
            )
            Text(
                text = stringResource(contentId),
                color = textColor,
                fontSize = 16.dp.dpToSp(),
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Start,
                letterSpacing = 0.15.dp.dpToSp(),
            )
        }
        // Button
        val showButton = when (isEnabled) {
            true -> true
            false -> false
        }
        // The row itself has no click handler, so a disabled row, which has no button, offers
        // nothing to tap.
        if (showButton) {
            // The Surface with onClick is the row's only tap target. It calls onSelectClick, which
            // is the remembered auto or manual lambda from MonkeyStatusBody.
            Surface(
                onClick = onSelectClick,
                shape = RoundedCornerShape(12.dp),
                color = blue2369F6,
                content = {
                    Text(
                        text = stringResource(id = R.string.monkey_switch),
                        modifier = Modifier.padding(horizontal = 16.dp, vertical = 10.dp),
                        color = white,
                        fontSize = 18.dp.dpToSp(),
                        fontWeight = FontWeight.Medium,
                        textAlign = TextAlign.Center,
                        letterSpacing = 0.1.dp.dpToSp(),
                    )
                },
            )
        }
    }
}
