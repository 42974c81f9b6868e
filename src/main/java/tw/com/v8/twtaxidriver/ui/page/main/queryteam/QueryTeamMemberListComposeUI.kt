/*
 * Renders the team-member search screen. SearchListContent puts a SearchBar bound to
 * QueryTeamState above either a placeholder or a LazyColumn of member cards. Typing or clearing
 * writes QueryTeamState.queryText and then calls changeQueryList. The search button or the
 * keyboard's Done key passes the current text and a localized title to onClickSearch. While the
 * list is empty, EmptyListView shows a spinner or a no-data message based on queryStatus. Tapping
 * a card stores the member in currentDetailItem before navigating to the "QueryTeamMemberDetail"
 * route, so the two screens share that state field.
 */
package tw.com.v8.twtaxidriver.ui.page.main.queryteam

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.enums.TeamNumberType
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.model.TeamMemberInfo
import tw.com.v8.twtaxidriver.ui.page.main.MainPageState
import tw.com.v8.twtaxidriver.ui.state.QueryTeamState
import tw.com.v8.twtaxidriver.ui.theme.black1C1F22
import tw.com.v8.twtaxidriver.ui.theme.blue2369F6
import tw.com.v8.twtaxidriver.ui.theme.gray171A1C
import tw.com.v8.twtaxidriver.ui.theme.gray757575

/**
 * A rounded dark container that draws an optional border, then the gray171A1C background, then
 * clips its content, all with the same shape.
 */
@Composable
fun SearchSurface(
    modifier: Modifier = Modifier,
    shape: Shape = RectangleShape,
    border: BorderStroke? = null,
    content: @Composable () -> Unit
) {
    // The clip comes last, so it only cuts the content to the shape; the border and background are
    // drawn before it.
    Box(
        modifier = modifier
            .then(if (border != null) Modifier.border(border, shape) else Modifier)
            .background(gray171A1C, shape)
            .clip(shape),
        contentAlignment = Alignment.TopStart
    ) {
        content()
    }
}
/**
 * Placeholder shown in place of the list; what it draws depends only on the runtime type of
 * status.
 */
@Composable
fun EmptyListView(
    modifier: Modifier = Modifier,
    status: QueryTeamState.Status = QueryTeamState.Status.NoData(),
) {
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.TopCenter
    ) {
        // Any status other than Loading or NoData leaves the box empty.
        when (status) {
            is QueryTeamState.Status.Loading -> {
                CircularProgressIndicator(color = Color.White)
            }
            is QueryTeamState.Status.NoData -> {
                /** 文字內容 */
                val descriptionContentText: String = if (status.msg.isNullOrEmpty()) {
                    stringResource(R.string.search_no_data_hint)
                } else {
                    status.msg
                }
                Text(
                    text = descriptionContentText,
                    color = Color.White,
                    fontSize = 16.dp.dpToSp(),
                    textAlign = TextAlign.Center,
                    modifier = Modifier.padding(top = 104.dp)
                )
            }
            else -> {}
        }
    }
}
/**
 * Stateless search field: the caller owns query and reacts to every callback. isHideSearchIcon
 * removes the blue button and its 8dp gap, and also stops Done from triggering a search.
 */
@Composable
private fun SearchBar(
    isHideSearchIcon: Boolean = false,
    query: TextFieldValue,
    onQueryChange: (TextFieldValue) -> Unit,
    onSearchFocusChange: (Boolean) -> Unit,
    onClearQuery: () -> Unit,
    onClickSearch: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Read during composition so the Done lambda can use it; it can be null, hence the ?.
        // call.
        val softwareKeyboardController = LocalSoftwareKeyboardController.current
        val shape: Shape = RoundedCornerShape(12.dp)
        // weight(1f) lets the field take all width left over beside the fixed 52dp button.
        SearchSurface(
            shape = shape,
            modifier = Modifier
                .padding(end = if (isHideSearchIcon.not()) 8.dp else 0.dp)
                .weight(1f)
                .wrapContentHeight()
                .padding(vertical = 16.dp)
        ) {
            Box(
                modifier = Modifier.padding(horizontal = 12.dp, vertical = 15.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // The hint sits under the text field in the same Box and shows only while the text
                // is empty, so it disappears on the first typed character.
                if (query.text.isEmpty()) {
                    SearchHint()
                }
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    val textStyle = TextStyle(
                        color = Color.White,
                        fontSize = 18.dp.dpToSp(),
                        lineHeight = 25.dp.dpToSp(),
                    )
                    // weight(1f) keeps room at the end of the row for the clear icon.
                    BasicTextField(
                        value = query,
                        onValueChange = onQueryChange,
                        modifier = Modifier
                            .weight(1f)
                            .onFocusChanged {
                                // Focus changes are forwarded; SearchListContent currently passes
                                // a no-op.
                                onSearchFocusChange(it.isFocused)
                            },
                        textStyle = textStyle,
                        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                        keyboardActions = KeyboardActions(
                            onDone = {
                                softwareKeyboardController?.hide()
                                if (isHideSearchIcon.not()) {
                                    onClickSearch()
                                }
                            }
                        ),
                        cursorBrush = SolidColor(Color.White)
                    )
                    /** 清除圖示 */
                    if (query.text.isNotEmpty()) {
                        Icon(
                            painter = painterResource(id = R.drawable.cancel_circle),
                            contentDescription = "",
                            modifier = Modifier.clickable { onClearQuery() }, tint = Color.White
                        )
                    }
                }
            }
        }
        /** 搜尋圖示 */
        if (isHideSearchIcon.not()) {
            // The background is added after the size, so the rounded blue fill covers the whole
            // 52x51dp button.
            IconButton(
                onClick = onClickSearch,
                modifier = Modifier
                    .width(52.dp)
                    .height(51.dp)
                    .align(Alignment.CenterVertically)
                    .background(color = blue2369F6, shape = RoundedCornerShape(12.dp)),
                content = { QueryTeamMemberSearchIcon() }
            )
        }
    }
}
/**
 * Binds the search bar and result list to queryTeamState. The list is passed in separately from
 * the state that changeQueryList updates. onClickSearch defaults to the state's clickToSearch.
 */
@Composable
fun SearchListContent(
    appState: MainPageState,
    list: List<TeamMemberInfo>,
    queryTeamState: QueryTeamState,
    modifier: Modifier = Modifier,
    onClickSearch: (searchInfo: String, title: String) -> Unit = queryTeamState::clickToSearch
) {
    val context = LocalContext.current
    // For the LEADER title type there is no search button, so only live filtering through
    // changeQueryList applies.
    val isHideSearchIcon = (queryTeamState.titleType == TeamNumberType.LEADER)
    val queryText = queryTeamState.queryText
    SearchBar(
        isHideSearchIcon = isHideSearchIcon,
        query = queryText,
        onQueryChange = {
        queryTeamState.queryText = it
        queryTeamState.changeQueryList()
    }, onSearchFocusChange = {}, onClearQuery = {
        queryTeamState.queryText = TextFieldValue("")
        queryTeamState.changeQueryList()
    }, onClickSearch = {
        val searchInfo = queryTeamState.queryText.text
        val title = context.getString(R.string.input_data_query_team_member_info)
        onClickSearch(searchInfo, title)
    },
        modifier = modifier.padding(horizontal = 16.dp)
    )

    // An empty list shows queryStatus, so the spinner or message appears only while there are no
    // items to display.
    if (list.isEmpty()) {
        EmptyListView(status = queryTeamState.queryStatus)
    } else {
        LazyColumn(modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp)) {
            itemsIndexed(
                items = list,
                key = { index, item ->
                    "${item.iveNo}_${item.carNo ?: "carNo"}"
                },
            ) { index, item ->
                if (index != 0) {
                    Spacer(
                        modifier = Modifier.height(12.dp)
                    )
                }
                QueryTeamMemberListContent(
                    appState = appState,
                    item = item,
                    queryTeamState = queryTeamState
                )
            }
            // This fixed key is distinct from the member keys, which always contain an underscore.
            item(key = "spacerBelow") {
                Spacer(
                    modifier = Modifier.height(16.dp)
                )
            }
        }
    }
}
/**
 * One clickable card showing fleet, driver name, IVE number and car number for a member.
 */
@Composable
fun QueryTeamMemberListContent(
    appState: MainPageState,
    item: TeamMemberInfo,
    queryTeamState: QueryTeamState,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(
                color = black1C1F22,
                shape = RoundedCornerShape(12.dp)
            )
            .clickable {
                // The item must be stored before navigating, because the detail route gets the
                // member from queryTeamState rather than from route arguments.
                queryTeamState.currentDetailItem = item
                appState.navController.navigate("QueryTeamMemberDetail")
            }
            .padding(12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                /** 車隊名稱 */
                Text(
                    text = item.fleetText ?: "",
                    color = Color.White,
                    fontSize = 16.dp.dpToSp(),
                    lineHeight = 24.dp.dpToSp(),
                )
                /** 姓名 */
                Text(
                    text = item.dvrName ?: "",
                    color = Color.White,
                    fontSize = 22.dp.dpToSp(),
                    lineHeight = 33.dp.dpToSp(),
                    fontWeight = FontWeight.Bold
                )
            }
            // 右側鏈接圖標
            Image(
                painter = painterResource(id = R.drawable.icon_right_anchor),
                contentDescription = "",
                modifier = Modifier
                    .size(24.dp)
                    .align(Alignment.CenterVertically)
            )
        }
        Spacer(
            modifier = Modifier.height(8.dp)
        )
        RowInfoSection(
            leftTitle = stringResource(id = R.string.ive_no_title),
            rightTitle = stringResource(id = R.string.car_no_title),
            leftInfo = item.iveNo?.ifEmpty { "-" } ?: "-",
            rightInfo = item.carNo?.ifEmpty { "-" } ?: "-",
            textColor = Color.White,
        )
    }
}
/**
 * Gray placeholder text that SearchBar draws behind an empty query.
 */
@Composable
private fun SearchHint() {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(R.string.search_hint),
            color = gray757575,
            fontSize = 18.dp.dpToSp(),
            lineHeight = 25.dp.dpToSp(),
            textAlign = TextAlign.Start
        )
    }
}
