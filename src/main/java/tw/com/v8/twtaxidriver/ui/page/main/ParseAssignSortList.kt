/*
 * Builds ranking rows for the assignment-points page from a JSON array of four-string rows. It
 * replaces the page's rank detail with the result.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import org.json.JSONArray
import tw.com.v8.twtaxidriver.ui.state.AssignSortListCheck
import tw.com.v8.twtaxidriver.ui.state.AssignSortState

internal fun parseAssignSortList(
    body: String,
    model: MainViewModel
) {
    val rankArray = JSONArray(body)
    val assignSortList = mutableListOf<AssignSortState>()
    val keyCheck = AssignSortListCheck()

    for (i in 0 until rankArray.length()) {
        val taskObj = rankArray.optJSONArray(i)

        // Rows without exactly four items are silently dropped.
        if (taskObj.length() == 4) {
            val name = taskObj.optString(0)
            val desc = taskObj.optString(1)
            val score = taskObj.optString(2)
            val finalScore = taskObj.optString(3)

            // The second field both chooses extendKey through checkKey and is stored as
            // teamNumber. The fields map by position onto the differently named parameters.
            val type = keyCheck.checkKey(desc)

            assignSortList.add(
                AssignSortState.createState(
                    sort = name,
                    teamNumber = desc,
                    time = score,
                    stateDes = finalScore,
                    extendKey = type
                )
            )
        }
    }
    // Called even when no row qualified, so the page can be left with an empty list.
    model.assignPointPageState.updateRankDetail(assignSortList)
}
