/*
 * Returns a district option's name field as the string for that option.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import tw.com.v8.twtaxidriver.model.SimpleDistrict

private object PersonalDataWriterDistrictLabel : (SimpleDistrict) -> String {
    override fun invoke(option: SimpleDistrict): String = option.name
}
