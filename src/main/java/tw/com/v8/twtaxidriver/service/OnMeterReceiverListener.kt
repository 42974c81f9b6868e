/*
 * Callback contract that receives each meter reading as MeterInfo.
 */
package tw.com.v8.twtaxidriver.service

import tw.com.v8.twtaxidriver.model.meter.MeterInfo

interface OnMeterReceiverListener {
    fun onDataReceived(info: MeterInfo)
}
