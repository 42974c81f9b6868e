/*
 * Returns a city option's name field as the string for that option.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import tw.com.v8.twtaxidriver.model.SimpleCityData

private object PersonalDataWriterCityLabel : (SimpleCityData) -> String {
    override fun invoke(option: SimpleCityData): String = option.name
}
