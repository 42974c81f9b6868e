package tw.com.v8.twtaxidriver.ui.page.main.payment

/**
 * The same no-op as FoodDeliveryEmptyCallbackA, but a distinct object, so the two never compare
 * equal.
 */
object FoodDeliveryEmptyCallbackB : () -> Unit{
    override fun invoke() {

    }
}
