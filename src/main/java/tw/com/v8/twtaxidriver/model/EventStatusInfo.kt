/*
 * Holds an event status reply; Gson maps the JSON keys EventId and status onto it.
 */
package tw.com.v8.twtaxidriver.model

import com.google.gson.annotations.SerializedName

data class EventStatusInfo(

    @SerializedName("EventId")
    private var eventID: String? = null,

    @SerializedName("status")
    val status: Int? = null,

    private var msg: String? = null

)
