package tw.com.v8.twtaxidriver.ui.page.driverApplication

import tw.com.v8.twtaxidriver.model.SimpleSysInfo

/**
 * Function object that returns the name field of a SimpleSysInfo option.
 */
object TaxiDataWriterSysInfoName : (SimpleSysInfo) -> String {
    override fun invoke(option: SimpleSysInfo) = option.name
}
