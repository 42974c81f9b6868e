/*
 * Names three taxi option display states: Normal, Red and Audit.
 */
package tw.com.v8.twtaxidriver.ui.page.main

enum class TaxiOptionDisplay {
    Normal, Red, Audit
}
