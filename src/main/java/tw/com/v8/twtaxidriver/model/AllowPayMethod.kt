package tw.com.v8.twtaxidriver.model

/**
 * The config's AllowPayMethod value read as a set of flags: 2 allows the electronic ticket
 * (EasyCard / iPass) reader, 4 means cash only. For example 6 contains both 2 and 4.
 */
class AllowPayMethod(private val value: Int) {

    fun contains(method: Int): Boolean = method != 0 && (value and method) == method

    override fun toString(): String = "AllowPayMethod($value)"
}
