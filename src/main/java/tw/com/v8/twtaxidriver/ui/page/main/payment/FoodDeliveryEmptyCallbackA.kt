package tw.com.v8.twtaxidriver.ui.page.main.payment

/**
 * A shared no-op, usable anywhere a () -> Unit is required.
 */
object FoodDeliveryEmptyCallbackA : () -> Unit{
    override fun invoke() {}
}
