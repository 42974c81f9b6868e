/*
 * Identity suspend mapping that returns the Boolean it receives, unchanged.
 */
package tw.com.v8.twtaxidriver.ui.page.main

private class IsSecurePageFlowMapper : suspend (Boolean) -> Boolean {
    override suspend fun invoke(value: Boolean): Boolean {
        return value
    }
}
