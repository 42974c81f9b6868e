package tw.com.v8.twtaxidriver.model

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

/**
 * 個人所有統資訊。
 * @property itemID 資訊 ID。
 * @property itemName 資訊名稱。
 * @property itemValue 資訊內容。
 */
data class StatisticDataItem(
    @SerializedName("ItemID") private val itemID: String? = null,
    @SerializedName("ItemName") val itemName: String? = null,
    @JsonAdapter(JsonObjectToMapAdapter::class)
    @SerializedName("ItemValue") val itemValue: List<Pair<String, String>>? = null
)
