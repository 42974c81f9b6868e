/*
 * Builds, in Jetpack Compose, the device status bottom sheet and a pulsing "device off" icon.
 * DeviceStatusBottomSheetContent reads visibility flags and connection values from
 * DeviceStatusDialogState, and the Bluetooth connection from BLEState. For each shown device it
 * picks an info entry and hands that entry's icon, strings and colors to the private
 * DeviceInfoIcon cell. The sheet is a ConstraintLayout that stacks the title, the close button,
 * the status row and the footer by reference. The close icon and the confirm button both call the
 * same dismiss callback, so the caller decides what closing means. DeviceDisconnectDisplay stands
 * apart and only animates an icon's alpha.
 */
package tw.com.v8.twtaxidriver.ui.common

import androidx.annotation.DrawableRes
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.ui.state.BLEState
import tw.com.v8.twtaxidriver.ui.state.DeviceStatusDialogState
import tw.com.v8.twtaxidriver.ui.theme.black
import tw.com.v8.twtaxidriver.ui.theme.blue2369F6
import tw.com.v8.twtaxidriver.ui.theme.grayE0E0E0
import tw.com.v8.twtaxidriver.ui.theme.grayEDEEEF
import tw.com.v8.twtaxidriver.ui.theme.white

/**
 * The caller's modifier comes first in the chain, and the white background, full width and bottom
 * padding are added after it. Connection state arrives in two places: most of it in state,
 * Bluetooth in bleState.
 */
@Composable
fun DeviceStatusBottomSheetContent(
    state: DeviceStatusDialogState,
    bleState: BLEState,
    modifier: Modifier = Modifier,
    bottomSheetDialogDismiss: () -> Unit,
) {
    // The 20.dp bottom gap has navigationPadding added to it, so the gap below the confirm
    // button grows by whatever that returns.
    ConstraintLayout(
        modifier = modifier
            .background(Color.White)
            .fillMaxWidth()
            .padding(
                start = 0.dp,
                top = 0.dp,
                end = 0.dp,
                bottom = 20.dp + navigationPadding
            )
    ) {
        val (closeIconRef, titleRef, contentRef, bottomRef) = createRefs()
        Text(
            text = stringResource(id = R.string.device_status_title),
            modifier = Modifier.constrainAs(titleRef) {
                top.linkTo(parent.top, margin = 32.dp)
                start.linkTo(parent.start, margin = 16.dp)
                // Ending the title at the close button's start, with fillToConstraints width,
                // keeps a long title from running under the button. With softWrap off and maxLines
                // 1, the overflow is cut with an ellipsis instead of wrapping.
                end.linkTo(closeIconRef.start, margin = 0.dp)
                width = Dimension.fillToConstraints
            },
            color = black,
            fontSize = 22.dp.dpToSp(),
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 1
        )
        IconButton(
            onClick = {
                bottomSheetDialogDismiss.invoke()
            },
            modifier = Modifier.constrainAs(closeIconRef) {
                // The button sits 20.dp from the top and the title sits 32.dp down. Their vertical
                // positions are set independently, so changing one margin does not move the other.
                top.linkTo(parent.top, margin = 20.dp)
                end.linkTo(parent.end, margin = 4.dp)
            }
        ) {
            // A size of 36.dp with 8.dp padding on every side leaves a 20.dp area for the close
            // drawable inside the circular clip.
            Box(Modifier.clip(CircleShape)) {
                Icon(
                    modifier = Modifier
                        .size(36.dp)
                        .padding(8.dp),
                    painter = painterResource(id = R.drawable.baseline_close_24),
                    tint = Color.Gray,
                    contentDescription = "",
                )
            }
        }
        // Padding comes after the background, so it lies inside the gray rounded box and puts
        // 16.dp above and below the icons. If no visible flag is set, the row is still drawn as an
        // empty gray bar 32.dp high.
        Row(
            modifier = Modifier
                .constrainAs(contentRef) {
                    start.linkTo(parent.start, margin = 16.dp)
                    end.linkTo(parent.end, margin = 16.dp)
                    top.linkTo(titleRef.bottom, margin = 8.dp)
                    width = Dimension.fillToConstraints
                }
                .clip(RoundedCornerShape(10.dp))
                .background(grayEDEEEF)
                .padding(
                    start = 0.dp,
                    top = 16.dp,
                    end = 0.dp,
                    bottom = 16.dp
                ),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Each shown cell gets weight 1f, so the row width is split evenly among the visible
            // devices. With three flags on, each cell takes a third, and a hidden device leaves no
            // gap. GPS maps state.gpsLevel through GPSInfo.getLevel, while the other devices
            // choose between Connect and DisConnect.
            if (state.gpsVisible) {
                val deviceStatusInfo = GPSInfo.getLevel(state.gpsLevel)
                DeviceInfoIcon(
                    id = deviceStatusInfo.iconId,
                    deviceName = stringResource(id = R.string.device_gps),
                    deviceStatus = stringResource(id = deviceStatusInfo.deviceStatusString),
                    deviceNameColor = deviceStatusInfo.deviceColorId,
                    deviceStatusColor = deviceStatusInfo.deviceStatusColorId,
                    modifier = Modifier.weight(1.0f)
                )
            }
            if (state.midVisible) {
                // Only true selects Connect. Any other value falls to the else branch and shows
                // DisConnect; the MPOS and Bluetooth cells follow the same rule.
                val deviceStatusInfo = when (state.isMIDConnect) {
                    true -> MIDInfo.Connect
                    else -> MIDInfo.DisConnect
                }
                DeviceInfoIcon(
                    id = deviceStatusInfo.iconId,
                    deviceName = stringResource(id = R.string.device_mid),
                    deviceStatus = stringResource(id = deviceStatusInfo.deviceStatusString),
                    deviceNameColor = deviceStatusInfo.deviceColorId,
                    deviceStatusColor = deviceStatusInfo.deviceStatusColorId,
                    modifier = Modifier.weight(1.0f)
                )
            }
            if (state.mposVisible) {
                val deviceStatusInfo = when (state.isMPOSConnect) {
                    true -> MPOSInfo.Connect
                    else -> MPOSInfo.DisConnect
                }
                DeviceInfoIcon(
                    id = deviceStatusInfo.iconId,
                    deviceName = stringResource(id = R.string.device_mpos),
                    deviceStatus = stringResource(id = deviceStatusInfo.deviceStatusString),
                    deviceNameColor = deviceStatusInfo.deviceColorId,
                    deviceStatusColor = deviceStatusInfo.deviceStatusColorId,
                    modifier = Modifier.weight(1.0f)
                )
            }
            if (state.bluetoothVisible) {
                // Whether this cell appears is decided by state.bluetoothVisible, but its
                // connected look comes from bleState.isBluetoothConnect. A Bluetooth change
                // therefore shows up here without DeviceStatusDialogState changing.
                val deviceStatusInfo = when (bleState.isBluetoothConnect) {
                    true -> BluetoothInfo.Connect
                    else -> BluetoothInfo.DisConnect
                }
                DeviceInfoIcon(
                    id = deviceStatusInfo.iconId,
                    deviceName = stringResource(id = R.string.device_bluetooth),
                    deviceStatus = stringResource(id = deviceStatusInfo.deviceStatusString),
                    deviceNameColor = deviceStatusInfo.deviceColorId,
                    deviceStatusColor = deviceStatusInfo.deviceStatusColorId,
                    modifier = Modifier.weight(1.0f)
                )
            }
        }
        Column(
            modifier = Modifier.constrainAs(bottomRef) {
                start.linkTo(parent.start, margin = 0.dp)
                end.linkTo(parent.end, margin = 0.dp)
                bottom.linkTo(parent.bottom, margin = 0.dp)
                // The footer's top is linked to the status row and its bottom to the parent, which
                // pins it between the two. The parent's bottom padding therefore sets the space
                // left under the confirm button.
                top.linkTo(contentRef.bottom, margin = 20.dp)
                width = Dimension.fillToConstraints
            },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Divider(
                Modifier
                    .padding(bottom = 20.dp),
                color = grayE0E0E0,
                thickness = 1.dp,
                startIndent = 0.dp
            )
            // This button triggers the same dismiss call as the close icon. Zero elevation, plus
            // textButtonColors with a blue background, draws it as a flat filled button. The 16.dp
            // horizontal padding insets the visible button from the sheet edges, while the divider
            // above spans the full width.
            Button(
                onClick = {
                    bottomSheetDialogDismiss.invoke()
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(49.dp)
                    .padding(
                        start = 0.dp,
                        top = 0.dp,
                        end = 0.dp,
                        bottom = 0.dp
                    )
                    .padding(
                        start = 16.dp,
                        top = 0.dp,
                        end = 16.dp,
                        bottom = 0.dp
                    ),
                enabled = true,
                elevation = ButtonDefaults.elevation(
                    defaultElevation = 0.dp
                ),
                shape = RoundedCornerShape(12.dp),
                colors = ButtonDefaults.textButtonColors(backgroundColor = blue2369F6)
            ) {
                Text(
                    text = stringResource(R.string.device_status_confirm),
                    fontSize = 16.dp.dpToSp(),
                    fontWeight = FontWeight.Bold,
                    color = white
                )
            }
        }
    }
}

@Composable
fun DeviceDisconnectDisplay(modifier: Modifier = Modifier) {
    // The transition is remembered, so it keeps running across recompositions and starts again
    // from its initial value if this composable leaves and re-enters composition.
    val infiniteTransition = rememberInfiniteTransition(label = "alphaButtonShow")
    // Alpha moves linearly from 1 to 0.2 over 1000 ms, then back, because Reverse mode plays every
    // other run backwards. One fade out and back in takes 2 seconds, and the cycle never stops.
    val alpha by infiniteTransition.animateFloat(
        initialValue = 1f,
        targetValue = 0.2f,
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = 1000,
                easing = LinearEasing,
            ),
            repeatMode = RepeatMode.Reverse,
        ), label = "floatAlphaAnimation"
    )
    // The animated alpha is read inside the graphicsLayer block, so each frame updates the layer
    // rather than recomposing the Image. The white tint replaces the drawable's own colors.
    Image(
        painter = painterResource(id = R.drawable.ic_icon_device_off),
        contentDescription = "",
        modifier = modifier.graphicsLayer { this.alpha = alpha },
        colorFilter = ColorFilter.tint(white)
    )
}

/**
 * Draws one device cell: the icon on top, the bold name 4.dp below it, and the status text
 * underneath, all centered in a column. The weight that sizes the cell within the row comes in
 * through the caller's modifier.
 */
@Composable
private fun DeviceInfoIcon(
    @DrawableRes id: Int,
    deviceName: String,
    deviceStatus: String,
    deviceNameColor: Color,
    deviceStatusColor: Color,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Color.Unspecified turns off Icon's default tint, so the drawable keeps its own colors.
        // Those colors are chosen per status through the iconId of each info entry.
        Icon(
            painter = painterResource(id = id),
            contentDescription = "",
            tint = Color.Unspecified
        )
        Text(
            text = deviceName,
            modifier = Modifier.padding(top = 4.dp),
            color = deviceNameColor,
            fontSize = 18.dp.dpToSp(),
            fontWeight = FontWeight.Bold
        )
        Text(
            text = deviceStatus,
            color = deviceStatusColor,
            fontSize = 16.dp.dpToSp()
        )
    }
}
