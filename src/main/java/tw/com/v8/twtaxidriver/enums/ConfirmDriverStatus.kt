/*
 * Two singleton states deciding which kinds of orders a driver may take.
 */
package tw.com.v8.twtaxidriver.enums

sealed class ConfirmDriverStatus{
    //可以接預約單與下車單
    object OnlyPreOrder:ConfirmDriverStatus()
    //可以接案與下車單
    object Working:ConfirmDriverStatus()
}
