/*
 * Declares a two-state flag for whether the on-screen keyboard is open.
 */
package tw.com.v8.twtaxidriver.ui.page.main

@Suppress("unused")
enum class Keyboard { Opened, Closed }
