/*
 * Names eight request steps, from status check and SMS sending through license upload.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

enum class TaxiReLoadType {
    CheckStatus,
    SendSMSActionResend,
    SendSMSActionFirst,
    SmsCodeVerity,
    EnterWritePage,
    EnterDataLoadPage,
    WriteMemberInfo,
    UploadLicense
}
