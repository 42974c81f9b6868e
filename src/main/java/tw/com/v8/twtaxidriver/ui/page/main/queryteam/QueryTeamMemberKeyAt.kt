/*
 * Turns a per-item key function into a per-index one over a fixed list.
 */
package tw.com.v8.twtaxidriver.ui.page.main.queryteam

internal class QueryTeamMemberKeyAt<T : Any, K : Any>(
    private val key: (T) -> K, private val items: List<T>
) : (Int) -> K  {
    override fun invoke(index: Int): K = key(items[index])
}
