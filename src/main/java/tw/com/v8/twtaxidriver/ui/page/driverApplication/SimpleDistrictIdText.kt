/*
 * Turns a SimpleDistrict option into the string form of its id, via toString.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import tw.com.v8.twtaxidriver.model.SimpleDistrict

internal object SimpleDistrictIdText: Function1<SimpleDistrict, String> {
    override fun invoke(option: SimpleDistrict): String {
        return option.id.toString()
    }
}
