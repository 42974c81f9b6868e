/*
 * Describes one city rule read from JSON: its service code, the city byte for each card format,
 * and its fare bands.
 */
package com.weltavan.easycardicer.model

import com.google.gson.annotations.SerializedName

data class WelfareSetting(
    @SerializedName("SvcCity") val svcCity: String? = null,
    @SerializedName("cardCityIcer") var cardCityIcer: Byte? = null,
    @SerializedName("cardCityIpass")  var cardCityIpass: Byte? = null,
    @SerializedName("FareRange") val fareRange: List<FareRange>? = null
)
