/*
 * Names the five sections of the main page, Main through Personal.
 */
package tw.com.v8.twtaxidriver.ui.page.main

enum class MainSections {
    Main, Business, Reservation, FareInput, Personal
}
