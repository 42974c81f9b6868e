package tw.com.v8.twtaxidriver.model

import com.google.gson.annotations.SerializedName

/**
 *  個人收入與僱用率統計資訊集合。
 * @property groupID 群組 ID。
 * @property groupName 群組名稱。
 * @property groupItem 所有群組資訊。
 */
data class StatisticDataGroup(
    @SerializedName("GroupID") val groupID: String? = null,
    @SerializedName("GroupName") val groupName: String? = null,
    @SerializedName("GroupItem") val groupItem: List<StatisticDataItem>? = null,
    var helpHtml: String? = null
)
