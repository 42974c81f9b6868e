package tw.com.v8.twtaxidriver.ui.page.main.payment

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope
import tw.com.v8.twtaxidriver.ui.common.TopAppBarCustomer
import tw.com.v8.twtaxidriver.ui.theme.black0A0A0B
import tw.com.v8.twtaxidriver.ui.theme.blue2369F6
import tw.com.v8.twtaxidriver.ui.theme.gray25292D

// Lays out the title bar, the content slot and the optional bottom confirm button
// inside a ConstraintLayout.

@Composable
private fun MissionFareInputNormalContent(
    modifier: Modifier = Modifier,
    title: String = "",
    showBottomButton: Boolean = false,
    onBackClick: () -> Unit = {},
    onConfirmClick: () -> Unit = {},
    content: @Composable ConstraintLayoutScope.(
        topBarRef: ConstrainedLayoutReference,
        bottomBarRef: ConstrainedLayoutReference
    ) -> Unit = { _, _ -> }
) {
    ConstraintLayout(
        modifier = modifier
            .background(black0A0A0B)
            .fillMaxSize()
    ) {
        // Both refs are always created so content always receives them. When showBottomButton is
        // false, bottomBar is never attached to any composable.
        val (topBar, bottomBar) = createRefs()

        // Status-bar padding is applied where the bar is constrained to the parent top, so the bar
        // itself sits below the status bar.
        TopAppBarCustomer(
            title = { Text(text = title) },
            modifier = Modifier
                .statusBarsPadding()
                .constrainAs(topBar) { top.linkTo(parent.top) }
                .fillMaxWidth(),
            navigationIcon = {
                IconButton(onClick = onBackClick) {
                    Icon(Icons.Default.ArrowBack, contentDescription = null)
                }
            },
            backgroundColor = black0A0A0B,
            elevation = 0.dp
        )

        // Content is composed after the top bar and before the bottom box, so the bottom box draws
        // over any content that reaches under it. Both refs are passed so content can link below
        // topBar and above bottomBar.
        content(topBar, bottomBar)

        if (showBottomButton) {
            // The 89 dp bar holds a 49 dp button centred in it, leaving 20 dp above and below. The
            // 1 dp divider lies inside that top gap.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(89.dp)
                    .constrainAs(bottomBar) { bottom.linkTo(parent.bottom) }
            ) {
                Divider(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(1.dp)
                        .background(gray25292D)
                        .align(Alignment.TopCenter)
                )

                Button(
                    onClick = onConfirmClick,
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .fillMaxWidth()
                        .align(Alignment.Center)
                        .height(49.dp),
                    enabled = true,
                    shape = RoundedCornerShape(12.dp),
                    colors = ButtonDefaults.textButtonColors(backgroundColor = blue2369F6)
                ) {
                    Text(text = "確定")
                }
            }
        }
    }
}
