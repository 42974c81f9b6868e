/*
 * Maps integer navigation codes to a page kind and, for main pages, to the main section that hosts
 * them.
 */
package tw.com.v8.twtaxidriver.model

import tw.com.v8.twtaxidriver.ui.page.main.MainSections

/**
 * mainPage is null only for Close and DriverRegister, the two entries whose pageType is not
 * MainPage; several codes share one section, e.g. Business, Statistic and NonCashRecord all open
 * Business.
 */
enum class NaviPageEnumType(val code: Int, val pageType: PageType, val mainPage: MainSections?) {
    Close(0, PageType.Close, null),
    MessageCenter(4, PageType.MainPage, MainSections.Personal),
    FareInput(5, PageType.MainPage, MainSections.FareInput),
    SendMessage(6, PageType.MainPage, MainSections.Personal),
    Business(7, PageType.MainPage, MainSections.Business),
    Statistic(8, PageType.MainPage, MainSections.Business),
    NonCashRecord(10, PageType.MainPage, MainSections.Business),
    CustomService(11, PageType.MainPage, MainSections.Personal),
    Setting(12, PageType.MainPage, MainSections.Personal),
    QandA(15, PageType.MainPage, MainSections.Personal),
    HighWay(17, PageType.MainPage, MainSections.Personal),
    Banana(23, PageType.MainPage, MainSections.Personal),
    Reconciliation(24, PageType.MainPage, MainSections.Personal),
    QueryMember(25, PageType.MainPage, MainSections.Personal),
    DriverRegister(27, PageType.NONE, null),
    MemberInfo(29, PageType.MainPage, MainSections.Personal),
    UploadValidCertificate(28, PageType.MainPage, MainSections.Personal);

    companion object{

        /**
         * Rebuilds the code-to-entry map on every call; an unknown code such as 1 falls back to
         * Close, and a repeated code would resolve to the later entry.
         */
        fun getRequireTypeForCode(code: Int): NaviPageEnumType =
            values().associateBy(NaviPageEnumType::code)[code] ?: Close
    }

}
