/*
 * Socket connection stages. Their declaration order sets their ordinals from None at 0 to
 * ConnectSuccess at 3.
 */
package tw.com.v8.twtaxidriver.enums

enum class SocketConnectState {
    None, StartConnect, CheckSession, ConnectSuccess
}
