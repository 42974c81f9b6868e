/*
 * Driver application choices on login: none, taxi or chauffeur.
 */
package tw.com.v8.twtaxidriver.ui.page.login

enum class DriverApplicationSelect(){
    None,
    Taxi,
    Chauffeur
}
