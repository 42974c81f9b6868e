/*
 * Defines two page variants, each carrying an Android string resource id exposed through the
 * shared stringId property.
 */
package tw.com.v8.twtaxidriver.ui.page.main.queryteam

import androidx.annotation.StringRes

sealed class QueryTeamMemberType(open val stringId: Int) {
    data class Page1(@StringRes override val stringId: Int) : QueryTeamMemberType(stringId)
    data class Page2(@StringRes override val stringId: Int) : QueryTeamMemberType(stringId)
}
