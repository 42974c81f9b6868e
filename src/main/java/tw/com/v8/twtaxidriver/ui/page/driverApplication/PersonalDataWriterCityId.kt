/*
 * Turns a city option into a string by calling toString on its id.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import tw.com.v8.twtaxidriver.model.SimpleCityData

private object PersonalDataWriterCityId : (SimpleCityData) -> String {
    override fun invoke(option: SimpleCityData): String = option.id.toString()
}
