package tw.com.v8.twtaxidriver.model

/**
 * One row of the money record list: its number in the day, the time, the fare text and the record
 * it shows.
 */
class MoneyRecordSingleItem {
    var index: Int = 0
    var dateTime: String? = null
    var payment: String? = null
    var jobID: String? = null
    lateinit var moneyRecord: MoneyRecord
}
