package tw.com.v8.twtaxidriver.model

import com.google.gson.annotations.SerializedName

/**
 * 個人收入與僱用率統計結果。
 * @property businessData 個人收入與僱用率統計資訊集合。
 */
data class StatisticResult(
    @SerializedName("BusinessData") val businessData: List<StatisticDataGroup>? = null
)
