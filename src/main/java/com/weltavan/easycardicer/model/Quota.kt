/*
 * Holds a period label and an amount, both nullable, read through Gson.
 */
package com.weltavan.easycardicer.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Quota(
    @SerializedName("period") var period: String? = null,
    @SerializedName("amount") var amount: Int? = null
)
