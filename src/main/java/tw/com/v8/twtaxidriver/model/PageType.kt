/*
 * Enumerates page categories, from NONE through web and system pages to a closed state, for
 * classifying screens.
 */
package tw.com.v8.twtaxidriver.model

enum class PageType {
    NONE,

    /**
     * 基本主畫面
     */
    MainPage,
    OtherPage,

    /**
     * 內嵌網頁
     */
    Webview,

    /**
     * 系統設定相關頁面
     */
    SystemPage,

    /**
     * 舊版頁面
     */
    OldPage,

    /**
     * 無頁面
     */
    Close;
}
