package app.nav

import android.view.MenuItem
import com.google.android.material.navigation.NavigationBarView
import com.pridalia.playx.topx.R
import com.pridalia.playx.topx.ui.OpenhActivityk

/**
 * Turns the main screen's pager to the tab of the bottom bar item picked.
 */
class NavItemListener(val activity: OpenhActivityk, val mode: Int) : NavigationBarView.OnItemSelectedListener {
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        val page = when (item.itemId) {
            R.id.nav_home -> 0
            R.id.nav_task -> 1
            R.id.nav_on -> 2
            R.id.nav_mine -> 3
            else -> return false
        }
        activity.viewPager?.currentItem = page
        return true
    }
}
