/*
 * Menu items, each keyed by an integer value; the declaration order does not follow value order,
 * so lookups by code go through map rather than ordinal.
 */
package tw.com.v8.twtaxidriver.enums

enum class MainMenu(val value: Int) {
    AIR(
        3
    ),
    RESERVE(
        2
    ),
    MISSION(
        1
    ),
    MSG_CENTER(
        4
    ),
    SEND_MSG(
        6
    ),
    MONEY_INPUT(
        5
    ),
    MONEY_RECORD(
        7
    ),
    STATISTIC_RECORD(
        8
    ),
    QUERY_NONCACHE(
        10
    ),
    ORDER_RECORD(
        9
    ),
    SERVICE(
        11
    ),
    REPORT(
        13
    ),
    SETTING(
        14
    ),
    LOGOUT(
        18
    ),
    RESERVE_EASY_CARD(
        19
    ),
    EMERGENCY(
        16
    ),
    UPLOAD_LOG(
        20
    ),
    QNA(
        15
    ),

    //TRANSLATOR
    TRANSLATOR(
        12
    ),

    //    HSR
    HIGH_SPEED_RAIL(
        17
    ),

    CALL_CAR_HOTSPOT(
        22
    ),

    BANANA_CENTS(
        23
    ),

    //對帳單
    RECONCILIATION(
        24
    ),

    //開發者使用隱藏功能(Start)
    DEV_MAP(
        -1338
    ),
    /**
     * These developer entries use negative values, keeping them apart from the positive codes of
     * the regular items.
     */
    DEV_SOCKET(
        -1339
    ),
    SPECIAL_TEST_MODE(
        -1337
    );
    //開發者使用隱藏功能(End)


    companion object {
        /**
         * Value-to-entry lookup built once; every value is distinct, so no entry is overwritten,
         * and MainMemuEnabledAdapter drops any code absent here.
         */
        val map = values().associateBy(MainMenu::value)
    }
}
