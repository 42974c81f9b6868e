/*
 * Renders a member rating page: a card with the average score, a row of star filter chips, and a
 * scrolling list of rated comments. MemberStarScreen reads memStarResult from MemberStarPageState,
 * keeps the chosen filter in local state, and derives the filtered list lResult from it. Each row
 * is drawn by CommentItem, which keeps no state of its own. It reports text overflow found during
 * layout through onOverflow and taps on the expand link through onExpandClick. The screen stores
 * those flags in lists indexed by row position and passes them back in on the next composition. A
 * new list resets the flags and scrolls back to the top.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.model.StarsDetails
import tw.com.v8.twtaxidriver.ui.common.SecureStateUpdate
import tw.com.v8.twtaxidriver.ui.common.SystemBarUpdate
import tw.com.v8.twtaxidriver.ui.common.TopAppBarCustomer
import tw.com.v8.twtaxidriver.ui.state.MemberStarPageState
import tw.com.v8.twtaxidriver.ui.theme.black0A0A0B
import tw.com.v8.twtaxidriver.ui.theme.Black171A1C
import tw.com.v8.twtaxidriver.ui.theme.blue2369F6
import tw.com.v8.twtaxidriver.ui.theme.gray2E3338
import tw.com.v8.twtaxidriver.ui.theme.gray73787E
import tw.com.v8.twtaxidriver.ui.theme.grayA2A6AA
import tw.com.v8.twtaxidriver.ui.theme.grayBDBDBD
import tw.com.v8.twtaxidriver.ui.theme.white
import tw.com.v8.twtaxidriver.ui.theme.yellowFF9E0D
import tw.com.fenrelio.twtaxidriver.R
import java.util.Locale

/**
 * Lays out the top bar, score card, filter row and comment list in one ConstraintLayout. While
 * memStarResult is null, the score shows "-" and the list is empty. The back arrow pops appState's
 * navController back stack.
 */
@SuppressLint("DefaultLocale")
@Composable
fun MemberStarScreen(
    appState: MainPageState,
    pageState: MemberStarPageState,
    modifier: Modifier = Modifier,
) {
    //會員星等資料
    val memStarResult = pageState.memStarResult

    //目前選擇的星等篩選（0 為全部）
    var selectedStar by remember { mutableIntStateOf(0) }

    ConstraintLayout(
        modifier = modifier
            .background(black0A0A0B)
            .fillMaxSize(),
    ) {
        // The four references form a vertical chain. Each element's top is linked to the bottom of
        // the one before it, in the order mainBar, estPillow, tabRow, content.
        val (
            mainBar,
            estPillow,
            tabRow,
            content
        ) = createRefs()

        /***** Big Top bar **********************************************/
        SystemBarUpdate(appState.statusBarInfo, appState.systemUiController, false)
        SecureStateUpdate(appState, false)

        //頂部的軟件工具巷列 *************
        TopAppBarCustomer(
            title = {
                Text(
                    text = stringResource(R.string.member_star_title),
                    color = white
                )
            },
            modifier = Modifier
                .statusBarsPadding()
                .constrainAs(mainBar) {
                    // statusBarsPadding comes before height, so the 62dp applies inside the inset.
                    // The bar's total height is the status bar inset plus 62dp.
                    top.linkTo(parent.top)
                }
                .fillMaxWidth()
                .height(62.dp),
            navigationIcon = {
                IconButton(onClick = { appState.navController.popBackStack() }) {
                    Icon(
                        imageVector = Icons.Filled.ArrowBack,
                        contentDescription = null,
                        tint = white
                    )
                }
            },
            backgroundColor = black0A0A0B,
            elevation = 0.dp,
        )

        //會員星等資訊 *************
        Column(
            modifier = Modifier
                .constrainAs(estPillow) {
                    // The outer horizontal padding acts as a 16dp margin around the rounded card.
                    // The padding after background is the card's inner spacing, which has no
                    // bottom value.
                    top.linkTo(mainBar.bottom)
                }
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .clip(RoundedCornerShape(12.dp))
                .background(Black171A1C)
                .padding(
                    start = 16.dp,
                    top = 8.dp,
                    end = 16.dp,
                )
        ) {
            //目前評價標題
            Text(
                text = stringResource(R.string.member_star_current),
                fontSize = dpToSp(dp = 14.dp),
                color = white,
                letterSpacing = dpToSp(dp = 0.4.dp),
                lineHeight = dpToSp(dp = 16.dp)
            )

            //平均分數
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = memStarResult?.summary?.averageScore?.let {
                        // Formats the average to one decimal in the default locale, so 4.25
                        // becomes "4.3" in an English locale. A missing summary or score falls
                        // through to "-".
                        String.format(Locale.getDefault(), "%.1f", it)
                    } ?: "-",
                    color = white,
                    fontSize = dpToSp(dp = 44.dp),
                    lineHeight = dpToSp(dp = 65.dp),
                    fontWeight = FontWeight.Medium,
                )
                Spacer(modifier = Modifier.width(12.dp))
                Image(
                    painter = painterResource(R.drawable.icon_star),
                    contentDescription = "Star",
                    colorFilter = ColorFilter.tint(color = yellowFF9E0D),
                    modifier = Modifier.size(24.dp)
                )
            }
        }

        //會員星等統計 Row *************
        val lControllStar = listOf(0, 5, 4, 3, 2, 1)

        // Chips appear in the order 0, 5, 4, 3, 2, 1, and each shows its raw number. The 0 chip
        // stands for every rating.
        LazyRow(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp)
                .constrainAs(tabRow) {
                    top.linkTo(estPillow.bottom)
                },
        ) {
            // A chip is blue only when it equals selectedStar. A tap writes selectedStar, which
            // recomposes the screen and recomputes lResult below.
            items(lControllStar) { star ->
                Text(
                    text = star.toString(),
                    modifier = Modifier
                        .padding(end = 8.dp)
                        .clip(RoundedCornerShape(12.dp))
                        .background(if (selectedStar == star) blue2369F6 else Black171A1C)
                        .clickable { selectedStar = star }
                        .padding(horizontal = 12.dp, vertical = 4.dp),
                    color = white,
                    fontSize = dpToSp(dp = 16.dp),
                )
            }
        }

        //會員評論列表 *************
        val lResult = if (selectedStar == 0) {
            // Filter 0 shows every detail unfiltered. A null result or null detail list becomes an
            // empty list, so no rows and no footer are drawn.
            memStarResult?.allStarsDetails ?: emptyList()
        } else {
            // Keeps only exact matches. Selecting 4 keeps items whose star is 4. If none match,
            // the list is empty.
            memStarResult?.allStarsDetails?.filter { it.star == selectedStar } ?: emptyList()
        }

        // remember compares its key with equals. A recomputed list with the same contents keeps
        // these flags across recompositions. A list with different contents, such as after a
        // filter change, starts again from an empty list. That stops flags from one filter's rows
        // leaking onto another's rows at the same index.
        val isOverflowExpandStates = remember(lResult) { mutableStateListOf<Boolean>() }
        // These lists start empty and grow only when a row reports something. Reads go through
        // getOrNull, so a row with no entry counts as false.
        val isExpandedStates = remember(lResult) { mutableStateListOf<Boolean>() }
        val listState = rememberLazyListState()

        // Keyed the same way as the flag lists. The effect runs on first composition and again
        // whenever the filtered contents change, jumping the list back to its first item.
        LaunchedEffect(lResult) {
            listState.scrollToItem(0)
        }

        LazyColumn(
            modifier = Modifier.constrainAs(content) {
                top.linkTo(tabRow.bottom)
            },
            state = listState,
        ) {
            // Each callback pads its list with false up to the row's index before setting that
            // index. For example, with an empty list, index 3 adds four falses (indices 0 to 3)
            // and then sets index 3 to true. Flags are only ever set to true, never back to false.
            // isLastItem is true only for the final row, which gets the footer instead of a
            // divider.
            itemsIndexed(lResult) { index, detail ->
                CommentItem(
                    details = detail,
                    isExpanded = isExpandedStates.getOrNull(index) ?: false,
                    isOverflow = isOverflowExpandStates.getOrNull(index) ?: false,
                    onOverflow = {
                        while (isOverflowExpandStates.size <= index) isOverflowExpandStates.add(false)
                        isOverflowExpandStates[index] = true
                    },
                    onExpandClick = {
                        while (isExpandedStates.size <= index) isExpandedStates.add(false)
                        isExpandedStates[index] = true
                    },
                    isLastItem = index == lResult.lastIndex
                )
            }
        }
    }
}

/**
 * Draws one rating row from the given flags and never changes them itself. The star count and date
 * sit on one line, the comment follows, and a divider or the end-of-list footer closes the row.
 */
@Composable
fun CommentItem(
    details: StarsDetails,
    isExpanded: Boolean,
    isOverflow: Boolean,
    onOverflow: () -> Unit,
    onExpandClick: () -> Unit,
    isLastItem: Boolean,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 4.dp)
    ) {
        //會員評價標題
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 4.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            //星星
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(R.drawable.icon_star),
                    contentDescription = "Star",
                    colorFilter = ColorFilter.tint(color = white),
                    modifier = Modifier.padding(end = 4.dp)
                )
                Text(
                    text = "${details.star} 顆星",
                    color = white,
                    fontSize = dpToSp(dp = 20.dp),
                    fontWeight = FontWeight.Medium,
                    lineHeight = dpToSp(dp = 30.dp),
                    letterSpacing = dpToSp(dp = 0.15.dp)
                )
            }

            //日期
            Text(
                text = details.date,
                color = grayBDBDBD,
                fontSize = dpToSp(dp = 16.dp),
                letterSpacing = dpToSp(dp = 0.15.dp),
                lineHeight = dpToSp(dp = 24.dp)
            )
        }

        //會員評論內容
        if (details.comment.isNotBlank()) {
            // Collapsed comments show at most 3 lines and end in an ellipsis. Expanded comments
            // have no line limit.
            Text(
                text = details.comment,
                color = grayA2A6AA,
                fontSize = dpToSp(dp = 18.dp),
                letterSpacing = dpToSp(dp = 0.15.dp),
                lineHeight = dpToSp(dp = 25.dp),
                overflow = TextOverflow.Ellipsis,
                maxLines = if (isExpanded) Int.MAX_VALUE else 3,
                onTextLayout = (remember(details.comment, isOverflow, onOverflow) {
                    { textLayoutResult: TextLayoutResult ->
                        if (textLayoutResult.hasVisualOverflow && !isOverflow) {
                            // hasVisualOverflow is true when the text needed more than the allowed
                            // lines and was cut. The call is made only while isOverflow is false.
                            // Once the parent records the flag and passes it back as true, later
                            // layouts stop reporting.
                            onOverflow()
                        }
                    }
                })
            )

            // The expand link appears only after overflow has been detected and before the row is
            // expanded. Tapping it sets isExpanded, which lifts the line limit and hides the link.
            // No path collapses the comment again.
            if (isOverflow && !isExpanded) {
                Spacer(modifier = Modifier.height(4.dp))
                Text(
                    text = stringResource(R.string.member_expand_comment),
                    modifier = Modifier.clickable(onClick = onExpandClick),
                    fontSize = dpToSp(dp = 16.dp),
                    lineHeight = dpToSp(dp = 22.dp),
                    letterSpacing = dpToSp(dp = 0.5.dp),
                    fontWeight = FontWeight.Medium,
                    color = blue2369F6,
                    textDecoration = TextDecoration.Underline
                )
            }
        } else {
            // Empty or whitespace-only comments show "-". This branch has no line limit, so it
            // never reports overflow.
            Text(
                text = "-",
                color = grayA2A6AA,
                fontSize = dpToSp(dp = 18.dp),
                letterSpacing = dpToSp(dp = 0.15.dp),
                lineHeight = dpToSp(dp = 25.dp)
            )
        }

        //底線
        if (isLastItem) {
            // Only the last row gets this centered footer between two short rules. The 120dp
            // bottom padding leaves empty space after the list's end.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 24.dp, bottom = 120.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center
            ) {
                Box(
                    modifier = Modifier
                        .width(24.dp)
                        .height(1.dp)
                        .background(gray2E3338)
                )
                Text(
                    text = stringResource(R.string.member_last_comment),
                    modifier = Modifier
                        .padding(horizontal = 12.dp),
                    color = gray73787E,
                    fontSize = dpToSp(dp = 16.dp),
                    letterSpacing = dpToSp(dp = 0.15.dp),
                    lineHeight = dpToSp(dp = 24.dp)
                )
                Box(
                    modifier = Modifier
                        .width(24.dp)
                        .height(1.dp)
                        .background(gray2E3338)
                )
            }
        } else {
            // Every row except the last is separated from the next by this 1dp line.
            Divider(
                modifier = Modifier.padding(top = 12.dp),
                color = gray2E3338,
                thickness = 1.dp
            )
        }
    }
}
