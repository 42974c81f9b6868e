/*
 * Holds a team-member query response that Gson parses from JSON, and lets it be passed between
 * Android components as a Parcelable. On the JSON side the title type goes through
 * TeamNumberTypeAdapter, while in a parcel it is stored by enum name. Each of the three optional
 * lists is written as a presence flag, then a count, then each element. The Parcel constructor
 * reads them back in the same order: cadre, team member, query. Changing the order on either side
 * shifts every read that follows.
 */
package tw.com.v8.twtaxidriver.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import tw.com.v8.twtaxidriver.enums.TeamNumberType

data class TeamMemberQueryResult(
        @JsonAdapter(TeamNumberTypeAdapter::class)
        @SerializedName("TitleType")
        val titleType: TeamNumberType,
        @SerializedName("IVEData1")
        val cadreInfoList: ArrayList<TeamMemberInfo>?,
        @SerializedName("IVEData2")
        val teamMemberInfoList: ArrayList<TeamMemberInfo>?,
        @SerializedName("IVEData3")
        val queryInfoList: ArrayList<TeamMemberInfo>?
) : Parcelable {
    constructor(parcel: Parcel) : this(
            TeamNumberType.valueOf(parcel.readString()!!),
            parcel.readInt().let {
                // A flag of 0 gives a null list. An empty list is written as flag 1 and count 0,
                // so it comes back empty rather than null.
                if (it == 0) null else {
                    // The presence flag is followed by the element count
                    val size = parcel.readInt()
                    // For two members the parcel holds [1, 2, fields of A, fields of B]; each
                    // createFromParcel call consumes exactly one member's fields.
                    ArrayList<TeamMemberInfo>(size).apply {
                        for (it2 in 0 until size) {
                            add(
                                    TeamMemberInfo.CREATOR.createFromParcel(parcel)
                            )
                        }
                    }
                }
            },
            parcel.readInt().let {
                if (it == 0) null else {
                    val size = parcel.readInt()
                    ArrayList<TeamMemberInfo>(size).apply {
                        for (it2 in 0 until size) {
                            add(
                                    TeamMemberInfo.CREATOR.createFromParcel(parcel)
                            )
                        }
                    }
                }
            },
            parcel.readInt().let {
                if (it == 0) null else {
                    val size = parcel.readInt()
                    ArrayList<TeamMemberInfo>(size).apply {
                        for (it2 in 0 until size) {
                            add(
                                    TeamMemberInfo.CREATOR.createFromParcel(parcel)
                            )
                        }
                    }
                }
            }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The enum name is written so the constructor's valueOf can resolve it; renaming a
        // constant changes what gets written.
        parcel.writeString(titleType.name)
        parcel.writeInt(cadreInfoList.let {
            if (it == null) 0 else {
                1
            }
        })
        // The count and elements follow only a flag of 1, matching the reader's non-null branch.
        if (cadreInfoList != null) {
            parcel.writeInt(cadreInfoList.size)
            cadreInfoList.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        parcel.writeInt(teamMemberInfoList.let {
            if (it == null) 0 else {
                1
            }
        })
        if (teamMemberInfoList != null) {
            parcel.writeInt(teamMemberInfoList.size)
            teamMemberInfoList.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        parcel.writeInt(queryInfoList.let {
            if (it == null) 0 else {
                1
            }
        })
        if (queryInfoList != null) {
            parcel.writeInt(queryInfoList.size)
            queryInfoList.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TeamMemberQueryResult> {
        override fun createFromParcel(parcel: Parcel): TeamMemberQueryResult {
            return TeamMemberQueryResult(parcel)
        }

        override fun newArray(size: Int): Array<TeamMemberQueryResult?> {
            return arrayOfNulls(size)
        }
    }
}
