/*
 * Pairs meter information with a nullable job ID as one immutable value.
 */
package tw.com.v8.twtaxidriver.ui.state

import tw.com.v8.twtaxidriver.model.meter.MeterInfo

data class MeterFareAction(
    val jobID: String?,
    val meterInfo: MeterInfo
)
