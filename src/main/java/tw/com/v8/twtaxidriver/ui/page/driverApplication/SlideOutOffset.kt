/*
 * Supplies a fixed horizontal slide distance of 800 pixels, whatever width is passed in.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

internal val SlideOutOffset = { _: Int -> 800 }
