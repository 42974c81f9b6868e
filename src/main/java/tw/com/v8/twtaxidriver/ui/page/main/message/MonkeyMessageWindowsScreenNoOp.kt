/*
 * A two-string callback that ignores both arguments and does nothing.
 */
package tw.com.v8.twtaxidriver.ui.page.main.message

val monkeyMessageWindowsScreenNoOp: (String, String) -> Unit = { _, _ -> }
