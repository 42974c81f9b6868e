package tw.com.v8.twtaxidriver.model

data class RecordResult(
    val Data:List<MoneyRecord>? = null,
    val JobAssign:List<AssignInfo>? = null,
)
