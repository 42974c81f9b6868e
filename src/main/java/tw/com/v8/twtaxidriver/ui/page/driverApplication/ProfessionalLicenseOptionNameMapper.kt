/*
 * Function object that returns the name of a SimpleSysInfo option, so it can be passed wherever a
 * (SimpleSysInfo) -> String is expected.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import tw.com.v8.twtaxidriver.model.SimpleSysInfo

/**
 * ProfessionalLicenseOptionNameMapper
 * @constructor
 */
internal object ProfessionalLicenseOptionNameMapper : (SimpleSysInfo) -> String {
    override fun invoke(option: SimpleSysInfo): String {
        return option.name
    }
}
