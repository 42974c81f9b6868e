/*
 * Snapshots the driver's profile from ApplicationStateManager.driver into one state object, with
 * every field null when no driver is set.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.managers.ApplicationStateManager

/**
 * Defaults are read only when an instance is built, so copy() keeps the old values; carLevel "2"
 * maps to the luxury string, and any other unlisted level gives null.
 */
data class MemberInfoState (
    val driverName: String? = ApplicationStateManager.driver?.getPersonalNameAndTeamId(),
    private val driverRating: Float? = ApplicationStateManager.driver?.rating,
    val driverImage: String? = ApplicationStateManager.driver?.imageUrl,
    val account: String? = ApplicationStateManager.driver?.account,
    private val phone: String? = ApplicationStateManager.driver?.phone,
    private val carTypeStringId: Int? = when (ApplicationStateManager.driver?.carLevel) {
        "1" -> R.string.carlevel_comfort
        "2" -> R.string.carlevel_luxury
        "3" -> R.string.carlevel_bussniess
        else -> null
    },
)
