/*
 * Enumerates the main screen's five navigation tabs. Each entry pairs a bottom-bar icon, a
 * horizontal-layout icon and a title string with the MainSections value it stands for.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import tw.com.fenrelio.twtaxidriver.R

/**
 * section and action both default to null. No entry here sets action, so it stays null for all
 * five, and every entry sets section.
 */
enum class MainNavigation(
    @DrawableRes val iconRes: Int,
    @DrawableRes val horizontalIconRes: Int,
    @StringRes val titleRes: Int,
    val section: MainSections? = null,
    val action: String? = null
) {
    Main(
        iconRes = R.drawable.ic_bottom_home,
        horizontalIconRes = R.drawable.ic_horizontal_home,
        titleRes = R.string.bottom_title_home,
        section = MainSections.Main
    ),
    Business(
        iconRes = R.drawable.ic_bottom_business,
        horizontalIconRes = R.drawable.ic_horizontal_business,
        titleRes = R.string.bottom_title_business,
        section = MainSections.Business
    ),
    Reservation(
        iconRes = R.drawable.ic_bottom_resverve,
        horizontalIconRes = R.drawable.ic_horizontal_resverve,
        titleRes = R.string.bottom_tittle_reservation,
        section = MainSections.Reservation
    ),
    /**
     * Money is the one entry whose name differs from its section: it maps to
     * MainSections.FareInput, not a section named Money.
     */
    Money(
        iconRes = R.drawable.ic_bottom_money,
        horizontalIconRes = R.drawable.ic_horizontal_money,
        titleRes = R.string.bottom_title_money,
        section = MainSections.FareInput
    ),
    Personal(
        iconRes = R.drawable.ic_bottom_personal,
        horizontalIconRes = R.drawable.ic_horizontal_personal,
        titleRes = R.string.bottom_title_personal,
        section = MainSections.Personal
    ),
}
