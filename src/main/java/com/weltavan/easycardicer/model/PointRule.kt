/*
 * Holds one rule read through Gson, made of moreThan and lessThan bounds and a point value. All
 * three fields are nullable.
 */
package com.weltavan.easycardicer.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PointRule(
    @SerializedName("moreThan") var moreThan: Int? = null,
    @SerializedName("lessThan") var lessThan: Int? = null,
    @SerializedName("point") var point: Double? = null
)
