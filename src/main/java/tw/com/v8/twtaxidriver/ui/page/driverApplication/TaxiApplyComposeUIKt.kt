@file:JvmName("TaxiApplyComposeUIKt")

package tw.com.v8.twtaxidriver.ui.page.driverApplication

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.ui.common.BottomSingleButton
import tw.com.v8.twtaxidriver.ui.common.TextInputBoard
import tw.com.v8.twtaxidriver.ui.common.TopAppBarCustomer
import tw.com.v8.twtaxidriver.ui.state.apply.CommonApplyPageState
import tw.com.v8.twtaxidriver.ui.theme.black
import tw.com.v8.twtaxidriver.ui.theme.blue2369F6
import tw.com.v8.twtaxidriver.ui.theme.gray49454F
import tw.com.v8.twtaxidriver.ui.theme.gray757575
import tw.com.v8.twtaxidriver.ui.theme.gray9E9E9E
import tw.com.v8.twtaxidriver.ui.theme.white

/**
 * Application form with name, entry area, referral code, and a billing schedule question shown
 * only for MultiTaxi. The Send button sits outside the scrolling area.
 */
@Composable
fun TaxiDataWriterScreen(
    pageState: CommonApplyPageState,
    viewModel: TaxiApplyViewModel,
    modifier: Modifier = Modifier
) {
    // The status bar is made transparent, so the statusBarsPadding below keeps the top bar out
    // from under it.
    TransparentStatusBar(pageState.systemUiController)
    val focusmanager = LocalFocusManager.current
    val context = LocalContext.current
    //選擇地區對話框是否顯示
    val isSelectOrgArea = remember { mutableStateOf(false) }
    // Send is enabled only when a name is typed and an area is confirmed. The referral code and
    // billing choice do not count. Keying remember on both values rebuilds the derived state
    // whenever either one changes.
    val btnEnable by remember(viewModel.nameText, viewModel.selectOrgArea) {
        derivedStateOf {
            viewModel.nameText.isNotEmpty() && viewModel.selectOrgArea != null
        }
    }
    //攔截返回鍵
    BackHandler {
    }
    ConstraintLayout(
        modifier = modifier
            .fillMaxSize()
            .background(white)
            .statusBarsPadding()
            .navigationBarsPadding()
    ) {
        // There are three constrained children: the top bar, the scrolling form between them, and
        // the bottom button.
        val (topBar, content, btn) = createRefs()
        TopAppBarCustomer(modifier = Modifier
            .fillMaxWidth()
            .height(62.dp)
            .constrainAs(topBar) {
            }, title = {
            }, navigationIcon = {
        }, containerColor = white, elevation = 0.dp
        )
        //底部確認按鈕
        BottomSingleButton(
            modifier = Modifier.constrainAs(btn) {
            },
            stringResId = R.string.send,
            enable = btnEnable,
            onButtonClick = {
                focusmanager.clearFocus()
            })

        //中間的編輯內容
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(content) {
                    // The content is pinned between the top bar and the bottom button.
                    // fillToConstraints gives the Column a bounded height, which verticalScroll
                    // needs. The imePadding after it lets the keyboard shrink the visible area
                    // instead of covering the fields.
                    top.linkTo(topBar.bottom)
                    bottom.linkTo(btn.top)
                    height = Dimension.fillToConstraints
                }
                .imePadding()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                modifier = Modifier.padding(start = 16.dp, top = 10.dp),
                text = stringResource(R.string.name),
                fontSize = 20.dp.dpToSp(),
                color = black,
                lineHeight = 30.dp.dpToSp(),
                fontWeight = FontWeight.Medium
            )
            TextInputBoard(
                text = viewModel.nameText,
                onTextChange = { value ->
                    viewModel.nameText = value
                },
                trailingIcon = {
                },
                modifier = Modifier.fillMaxWidth(),
                textStyle = LocalTextStyle.current.copy(
                    color = black,
                    fontSize = 18.dp.dpToSp(),
                    fontWeight = FontWeight.Normal
                ),
                paddingTop = 12.dp,
                paddingLeft = 16.dp
            )

            Text(
                modifier = Modifier.padding(start = 16.dp, top = 24.dp),
                text = stringResource(R.string.entry_area),
                fontSize = 20.dp.dpToSp(),
                color = black,
                lineHeight = 30.dp.dpToSp(),
                fontWeight = FontWeight.Medium
            )
            // Modifier order matters here. The first padding acts as an outer margin, then the
            // border is drawn and the click area covers the bordered box. The last padding insets
            // the text and chevron inside the border.
            Row(
                modifier = Modifier
                    .padding(start = 12.dp, top = 8.dp, end = 16.dp)
                    .height(55.dp)
                    .border(
                        BorderStroke(1.dp, gray9E9E9E),
                        shape = RoundedCornerShape(12.dp)
                    )
                    .clickable {
                        // This only opens the picker. The current selection stays until the dialog
                        // is confirmed.
                        isSelectOrgArea.value = true
                    }
                    .padding(horizontal = 12.dp, vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // Until an area is confirmed, the box shows the hint text in gray. Once
                // selectOrgArea is non-null it shows the area name in black.
                Text(
                    modifier = Modifier
                        .padding(start = 5.dp)
                        .weight(1f),
                    text = viewModel.selectOrgArea?.name
                        ?: stringResource(R.string.hint_select_entry_city),
                    fontSize = 18.dp.dpToSp(),
                    color = viewModel.selectOrgArea?.let {
                        black
                    } ?: gray757575,
                    textAlign = TextAlign.Start,
                    fontWeight = FontWeight.Normal
                )
                Image(
                    painter = painterResource(id = R.drawable.ic_chevron_down_24dp),
                    contentDescription = ""
                )
            }

            Text(
                modifier = Modifier.padding(start = 16.dp, top = 24.dp),
                text = stringResource(R.string.referral_code),
                fontSize = 20.dp.dpToSp(),
                color = black,
                lineHeight = 30.dp.dpToSp(),
                fontWeight = FontWeight.Medium
            )

            TextInputBoard(
                text = viewModel.referralCode,
                onTextChange = { value ->
                    viewModel.referralCode = value
                },
                trailingIcon = {},
                modifier = Modifier.fillMaxWidth(),
                textStyle = LocalTextStyle.current.copy(
                    color = black,
                    fontSize = 18.dp.dpToSp(),
                    fontWeight = FontWeight.Normal
                ),
                paddingTop = 8.dp,
                paddingLeft = 16.dp
            )


            // The billing schedule question appears only for MultiTaxi applications. For other
            // categories billingScheduleState is never set from this screen.
            if (viewModel.applyCategory == TaxiApplyCategory.MultiTaxi) {
                Text(
                    modifier = Modifier.padding(start = 16.dp, top = 24.dp),
                    text = stringResource(id = R.string.title_check_has_billing_schedule),
                    fontSize = 20.dp.dpToSp(),
                    color = black,
                    lineHeight = 30.dp.dpToSp(),
                    fontWeight = FontWeight.Medium
                )
                Row(
                    modifier = Modifier.padding(start = 16.dp, top = 8.5.dp),
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.Start
                ) {
                    // The two options write directly to billingScheduleState, and each radio reads
                    // back from it. Only one can be selected at a time.
                    Row(
                        modifier = Modifier
                            .clickable {
                                viewModel.billingScheduleState = BillingScheduleState.No
                            }
                    ) {
                        // onClick is null, so the enclosing Row's clickable handles the tap. The
                        // radio and its label form one touch target, and the radio alone cannot
                        // fire a second handler.
                        RadioButton(
                            selected = viewModel.billingScheduleState == BillingScheduleState.No,
                            onClick = null,
                            colors = RadioButtonDefaults.colors(
                                selectedColor = blue2369F6,
                                unselectedColor = gray49454F

                            )
                        )
                        Text(
                            modifier = Modifier.padding(start = 4.dp),
                            text = stringResource(id = R.string.option_none),
                            fontSize = 16.dp.dpToSp(),
                            color = black,
                            fontWeight = FontWeight.Normal

                        )
                    }
                    Row(
                        modifier = Modifier
                            .padding(start = 24.dp)
                            .clickable {
                                viewModel.billingScheduleState = BillingScheduleState.Yes
                            }
                    ) {
                        RadioButton(
                            selected = viewModel.billingScheduleState == BillingScheduleState.Yes,
                            onClick = null,
                            colors = RadioButtonDefaults.colors(
                                selectedColor = blue2369F6,
                                unselectedColor = gray49454F
                            )
                        )
                        Text(
                            modifier = Modifier.padding(start = 4.dp),
                            text = stringResource(id = R.string.option_have),
                            fontSize = 16.dp.dpToSp(),
                            fontWeight = FontWeight.Normal,
                            color = black,
                        )
                    }
                }
            }
            // This adds 60dp of scrollable space below the last field.
            Spacer(modifier = Modifier.height(60.dp))
        }

    }
    // The dialog is drawn outside the ConstraintLayout and shown only while isSelectOrgArea is
    // true. Tapping an item only sets tempOrgArea; selectOrgArea changes only on confirm. Dismiss
    // leaves both untouched, so reopening highlights the last tapped item even if it was never
    // confirmed.
    if (isSelectOrgArea.value) {
        SelectDialog(
            data = viewModel.orgAreaList,
            title = R.string.please_select_region,
            itemName = { it.name },
            itemId = { it.id },
            isSelected = { it.id == viewModel.tempOrgArea?.id },
            onSelect = {
                viewModel.tempOrgArea = it
            },
            dismiss = {
                isSelectOrgArea.value = false
            },
            confirm = {
                viewModel.selectOrgArea = viewModel.tempOrgArea
                isSelectOrgArea.value = false
            }
        )
    }
}
