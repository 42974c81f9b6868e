/*
 * Callback that lets a list's host handle a tapped booking.
 */
package tw.com.v8.twtaxidriver.adapters

import tw.com.v8.twtaxidriver.model.BookingData

interface IBookDataCheck {
    fun showWaitApproveBookingData(bookingData: BookingData)
}
