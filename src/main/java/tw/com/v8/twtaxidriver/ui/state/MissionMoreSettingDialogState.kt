/*
 * Holds the state behind the mission "more settings" dialog and turns its button presses into
 * calls on the mission page state and on the callbacks passed in. handleMissionMoreDialogSetting
 * has to run before the dialog is used: it stores the job and a pre-action and computes the two
 * flags the dialog reads. The confirm action in handleUserNotFind later uses that stored job and
 * pre-action, while confirmArrivalAtPickup takes its job as a parameter. resetState clears the
 * flags but leaves the stored job and pre-action in place.
 */
package tw.com.v8.twtaxidriver.ui.state

import android.content.Context

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.enums.JobRequireType
import tw.com.v8.twtaxidriver.model.Job
import tw.com.v8.twtaxidriver.ui.page.main.MainBottomSheetDialogTypeState
import tw.com.v8.twtaxidriver.ui.page.main.MainScreenState
import tw.com.v8.twtaxidriver.ui.state.mission.MissionPageState
import tw.com.v8.twtaxidriver.ui.theme.green0EA465
import tw.com.v8.twtaxidriver.ui.theme.redEB3B21
import tw.com.v8.twtaxidriver.utils.PhoneUtils

class MissionMoreSettingDialogState(
    private val jobStatusReportThreeMinuteLate: (Job) -> Unit,
    private val userNotFind: (Job) -> Unit,
    val checkNearbyRanks: (String) -> Unit,
    private val scope: CoroutineScope
) {
    /**
     * Set only through setJobInfo. While it is null, the cancel confirmation runs the pre-action
     * but never calls userNotFind.
     */
    private var job: Job? = null
    /**
     * True when the mission is in progress or the job's require type is Wine or TimeToTime. Only
     * this class can change it.
     */
    var isOnlyService = false
        private set
    private var preAction: () -> Unit = {}
    /**
     * Compose state, so the dialog recomposes when it changes. It starts out disabled.
     */
    var disableUserNotFind by mutableStateOf(true)
    var executeThreeMinuteLate by mutableStateOf(false)

    /**
     * Restores the flags to their initial values. The job and preAction are not cleared.
     */
    fun resetState() {
        isOnlyService = false
        disableUserNotFind = true
        executeThreeMinuteLate = false
    }

    fun setJobInfo(job: Job) {
        this.job = job
    }

    fun handleServicePhone(context: Context){
        PhoneUtils.callService(context)
    }

    /**
     * Asks for confirmation only when the job needs a location check and the page chooses to show
     * the vehicle location confirm. Confirming force-pushes, and "not now" does nothing. In every
     * other case, including a null job, it goes straight on with isForcePush false.
     */
    fun confirmArrivalAtPickup(context: Context, missionPageState: MissionPageState, job: Job?){
        if (job != null && job.needCheckLocConfirm() && missionPageState.isShowVehicleLocationConfirm(
                job
            )
        ) {
            PublicMsgManager.addBasicMsg(
                PublicMsg.createMsg(
                    title = context.getString(R.string.arrived_pickup_title),
                    msg = context.getString(R.string.arrived_pickup_confirm_message),
                    firstOption = PublicMsgOption(
                        context.getString(R.string.arrived_pickup_confirm),
                        optionAction = {
                            forcePushPassenger(context,missionPageState, job,true)
                        }),
                    secondOption = PublicMsgOption(
                        context.getString(R.string.not_now),
                    )
                )
            )
        } else {
            forcePushPassenger(context,missionPageState, job,false)
        }
    }

    /**
     * The distance event is sent first, and isForcePush is set on the job before
     * arrivedPointHandle receives it. Quotation jobs skip the direct end point request, and a null
     * job does nothing.
     */
    private fun forcePushPassenger(context: Context,missionScreenState: MissionPageState, job: Job?, isForcePush: Boolean) {
        job?.let {
            missionScreenState.sendDistanceEvent(it)
            it.isForcePush = isForcePush
            missionScreenState.arrivedPointHandle(it)
            if (!job.isQuotation) missionScreenState.requestDirectEndPoint(context)
        }
    }

    fun handleUserNotFind(context: Context, hasCancelFee: Boolean) {
        // Builds the message from coloured segments: the opening text, then a green segment when
        // there is a cancel fee or a red one when there is not, then the closing text.
        val msgText = mutableListOf<AnnotatedStringText>()
        msgText.add(AnnotatedStringText(context.getString(R.string.cancel_mission_msg_first)))
        if (hasCancelFee) {
            msgText.add(
                AnnotatedStringText(
                    context.getString(R.string.cancel_fee_mission_msg_green),
                    green0EA465
                )
            )
        } else {
            msgText.add(
                AnnotatedStringText(
                    context.getString(R.string.cancel_fee_mission_msg_red),
                    redEB3B21
                )
            )
        }
        msgText.add(AnnotatedStringText(context.getString(R.string.cancel_mission_msg_second)))
        PublicMsgManager.addBasicMsg(
            PublicMsg.createMsg(
                title = context.getString(R.string.cancel_mission_title),
                firstOption = PublicMsgOption(
                    context.getString(R.string.confirm_cancel),
                    optionAction = {
                        scope.launch {
                            // Runs the stored pre-action, waits 500 ms, then switches the bottom
                            // sheet to loading only before reporting. Without a stored job, it
                            // stops after the loading flag.
                            preAction()
                            delay(500)
                            MainBottomSheetDialogTypeState.isOnlyLoadingDialog = true
                            job?.let { userNotFind(it) }
                        }
                    }),
                secondOption = PublicMsgOption(
                    context.getString(R.string.custom_manual_paid_btn_return),
                ),
                annotatedStringMsgList = msgText
            )
        )
    }

    fun setPreAction(preAction: () -> Unit) {
        this.preAction = preAction
    }

    fun handleMissionMoreDialogSetting(
        mainScreenState: MainScreenState,
        missionPageState: MissionPageState,
        job: Job,
        preAction: () -> Unit
    ) {
        // Enabled only at MissionArrive with the wait counters both zero. For example, waitMinute
        // 0 and waitSec 5 still gives true.
        disableUserNotFind =
            mainScreenState != MainScreenState.MissionArrive || missionPageState.waitMinute != 0 || missionPageState.waitSec != 0
        isOnlyService =
            (mainScreenState == MainScreenState.MissionProgress || job.jobExInfo?.requireType == JobRequireType.Wine || job.jobExInfo?.requireType == JobRequireType.TimeToTime)
        // Saves the job and pre-action for handleUserNotFind's confirm action.
        setJobInfo(job)
        setPreAction(preAction)
    }
}
