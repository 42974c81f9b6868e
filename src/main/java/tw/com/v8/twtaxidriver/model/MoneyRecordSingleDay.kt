package tw.com.v8.twtaxidriver.model

/**
 * The header of one day in the money record list: the date, how many jobs, their total and the
 * rows under it.
 */
class MoneyRecordSingleDay {
    var date: String? = null
    var amount: Int = 0
    var payment: String? = null
    var allItems: List<MoneyRecordSingleItem>? = null
}
