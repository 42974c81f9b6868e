/*
 * Suspending mapping that returns the negation of the given Boolean.
 */
package tw.com.v8.twtaxidriver.ui.page.main

internal suspend fun invertFlag(value: Boolean): Boolean {
    return !value
}
