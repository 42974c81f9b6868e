package tw.com.v8.twtaxidriver.ui.page.main.payment

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import tw.com.v8.twtaxidriver.R
import tw.com.v8.twtaxidriver.managers.ApplicationStateManager
import tw.com.v8.twtaxidriver.ui.common.ButtonUIManager
import tw.com.v8.twtaxidriver.ui.common.SecureStateUpdate
import tw.com.v8.twtaxidriver.ui.common.SystemBarUpdate
import tw.com.v8.twtaxidriver.ui.common.TextUIManager
import tw.com.v8.twtaxidriver.ui.common.TopAppBarCustomer
import tw.com.v8.twtaxidriver.ui.page.main.MainPageState
import tw.com.v8.twtaxidriver.ui.page.main.MainViewModel
import tw.com.v8.twtaxidriver.ui.theme.black0A0A0B

// Wine mission fare input screen, which lays out the toolbar and the fare lists in a
// constraint layout, and switches between a horizontal and a vertical arrangement.
@Composable
fun MissionFareInputForWineComposeUI(
    appState: MainPageState,
    viewModel: MainViewModel,
    isHorizontal: Boolean,
    modifier: Modifier = Modifier
) {
    //region var
    val context = LocalContext.current
    val fareState = viewModel.fareState
    val job = ApplicationStateManager.job
    val paymentState = fareState.paymentState
    // The price is read once per composition and shared by the info list and the fill-in list, so
    // both show the same figure.
    val price = paymentState.displayDetermineJobPrice
    //endregion

    SystemBarUpdate(
        statusBarInfo = appState.statusBarInfo,
        systemUiController = appState.systemUiController,
        false
    )

    SecureStateUpdate(appState = appState, false)

    // The job is read into a local once, so it stays non-null inside this block. When there is no
    // job, nothing below the status bar setup is drawn.
    if (job != null) {
        // Keyed on the fareState instance, so this runs once per instance and runs again only if
        // the view model hands back a different one. It does not run on ordinary recompositions.
        LaunchedEffect(key1 = fareState) {
            fareState.paymentState.payingProcess = true
        }

        ConstraintLayout(
            modifier = modifier
                .background(color = black0A0A0B)
                .fillMaxSize()
        ) {
            //region var
            val focusManager = LocalSoftwareKeyboardController.current
            val bottomSheetDialogState = viewModel.mainBottomSheetDialogState
            //endregion

            val (toolbar, verticalStacks, horizontalStacks) = createRefs()

            TopAppBarCustomer(
                title = {
                    TextUIManager.BuildComponents.FuncTwo.textTitle(
                        title = stringResource(R.string.customer_order_task_title),
                        alignment = Alignment.Center,
                        paddingStartDp = 16.dp,
                        paddingTopDp = 14.dp,
                        paddingBottomDp = 14.dp
                    )
                },
                modifier = Modifier
                    .statusBarsPadding()
                    .constrainAs(ref = toolbar) {
                        // Only the top edge is constrained. The statusBarsPadding above keeps the
                        // title clear of the status bar.
                        top.linkTo(parent.top)
                    }.fillMaxWidth(),
                navigationIcon = {
                    ButtonUIManager.BuildComponents.ImageButtonShapeless.leadingTopAppBarIcon(
                        iconId = R.drawable.round_keyboard_backspace_24,
                        contentDescription = stringResource(R.string.cd_back),
                        tint = Color.White,
                        iconSize = DpSize(width = 20.dp, height = 20.dp),
                        clickAction = {
                            appState.navController.popBackStack()
                        }
                    )
                },
                containerColor = black0A0A0B,
                elevation = 0.dp
            )

            if (isHorizontal) {
                // This holds the measured width of the right column. It starts at 50.dp until the
                // first size callback, and remember keeps it across recompositions. Only the
                // horizontal layout creates it, so only that fareFillIn call receives it.
                val startWidth = remember { mutableStateOf(50.dp) }
                val density = LocalDensity.current
                // Both columns take weight 1f, so each gets half the row width.
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                    modifier = Modifier
                        .fillMaxWidth()
                        .constrainAs(ref = horizontalStacks) {
                            // The horizontal and vertical stacks both hang 15.dp below the
                            // toolbar. Only one of the two refs is placed in any given
                            // composition.
                            top.linkTo(anchor = toolbar.bottom, 15.dp)
                        }
                ) {
                    //region left block
                    LazyColumn(
                        horizontalAlignment = Alignment.CenterHorizontally,
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxWidth()
                    ) {
                        //region Load job format fare UI
                        fareJobInfo(price = price, job = job)
                        //endregion
                    }
                    //endregion

                    //region right block
                    LazyColumn(
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxWidth()
                            .onSizeChanged {
                                // onSizeChanged reports pixels, so the value is converted with the
                                // current density. For example, 540 px at density 2.0 gives
                                // 270.dp.
                                startWidth.value = with(density) {
                                    it.width.toDp()
                                }
                            }
                    ) {
                        fareFillIn(
                            context = context,
                            viewModel = viewModel,
                            price = price,
                            job = job,
                            fareState = fareState,
                            paymentState = paymentState,
                            focusManager = focusManager,
                            bottomSheetDialogState = bottomSheetDialogState,
                            startWidth = startWidth
                        )
                    }
                    //endregion
                }
            } else {
                //region stacking block
                LazyColumn(
                    horizontalAlignment = Alignment.CenterHorizontally,
                    modifier = Modifier
                        .fillMaxWidth()
                        .constrainAs(ref = verticalStacks) {
                            // Here fareFillIn is called without startWidth, unlike the horizontal
                            // branch.
                            top.linkTo(anchor = toolbar.bottom, 15.dp)
                        }
                ) {
                    //region Load job format fare UI
                    fareJobInfo(price = price, job = job)
                    //endregion

                    fareFillIn(
                        context = context,
                        viewModel = viewModel,
                        price = price,
                        job = job,
                        fareState = fareState,
                        paymentState = paymentState,
                        focusManager = focusManager,
                        bottomSheetDialogState = bottomSheetDialogState
                    )
                }
                //endregion
            }
        }
    }

    //region Check job
    if (ApplicationStateManager.job == null) {
        // This reads the manager again rather than the local copy. It runs during composition, so
        // each recomposition while the job is null calls navigateUp again.
        appState.navController.navigateUp()
    }
    //endregion

    //region Check global state machine
    CheckP4D12StateUI(context, appState, fareState)
    //endregion
}
