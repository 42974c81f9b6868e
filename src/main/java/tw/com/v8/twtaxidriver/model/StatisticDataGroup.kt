package tw.com.v8.twtaxidriver.model

/**
 *  個人收入與僱用率統計資訊集合。
 * @property GroupID 群組 ID。
 * @property GroupName 群組名稱。
 * @property GroupItem 所有群組資訊。
 */
data class StatisticDataGroup(
    val GroupID: String? = null,
    val GroupName: String? = null,
    val GroupItem: List<StatisticDataItem>? = null,
    var helpHtml: String? = null
)
