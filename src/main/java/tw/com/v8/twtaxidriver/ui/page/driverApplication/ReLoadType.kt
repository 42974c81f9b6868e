package tw.com.v8.twtaxidriver.ui.page.driverApplication

/**
 * Names the step a reload repeats after a request or page load.
 */
enum class ReLoadType {
    CheckChauffeurApply,
    CheckStatus, // 取得該手機號碼帳號資訊
    SendSMSActionFirst, // 第一次發送簡訊
    SendSMSActionResend, // 重新發送簡訊
    SmsCodeVerity, // 驗證簡訊驗證碼
    EnterWritePage, // 進入資料填寫頁面
    EnterDataLoadPage, // 進入資料上傳頁面
    WriteMemberInfo, // 上傳個資資料
    UploadLicense, // 提交更新
    BackToDataUploadPage
}
