package tw.com.v8.twtaxidriver.ui.page.main.payment

/**
 * Ignores its Int argument. It is a no-op for places that need an (Int) -> Unit.
 */
object FoodDeliveryEmptyIntCallback: (Int) -> Unit{
    override fun invoke(p1: Int) {

    }
}
