/*
 * Holds an optional admin flag and a Station string, both defaulting to null.
 */
package tw.com.v8.twtaxidriver.model

data class HighSpeedRailInfo(var isAdmin:Boolean? = null, private var Station:String? = null)
