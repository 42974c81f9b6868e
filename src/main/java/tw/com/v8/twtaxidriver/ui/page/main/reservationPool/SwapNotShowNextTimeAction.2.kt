package tw.com.v8.twtaxidriver.ui.page.main.reservationPool

class SwapNotShowNextTimeAction(private val swapNotShowNextTime:()->Unit):()->Unit{
    /**
     * Forwards each call unchanged to the wrapped swapNotShowNextTime callback.
     */
    override fun invoke() = swapNotShowNextTime()
}
