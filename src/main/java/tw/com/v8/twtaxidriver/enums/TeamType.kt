/*
 * A fixed set of team kinds, each a singleton with a title resource and a numeric code. Because
 * the class is sealed, a when can cover Taxi, T55899 and Sp without an else branch.
 */
package tw.com.v8.twtaxidriver.enums

import androidx.annotation.StringRes
import tw.com.fenrelio.twtaxidriver.R

sealed class TeamType(@StringRes val titleRes: Int, val code: Int) {
    object Taxi : TeamType(titleRes = R.string.team_taxi, code = 1)

    object T55899 : TeamType(titleRes = R.string.team_55899, code = 35)

    object Sp : TeamType(titleRes = R.string.team_sp, code = 63)
}
