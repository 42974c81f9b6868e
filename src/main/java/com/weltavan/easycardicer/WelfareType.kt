package com.weltavan.easycardicer

/**
 * Stored in CardData.cardWelfareType, so renaming or reordering constants can change how saved
 * rows read back.
 */
enum class WelfareType {
    WELFARE_NONE,

    // 原住民雇用獎助(台中)
    WELFARE_TAICHUNG_INDIGENOUS,

    // 身心障礙及老人
    WELFARE_OLD,

    // 原住民雇用獎助(關懷據點)
    WELFARE_CARING,

    // 原住民雇用獎助(桃園符騎)
    WELFARE_TAOYUAN_FUXING,

    // 孕婦
    WELFARE_PREGNANT,

    // 原住民雇用獎助(苗栗YKI00)
    WELFARE_MIAOLI_INDIGENOUS,

    // 學生福利
    WELFARE_STUDENT_WELFARE,

    // 關懷據點低收入儲值認證卡（已儲值）
    WELFARE_CARING_LOW_INCOME,

    // Custom unknown type
    UNKNOWN,
}
