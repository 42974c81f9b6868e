/*
 * Runs the Rallario firmware update: an activity hosts a Compose screen holding progress, running,
 * waiting and finished states, and its start button picks one of two paths. On the MID path a
 * command is sent and progress then arrives as local broadcasts, which a receiver registered only
 * while waiting turns into a percentage and an optional result. On the other path a suspending
 * routine reports its states through callbacks. Result codes, written as decimal or hexadecimal
 * text, fall into success, no-update-needed and three error families, take their messages from
 * paired string arrays and end in a dialog that can retry or leave.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.coroutineScope
import android.os.Bundle
import android.view.WindowManager
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import tw.com.v8.twtaxidriver.socket.SocketHelper
import tw.com.v8.twtaxidriver.ui.theme.TaxiDriverV8Theme
import tw.com.v8.twtaxidriver.utils.PreferenceHelper
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.activity.compose.BackHandler
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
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
import androidx.compose.ui.unit.sp
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.TaxiApplication
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.ui.state.PublicMsg
import tw.com.v8.twtaxidriver.ui.state.PublicMsgManager
import tw.com.v8.twtaxidriver.ui.state.PublicMsgOption
import tw.com.v8.twtaxidriver.ui.theme.black0A0A0B
import tw.com.v8.twtaxidriver.ui.theme.blue2369F6
import java.util.Locale

/**
 * Hilt fills the two injected fields during super.onCreate, so they are ready before setContent
 * reads them.
 */
@AndroidEntryPoint
class RallarioUpdateActivity : ComponentActivity() {

    @Inject
    lateinit var preferenceHelper: PreferenceHelper

    @Inject
    lateinit var socketHelper: SocketHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Keeps the display awake while this window is showing, for the whole update; nothing here
        // clears the flag.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        setContent {
            TaxiDriverV8Theme {
                // Every exit from the screen ends in onBack, which here finishes the activity.
                RallarioUpdateScreen(
                    socketHelper = socketHelper,
                    preferenceHelper = preferenceHelper,
                    onBack = { finish() }
                )
            }
        }
    }
}

/*
 * 更新 RallaRio 韌體的畫面。
 */
@Composable
internal fun RallarioUpdateScreen(
        socketHelper: SocketHelper,
        preferenceHelper: PreferenceHelper,
        onBack: () -> Unit,
) {
    val context: Context = LocalContext.current
    val coroutineScope: CoroutineScope = rememberCoroutineScope()
    // Progress is kept as a fraction from 0 to 1; percentages from broadcasts are divided by 100
    // before they are stored here.
    var updateProgress: Float by remember { mutableFloatStateOf(0f) }
    // While this is true, the progress view replaces the notice and start button. A successful
    // result leaves it true, so 100% stays on screen.
    var isUpdateRunning: Boolean by remember { mutableStateOf(false) }
    // The broadcast receiver below is registered only while this is true.
    var isWaitingForRemoteUpdate: Boolean by remember { mutableStateOf(false) }
    // Only Success or NoNeedUpdate results set this; once it is true, back no longer asks for
    // confirmation.
    var isUpdateFinished: Boolean by remember { mutableStateOf(false) }

    // Starts as an empty lambda and is reassigned further down on each composition. The dialog
    // action and the retry wrapper read this variable when they run, so they reach the real
    // starter.
    var startUpdate: () -> Unit = {}

    /* 依更新結果更新畫面狀態並顯示結果訊息 */
    fun showFirmwareUpdateResult(result: FirmwareUpdateResult) {
        // Any result ends the wait, which also makes the DisposableEffect below unregister its
        // receiver.
        isWaitingForRemoteUpdate = false
        isUpdateFinished = result.type == FirmwareUpdateResultType.Success ||
                result.type == FirmwareUpdateResultType.NoNeedUpdate
        if (result.type == FirmwareUpdateResultType.Success ||
                result.type == FirmwareUpdateResultType.NoNeedUpdate
        ) {
            preferenceHelper.setNeedUpdateRallarioFirmware(false)
        }
        // Success keeps the running view with a full bar. Any other outcome returns to the notice
        // and start button, so the update can be started again.
        if (result.type == FirmwareUpdateResultType.Success) {
            updateProgress = 1f
            isUpdateRunning = true
        } else {
            isUpdateRunning = false
        }

        // The choices are checked in order: leave if the result asks for it, otherwise restart if
        // it is retryable, otherwise the button runs no action of its own.
        val primaryAction: () -> Unit = {
            if (result.shouldBackOnClose) {
                onBack()
            } else if (result.isRetryable) {
                startUpdate()
            }
        }
        // A second return button exists only for results that send the user back.
        val secondaryAction: (() -> Unit)? = if (result.shouldBackOnClose) {
            { onBack() }
        } else {
            null
        }
        PublicMsgManager.addBasicMsg(
                PublicMsg.createMsg(
                        title = context.getString(result.getTitleRes()),
                        msg = result.message,
                        firstOption = PublicMsgOption(
                                optionText = result.getPrimaryButtonText(context),
                                optionAction = primaryAction
                        ),
                        secondOption = secondaryAction?.let { PublicMsgOption(context.getString(R.string.confirm_return), optionAction = it) }
                )
        )
    }

    // Keyed on the waiting flag, so the effect re-runs whenever the flag flips: true registers a
    // receiver, while false or leaving composition unregisters it through onDispose.
    DisposableEffect(context, isWaitingForRemoteUpdate) {
        if (!isWaitingForRemoteUpdate) return@DisposableEffect onDispose {}

        val receiver: BroadcastReceiver = object : BroadcastReceiver() {
            override fun onReceive(receiverContext: Context?, intent: Intent?) {
                // Broadcasts without a BODY string array are ignored.
                val data: Array<String> = intent?.getStringArrayExtra("BODY") ?: return
                val updateInfo: RemoteFirmwareUpdateInfo = data.toRemoteFirmwareUpdateInfo(context)
                // Converts a percent to a fraction, e.g. 45 becomes 0.45f; a null percent leaves
                // the bar unchanged.
                updateInfo.progressPercent?.let { updateProgress = it / 100f }
                // A result ends the wait, so this receiver is unregistered once the effect re-runs
                // after that state change.
                updateInfo.result?.let { showFirmwareUpdateResult(it) }
            }
        }
        // LocalBroadcastManager delivers only broadcasts sent inside this process to this action
        // string.
        LocalBroadcastManager.getInstance(context).registerReceiver(
                receiver,
                IntentFilter("tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_RALLARIO_FIRMWARE_UPDATE")
        )

        onDispose {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver)
        }
    }

    // BackHandler and the top bar arrow both use this, so they follow the same rule.
    val requestBack: () -> Unit = {
        if (isUpdateRunning && !isUpdateFinished) {
            // The first option has no action, so choosing it keeps the screen open; the second
            // leaves through onBack.
            PublicMsgManager.addBasicMsg(
                    PublicMsg.createMsg(
                            title = context.getString(R.string.return_reminder),
                            msg = context.getString(R.string.rallario_update_return_reminder_msg),
                            firstOption = PublicMsgOption(
                                    context.getString(R.string.rallario_update_return_reminder_stay)
                            ),
                            secondOption = PublicMsgOption(
                                    context.getString(R.string.confirm_return),
                                    optionAction = onBack
                            )
                    )
            )
        } else {
            onBack()
        }
    }
    // Intercepts system back for as long as this screen is composed.
    BackHandler(onBack = requestBack)

    // Each start first clears finished, so back is guarded again for the new run. The run is
    // launched in the composition's coroutine scope, which is cancelled when the screen leaves
    // composition.
    startUpdate = {
        isUpdateFinished = false
        if (TaxiApplication.isEquipMID()) {
            coroutineScope.launch {
                rallarioUpdateMid(
                        context = context,
                        socketHelper = socketHelper,
                        onUpdatingChanged = { isUpdateRunning = it },
                        onWaitingForRemoteUpdateChanged = { isWaitingForRemoteUpdate = it },
                        onProgressChanged = { updateProgress = it },
                )
            }
        } else {
            coroutineScope.launch {
                rallarioUpdateNonMid(
                        context = context,
                        preferenceHelper = preferenceHelper,
                        onUpdatingChanged = { isUpdateRunning = it },
                        onWaitingForRemoteUpdateChanged = { isWaitingForRemoteUpdate = it },
                        onProgressChanged = { updateProgress = it },
                        onFinishedChanged = { isUpdateFinished = it },
                        onBack = onBack,
                        startUpdate = { startUpdate() },
                        onResultCode = { code ->
                            showFirmwareUpdateResult(context.getFirmwareUpdateResult(code))
                        },
                )
            }
        }
    }

    Column(
            modifier = Modifier.fillMaxSize().background(color = black0A0A0B),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
    ) {
        RallarioUpdateTopBar(
                onBack = requestBack,
        )

        // Exactly one of the two bodies is shown, chosen by isUpdateRunning.
        if (isUpdateRunning) {
            RallarioUpdateRunningContent(
                    progress = updateProgress,
            )
        } else {
            // weight(1f) takes all leftover height, which pins the start button to the bottom.
            RallarioUpdateNoticeContent(
                    modifier = Modifier.weight(1f),
            )
            RallarioUpdateBottomButton(
                    onClick = startUpdate,
            )
        }
    }
}

/**
 * Returns a fixed route name for this screen.
 */
internal fun rallarioUpdateRoute(): String {
    return "RallarioUpdate"
}

@Composable
private fun RallarioUpdateTopBar(
        onBack: () -> Unit,
) {
    // A 56 dp bar placed below the status bar inset.
    Row(
            modifier = Modifier
                    .fillMaxWidth()
                    .statusBarsPadding()
                    .height(56.dp)
                    .padding(start = 4.dp, end = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
    ) {
        IconButton(
                onClick = onBack,
        ) {
            Icon(
                    imageVector = Icons.Filled.ArrowBack,
                    contentDescription = null,
                    tint = Color.White,
            )
        }
        Text(
                text = stringResource(id = R.string.rallario_update),
                color = Color.White,
                fontSize = 20.dp.dpToSp(),
                fontWeight = FontWeight.Medium,
        )
    }
}

@Composable
private fun RallarioUpdateBottomButton(
        onClick: () -> Unit,
) {
    // The navigation bar inset pads the bottom, so the button clears the system navigation.
    Column(
            modifier = Modifier
                    .fillMaxWidth()
                    .background(color = black0A0A0B)
                    .navigationBarsPadding(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
    ) {
        Spacer(
                modifier = Modifier
                        .fillMaxWidth()
                        .height(1.dp)
                        .background(color = Color(0xFF25292D)),
        )
        Button(
                onClick = onClick,
                modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 16.dp)
                        .height(57.dp),
                shape = RoundedCornerShape(12.dp),
                colors = ButtonDefaults.buttonColors(backgroundColor = blue2369F6),
        ) {
            Text(
                    text = stringResource(id = R.string.rallario_update),
                    color = Color.White,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.SemiBold,
                    textAlign = TextAlign.Center,
                    letterSpacing = 0.18.sp,
                    lineHeight = 22.sp,
            )
        }
    }
}

@Composable
private fun RallarioUpdateNoticeContent(
        modifier: Modifier = Modifier,
) {
    Column(
            modifier = modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacer(modifier = Modifier.height(50.dp))
        // A 120 dp grey circle holding a 70 dp icon tinted white.
        Box(
                modifier = Modifier
                        .size(120.dp)
                        .background(color = Color(0xFF25292D), shape = CircleShape),
                contentAlignment = Alignment.Center,
        ) {
            Image(
                    modifier = Modifier.size(70.dp),
                    painter = painterResource(id = R.drawable.icon_fake_sos),
                    contentDescription = null,
                    colorFilter = ColorFilter.tint(color = Color.White),
            )
        }
        Spacer(modifier = Modifier.height(16.dp))
        Text(
                text = stringResource(id = R.string.rallario_update_caption_title),
                color = Color.White,
                fontSize = 22.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                lineHeight = 33.sp,
        )
        Spacer(modifier = Modifier.height(12.dp))
        Text(
                text = stringResource(id = R.string.rallario_update_caption_msg),
                color = Color(0xFFBDBDBD),
                fontSize = 20.sp,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Center,
                letterSpacing = 0.15.sp,
                lineHeight = 30.sp,
        )
    }
}

@Composable
private fun RallarioUpdateRunningContent(
        progress: Float,
) {
    // Rounds down to a whole percent and clamps it, e.g. 0.457f gives 45 and 1.2f gives 100.
    val displayProgress: Int = (progress * 100).toInt().coerceIn(0, 100)
    Column(
            modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 18.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacer(modifier = Modifier.height(80.dp))
        // Locale.US keeps the digits ASCII on any device; %% prints a literal percent sign.
        Text(
                text = String.format(Locale.US, "%d%%", displayProgress),
                color = Color.White,
                fontSize = 52.sp,
                fontWeight = FontWeight.Medium,
                lineHeight = 65.sp,
        )
        Spacer(modifier = Modifier.height(16.dp))
        LinearProgressIndicator(
                progress = progress.coerceIn(minimumValue = 0f, maximumValue = 1f),
                modifier = Modifier
                        .fillMaxWidth()
                        .height(4.dp),
                color = blue2369F6,
                backgroundColor = Color(0xFF3A3A3A),
        )
        Spacer(modifier = Modifier.height(16.dp))
        Text(
                text = stringResource(id = R.string.rallario_update_updating_title),
                color = Color.White,
                fontSize = 22.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                letterSpacing = 0.15.sp,
                lineHeight = 33.sp,
        )
        Spacer(modifier = Modifier.height(12.dp))
        Text(
                text = stringResource(id = R.string.rallario_update_updating_msg),
                color = Color(0xFFBDBDBD),
                fontSize = 20.sp,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Center,
                letterSpacing = 0.15.sp,
                lineHeight = 30.sp,
        )
    }
}

/* 解析遠端更新回報：索引 1 為回報類型，索引 2 為進度或結果代碼 */
internal fun Array<String>.toRemoteFirmwareUpdateInfo(context: Context): RemoteFirmwareUpdateInfo {
    // The type is trimmed and lower-cased before matching, so " Progress " still matches. Index 0
    // is never read, and a missing index 1 becomes an empty string that falls to the last branch.
    return when (getOrNull(1).orEmpty().trim().lowercase(Locale.US)) {
        UPDATE_RESULT_TYPE_PROGRESS -> {
            val progressPercent = getOrNull(2).orEmpty().trim().toRemoteUpdateProgressPercentOrNull()
            // A progress of exactly 100 also produces a result, built from code 0, which is a
            // Success code. For example, "100%" gives percent 100 plus a Success result, while
            // "55" gives 55 and no result.
            val result = progressPercent
                    ?.takeIf { it == 100 }
                    ?.let { context.getFirmwareUpdateResult(0) }
            RemoteFirmwareUpdateInfo(
                    progressPercent = progressPercent,
                    result = result
            )
        }

        UPDATE_RESULT_TYPE_SUCCESS -> {
            val result = context.getFirmwareUpdateResult(getOrNull(2).orEmpty())
            RemoteFirmwareUpdateInfo(
                    progressPercent = if (result.type == FirmwareUpdateResultType.Success) {
                        100
                    } else {
                        null
                    },
                    result = result
            )
        }

        // A code that is missing or cannot be parsed becomes a generic Error through the String
        // overload.
        UPDATE_RESULT_TYPE_ERROR -> RemoteFirmwareUpdateInfo(
                progressPercent = null,
                result = context.getFirmwareUpdateResult(getOrNull(2).orEmpty())
        )

        else -> RemoteFirmwareUpdateInfo(
                progressPercent = null,
                result = null
        )
    }
}

/**
 * True for codes 0 through 3, which are the Success and NoNeedUpdate codes.
 */
internal fun Int.isFirmwareUpdateTerminalSuccessCode(): Boolean {
    return isFirmwareUpdateSuccessCode() || isFirmwareUpdateNoNeedUpdateCode()
}

/**
 * Shows a one-button dialog with the given title resource and message; the close option carries an
 * empty action.
 */
internal fun Context.showFirmwareUpdateMsg(titleRes: Int, msg: String) {
    PublicMsgManager.addBasicMsg(
            PublicMsg.createMsg(
                    title = getString(titleRes),
                    msg = msg,
                    firstOption = PublicMsgOption(getString(R.string.close)) {}
            )
    )
}

/**
 * The text form of the lookup. Blank text, or text that no parsing rule accepts, yields Error with
 * the undefined-error message instead of being treated as a code.
 */
private fun Context.getFirmwareUpdateResult(codeText: String): FirmwareUpdateResult {
    val code = codeText.toFirmwareUpdateCodeOrNull()
    return if (code == null) {
        FirmwareUpdateResult(
                type = FirmwareUpdateResultType.Error,
                message = getString(R.string.rallario_update_firmware_error_undefined)
        )
    } else {
        getFirmwareUpdateResult(code)
    }
}

/**
 * The type comes from the code ranges and the message from the paired arrays. The three coded
 * error families get a bracketed prefix: e.g. code 105 gives a UsbError whose message holds the
 * USB error-type string and 105 in brackets, a newline, then the looked-up text.
 */
internal fun Context.getFirmwareUpdateResult(code: Int): FirmwareUpdateResult {
    val type = code.toFirmwareUpdateResultType()
    var message = getFirmwareUpdateResultMessage(code)
    when (type) {
        FirmwareUpdateResultType.SystemError -> {
            message = formatFirmwareUpdateErrorMessage(
                    errorType = getString(R.string.rallario_update_system_error_type),
                    code = code,
                    message = message
            )
        }

        FirmwareUpdateResultType.UsbError -> {
            message = formatFirmwareUpdateErrorMessage(
                    errorType = getString(R.string.rallario_update_usb_error_type),
                    code = code,
                    message = message
            )
        }

        FirmwareUpdateResultType.Rs232Error -> {
            message = formatFirmwareUpdateErrorMessage(
                    errorType = getString(R.string.rallario_update_rs232_error_type),
                    code = code,
                    message = message
            )
        }

        // These three types keep the plain looked-up message.
        FirmwareUpdateResultType.Success,
        FirmwareUpdateResultType.NoNeedUpdate,
        FirmwareUpdateResultType.Error -> {
        }
    }
    return FirmwareUpdateResult(
            type = type,
            message = message
    )
}

@StringRes
private fun FirmwareUpdateResult.getTitleRes(): Int {
    // This when is used as an expression, so it must cover every FirmwareUpdateResultType; a new
    // type will not compile until it gets a title here.
    return when (type) {
        FirmwareUpdateResultType.Success -> R.string.rallario_update_msg_title_finish
        FirmwareUpdateResultType.NoNeedUpdate -> R.string.rallario_update_msg_title_no_need_update
        FirmwareUpdateResultType.SystemError,
        FirmwareUpdateResultType.UsbError,
        FirmwareUpdateResultType.Rs232Error,
        FirmwareUpdateResultType.Error -> R.string.rallario_update_msg_title_error
    }
}

private fun FirmwareUpdateResult.getPrimaryButtonText(context: Context): String {
    // Retryable results label the first button with the retry string; all others use the close
    // string.
    return if (isRetryable) {
        context.getString(R.string.rallario_update_retry)
    } else {
        context.getString(R.string.close)
    }
}

private fun formatFirmwareUpdateErrorMessage(
        errorType: String,
        code: Int,
        message: String,
): String {
    // Builds the type and display code in brackets, then a newline, then the message.
    return String.format(
            Locale.US,
            "[%s %s]\n%s",
            errorType,
            code.toFirmwareUpdateDisplayCode(),
            message
    )
}

private fun Context.getFirmwareUpdateResultMessage(code: Int): String {
    // The two arrays pair up by index: the code at position i owns the message at position i.
    val errorCodes = resources.getStringArray(R.array.rallario_update_firmware_error_values)
    val errorMessages = resources.getStringArray(R.array.rallario_update_firmware_error_messages)
    // Using the shorter length means an unmatched tail in either array is ignored, rather than
    // indexed past its end.
    val errorCount = minOf(errorCodes.size, errorMessages.size)
    for (index in 0 until errorCount) {
        // Each stored code is parsed with the same rules as incoming codes, so "0x1A", "1Ah" and
        // "1A" all match 26. An all-digit entry such as "6802" is read as decimal. The first match
        // wins.
        if (errorCodes[index].isSameFirmwareUpdateCode(code)) {
            return errorMessages[index]
        }
    }
    // When no entry matches, the undefined-error string is used.
    return getString(R.string.rallario_update_firmware_error_undefined)
}

private fun String.isSameFirmwareUpdateCode(code: Int): Boolean {
    return toFirmwareUpdateCodeOrNull() == code
}

/* 代碼可為十進位、"0x" 開頭或 "h" 結尾的十六進位；含非數字字元時視為十六進位 */
private fun String.toFirmwareUpdateCodeOrNull(): Int? {
    // Surrounding whitespace is dropped, and blank input is not a code.
    val rawCode = trim()
    if (rawCode.isEmpty()) {
        return null
    }
    return when {
        // Branch order matters: "0x10" and "10h" both give 16, an all-digit "10" gives ten, and
        // "1F" reaches the last branch and gives 31. A bare "0x" or "h" leaves an empty rest and
        // returns null.
        rawCode.startsWith("0x", ignoreCase = true) -> {
            rawCode.substring(2).toIntOrNull(radix = 16)
        }

        rawCode.endsWith("h", ignoreCase = true) -> {
            rawCode.dropLast(1).toIntOrNull(radix = 16)
        }

        rawCode.all { it.isDigit() } -> {
            rawCode.toIntOrNull()
        }

        else -> {
            // Text that is still not valid hex, such as "zz", returns null.
            rawCode.toIntOrNull(radix = 16)
        }
    }
}

private fun String.toRemoteUpdateProgressPercentOrNull(): Int? {
    // Accepts an optional trailing percent sign and whole numbers from 0 to 100 only: "75%" gives
    // 75, while "101", "7.5" and "abc" give null.
    return trim()
            .removeSuffix("%")
            .toIntOrNull()
            ?.takeIf { it in 0..100 }
}

private fun Int.isFirmwareUpdateSuccessCode(): Boolean {
    // Codes 0, 1 and 2 all count as Success.
    return this in 0..2
}

private fun Int.isFirmwareUpdateNoNeedUpdateCode(): Boolean {
    return this == 3
}

private fun Int.isFirmwareUpdateSystemErrorCode(): Boolean {
    // System errors span 10 to 27 plus the single code 0x6802, which is also the only code
    // displayed in hex.
    return this in 10..27 || this == 0x6802
}

private fun Int.isFirmwareUpdateUsbErrorCode(): Boolean {
    return this in 100..110
}

private fun Int.isFirmwareUpdateRs232ErrorCode(): Boolean {
    return this in 201..207
}

/**
 * The ranges do not overlap, so each code maps to exactly one type; any code outside them, e.g. 5
 * or 50, becomes Error.
 */
private fun Int.toFirmwareUpdateResultType(): FirmwareUpdateResultType {
    return when {
        isFirmwareUpdateNoNeedUpdateCode() -> FirmwareUpdateResultType.NoNeedUpdate
        isFirmwareUpdateSuccessCode() -> FirmwareUpdateResultType.Success
        isFirmwareUpdateSystemErrorCode() -> FirmwareUpdateResultType.SystemError
        isFirmwareUpdateUsbErrorCode() -> FirmwareUpdateResultType.UsbError
        isFirmwareUpdateRs232ErrorCode() -> FirmwareUpdateResultType.Rs232Error
        else -> FirmwareUpdateResultType.Error
    }
}

private fun Int.toFirmwareUpdateDisplayCode(): String {
    // 0x6802 is shown as hex text; every other code prints as decimal, e.g. 105 as "105".
    return if (this == 0x6802) {
        "0x6802"
    } else {
        toString()
    }
}

/**
 * These are compared against the lower-cased type field, so they must stay lower case.
 */
private const val UPDATE_RESULT_TYPE_ERROR = "error"
private const val UPDATE_RESULT_TYPE_SUCCESS = "success"
private const val UPDATE_RESULT_TYPE_PROGRESS = "progress"

/**
 * The MID-delivered update: RemoteUpdateRunner sends the command and sets its flags before it
 * returns; the progress then arrives by broadcast.
 */
private suspend fun rallarioUpdateMid(
    context: Context,
    socketHelper: SocketHelper,
    onUpdatingChanged: (Boolean) -> Unit,
    onWaitingForRemoteUpdateChanged: (Boolean) -> Unit,
    onProgressChanged: (Float) -> Unit,
) = coroutineScope {
    // Local states handed to RemoteUpdateRunner; the screen sees only the values copied from them
    // below.
    val running = mutableStateOf(false)
    val listening = mutableStateOf(false)
    val progress = mutableFloatStateOf(0f)
    // The runner is invoked with this coroutineScope as its argument.
    RemoteUpdateRunner(context, socketHelper, running, listening, progress)(this)
    // Each value is read once, after the runner call returns. Later changes to these local states
    // are not passed on, so further progress must come from the broadcast receiver.
    onUpdatingChanged(running.value)
    onWaitingForRemoteUpdateChanged(listening.value)
    onProgressChanged(progress.floatValue)
}

/**
 * The reader's own update: startFirmwareUpdate downloads and installs the firmware and shows the
 * result itself; its running flag and progress are passed on while it works, its finished flag
 * when it ends.
 */
private suspend fun rallarioUpdateNonMid(
    context: Context,
    preferenceHelper: PreferenceHelper,
    onUpdatingChanged: (Boolean) -> Unit,
    onWaitingForRemoteUpdateChanged: (Boolean) -> Unit,
    onProgressChanged: (Float) -> Unit,
    onFinishedChanged: (Boolean) -> Unit,
    onBack: () -> Unit,
    startUpdate: () -> Unit,
    @Suppress("UNUSED_PARAMETER") onResultCode: (Int) -> Unit,
) = coroutineScope {
    val running = mutableStateOf(false)
    val listening = mutableStateOf(false)
    val finished = mutableStateOf(false)
    val progress = mutableFloatStateOf(0f)
    // Passes running, waiting and progress on to the screen while the update works; snapshotFlow
    // emits a new triple whenever any of the three states changes.
    val watch = launch {
        snapshotFlow { Triple(running.value, listening.value, progress.floatValue) }.collect { (r, l, p) ->
            onUpdatingChanged(r)
            onWaitingForRemoteUpdateChanged(l)
            onProgressChanged(p)
        }
    }
    // Holds the restart action in the holder shape that the result step below takes.
    val retry = Ref.ObjectRef<() -> Unit>().apply { element = startUpdate }
    startFirmwareUpdate(this, context, preferenceHelper, listening, finished, progress, running, onBack, retry)
    // Cancelling the collector is required: it never completes on its own, and coroutineScope
    // would otherwise wait on it forever.
    watch.cancel()
    // A final push covers changes the cancelled collector had not yet delivered. It is also the
    // only point where finished reaches the screen.
    onUpdatingChanged(running.value)
    onWaitingForRemoteUpdateChanged(listening.value)
    onProgressChanged(progress.floatValue)
    onFinishedChanged(finished.value)
}

/**
 * The result step of the reader update run outside the screen (ShowInitialFirmwareResult,
 * ShowFirmwareResult): the same rules as the screen's own result handling, on the run's states.
 */
internal fun showFirmwareUpdateResult(
    preferenceHelper: PreferenceHelper,
    context: Context,
    isRemoteUpdateListening: MutableState<Boolean>,
    isUpdateFinished: MutableState<Boolean>,
    progress: MutableFloatState,
    isRunning: MutableState<Boolean>,
    onBack: () -> Unit,
    startUpdate: Ref.ObjectRef<() -> Unit>,
    result: FirmwareUpdateResult,
) {
    // Success and NoNeedUpdate both count as done, which also clears the stored needs-update flag.
    val isDone = result.type == FirmwareUpdateResultType.Success || result.type == FirmwareUpdateResultType.NoNeedUpdate
    isRemoteUpdateListening.value = false
    isUpdateFinished.value = isDone
    if (isDone) preferenceHelper.setNeedUpdateRallarioFirmware(false)
    // As on the screen, only Success sets the bar to 1f and keeps isRunning true.
    if (result.type == FirmwareUpdateResultType.Success) {
        progress.floatValue = 1f
        isRunning.value = true
    } else {
        isRunning.value = false
    }
    PublicMsgManager.addBasicMsg(
        PublicMsg.createMsg(
            title = context.getString(result.getTitleRes()),
            msg = result.message,
            firstOption = PublicMsgOption(result.getPrimaryButtonText(context)) {
                // The retry action is read from the holder when the button is clicked, so a value
                // assigned after this dialog was built still applies.
                if (result.shouldBackOnClose) onBack() else if (result.isRetryable) startUpdate.element()
            },
            secondOption = if (result.shouldBackOnClose) {
                PublicMsgOption(context.getString(R.string.confirm_return), optionAction = onBack)
            } else null
        )
    )
}
