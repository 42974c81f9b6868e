/*
 * Holds two click callbacks for a dialog, each defaulting to a no-op.
 */
package tw.com.v8.twtaxidriver.ui.page.main

class MonkeyOptionDialogState {
    var onAutoClick: () -> Unit = {}
    var onManualClick: () -> Unit = {}
}
