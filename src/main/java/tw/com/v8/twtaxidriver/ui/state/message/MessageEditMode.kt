/*
 * The three modes a message editor can be in: Normal, Drag and New.
 */
package tw.com.v8.twtaxidriver.ui.state.message

enum class MessageEditMode {
    Normal,
    Drag,
    New
}
