package tw.com.v8.twtaxidriver.ui.page.driverApplication

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Divider
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import tw.com.v8.twtaxidriver.R
import tw.com.v8.twtaxidriver.ui.common.FilledCustomer
import tw.com.v8.twtaxidriver.ui.common.TopAppBarCustomer
import tw.com.v8.twtaxidriver.ui.state.apply.CommonApplyPageState
import tw.com.v8.twtaxidriver.ui.theme.blue248AED
import tw.com.v8.twtaxidriver.ui.theme.grayEDEEEF
import tw.com.v8.twtaxidriver.ui.theme.white

@Composable
fun TaxiDataUploadScreen(pageState: CommonApplyPageState, viewModel: TaxiApplyViewModel, modifier: Modifier = Modifier) {

    TransparentStatusBar(systemUiController = pageState.systemUiController)

    val context = LocalContext.current

    // Back presses are ignored on this screen.
    BackHandler {

    }

    ConstraintLayout(
        modifier = modifier
            .fillMaxSize()
            .background(grayEDEEEF)
            .statusBarsPadding()
            .navigationBarsPadding()

    ) {

        val (divClose, divTitle) = createRefs()

        TopAppBarCustomer(
            title = {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        modifier = Modifier.padding(start = 5.dp),
                        text = "司機個人基本資料",
                        color = blue248AED,
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Bold
                    )
                }

            },
            modifier = Modifier
                .fillMaxWidth()
                .height(62.dp)
                .constrainAs(divClose) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                },
            actions = {
                IconButton(onClick = { viewModel.closePage() }) {
                    Image(painter = painterResource(id = R.drawable.close), contentDescription = "")
                }
            },
            background = white,
            elevation = 0.dp
        )

        LazyColumn(
            modifier = Modifier.constrainAs(divTitle) {
                // The list starts below the 62dp app bar and stretches down to the parent's
                // bottom. With fillToConstraints it takes the rest of the height and scrolls
                // inside that space.
                top.linkTo(anchor = divClose.bottom)
                start.linkTo(divClose.start)

                width = Dimension.fillToConstraints
                height = Dimension.fillToConstraints
                bottom.linkTo(parent.bottom)
            },
            content = {
                item {
                    Text(
                        modifier = Modifier.padding(start = 8.dp, top = 5.dp),
                        text = "基本資料",
                        color = blue248AED,
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Bold
                    )
                    Divider()
                }
                item {
                    Spacer(modifier = Modifier.height(20.dp))
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Center,
                    ) {
                        FilledCustomer(
                            modifier = Modifier.width(319.dp),
                            text = "下一步基本資料",
                            background = blue248AED,
                        ) {
                            // Each value is trimmed before it is checked or stored, so spaces
                            // around the input never count toward the length rules; for example "
                            // 0912345678 " becomes 10 characters.
                            val cbtaxixRequest = TaxixRequest()
                            cbtaxixRequest.carnumber = viewModel.taxiNumCallBack().trim()
                            cbtaxixRequest.phone = viewModel.taxiPhoneCallBack().trim()
                            cbtaxixRequest.year = viewModel.taxiYearCallBack().trim()
                            cbtaxixRequest.carbrand = viewModel.taxiBranCallBack().trim()

                            // A plate number must be at least 5 characters after trimming. The
                            // empty check is already covered by the length check.
                            if (cbtaxixRequest.carnumber.isEmpty() || cbtaxixRequest.carnumber.length < 5) {
                                viewModel.carNumberIsError.value = true
                            }
                            // A phone number must be exactly 10 characters after trimming. Only
                            // the length is checked, so any 10 characters pass.
                            if (cbtaxixRequest.phone.isEmpty() || cbtaxixRequest.phone.length != 10) {
                                viewModel.carPhoneIsError.value = true
                            }

                            // This handler only sets the error flags to true and never back to
                            // false. Navigation therefore depends on the flags' current values,
                            // including any left from an earlier press. Year and brand go through
                            // without any check.
                            if (!viewModel.carNumberIsError.value && !viewModel.carPhoneIsError.value) {
                                viewModel.goToNextPage(PageType.Model, cbtaxixRequest)
                            }
                        }

                    }
                }
            }
        )

        Spacer(Modifier.height(20.dp))
    }
}
