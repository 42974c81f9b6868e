package tw.com.v8.twtaxidriver.model

/**
 * 個人收入與僱用率統計結果。
 * @property BusinessData 個人收入與僱用率統計資訊集合。
 */
data class StatisticResult(
    val BusinessData: List<StatisticDataGroup>? = null
)
