/*
 * Draws the contact screen for the current job, which it reads from ApplicationStateManager. The
 * screen has a card that phones the customer. When the job allows chat, it also shows a button
 * into the chat page and a list of canned replies, each of which sends its text and opens the chat
 * in one tap. Customer fields come from jobExInfo.custInfo when jobExInfo exists, and otherwise
 * from the job's own passenger fields. CustomerPhoneScreen uses CannedMessageEditState and the
 * job's messageWindowState to decide which list rows exist. SingleMsgSection draws one canned row,
 * and showMessageWindowPage runs the read and notification steps before it navigates to the chat
 * route.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.analytics.AnalyticsService
import tw.com.v8.twtaxidriver.analytics.MixpanelEvents
import tw.com.v8.twtaxidriver.analytics.MixpanelPropertyName
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.managers.ApplicationStateManager
import tw.com.v8.twtaxidriver.model.Job
import tw.com.v8.twtaxidriver.socket.MessageSocketHandler
import tw.com.v8.twtaxidriver.ui.common.AvatarIconView
import tw.com.v8.twtaxidriver.ui.common.SecureStateUpdate
import tw.com.v8.twtaxidriver.ui.common.SystemBarUpdate
import tw.com.v8.twtaxidriver.ui.common.TopAppToolBar
import tw.com.v8.twtaxidriver.ui.state.message.CannedMessageEditState
import tw.com.v8.twtaxidriver.ui.state.message.MessageWindowState
import tw.com.v8.twtaxidriver.ui.theme.black0A0A0B
import tw.com.v8.twtaxidriver.ui.theme.black1C1F22
import tw.com.v8.twtaxidriver.ui.theme.blue2369F6
import tw.com.v8.twtaxidriver.ui.theme.gray1C1F22
import tw.com.v8.twtaxidriver.ui.theme.gray2E3338
import tw.com.v8.twtaxidriver.ui.theme.gray95989B
import tw.com.v8.twtaxidriver.ui.theme.gray9BA0AA
import tw.com.v8.twtaxidriver.ui.theme.redEB3B21
import tw.com.v8.twtaxidriver.ui.theme.redFBD8D3
import tw.com.v8.twtaxidriver.ui.theme.white
import tw.com.v8.twtaxidriver.utils.PhoneUtils

/**
 * Dials only custInfo.custPhone and never falls back to passengerPhone, so the phone is null
 * whenever jobExInfo or custInfo is missing. The job id becomes "" when null. The optional
 * analytics service is passed along, and PhoneUtils.callCustomerPhone decides what a null phone or
 * null service means.
 */
fun onClickPhoneAction(
    context: Context,
    job: Job,
    eventManager: AnalyticsService?,
) {
    val customerPhone = job.jobExInfo?.custInfo?.custPhone
    PhoneUtils.callCustomerPhone(
        context,
        customerPhone,
        job.id.orEmpty(),
        eventManager
    )
}

/**
 * The whole layout sits inside job?.run, so with no job the only thing this composable does is the
 * navigate-up effect at its end.
 */
@Composable
fun CustomerPhoneScreen(
    appState: MainPageState,
    cannedMessageEditState: CannedMessageEditState,
    nonSupportChatWording: String?,
    modifier: Modifier = Modifier,
    eventManager: AnalyticsService? = null,
) {

    val job = ApplicationStateManager.job

    // Inside run, this is the Job. Click lambdas refer to it as this@run, so they act on the job
    // that was current when this composition ran.
    job?.run {

        // Falls back to passengerPhone only when jobExInfo is null. If jobExInfo exists but
        // custInfo or custPhone is null, the result is "" with no fallback. The value is used only
        // by the card's click.
        val customerPhone = if (jobExInfo != null) {
            jobExInfo?.custInfo?.custPhone.orEmpty()
        } else {
            this.passengerPhone.orEmpty()
        }

        // Shows maskPhoneStr only when custPhone is non-empty, and otherwise the dash string. So
        // with jobExInfo null the card shows the dash even though tapping the card dials
        // passengerPhone.
        val displayPhone = if (jobExInfo?.custInfo?.custPhone.isNullOrEmpty().not()) {
            jobExInfo?.custInfo?.maskPhoneStr.orEmpty()
        } else {
            stringResource(id = R.string.dash)
        }

        // Uses the same rule as customerPhone: passengerName only when jobExInfo is null, and ""
        // when jobExInfo exists without a name.
        val customerName = if (jobExInfo != null) {
            jobExInfo?.custInfo?.custName.orEmpty()
        } else {
            this.passengerName.orEmpty()
        }

        val customerAvatar = jobExInfo?.custInfo?.image.orEmpty()

        // Null jobExInfo or a null flag counts as false. This value picks between the chat rows
        // and the nonSupportChatWording note further down.
        val isCanMessage = jobExInfo?.isCanUseChat ?: false

        val context = LocalContext.current

        SystemBarUpdate(
            statusBarInfo = appState.statusBarInfo,
            systemUiController = appState.systemUiController,
            false,
        )

        SecureStateUpdate(appState, true)

        // Marks the last canned row so that row rounds its bottom corners and drops its divider.
        // With three messages this is 2. An empty list gives -1, which matches no index, but the
        // list is not drawn in that case anyway.
        val nowConnectListIndex = cannedMessageEditState.nowConnedMessageList.lastIndex

        Column(
            modifier = modifier
                .fillMaxSize()
                .background(black0A0A0B),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            TopAppToolBar(
                appState = appState,
                title = stringResource(id = R.string.customer_contact_title)
            )

            // Each row has a fixed string key, and which rows are present depends on isCanMessage,
            // isEnableChat and isCloseChat.
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
            ) {

                item(
                    key = "customerContact"
                ) {

                    // Modifier order matters here. The outer padding comes before background and
                    // clickable, so the margins are not tappable. The inner padding comes after
                    // them, so the whole rounded card, padding included, takes the tap.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 12.dp, start = 16.dp, end = 16.dp)
                            .background(
                                color = black1C1F22,
                                shape = RoundedCornerShape(12.dp)
                            )
                            .clickable {
                                // Tapping the card body dials customerPhone directly, with no
                                // analytics and with the passengerPhone fallback. The blue button
                                // dials through onClickPhoneAction instead.
                                PhoneUtils.callPhone(context, customerPhone)
                            }
                            .padding(horizontal = 16.dp, vertical = 13.5.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {

                        AvatarIconView(
                            avatarImageUrlString = customerAvatar,
                            size = 54.dp
                        )

                        // This is the only weighted child in the row, so it takes all the width
                        // left between the avatar and the button, and the 2f value itself has no
                        // effect.
                        Column(
                            modifier = Modifier
                                .weight(2f)
                                .padding(start = 8.dp),
                        ) {

                            Text(
                                text = customerName,
                                color = Color.White,
                                fontSize = dpToSp(18.dp),
                                fontWeight = FontWeight.Medium
                            )

                            Text(
                                text = displayPhone,
                                color = Color.White,
                                fontSize = dpToSp(20.dp),
                                fontWeight = FontWeight.Medium,
                            )

                        }

                        IconButton(
                            modifier = Modifier
                                .size(42.dp)
                                .background(
                                    color = blue2369F6,
                                    shape = CircleShape
                                ),
                            onClick = {
                                onClickPhoneAction(
                                    context = context,
                                    job = this@run,
                                    eventManager = eventManager,
                                )
                            }
                        ) {
                            Image(
                                painter = painterResource(id = R.drawable.get_passenger_telephone),
                                contentDescription = null,
                                modifier = Modifier.size(24.dp),
                                colorFilter = ColorFilter.tint(white)
                            )
                        }

                    }

                }

                if (isCanMessage) {

                    val messageWindowState = this@run.messageWindowState

                    item(
                        key = "startInstantMessaging"
                    ) {

                        // Logs PASSENGER_CHAT_CLICKED with the job id, or "" when it is null,
                        // before opening the chat page. A null eventManager skips only the
                        // logging; navigation still happens.
                        Button(
                            onClick = {

                                eventManager?.sendEvent(
                                    MixpanelEvents.PASSENGER_CHAT_CLICKED.value,
                                    mapOf(
                                        MixpanelPropertyName.JOB_ID.value to (this@run.id
                                            ?: "")
                                    )
                                )

                                showMessageWindowPage(
                                    context = context,
                                    appState = appState,
                                    messageWindowState = this@run.messageWindowState,
                                    jobId = this@run.id.orEmpty(),
                                )

                             },
                            modifier = Modifier
                                .padding(start = 16.dp, top = 16.dp, end = 16.dp)
                                .fillMaxWidth()
                                .height(57.dp),
                            elevation = ButtonDefaults.elevation(
                                defaultElevation = 0.dp
                            ),
                            colors = ButtonDefaults.textButtonColors(
                                backgroundColor = blue2369F6
                            ),
                            shape = RoundedCornerShape(12.dp),
                        ) {

                            // A closed chat still offers the button, but labelled for viewing the
                            // conversation rather than starting one.
                            val showText = if (messageWindowState.isCloseChat) {
                                stringResource(id = R.string.view_instant_messaging)
                            } else {
                                stringResource(id = R.string.start_instant_messaging)
                            }

                            Text(
                                text = showText,
                                color = white,
                                fontSize = dpToSp(18.dp),
                                fontWeight = FontWeight.Medium
                            )

                        }

                    }

                    // isEnableChat is checked first, so if both flags are true the canned list
                    // shows and the closed description does not. If neither flag is true, only the
                    // chat button is shown.
                    if (messageWindowState.isEnableChat) {

                        item(
                            key = "sendFrequentlyMessages"
                        ) {

                            Box(
                                modifier = Modifier.padding(
                                    start = 16.dp,
                                    top = 8.dp,
                                    end = 16.dp,
                                    bottom = 8.dp
                                )
                            ) {

                                Text(
                                    text = stringResource(id = R.string.send_instant_messaging),
                                    modifier = Modifier.padding(horizontal = 8.dp),
                                    color = gray9BA0AA,
                                    fontSize = dpToSp(16.dp),
                                )

                            }

                        }

                        // Rows are keyed by uuid, and LazyColumn rejects duplicate keys with an
                        // exception, so every canned message in the list needs a distinct uuid.
                        if (!cannedMessageEditState.nowConnedMessageList.isNullOrEmpty()) {

                            // The first row gets rounded top corners and the last row gets rounded
                            // bottom corners; a single message gets both and no divider. Tapping a
                            // row first sends that message through sendMessage and then opens the
                            // chat page, so the sent text is already there when the page appears.
                            itemsIndexed(
                                items = cannedMessageEditState.nowConnedMessageList,
                                key = { _, item -> "Msg_${item.uuid}" },
                            ) { index, cannedMessage ->

                                SingleMsgSection(
                                    text = cannedMessage.message,
                                    upRound = (index == 0),
                                    downRound = (index == nowConnectListIndex),
                                    click = {

                                        this@run.messageWindowState.sendMessage(
                                            jobId = this@run.id.orEmpty(),
                                            message = cannedMessage.message
                                        )

                                        showMessageWindowPage(
                                            context = context,
                                            appState = appState,
                                            messageWindowState = this@run.messageWindowState,
                                            jobId = this@run.id.orEmpty(),
                                        )

                                    }
                                )

                            }

                        }

                    } else if (messageWindowState.isCloseChat) {

                        // Shown only when chat is not enabled but closed, and it explains the
                        // closed state under the view button.
                        item(
                            key = "closeMsgDesc"
                        ) {

                            Box(
                                modifier = Modifier
                                    .padding(top = 12.dp, start = 16.dp, end = 16.dp),
                            ) {

                                Text(
                                    modifier = Modifier.padding(horizontal = 8.dp),
                                    text = stringResource(id = R.string.closed_chat_limit_desc),
                                    color = gray95989B,
                                    fontSize = dpToSp(16.dp),
                                )

                            }

                        }

                    }

                } else {

                    // Without chat, a red note appears only when the wording is non-empty.
                    // Otherwise the list holds just the contact card and the bottom space.
                    if (nonSupportChatWording.isNullOrEmpty().not()) {

                        item(
                            key = "nonUseMessageFun"
                        ) {

                            Text(
                                text = nonSupportChatWording.orEmpty(),
                                modifier = Modifier
                                    .padding(start = 16.dp, top = 16.dp, end = 16.dp)
                                    .background(color = redFBD8D3, shape = RoundedCornerShape(8.dp))
                                    .padding(horizontal = 12.dp, vertical = 8.dp),
                                color = redEB3B21,
                                fontSize = dpToSp(18.dp),
                            )

                        }

                    }

                }

                // A transparent divider with zero thickness, used only for its 24dp height, leaves
                // empty space after the last row.
                item(
                    key = "bottomSpace"
                ) {

                    Divider(
                        modifier = Modifier
                            .height(24.dp)
                            .fillMaxWidth(),
                        color = Color.Transparent,
                        thickness = 0.dp,
                        startIndent = 0.dp
                    )

                }

            }

        }

    }

    // Goes back once when the job becomes null. With no job, the run block above draws
    // nothing, so the screen goes back instead of staying blank.
    if (ApplicationStateManager.job == null) {
        // The key is Unit, so while the job stays null, recompositions do not repeat the
        // navigation. If a job appears and later becomes null again, the effect leaves and
        // re-enters composition and runs once more.
        LaunchedEffect(Unit) {
            appState.navController.navigateUp()
        }
    }

}

/**
 * Draws one row of a grouped card. upRound and downRound choose 12dp corners at the top and
 * bottom, so consecutive rows join into one block.
 */
@Composable
fun SingleMsgSection(
    text: String,
    modifier: Modifier = Modifier,
    upRound: Boolean = false,
    downRound: Boolean = false,
    click: (() -> Unit)? = null
) {

    Column(
        modifier = modifier
            .padding(horizontal = 16.dp, vertical = 0.dp)
            .fillMaxWidth()
            .background(
                color = gray1C1F22,
                shape = RoundedCornerShape(
                    topStart = if (upRound) 12.dp else 0.dp,
                    topEnd = if (upRound) 12.dp else 0.dp,
                    bottomStart = if (downRound) 12.dp else 0.dp,
                    bottomEnd = if (downRound) 12.dp else 0.dp,
                )
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // The fixed 70dp height and the single ellipsized line keep every row the same height,
        // however long the message is. With click null the row still reacts to taps but does
        // nothing.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(70.dp)
                .clickable {
                    click?.invoke()
                },
            contentAlignment = Alignment.TopStart
        ) {

            Text(
                text = text,
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .align(Alignment.Center),
                color = white,
                fontSize = dpToSp(20.dp),
                fontWeight = FontWeight.Medium,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )

        }

        // The last row skips the divider so the group ends on its rounded edge without a line.
        if (!downRound) {

            Divider(
                modifier = Modifier
                    .height(1.dp)
                    .fillMaxWidth(),
                color = gray2E3338
            )

        }

    }

}

/**
 * Both callers use the default route. Its steps run in a fixed order: refresh the time info, mark
 * the job's messages read, clear the unread flag, clear the notification, and only then navigate.
 */
fun showMessageWindowPage(
    context: Context,
    appState: MainPageState,
    messageWindowState: MessageWindowState,
    jobId: String,
    routeName: String = "MessageWindows",
) {
    MessageSocketHandler.checkCurrentTimeInfo()
    messageWindowState.checkMessageRead(jobId)
    // Set to false unconditionally right after checkMessageRead, whatever that call found.
    messageWindowState.isHasUnReadMsg = false
    messageWindowState.clearNotification(context)
    appState.navController.navigate(routeName)
}
