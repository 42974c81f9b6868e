/*
 * Declares no members, so it serves purely as a marker type.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

interface TaxiHelpPage
