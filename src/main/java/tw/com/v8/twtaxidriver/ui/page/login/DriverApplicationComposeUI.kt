/*
 * Builds the Compose screens of the driver sign-up flow. JoinTheTeamApplicationScreen shows a
 * welcome text and four stacked service cards made by ServiceUseOption: the two taxi cards run
 * callbacks built from the LoginViewModel, and the other two navigate to the two route constants
 * declared below. BecomeChauffeur shows a hosted web page between a toolbar and a two-button
 * footer. DriverApplicationSelectScreen shows a notice text and a fixed QR image inside a
 * scrolling area. All three screens build their root modifier the same way, adding cutout start
 * padding only in landscape on API 35 or later, and their toolbar back button pops the
 * NavController back stack.
 */
package tw.com.v8.twtaxidriver.ui.page.login

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import androidx.core.content.ContextCompat.startActivity
import androidx.navigation.NavController
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.ui.common.BasicWebView
import tw.com.v8.twtaxidriver.ui.common.BottomTwoButton
import tw.com.v8.twtaxidriver.ui.common.SimpleTopAppBarCustomer
import tw.com.v8.twtaxidriver.ui.common.getCutoutStartPadding
import tw.com.v8.twtaxidriver.ui.page.driverApplication.ButtonTextResCheck
import tw.com.v8.twtaxidriver.ui.theme.black
import tw.com.v8.twtaxidriver.ui.theme.black0D000000
import tw.com.v8.twtaxidriver.ui.theme.gray3DBB64
import tw.com.v8.twtaxidriver.ui.theme.gray424242
import tw.com.v8.twtaxidriver.ui.theme.gray616161
import tw.com.v8.twtaxidriver.ui.theme.grayE0E0E0
import tw.com.v8.twtaxidriver.ui.theme.grayEDEEEF
import tw.com.v8.twtaxidriver.ui.theme.white

// Routes of the login graph (LoginPage) that the service choice page opens.
const val CHAUFFEUR_FIRST_PAGE = "BecomeChauffeur"
/**
 * The chauffeur card navigates to CHAUFFEUR_FIRST_PAGE and the inquiry card to this one, so these
 * strings must match the routes registered in the navigation graph.
 */
const val APPLICATION_INQUIRY_SUPPLEMENTARY = "DriverApplication"

/**
 * The viewModel is optional: with null the root never gets cutout padding and the first button
 * does nothing, but the toolbar and the external briefing link still work.
 */
@Composable
fun BecomeChauffeur(
    navController: NavController,
    modifier: Modifier = Modifier,
    viewModel: LoginViewModel? = null,
) {
    // Captured here because composition locals can only be read during composition, while the
    // button lambda runs later on a click.
    val context = LocalContext.current

    // Read on every composition and used as a remember key below, so a change in the cutout inset
    // rebuilds the root modifier.
    val cutoutStartPadding = getCutoutStartPadding()

    // The block runs again only when the landscape flag or the cutout padding changes; otherwise
    // the remembered derivedStateOf is reused and its value feeds the root layout.
    val baseModifier = remember(viewModel?.isScreenLandscape, cutoutStartPadding) {

        //判斷是否為 API 35 以上
        val isOS35up = Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM

        derivedStateOf {
            // Cutout padding needs all three conditions. For example, on API 34 in landscape the
            // else branch applies and content starts at the screen edge, with only the system bar
            // insets applied.
            if(viewModel != null && viewModel.isScreenLandscape && isOS35up){
                modifier.fillMaxWidth()
                    .fillMaxHeight()
                    .background(white)
                    .statusBarsPadding()
                    .navigationBarsPadding()
                    .padding(start = cutoutStartPadding)
            } else {
                // Same chain as above without the cutout start padding; both branches keep status
                // and navigation bar padding so content never sits under the system bars.
                modifier.fillMaxWidth()
                    .fillMaxHeight()
                    .background(white)
                    .statusBarsPadding()
                    .navigationBarsPadding()
            }
        }
    }

    ConstraintLayout(
        modifier = baseModifier.value
    ) {

        // One reference per child; the web view is laid out relative to the other two, so all
        // three must come from this same createRefs call.
        val (toolbar, button, web ) = createRefs()

        // The web view is composed first, so in this ConstraintLayout the toolbar and footer are
        // drawn over it wherever they overlap.
        BasicWebView(
            url = "https://static.example/driver-pages/join_apply_be_agent.html",
            modifier = Modifier.constrainAs(web) {
                top.linkTo(toolbar.bottom)
                // Its height is not set to fillToConstraints, so the view keeps its own measured
                // height and is centered between the toolbar bottom and the footer top.
                bottom.linkTo(button.top)
            }.fillMaxWidth()
        )

        SimpleTopAppBarCustomer(
            modifier = Modifier.fillMaxWidth()
                .height(62.dp)
                .constrainAs(toolbar) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
            onLeftButtonClick = {
                navController.popBackStack()
            }
        )

        // Fixed at 143dp and pinned to the parent bottom; the web view's bottom anchor depends on
        // this position.
        BottomTwoButton(
            modifier = Modifier.height(143.dp).fillMaxWidth()
                .constrainAs(button) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    bottom.linkTo(parent.bottom)
                },
            btnText1ResId = R.string.next_step_start_application,
            buttonTextResCheck = ButtonTextResCheck(
                resID = R.string.i_want_attend_briefing
            ),
            cornered = true,
            btn1Click = { viewModel?.gotoChauffeurApplyPage() },
            btn2Click = {
                Log.v("driver_app", "I want attend briefing...")
                //以外部瀏覽器開啟網址
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://briefing.example/join"))
                startActivity(context, intent, null)
            }
        )

    }
}

/**
 * The remember and derivedStateOf setup repeats BecomeChauffeur's, here with fillMaxSize and the
 * grey page background.
 */
@Composable
fun DriverApplicationSelectScreen(
    navController: NavController,
    modifier: Modifier = Modifier,
    viewModel: LoginViewModel? = null,
) {
    val cutoutStartPadding = getCutoutStartPadding()

    // Remembered across recompositions, so the scroll position of the inner area survives
    // recomposition.
    val scrollState = rememberScrollState()

    val baseModifier = remember(viewModel?.isScreenLandscape, cutoutStartPadding) {

        //判斷是否為 API 35 以上
        val isOS35up = Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM

        derivedStateOf {
            // Same three-way check as in BecomeChauffeur: without a viewModel, or in portrait, or
            // below API 35, no cutout padding is added.
            if(viewModel != null && viewModel.isScreenLandscape && isOS35up){
                modifier.fillMaxSize()
                    .background(grayEDEEEF)
                    .statusBarsPadding()
                    .navigationBarsPadding()
                    .padding(start = cutoutStartPadding)
            } else {
                modifier.fillMaxSize()
                    .background(grayEDEEEF)
                    .statusBarsPadding()
                    .navigationBarsPadding()
            }
        }
    }

    ConstraintLayout(
        modifier = baseModifier.value
    ) {

        // Only the toolbar and the scrolling area hang off the root; everything else lives inside
        // the inner layout's own reference set.
        val (toolbar,scroll ) = createRefs()

        SimpleTopAppBarCustomer(
            modifier = Modifier.fillMaxWidth()
                .height(62.dp)
                .constrainAs(toolbar) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
            backgroundColor = grayEDEEEF,
            onLeftButtonClick = {
                navController.popBackStack()
            }
        )



        // Fills the space below the toolbar; the inner layout scrolls on its own within it.
        ConstraintLayout (
            modifier = Modifier.constrainAs(scroll) {
                top.linkTo(toolbar.bottom)
                bottom.linkTo(parent.bottom)
                // Binding top and bottom with fillToConstraints gives the scrolling layout a
                // bounded height, from the toolbar bottom to the parent bottom, which
                // verticalScroll needs to scroll rather than grow.
                height = Dimension.fillToConstraints
            }
            .verticalScroll(scrollState)
        ) {
            val (
                //前面是空白區塊的空間, 類似 GradLayout Margin geometry_parent 不被吃掉
                topGeometry,
                notify_info, registration_box, service_box_1, service_box_2, service_box_3, service_box_4,
                bottom_notify,
                confirmButton) = createRefs()

            // A 0dp-high box pinned to the inner top, so notify_info's 24dp margin is measured
            // from the very top of the scrolling content.
            Box(
                modifier = Modifier.constrainAs(topGeometry) {
                    top.linkTo(parent.top)
                }
                    .fillMaxWidth()
                    .height(0.dp)
            )


            Text(modifier = Modifier.constrainAs(notify_info) {
                top.linkTo(topGeometry.bottom, margin = 24.dp)
                start.linkTo(parent.start, margin = 25.dp)
                end.linkTo(parent.end, margin = 25.dp)

                // fillToConstraints makes the text span from 25dp after the start to 25dp before
                // the end, so long notices wrap inside those margins.
                width = Dimension.fillToConstraints
            },
                text = stringResource(R.string.service_attention),
                fontSize = dpToSp(14.5.dp),
                color = gray3DBB64,
                textAlign = TextAlign.Start,
                lineHeight = dpToSp(23.dp)
            )


            //註冊區塊
            ConstraintLayout(
                modifier = Modifier.constrainAs(registration_box) {
                    // The registration block sits 24dp under the notice and spans the width minus
                    // 10dp on each side.
                    top.linkTo(notify_info.bottom, margin = 24.dp)
                    start.linkTo(parent.start, margin = 10.dp)
                    end.linkTo(parent.end, margin = 10.dp)

                    width = Dimension.fillToConstraints
                }.fillMaxWidth()
            ) {
                val (
                    qr_code_img, host_code) = createRefs()

                Text(modifier = Modifier.constrainAs(host_code) {
                    // Absolute edges keep the label on the physical left of the image even in
                    // right-to-left layouts, with a 10dp gap.
                    absoluteRight.linkTo(qr_code_img.absoluteLeft, margin = 10.dp)
                    // Top and bottom are both bound, so the label is centered between the image
                    // top and the image bottom.
                    bottom.linkTo(qr_code_img.bottom)
                    top.linkTo(qr_code_img.top)
                },
                    text = stringResource(R.string.my_refer_host_code),
                    fontSize = dpToSp(16.dp),
                    color = gray424242
                )

                // Start and end are both linked to the parent, so the fixed 250dp by 250dp image
                // is centered horizontally, and the label sits to its left.
                Image(painter = painterResource(id = R.drawable.driver_application_qrcode),
                    contentDescription = "",
                    contentScale = ContentScale.Fit,
                    modifier = Modifier.constrainAs(qr_code_img) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }.width(250.dp)
                        .height(250.dp)
                )
            }



        }



    }

}

/**
 * Unlike the other two screens the scroll modifier is on the root itself, so the toolbar scrolls
 * together with the welcome texts and cards.
 */
@Composable
fun JoinTheTeamApplicationScreen(
    navController: NavController,
    viewModel: LoginViewModel?,
    modifier: Modifier = Modifier,
) {

    val cutoutStartPadding = getCutoutStartPadding()

    val scrollState = rememberScrollState()

    // scrollState is captured inside the remembered block; it is itself remembered, so rebuilding
    // the modifier after a rotation keeps the same scroll state.
    val baseModifier = remember(viewModel?.isScreenLandscape, cutoutStartPadding) {

        //判斷是否為 API 35 以上
        val isOS35up = Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM

        derivedStateOf {
            // Same condition as the other screens; the only difference between the branches is the
            // cutout start padding before verticalScroll.
            if(viewModel != null && viewModel.isScreenLandscape && isOS35up){
                modifier.fillMaxWidth()
                    .fillMaxHeight()
                    .background(grayEDEEEF)
                    .statusBarsPadding()
                    .navigationBarsPadding()
                    .padding(start = cutoutStartPadding)
                    .verticalScroll(scrollState)
            } else {
                modifier.fillMaxWidth()
                    .fillMaxHeight()
                    .background(grayEDEEEF)
                    .statusBarsPadding()
                    .navigationBarsPadding()
                    .verticalScroll(scrollState)
            }
        }
    }

    ConstraintLayout(
        modifier = baseModifier.value
    ) {
        // The cards form a chain through upRef: select_welcome, option_taxi, option_2, option_3,
        // option_4, each placed 16dp below the one before.
        val (
            toolbar, welcome, select_welcome,
            option_taxi, option_2, option_3, option_4
        ) = createRefs()

        SimpleTopAppBarCustomer(
            modifier = Modifier.fillMaxWidth()
                .height(62.dp)
                .constrainAs(toolbar) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
            backgroundColor = grayEDEEEF,
            onLeftButtonClick = {
                navController.popBackStack()
            }
        )

        Text(
            text = stringResource(R.string.hello_welcome_to),
            modifier = Modifier.constrainAs(welcome) {
                // Placed 30dp below the toolbar and 24dp from the start; only top and start are
                // bound, so the text keeps its natural width.
                top.linkTo(toolbar.bottom, margin = 30.dp)
                start.linkTo(parent.start, margin = 24.dp)
            },
            color = black,
            fontSize = dpToSp(24.dp),
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Start,
            lineHeight = dpToSp(33.dp)
        )

        Text(
            text = stringResource(R.string.please_select_use_service),
            modifier = Modifier.constrainAs(select_welcome) {
                top.linkTo(welcome.bottom, margin = 30.dp)
                start.linkTo(parent.start, margin = 24.dp)
            },
            color = gray424242,
            fontSize = dpToSp(16.dp),
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Start,
            lineHeight = dpToSp(24.dp)
        )


        // TaxiApplyAction is called during composition, not on click; the () -> Unit it returns is
        // stored and runs on each tap of the card.
        ServiceUseOption(
            titleRes = R.string.become_taxi_driver, desRes = R.string.little_yellow_taxi_driving,
            ref = option_taxi, upRef = select_welcome,
            onSelectCallback = TaxiApplyAction(viewModel)
        )

        // Same pattern as the taxi card: MultiTaxiApplyAction(viewModel) is evaluated at
        // composition and its returned lambda is the click action.
        ServiceUseOption(
            titleRes = R.string.become_diversified_taxi_driver,
            desRes = R.string.diverse_dispatch_mission_driving,
            ref = option_2, upRef = option_taxi,
            onSelectCallback = MultiTaxiApplyAction(viewModel)
        )

        // These last two cards navigate directly through the NavController and do not use the
        // viewModel, so they work even when it is null.
        ServiceUseOption(
            titleRes = R.string.become_professional_driver,
            desRes = R.string.des_professional_chauffeur,
            ref = option_3, upRef = option_2,
            onSelectCallback = {
                navController.navigate(CHAUFFEUR_FIRST_PAGE)
            }
        )

        ServiceUseOption(
            titleRes = R.string.title_application_inquiry_supplementary,
            desRes = R.string.des_application_inquiry_supplementary,
            ref = option_4, upRef = option_3,
            onSelectCallback = {
                navController.navigate(APPLICATION_INQUIRY_SUPPLEMENTARY)
            }
        )


    }


}


/**
 * Declared on ConstraintLayoutScope so it can call constrainAs and reach parent; it must be called
 * inside a ConstraintLayout body, with ref and upRef from that layout's createRefs.
 */
@Composable
fun ConstraintLayoutScope.ServiceUseOption(titleRes: Int, desRes: Int,
                                           ref: ConstrainedLayoutReference, upRef: ConstrainedLayoutReference,
                                           modifier: Modifier = Modifier, onSelectCallback:() -> Unit
){
    // Modifier order matters here: border, shadow and the white rounded background are applied
    // before clickable and padding, so the whole 84dp pill is tappable while the 30dp horizontal
    // padding only insets the content.
    Row(
        modifier = modifier
            .constrainAs(ref) {
                start.linkTo(parent.start, 16.dp)
                end.linkTo(parent.end, 16.dp)
                top.linkTo(upRef.bottom, margin = 16.dp)
                // The card width follows the constraints, giving the parent width minus 16dp on
                // each side.
                width = Dimension.fillToConstraints
            }
            .fillMaxWidth()
            .height(84.dp)
            .border(1.dp, grayE0E0E0, RoundedCornerShape(42.dp))
            .shadow(
                elevation = 10.dp,
                shape = RoundedCornerShape(42.dp),
                spotColor = black0D000000,
                ambientColor = black0D000000
            )
            .background(white ,RoundedCornerShape(42.dp) )
            .clickable {
                // Called once for each click; the card keeps no state of its own between taps.
                onSelectCallback()
            }
            .padding(horizontal = 30.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {

        // weight(1f) gives the texts all the width left after the arrow icon and its 10dp start
        // padding, so long titles wrap instead of pushing the arrow out.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = stringResource(titleRes),
                color = black,
                fontSize = dpToSp( 20.dp),
                fontWeight = FontWeight.Medium,
                lineHeight = dpToSp(30.dp),
            )

            // A numeric weight of 350 sits between Normal (400) and Light (300).
            Text(
                text = stringResource(desRes),
                color = gray616161,
                fontSize = dpToSp(16.dp),
                fontWeight = FontWeight(350),
                lineHeight = dpToSp(22.dp),
            )
        }

        // The arrow is drawn at its drawable's own size; the Row centers it vertically next to the
        // two texts.
        Image(
            painter = painterResource(id = R.drawable.ic_arrow_right),
            contentDescription = "",
            modifier = Modifier.padding(start = 10.dp)
            )

    }


}
