/*
 * Declares an empty marker interface; implementing it adds no behavior, only a common type.
 */
package tw.com.v8.twtaxidriver.ui.page.main.reservationPool

interface IRowUnit
