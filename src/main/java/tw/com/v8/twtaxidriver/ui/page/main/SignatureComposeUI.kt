package tw.com.v8.twtaxidriver.ui.page.main

import android.content.Context
import android.graphics.Bitmap
import android.widget.Toast
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.managers.ApplicationStateManager
import tw.com.v8.twtaxidriver.model.Job
import tw.com.v8.twtaxidriver.ui.common.CanvasToolView
import tw.com.v8.twtaxidriver.ui.common.CanvasView
import tw.com.v8.twtaxidriver.ui.state.DriverState
import tw.com.v8.twtaxidriver.ui.state.FareState
import tw.com.v8.twtaxidriver.ui.state.mission.MissionPageState
import tw.com.v8.twtaxidriver.ui.state.mission.ReportPowerOption
import tw.com.v8.twtaxidriver.ui.theme.blue2369F6
import tw.com.v8.twtaxidriver.ui.theme.white

/**
 * 客戶簽名確認頁: the passenger signs for the designated-driver start or completion, or for a
 * jump-start before and after the service. An empty canvas is refused with a toast.
 */
@Composable
fun SignatureScreen(
    appState: MainPageState,
    missionPageState: MissionPageState,
    fareState: FareState,
    signType: SignType
) {
    val context = LocalContext.current
    val navController = appState.navController
    val job = ApplicationStateManager.job
    if (job == null) {
        LaunchedEffect(Unit) { navController.navigateUp() }
        return
    }
    val snapShot = remember { Ref.ObjectRef<suspend () -> Bitmap?>().apply { element = { null } } }
    val isSignPromptDisplay = remember { mutableStateOf(true) }

    DisposableEffect(DriverState) {
        CancelUploadSignatureOnDispose(DriverState)
    }

    // P4031 after the after-service signature marks the form done; the payment state comes next.
    LaunchedEffect(missionPageState.isJumpCarSignComplete) {
        if (missionPageState.isJumpCarSignComplete) {
            missionPageState.isJumpCarSignComplete = false
            callP4D12(context, appState, fareState)
        }
    }

    ConstraintLayout(
        modifier = Modifier
            .fillMaxSize()
            .background(white)
    ) {
        val (appBarRef, toolRef, promptRef, bodyRef, bottomBtnRef) = createRefs()
        TopAppBar(
            title = { SignText() },
            modifier = Modifier
                .constrainAs(appBarRef, SignatureTopConstraints)
                .statusBarsPadding()
                .fillMaxWidth()
                .height(62.dp),
            navigationIcon = { SignatureBackButton(navController)() },
            backgroundColor = white,
            elevation = 0.dp
        )
        snapShot.element = CanvasView(
            modifier = Modifier.constrainAs(bodyRef, SignatureBodyConstraints(appBarRef, bottomBtnRef)),
            canvasToolInfo = appState.signCanvasToolInfo
        )
        CanvasToolView(
            scope = appState.coroutineScope,
            canvasToolInfo = appState.signCanvasToolInfo,
            modifier = Modifier.constrainAs(toolRef, SignatureHeaderConstraints(appBarRef))
        )
        AnimatedVisibility(
            visible = isSignPromptDisplay.value,
            modifier = Modifier.constrainAs(promptRef, SignatureControlConstraints(appBarRef, toolRef))
        ) {
            SignaturePromptBox(isSignPromptDisplay)
        }
        val onConfirm = remember(signType, job) {
            SignatureConfirmClick(appState, context, missionPageState, signType, DriverState, snapShot, job, fareState)
        }
        Button(
            onClick = onConfirm,
            modifier = Modifier
                .constrainAs(bottomBtnRef, SignatureBottomConstraints)
                .navigationBarsPadding()
                .padding(16.dp)
                .fillMaxWidth()
                .height(57.dp),
            shape = RoundedCornerShape(12.dp),
            colors = ButtonDefaults.buttonColors(backgroundColor = blue2369F6)
        ) {
            SignatureSendLabel(signType)
        }
    }
}

/**
 * Only the after-service jump-start signature carries a power report, and only once a result is
 * chosen.
 */
fun isReportSuccessForElectricityAfter(signType: SignType, reportPowerSelect: ReportPowerOption?): Boolean =
    signType == SignType.ElectricityAfter && reportPowerSelect != null

/**
 * Captures the signature and uploads it with the form its type belongs to. The server's answer
 * (P4021 for designated drivers, P4031 for jump-starts) clears DriverState.isCheckSignature and
 * moves the mission on; while it has not come after 15 s the driver is offered a re-upload.
 */
fun signHandle(
    appState: MainPageState,
    missionPageState: MissionPageState,
    context: Context,
    driverState: DriverState,
    snapShot: (suspend () -> Bitmap?)?,
    signType: SignType,
    job: Job,
    fareState: FareState,
) {
    driverState.cancelUploadSignatureJob()
    val uploadJob = appState.coroutineScope.launch(Dispatchers.Main) {
        val capture = snapShot ?: return@launch
        val bitmap = capture()
        if (bitmap == null) {
            Toast.makeText(context, context.getString(R.string.please_confirm_sign), Toast.LENGTH_SHORT).show()
            return@launch
        }
        missionPageState.setSignBitmap(bitmap)
        driverState.isCheckSignature = true
        withContext(Dispatchers.IO) {
            when (signType) {
                SignType.Chauffeur,
                SignType.ElectricityBefore -> missionPageState.uploadSignatureForStartMission(job)

                SignType.ChauffeurComplete -> {
                    fareState.paymentState.isCheckWineCompleteSign = true
                    missionPageState.uploadSignatureWineComplete(job)
                }

                SignType.ElectricityAfter -> {
                    val select = missionPageState.reportPowerSelect
                    val isSuccess = select?.isSuccess == true
                    val failReason = when {
                        select == null || isSuccess -> ""
                        select.isOther -> missionPageState.reportOtherReason
                        else -> select.name
                    }
                    missionPageState.isCheckJumpCarSignAfter = true
                    missionPageState.uploadSignatureJumpCarForAfter(job, isSuccess, failReason)
                }
            }
        }
        signHandleDelayedCheck(driverState, context, appState, missionPageState, capture, signType, job, fareState)
    }
    driverState.setUploadSignatureJob(uploadJob)
}
