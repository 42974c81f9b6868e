/*
 * Parcelable record of one star rating with its date and comment.
 */
package tw.com.v8.twtaxidriver.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class StarsDetails(
  val star:Int,
  val date:String,
  val comment: String
):Parcelable
