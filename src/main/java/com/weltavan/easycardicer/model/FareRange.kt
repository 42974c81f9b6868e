/*
 * Holds one fare band read from JSON: exclusive lower and upper bounds and its point value.
 */
package com.weltavan.easycardicer.model

import com.google.gson.annotations.SerializedName

data class FareRange(
    @SerializedName("Morethan") val greater: Int? = null,
    @SerializedName("Lessthan") val less: Int? = null,
    @SerializedName("Point") val point: Int? = null
)
