package tw.com.v8.twtaxidriver.ui.state.payment

/**
 * checkPayment registers or pays only from InitSuccess. Other states just toast or log.
 */
enum class T2P_INIT_STATE {
    None, //未處理
    InitIng, //初始化中
    InitSuccess, //初始化成功
    InitFail, //初始化失敗
    PermissionNotGrand, //權限未授可
}
