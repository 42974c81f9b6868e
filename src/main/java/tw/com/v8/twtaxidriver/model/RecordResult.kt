/*
 * Gson wrapper holding optional MoneyRecord and AssignInfo lists from the Data and JobAssign keys.
 */
package tw.com.v8.twtaxidriver.model

import com.google.gson.annotations.SerializedName

data class RecordResult(
    @SerializedName("Data") val data:List<MoneyRecord>? = null,
    @SerializedName("JobAssign") val jobAssign:List<AssignInfo>? = null,
)
