package tw.com.v8.twtaxidriver.ui.common

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.ui.state.DrivingEstimatedTimeDoneState
import tw.com.v8.twtaxidriver.ui.theme.black
import tw.com.v8.twtaxidriver.ui.theme.blue2369F6
import tw.com.v8.twtaxidriver.ui.theme.gray616161
import tw.com.v8.twtaxidriver.ui.theme.grayE0E0E0
import tw.com.v8.twtaxidriver.ui.theme.white

/**
 * Bottom-sheet content asking the driver to confirm the chosen arrival minutes before they are
 * reported. Confirm runs state.progressOverCallback, then dismisses and clears it; the close icon
 * and cancel dismiss and clear it without running it.
 */
@Composable
fun DrivingEstimatedDoneCheckDialog(
    state: DrivingEstimatedTimeDoneState,
    bottomSheetDialogDismiss: () -> Unit = DrivingEstimatedDoneCheckDialogNoOp
) {
    // The 143 dp button area holds the 20 dp gap at the bottom, so only the navigation bar is
    // padded here.
    ConstraintLayout(
        modifier = Modifier
            .background(Color.White)
            .fillMaxWidth()
            .padding(bottom = navigationPadding)
    ) {
        val (titleBarRef, contentRef, buttonsRef) = createRefs()

        //region 標題
        Row(
            modifier = Modifier
                .constrainAs(titleBarRef, DrivingEstimatedDoneCheckDialogParentConstraints)
                .fillMaxWidth()
                .padding(top = 20.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(id = R.string.report_arrival_time_title),
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 16.dp),
                color = black,
                fontSize = 22.dp.dpToSp(),
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            IconButton(
                onClick = DrivingEstimatedDoneCheckDialogConfirm(bottomSheetDialogDismiss, state),
                modifier = Modifier.padding(end = 4.dp)
            ) {
                CloseIcon()
            }
        }
        //endregion

        //region 內容
        Column(
            modifier = Modifier
                .constrainAs(
                    contentRef,
                    DrivingEstimatedDoneCheckDialogContentConstraints(titleBarRef, buttonsRef)
                )
                .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(id = R.string.estimated_arrival_time),
                color = gray616161,
                fontSize = dpToSp(22.dp),
                textAlign = TextAlign.Start,
            )
            Text(
                modifier = Modifier.padding(top = 8.dp),
                text = stringResource(id = R.string.number_minute, state.selectMinute),
                color = blue2369F6,
                fontSize = dpToSp(30.dp),
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Start
            )
        }
        //endregion

        //region 按鍵
        Column(
            modifier = Modifier.constrainAs(buttonsRef, DrivingEstimatedDoneCheckDialogBottomConstraints),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Divider(thickness = 1.dp, color = grayE0E0E0)

            // Runs the stored callback (the report) before dismissing.
            Button(
                modifier = Modifier
                    .padding(start = 16.dp, top = 20.dp, end = 16.dp)
                    .fillMaxWidth()
                    .height(49.dp),
                onClick = DrivingEstimatedDoneCheckDialogProgressOver(state, bottomSheetDialogDismiss),
                elevation = ButtonDefaults.elevation(0.dp),
                shape = RoundedCornerShape(12.dp),
                colors = ButtonDefaults.textButtonColors(backgroundColor = blue2369F6),
            ) {
                Text(
                    text = stringResource(id = R.string.confirm),
                    color = white,
                    fontSize = dpToSp(20.dp),
                    fontWeight = FontWeight.SemiBold,
                    textAlign = TextAlign.Center
                )
            }
            Button(
                modifier = Modifier
                    .padding(start = 16.dp, top = 8.dp, end = 16.dp)
                    .fillMaxWidth()
                    .height(46.dp),
                onClick = DrivingEstimatedDoneCheckDialogDismissAndReset(bottomSheetDialogDismiss, state),
                elevation = ButtonDefaults.elevation(0.dp),
                shape = RoundedCornerShape(12.dp),
                border = BorderStroke(width = 1.dp, color = blue2369F6),
                colors = ButtonDefaults.textButtonColors(backgroundColor = white),
            ) {
                Text(
                    text = stringResource(id = R.string.cancel),
                    color = blue2369F6,
                    fontSize = dpToSp(18.dp),
                    fontWeight = FontWeight.SemiBold,
                    textAlign = TextAlign.Center
                )
            }
        }
        //endregion
    }
}
