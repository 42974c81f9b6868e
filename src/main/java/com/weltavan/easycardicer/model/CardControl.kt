/*
 * Holds same-card and transaction limit settings read from JSON through Gson. Every field defaults
 * to null, so a key missing from the JSON stays null.
 */
package com.weltavan.easycardicer.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CardControl(
    @SerializedName("sameCardInterval") var sameCardInterval: Int? = null,
    @SerializedName("sameCardDailyLimit") var sameCardDailyLimit: Int? = null,
    @SerializedName("sameCardHalfMonthLimit") var sameCardHalfMonthLimit: Int? = null,
    @SerializedName("transactionInterval") var transactionInterval: Int? = null
)
