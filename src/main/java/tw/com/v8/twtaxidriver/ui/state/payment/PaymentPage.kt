/*
 * Enumerates payment page variants, from None (ordinal 0) to FoodDelivery (4).
 */
package tw.com.v8.twtaxidriver.ui.state.payment

// 付款頁面相關
enum class PaymentPage {
    None,
    Normal,         // 一般頁
    Wine,
    Electricity,
    FoodDelivery    // 外送頁面
}
