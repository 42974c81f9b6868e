/*
 * Gson-mapped rank-station record whose polygon strings are parsed on demand into areas of LatLng
 * points. Each polygon string holds several areas separated by "+", and each area is turned into
 * an array by MapHelper.parseLatLng. The parsed lists are cached in two fields, so parsing happens
 * at most once per instance. isInside tests a location against the join areas and isDispatchInside
 * tests it against the dispatch areas, answering true as soon as any one polygon contains the
 * point.
 */
package tw.com.v8.twtaxidriver.model

import android.location.Location
import com.google.android.gms.maps.model.LatLng
import com.google.gson.annotations.SerializedName
import tw.com.v8.twtaxidriver.utils.MapHelper

data class Station(

  @SerializedName("RankID")
  val rankID: String? = null,//排班站代碼

  @SerializedName("RankName")
  val rankName: String? = null,//排班站名稱

  @SerializedName("ShortName")
  private val shortName: String? = null,

  @SerializedName("DispatchPolygon")
  private val dispatchPolygon: String? = null,

  @SerializedName("JoinPolygon")
  val joinPolygon: String? = null,//經緯度範圍所有座標點

  @SerializedName("LocationPoint")
  private val locationPoint: String? = null,

  @SerializedName("RankType")
  val rankType: String? = null,

  @SerializedName("City")
  private val city: String? = null,

  @SerializedName("Dist")
  private val dist: String? = null,

  @SerializedName("Road")
  private val road: String? = null,

  @SerializedName("Sect")
  private val sect: String? = null,

  @SerializedName("Memo")
  val memo: String? = null,//說明文字

  @SerializedName("LackMsg")
  private val lackMsg: String? = null
){
  /**
   * These caches are declared in the body rather than the constructor, so they take no part in
   * equals, hashCode or copy, and a copy starts with empty caches.
   */
  private var joinAreas: List<Array<LatLng>>? = null
  private var dispatchAreas: List<Array<LatLng>>? = null

  fun getDispatchAreas(): List<Array<LatLng>>{
    // Once a list has been built, even an empty one, it is non-null, so later calls return it
    // without parsing again.
    if(dispatchAreas != null) return dispatchAreas!!
    val dispatchAreas = mutableListOf<Array<LatLng>>()
    if(dispatchPolygon != null) {
      // The regex matches a literal plus sign, so "A+B" yields two areas, A and B.
      for (area in dispatchPolygon.split(Regex("\\+"))){
        dispatchAreas.add(MapHelper.parseLatLng(area))
      }
    }
    this.dispatchAreas = dispatchAreas
    return dispatchAreas
  }

  fun getJoinAreas(): List<Array<LatLng>>{
    if(joinAreas != null) return joinAreas!!
    val joinAreas = mutableListOf<Array<LatLng>>()
    // A null joinPolygon leaves the list empty, which makes isInside return false.
    if(joinPolygon != null) {
      for (area in joinPolygon.split(Regex("\\+"))){
        joinAreas.add(MapHelper.parseLatLng(area))
      }
    }
    this.joinAreas = joinAreas
    return joinAreas
  }

  fun isInside(userLocation:Location):Boolean{
    val point = LatLng(userLocation.latitude,userLocation.longitude)
    // The loop returns from isInside itself on the first polygon that contains the point; the
    // remaining polygons are not checked.
    getJoinAreas()?.forEach {polygon ->
      if(MapHelper.isInside(polygon,point)) return true
    }
    return false
  }

  fun isDispatchInside(userLocation:Location):Boolean{
    val point = LatLng(userLocation.latitude,userLocation.longitude)
    // This works like isInside, but against the dispatch polygons instead of the join polygons.
    getDispatchAreas()?.forEach {polygon ->
      if(MapHelper.isInside(polygon,point)) return true
    }
    return false
  }


  companion object {
  }
}
