/*
 * Holds the screen state for a trip in progress as Compose snapshot state, so composables that
 * read a property recompose when it is assigned. Each public property is a plain getter and setter
 * over a private MutableState, and no logic links the properties. Flags start false, lists start
 * empty, jobRequireType starts at Normal and estimatedFareInfo starts null. The lists are
 * read-only, so a change means assigning a whole new list.
 */
package tw.com.v8.twtaxidriver.ui.state.mission

import androidx.compose.runtime.mutableStateOf

import tw.com.v8.twtaxidriver.enums.JobRequireType
import tw.com.v8.twtaxidriver.model.DeliveryMessage

class DrivingProcessState {
    private val isWineTaskState = mutableStateOf(false)
    var isWineTask: Boolean
        get() = isWineTaskState.value
        set(value) { isWineTaskState.value = value }

    private val isShowTipsTitleState = mutableStateOf(false)
    var isShowTipsTitle: Boolean
        get() = isShowTipsTitleState.value
        set(value) { isShowTipsTitleState.value = value }

    private val jobRequireTypeState = mutableStateOf(JobRequireType.Normal)
    var jobRequireType: JobRequireType
        get() = jobRequireTypeState.value
        set(value) { jobRequireTypeState.value = value }

    /**
     * mutableStateOf uses structural equality by default, so assigning a list equal in content to
     * the current one does not notify readers.
     */
    private val fareDataTypeListState = mutableStateOf<List<FareDataType>>(emptyList())
    var fareDataTypeList: List<FareDataType>
        get() = fareDataTypeListState.value
        set(value) { fareDataTypeListState.value = value }

    private val airplaneDateTypeListState = mutableStateOf<List<AirplaneDataType>>(emptyList())
    var airplaneDateTypeList: List<AirplaneDataType>
        get() = airplaneDateTypeListState.value
        set(value) { airplaneDateTypeListState.value = value }

    private val wineDateTypeListState = mutableStateOf<List<WineDataType>>(emptyList())
    var wineDateTypeList: List<WineDataType>
        get() = wineDateTypeListState.value
        set(value) { wineDateTypeListState.value = value }

    private val specialReqListState = mutableStateOf<List<String>>(emptyList())
    var specialReqList: List<String>
        get() = specialReqListState.value
        set(value) { specialReqListState.value = value }

    private val deliveryMsgListState = mutableStateOf<List<DeliveryMessage>>(emptyList())
    var deliveryMsgList: List<DeliveryMessage>
        get() = deliveryMsgListState.value
        set(value) { deliveryMsgListState.value = value }

    /**
     * Null means no estimate is set; because EstimatedFareInfo defines equals on its two types,
     * assigning a new instance with the same pair is not seen as a change.
     */
    private val estimatedFareInfoState = mutableStateOf<EstimatedFareInfo?>(null)
    var estimatedFareInfo: EstimatedFareInfo?
        get() = estimatedFareInfoState.value
        set(value) { estimatedFareInfoState.value = value }
}
