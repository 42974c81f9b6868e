/*
 * Holds the main page's shared UI objects and decides which queued message dialog to show.
 * refreshDialogState gives forced messages priority: it closes the main bottom sheet, shows the
 * first forced message, and returns before it looks at public messages. Otherwise it shows the
 * first public message and carries out a pending dismiss request. Bottom-bar visibility is read
 * from the current back-stack route during composition. Construction hands bottomSheetDialogState
 * to MainBottomSheetDialogTypeState.globalDialogState.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState

import com.google.accompanist.systemuicontroller.SystemUiController

import kotlinx.coroutines.CoroutineScope

import tw.com.v8.twtaxidriver.ui.common.CanvasToolInfo
import tw.com.v8.twtaxidriver.ui.state.BottomSheetDialogState
import tw.com.v8.twtaxidriver.ui.state.ForceMsgManager
import tw.com.v8.twtaxidriver.ui.state.MainBottomSheetDialogState
import tw.com.v8.twtaxidriver.ui.state.PublicMsg
import tw.com.v8.twtaxidriver.ui.state.PublicMsgManager
import tw.com.v8.twtaxidriver.ui.state.SecureState
import tw.com.v8.twtaxidriver.ui.state.common.StatusBarInfo
import tw.com.v8.twtaxidriver.ui.state.mission.MissionUiState

/**
 * Holds the state shared by the main page: navigation, dialogs and message queues.
 */
class MainPageState(
    val scaffoldState: ScaffoldState,
    val navController: NavHostController,
    val systemUiController: SystemUiController,
    val bottomSheetDialogState: BottomSheetDialogState,
    val publicMsgManager: PublicMsgManager,
    val forceMsgManager: ForceMsgManager,
    val coroutineScope: CoroutineScope,
    val vehicleCanvasToolInfo: CanvasToolInfo,
    val signCanvasToolInfo: CanvasToolInfo,
    val missionUiState: MissionUiState,
    val secureState: SecureState,
    val statusBarInfo: StatusBarInfo,
) {
    /**
     * Compose-observable route code, where -1 is the value that resetRoutePage restores.
     */
    var routePageCode by mutableStateOf(-1)

    init {
        // Runs once per instance, so the most recently built MainPageState owns the global dialog
        // state.
        MainBottomSheetDialogTypeState.globalDialogState.state = bottomSheetDialogState
    }

    fun refreshDialogState(mainBottomSheetDialogState: MainBottomSheetDialogState) {
        // Because of the early return, public messages and the dismiss flag are handled only on a
        // call where no forced message is pending.
        if (forceMsgManager.msgList.isNotEmpty()) {
            // The forced message is shown from the dismissDialog callback, not directly.
            mainBottomSheetDialogState.dismissDialog {
                handleMsgDataDialog(forceMsgManager.msgList) {
                    forceMsgManager.setMsgShown(it)
                }
            }
            return
        }
        if (publicMsgManager.msgList.isNotEmpty()) {
            handleMsgDataDialog(publicMsgManager.msgList) {
                publicMsgManager.setMsgShown(it)
            }
        }
        // Checked after the public-message step in the same call, and the flag is cleared so the
        // dismiss is done only once.
        if (publicMsgManager.dimissMsgList) {
            bottomSheetDialogState.dismissDialog()
            publicMsgManager.dimissMsgList = false
        }
    }

    val shouldShowBottomBar: Boolean
        /**
         * True only when the current route is one of getBottomBarRoutes().
         */
        @Composable get() = getBottomBarRoutes().contains(navController.currentBackStackEntryAsState().value?.destination?.route)

    @Composable
    fun shouldShowBottomBarCheck(hideOnMain: Boolean): Boolean {
        val route = navController.currentBackStackEntryAsState().value?.destination?.route
        // On the "Main" route, hideOnMain alone decides the result, and the route list is ignored.
        return if (route == "Main") {
            !hideOnMain // hideOnMain=false means show bottom bar, else hide it
        } else {
            getBottomBarRoutes().contains(route)
        }
    }

    fun resetRoutePage(){
        routePageCode = -1
    }

    /**
     * Defaults to a no-op until a caller assigns a handler.
     */
    var onChatClick: () -> Unit = {}

    private fun handleMsgDataDialog(
        msgList: List<PublicMsg>,
        setMsgShown: (id: Long) -> Unit,
    ) {
        // Shows at most the head of the list on each call, with a null title or msg turned into an
        // empty string, and then reports that message's id through setMsgShown.
        if (msgList.isEmpty()) return
        msgList[0].let {
            bottomSheetDialogState.showDialog(
                title = it.title.orEmpty(),
                content = it.msg.orEmpty(),
                firstOption = it.firstOption,
                secondOption = it.secondOption,
                function = it.closeOption,
                isCancelable = it.isCancelable,
                delayTime = it.delayTime,
                autoClickFirstOption = it.autoClickFirstOption,
                annotatedStringMsgList = it.annotatedStringMsgList,
                specialMsgType = it.specialMsgType
            )
            setMsgShown(it.id)
        }
    }
}
