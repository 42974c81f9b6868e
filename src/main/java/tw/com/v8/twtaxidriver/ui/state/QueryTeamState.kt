package tw.com.v8.twtaxidriver.ui.state

import android.content.Intent
import android.os.Build
import android.os.Parcelable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.text.input.TextFieldValue
import tw.com.v8.twtaxidriver.enums.TeamNumberType
import tw.com.v8.twtaxidriver.model.TeamMemberInfo
import tw.com.v8.twtaxidriver.model.TeamMemberQueryResult

/**
 * 車隊查詢: the team-member lists of the last PA021 answer, the search text and the member whose
 * detail page is open.
 */
class QueryTeamState(
    private val requestIVEData: (String) -> Unit,
    private val setToast: (String?) -> Unit
) {
    sealed class Status {
        object Loading : Status()
        data class NoData(val msg: String? = null) : Status()
        object Done : Status()
    }

    var titleType by mutableStateOf(TeamNumberType.MEMBER)
        private set

    var queryText by mutableStateOf(TextFieldValue(""))

    var queryStatus: Status by mutableStateOf(Status.NoData())
        private set

    var currentDetailItem by mutableStateOf<TeamMemberInfo?>(null)

    var cadreInfoList by mutableStateOf<List<TeamMemberInfo>>(emptyList())
        private set

    var teamMemberInfoList by mutableStateOf<List<TeamMemberInfo>>(emptyList())
        private set

    /**
     * The members of the last answer whose name, IVE number or car number hold the search text.
     */
    var queryList by mutableStateOf<List<TeamMemberInfo>>(emptyList())
        private set

    private var queryInfoList: List<TeamMemberInfo> = emptyList()

    /**
     * Asks the server for the members matching searchInfo; the answer arrives in checkIveData.
     * title is the hint shown when the search text is empty.
     */
    fun clickToSearch(searchInfo: String, title: String) {
        if (searchInfo.isBlank()) {
            setToast(title)
            return
        }
        queryStatus = Status.Loading
        queryList = emptyList()
        requestIVEData(searchInfo)
    }

    /**
     * Asks for the lists of the driver's own team (its team number); nothing is sent without one.
     */
    fun loadTeam(teamId: String?) {
        if (teamId.isNullOrBlank()) return
        queryStatus = Status.Loading
        requestIVEData(teamId)
    }

    fun changeQueryList() {
        val text = queryText.text.trim()
        queryList = if (text.isEmpty()) {
            queryInfoList
        } else {
            queryInfoList.filter { info ->
                listOf(info.dvrName, info.iveNo, info.carNo).any { it?.contains(text, ignoreCase = true) == true }
            }
        }
        if (queryStatus !is Status.Loading) {
            queryStatus = if (queryList.isEmpty()) Status.NoData() else Status.Done
        }
    }

    /**
     * Handles ACTION_SOCKET_GET_IVE_DATA: "code" 0 carries the lists in "response_parcelable",
     * any other code carries the reason in "msg".
     */
    fun checkIveData(intent: Intent) {
        val code = intent.getIntExtra("code", -1)
        val msg = intent.getStringExtra("msg")
        val result = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("response_parcelable", TeamMemberQueryResult::class.java)
        } else {
            intent.getParcelableExtra<Parcelable>("response_parcelable") as? TeamMemberQueryResult
        }
        if (code != 0 || result == null) {
            queryInfoList = emptyList()
            queryList = emptyList()
            queryStatus = Status.NoData(msg)
            if (!msg.isNullOrEmpty()) setToast(msg)
            return
        }
        titleType = result.titleType
        cadreInfoList = result.cadreInfoList.orEmpty()
        teamMemberInfoList = result.teamMemberInfoList.orEmpty()
        queryInfoList = result.queryInfoList.orEmpty()
        queryStatus = Status.Done
        changeQueryList()
    }
}
