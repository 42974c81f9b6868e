/*
 * Pairs a page with its slots; the default list is new per instance.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

data class TaxiUploadProgress(val page:TaxiUploadPage ,val listLoadItem:ArrayList<TaxiUploadOption> = arrayListOf())
