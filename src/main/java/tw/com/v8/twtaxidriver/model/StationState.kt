/*
 * Per-station view state keyed by rankId, combining live counts with the static Station record
 * looked up through RankListUtils. Sort, distance and air join areas are held in Compose state so
 * the UI recomposes when they change, while the counters and reservation fields are plain vars.
 * dataToStation builds an instance from one "@"-delimited record, and updateSort and
 * updateStationDistance derive the display values. The area and inside checks delegate to Station
 * and fall back to null or false when the rank is unknown.
 */
package tw.com.v8.twtaxidriver.model

import android.location.Location
import android.text.TextUtils
import androidx.compose.runtime.mutableDoubleStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import com.google.android.gms.maps.model.LatLng
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import java.util.Date
import tw.com.v8.twtaxidriver.extension.log
import tw.com.v8.twtaxidriver.ui.state.AddStationState
import tw.com.v8.twtaxidriver.ui.state.BasePolygon
import tw.com.v8.twtaxidriver.ui.state.StationMapState
import tw.com.v8.twtaxidriver.utils.RankListUtils

class StationState(val rankId:String){
  var isJoin = false//是否加入排班
  //屬於一般拉客
  var wait:Int = 0//等客車輛數量
  var send:Int = 0//派工車輛數量
  var keep:Int = 0//保留車輛數量
  var isReserving = false
  var reservingType = 0
  var reservingUntil : Long = 0L//保留到期時間
  var isNeedToRequestRefresh = false
  var highSpeedRailStationModel : HighSpeedRailStationModel? = null//高鐵站資料

  private val sortState = mutableIntStateOf(0)
  var sort: Int
    get() = sortState.intValue
    set(value) {
      sortState.intValue = value
    }

  private val airSendAreaListState = mutableStateOf<List<BasePolygon>?>(null)
  /**
   * The initial value comes from the StationMapState cache for this rankId, so a new instance for
   * the same rank reuses polygons that were already built.
   */
  private val airJoinAreaListState = mutableStateOf<List<BasePolygon>?>(StationMapState.getAirJoinAreaForRankID(rankId))
  var airJoinAreaList: List<BasePolygon>?
    get() = airJoinAreaListState.value
    set(value) {
      airJoinAreaListState.value = value
    }

  fun updateAirJoinArea() {
    // The list is built only while it is null. An unknown station still stores an empty non-null
    // list, so it is not retried.
    if (airJoinAreaList == null) {
      val list = mutableListOf<BasePolygon>()
      getJoinAreas()?.let {
        for (polygon in it) {
          val airJoinArea = BasePolygon(polygon.toList())
          list.add(airJoinArea)
        }
      }
      airJoinAreaList = list
      StationMapState.addAirJoinAreaForRankID(rankId, list)
    }
  }
  var waitingTime:Int = 0
  var index = 0
    private set
  /**
   * This is looked up on every access rather than cached, so it follows the current rank list.
   */
  val station:Station?
    get() = RankListUtils.getStationById(rankId)

  val rankName:String?
    get() = station?.rankName
  val joinPolygon:String?
    get() = station?.joinPolygon

  val memo:String?
    get() = station?.memo

  fun getReservingText():String{
    val reservingTime = Date().time
    this.log.debug("time:"+reservingUntil+","+reservingTime)
    // The remaining milliseconds are rounded up to whole minutes. For example, 90000 ms left gives
    // 1.5, which becomes 2. A time that has already passed gives zero or a negative number.
    var minutes = Math.ceil((reservingUntil - reservingTime).toDouble()/60000.toDouble()).toLong()
    return "剩 ${minutes}分 , 等 $wait 保留中，報班可恢復"
  }
  fun getReservingOtherText():String{
    val reservingTime = Date().time
    this.log.debug("time:"+reservingUntil+","+reservingTime)
    var minutes = Math.ceil((reservingUntil - reservingTime).toDouble()/60000.toDouble()).toLong()
    return "剩 ${minutes}分 , 等 $wait 保留中，回該點報班可恢復"
  }

  private val stationDistanceState = mutableDoubleStateOf(0.0)
  var stationDistance: Double// 距離車站距離
    get() = stationDistanceState.doubleValue
    set(value) {
      stationDistanceState.doubleValue = value
    }

  private val kmDistanceState = mutableDoubleStateOf(0.0)
  var kmDistance: Double// 距離車站公里數
    get() = kmDistanceState.doubleValue
    set(value) {
      kmDistanceState.doubleValue = value
    }

  /**
   * A station that matches AddStationState.rankId while it is being added or reserved gets sort 0,
   * ahead of every other station at 1.
   */
  fun updateSort(index:Int){
    this.index = index
    var sort = 1
    if(AddStationState.rankId.isNullOrEmpty().not() && (AddStationState.isAddStation ||
      AddStationState.isReserving) && this.rankId == AddStationState.rankId){
      sort = 0
    }
    this.sort = sort
  }

  fun updateStationDistance(stationDistance: Double) {
    this.stationDistance =stationDistance
    // Zero or negative distances show as 0.0. Otherwise the value is divided by 1000 and clamped
    // to at least 0.1, so 50 becomes 0.1 and 1500 becomes 1.5.
    if(stationDistance <= 0){
      this.kmDistance = 0.0
    }else{
      var kmDistance = stationDistance / 1000
      if(kmDistance < 0.1) kmDistance = 0.1
      this.kmDistance = kmDistance
    }
  }

  fun getJoinAreas():List<Array<LatLng>>?{
    return this.station?.getJoinAreas()
  }
  fun getDispatchAreas():List<Array<LatLng>>?{
    return this.station?.getDispatchAreas()
  }
  fun isInSide(userLocation:Location):Boolean{
    return this.station?.isInside(userLocation)?:false
  }
  fun isDispatchInSide(userLocation:Location):Boolean{
    return this.station?.isDispatchInside(userLocation)?:false
  }

  fun getCurrentStatusDescrption():String{
    return "等 ${wait} ,出 ${send}, 保 ${keep}"
  }

  /**
   * Normal means there is no high-speed-rail model attached.
   */
  fun isNormal():Boolean{
    return !isHighSpeedRail()
  }
  fun isHighSpeedRail():Boolean{
    return highSpeedRailStationModel != null
  }


  companion object{
    /**
     * Field 1 is the rankId, 3 the distance, 4 wait, 6 send, 7 keep and the optional 8 a
     * high-speed-rail JSON. Counts are read only for rankType "A". Too few fields throw an index
     * error, and bad numbers in fields 3, 4 or 6 throw. An unknown rank returns null. For example,
     * "x@R1@y@1500@3@z@2@1" gives kmDistance 1.5, wait 3, send 2 and keep 1.
     */
    fun dataToStation(data:String):StationState?{
      val datas = data.split("@").toTypedArray()
      val rankId = datas[1]
      val station = getStationById(rankId)
      if(station != null){
        val stationState = StationState(rankId)
        stationState.updateStationDistance(datas[3].toDouble())
        if(TextUtils.equals(station.rankType,"A")){
          stationState.wait = datas[4].toInt()
          stationState.send = datas[6].toInt()
          try {
            stationState.keep = datas[7].toInt()
          }catch (e:NumberFormatException){
            // A bad keep field falls back to 0 and is reported to Crashlytics as a non-fatal
            // exception, with the split fields attached as a custom key.
            stationState.keep = 0
            FirebaseCrashlytics.getInstance().log("【非閃退】P310B - 回覆附近排班點 datas[7]解析錯誤")
            FirebaseCrashlytics.getInstance().setCustomKey("splitData",datas.contentToString())
            FirebaseCrashlytics.getInstance().recordException(e)
          }
        }
        // A size of at least 9 guarantees that index 8 exists.
        if(datas.size >= 9){
          stationState.highSpeedRailStationModel = Gson().fromJson(datas[8],HighSpeedRailStationModel::class.java)
        }
        return stationState
      }
      return null
    }

    fun getStationById(rankId: String): Station? {
      return RankListUtils.getStationById(rankId)
    }
  }
}
