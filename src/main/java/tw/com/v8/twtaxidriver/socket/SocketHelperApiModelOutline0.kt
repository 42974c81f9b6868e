/*
 * Declares an empty class that has no state or behaviour.
 */
package tw.com.v8.twtaxidriver.socket

class SocketHelperApiModelOutline0
