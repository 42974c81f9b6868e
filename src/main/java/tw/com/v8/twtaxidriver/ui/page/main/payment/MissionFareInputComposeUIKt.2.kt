package tw.com.v8.twtaxidriver.ui.page.main.payment

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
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
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import tw.com.v8.twtaxidriver.ui.common.SecureStateUpdate
import tw.com.v8.twtaxidriver.ui.common.SystemBarUpdate
import tw.com.v8.twtaxidriver.ui.common.TopAppBarCustomer
import tw.com.v8.twtaxidriver.ui.page.main.MainPageState
import tw.com.v8.twtaxidriver.ui.page.main.MainViewModel
import tw.com.v8.twtaxidriver.ui.theme.black0A0A0B

@Composable
fun MissionFareInputForFoodDeliveryComposeUI(appState: MainPageState, viewModel: MainViewModel, isHorizontal: Boolean, modifier: Modifier = Modifier) {

    // The context is read at the top level so it can be passed to CheckP4D12StateUI outside the
    // layout.
    val context = LocalContext.current

    /**
     * 狀態列狀態更新
     */
    SystemBarUpdate(statusBarInfo = appState.statusBarInfo,
        systemUiController = appState.systemUiController,
        isPublicScreen = false)

    /**
     * 螢幕安全狀態更新
     */
    SecureStateUpdate(mainPageState = appState, isSecure = false)

    /**
     * 收費 UI 狀態
     */
    val fareState = viewModel.fareState

    // Both spinner checks read isPayingProcess through this reference. The effect below writes the
    // flag through fareState.paymentState.
    var paymentState = fareState.paymentState

    /**
     * 進入畫面時標記付款流程進行中
     */
    LaunchedEffect(key1 = fareState) { fareState.paymentState.isPayingProcess = true }

    /**
     * 本頁 UI 最底層為 ConstraintLayout Container
     */
    ConstraintLayout(modifier = modifier
        .background(color = black0A0A0B)
        .fillMaxSize()
    ) {
        val keyboardController = LocalSoftwareKeyboardController.current
        val mainBottomSheetDialogState = viewModel.mainBottomSheetDialogState

        /**
         * 創建規範結構物件
         */
        val (constraintLayoutTopAppBar, constraintLayoutMissionPrePayInputUI, constraintLayoutMissionPrePayHorizontalInputUI) = createRefs()

        /**
         * 最頂層 Top Back App Toolbar
         */
        TopAppBarCustomer(
            titleHTML = { Text(text = "", fontSize = 22.sp, color = Color.White, maxLines = 1, overflow = TextOverflow.Ellipsis, modifier = Modifier.width(width = 186.dp), textAlign = TextAlign.Center) },
            toolbarModifier = Modifier
                .statusBarsPadding()
                .constrainAs(ref = constraintLayoutTopAppBar) {
                }
                .fillMaxWidth(),
            navigationIcon = {
                IconButton(onClick = { appState.navController.popBackStack() }) {
                    Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null, tint = Color.White)
                }
            },
            toolbarColor = black0A0A0B,
            toolbarElevation = 0.dp,
        )

        /**
         * 橫向螢幕時左右並排兩個清單
         */
        if (isHorizontal) {

            /**
             * 右側清單高度，依清單尺寸更新
             */
            val edgeToEdgeNavigationBarHeightViewModelMutableStateDp = remember {
                // Placeholder height used until the right column reports its first size. The value
                // is remembered across recompositions but is lost when the horizontal branch
                // leaves composition.
                mutableStateOf(value = 50.dp)
            }

            val density = LocalDensity.current

            // The two columns each have weight 1f, so they split the row width evenly, left and
            // right.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .constrainAs(ref = constraintLayoutMissionPrePayHorizontalInputUI) {
                        // Only the top edge is constrained, so the content starts right under the
                        // app bar. Its width comes from fillMaxWidth.
                        top.linkTo(constraintLayoutTopAppBar.bottom)
                    }
            ) {
                LazyColumn(
                    modifier = Modifier.weight(weight = 1f).fillMaxWidth(),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    item {
                        // The spinner shows while isPayingProcess is true. The entry effect sets
                        // it to true, and nothing in this screen sets it back to false.
                        if (paymentState.isPayingProcess) {
                            CircularProgressIndicator(color = Color.White)
                        }
                    }
                }
                LazyColumn(
                    modifier = Modifier
                        .weight(weight = 1f)
                        .fillMaxWidth()
                        .onSizeChanged {
                            // onSizeChanged reports pixels, so the height is converted with the
                            // current density. For example, 300 px at density 2.0 gives 150.dp.
                            // The spacer below then takes this height.
                            edgeToEdgeNavigationBarHeightViewModelMutableStateDp.value = with(density) { it.height.toDp() }
                        },
                ) {
                    item {
                        // The spacer matches the height last measured for this column, or 50.dp
                        // before the first measurement.
                        Spacer(modifier = Modifier.fillMaxWidth().height(edgeToEdgeNavigationBarHeightViewModelMutableStateDp.value))
                    }
                }
            }
        } else {
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .constrainAs(ref = constraintLayoutMissionPrePayInputUI) {
                        // Only the top edge is constrained, so the list starts right under the app
                        // bar. Its width comes from fillMaxWidth.
                        top.linkTo(constraintLayoutTopAppBar.bottom)
                    },
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                item {
                    if (paymentState.isPayingProcess) {
                        CircularProgressIndicator(color = Color.White)
                    }
                }
            }
        }
    }

    /**
     * P4D1.2 State Machine UI
     */
    CheckP4D12StateUI(context = context, mainPageState = appState, fareState = fareState)
}
