/*
 * Suspending identity mapping that returns the given Boolean unchanged.
 */
package tw.com.v8.twtaxidriver.ui.page.main

internal suspend fun bleConnectFlag(value: Boolean): Boolean {
    return value
}
