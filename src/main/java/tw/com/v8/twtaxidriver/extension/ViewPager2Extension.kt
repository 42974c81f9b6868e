package tw.com.v8.twtaxidriver.extension

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.widget.ViewPager2

// FragmentStateAdapter tags its fragments as "f" followed by the item id
fun ViewPager2.findFragmentAtPosition(fragmentManager: FragmentManager, position: Int): Fragment? {
    // Matches only while item ids equal positions, the adapter's default getItemId.
    return fragmentManager.findFragmentByTag("f$position")
}
