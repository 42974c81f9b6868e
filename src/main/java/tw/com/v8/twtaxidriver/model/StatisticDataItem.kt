package tw.com.v8.twtaxidriver.model

import com.google.gson.annotations.JsonAdapter

/**
 * 個人所有統資訊。
 * @property ItemID 資訊 ID。
 * @property ItemName 資訊名稱。
 * @property ItemValue 資訊內容。
 */
data class StatisticDataItem(
    private val ItemID: String? = null,
    val ItemName: String? = null,
    @JsonAdapter(JsonObjectToMapAdapter::class)
    val ItemValue: List<Pair<String, String>>? = null
)
