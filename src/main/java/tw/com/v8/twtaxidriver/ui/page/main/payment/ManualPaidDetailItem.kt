/*
 * Holds one detail entry made of a title, a time text and a whole-number price.
 */
package tw.com.v8.twtaxidriver.ui.page.main.payment

data class ManualPaidDetailItem(
    val title: String,
    val time: String,
    val price: Int
)
