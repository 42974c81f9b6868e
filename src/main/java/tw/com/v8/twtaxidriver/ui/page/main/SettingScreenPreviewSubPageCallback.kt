/*
 * Navigation handler that ignores any SettingSubPage passed to it.
 */
package tw.com.v8.twtaxidriver.ui.page.main

internal val subPageCallback: (SettingSubPage) -> Unit = {}
