/*
 * A suspending identity function that returns its Boolean argument unchanged.
 */
package tw.com.v8.twtaxidriver.ui.page.main

suspend fun needCheckP3031Flow2(value: Boolean) = value
