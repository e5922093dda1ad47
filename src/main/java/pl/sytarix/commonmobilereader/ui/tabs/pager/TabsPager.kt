/*
 * Feeds a two-page ViewPager2 through FragmentStateAdapter, building a TabsListFragment for page 0
 * and a TabsGroupFragment for page 1.
 */
package pl.sytarix.commonmobilereader.ui.tabs.pager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import pl.sytarix.commonmobilereader.ui.tabs.fragment.TabsGroupFragment
import pl.sytarix.commonmobilereader.ui.tabs.fragment.TabsListFragment

/**
 * The main screen's two tabs: 0 the station list, 1 the groups.
 */
class TabsPager(activity: FragmentActivity) : FragmentStateAdapter(activity) {

    override fun getItemCount(): Int = 2

    /**
     * Any position other than 0 yields a TabsGroupFragment, and each call builds a new instance.
     */
    override fun createFragment(position: Int): Fragment =
        if (position == 0) TabsListFragment() else TabsGroupFragment()
}
