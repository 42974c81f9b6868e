/*
 * Maps upper-case JSON keys onto camel-case string fields through Gson, with INTERFACE read into
 * device. The server port is also kept as a string.
 */
package com.weltavan.easycardicer.model

import com.google.gson.annotations.SerializedName

data class IpassIni(
    @SerializedName("SAMSLOT")
    val samSlot: String,
    @SerializedName("INTERFACE")
    val device: String,
    @SerializedName("EQUIP_ID")
    val equipId: String,
    @SerializedName("SERVER_ADDRESS")
    val serverAddress: String,
    @SerializedName("SERVER_PORT")
    val serverPort: String,
    @SerializedName("TLS_MODE")
    val tlsMode: String
)
