/*
 * Turns a per-item content-type function into a per-index one over a fixed list.
 */
package tw.com.v8.twtaxidriver.ui.page.main.queryteam

internal class QueryTeamMemberContentTypeAt<T : Any, K : Any>(
    private val contentType: (T) -> K?, private val items: List<T>
) : (Int) -> K? {
    override fun invoke(index: Int): K? = contentType(items[index])
}
