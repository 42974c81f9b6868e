/*
 * Builds a lazy-list key from the IVE number and the car number, for example "A1" with no car
 * number gives "A1_carNo".
 */
package tw.com.v8.twtaxidriver.ui.page.main.queryteam

import tw.com.v8.twtaxidriver.model.TeamMemberInfo

internal object QueryTeamMemberKey : (TeamMemberInfo) -> String {
    override fun invoke(item: TeamMemberInfo): String =
        item.iveNo + "_" + (item.carNo ?: "carNo")
}
