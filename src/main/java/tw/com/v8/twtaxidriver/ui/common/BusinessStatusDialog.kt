package tw.com.v8.twtaxidriver.ui.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.ui.state.DriverState
import tw.com.v8.twtaxidriver.ui.theme.black
import tw.com.v8.twtaxidriver.ui.theme.blue2369F6
import tw.com.v8.twtaxidriver.ui.theme.white

/**
 * 選擇營業狀態: the server asks the driver to confirm the business status
 * (DriverState.startBusinessStatusTime). Shows its message with the seconds left and the two answers;
 * the dialog cannot be dismissed, and no answer before the countdown ends logs out.
 */
@Composable
fun BusinessStatusDialog(
    driverState: DriverState,
    checkSelectAppointmentOnly: () -> Unit,
    checkSelectInOperational: () -> Unit,
) {
    Dialog(
        onDismissRequest = BusinessStatusDialogNoOp,
        properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false)
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(white, RoundedCornerShape(16.dp))
                .padding(16.dp)
        ) {
            Text(
                text = stringResource(R.string.select_business_status),
                color = black,
                fontSize = 20.dp.dpToSp(),
                fontWeight = FontWeight.Medium
            )
            Text(
                text = driverState.checkBusinessMsg + " " + stringResource(R.string.second, driverState.checkBusinessSec),
                modifier = Modifier.padding(top = 8.dp),
                color = black,
                fontSize = 18.dp.dpToSp()
            )
            listOf(
                R.string.display_state_empty_car to checkSelectInOperational,
                R.string.display_state_appointment_only to checkSelectAppointmentOnly
            ).forEach { (label, action) ->
                Button(
                    onClick = action,
                    modifier = Modifier
                        .padding(top = 12.dp)
                        .fillMaxWidth()
                        .height(49.dp),
                    shape = RoundedCornerShape(12.dp),
                    colors = ButtonDefaults.buttonColors(backgroundColor = blue2369F6)
                ) {
                    Text(text = stringResource(label), color = white, fontSize = 18.dp.dpToSp())
                }
            }
        }
    }
}
