/*
 * Gives null as the content type for any item, so every item shares one type.
 */
package tw.com.v8.twtaxidriver.ui.page.main.queryteam

internal object QueryTeamMemberNoContentType : (Any?) -> Nothing? {
    // 假設都沒有
    override fun invoke(item: Any?): Nothing? = null
}
