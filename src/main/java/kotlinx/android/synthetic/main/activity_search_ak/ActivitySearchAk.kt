// Stands in for the view accessors that kotlin-android-extensions would generate for
// layout/activity_search_ak.xml (ids used by SearchActivityK_VGSD).
package kotlinx.android.synthetic.main.activity_search_ak

import android.app.Activity
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.zenmenix.staatus.R

/**
 * Each accessor calls findViewById on every read and keeps nothing, so it finds a view only once
 * activity_search_ak is the activity's content; the declared type sets the cast applied to the
 * result.
 */
val Activity.imgClose: ImageView get() = findViewById(R.id.imgClose)
val Activity.search_edittext: EditText get() = findViewById(R.id.search_edittext)
val Activity.text_search: TextView get() = findViewById(R.id.text_search)
val Activity.viewpagertab: TabLayout get() = findViewById(R.id.viewpagertab)
/**
 * viewpagertab and viewPager are independent lookups; nothing here connects the tabs to the pager.
 */
val Activity.viewPager: ViewPager get() = findViewById(R.id.viewPager)
val Activity.histryLayout: LinearLayout get() = findViewById(R.id.histryLayout)
val Activity.historyRecycleview: RecyclerView get() = findViewById(R.id.historyRecycleview)
