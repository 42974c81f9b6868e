/*
 * Declares an empty interface, usable only as a type marker.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

interface ChauffeurHelpPage
