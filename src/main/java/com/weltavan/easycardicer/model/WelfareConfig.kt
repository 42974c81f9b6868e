/*
 * Holds welfare settings for a city as Gson reads them from JSON. Every field is nullable and
 * defaults to null, so any key missing from the JSON leaves its field null.
 */
package com.weltavan.easycardicer.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep stops code shrinking from removing the class and fields that Gson fills by reflection.
 */
@Keep
data class WelfareConfig(
    @SerializedName("cityCode")
    var cityCode: String? = null,
    @SerializedName("cityName")
    var cityName: String? = null,
    @SerializedName("supportCompensate")
    var supportCompensate: Boolean? = null,
    @SerializedName("effectiveDate")
    var effectiveDate: String? = null,
    @SerializedName("quota")
    var quota: Quota? = null,
    @SerializedName("pointRule")
    var pointRule: List<PointRule>? = null,
    @SerializedName("cardControl")
    var cardControl: CardControl? = null
)
