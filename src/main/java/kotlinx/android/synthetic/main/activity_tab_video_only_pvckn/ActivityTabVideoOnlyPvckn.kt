// Stands in for the view accessors that kotlin-android-extensions would generate for
// layout/activity_tab_video_only_pvckn.xml (ids used by PVCKN__TabVideoOnlyActivityK).
package kotlinx.android.synthetic.main.activity_tab_video_only_pvckn

import android.app.Activity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.zenmenix.staatus.R

/**
 * Same name and id as imgClose in the activity_search_ak accessors, so either import resolves
 * R.id.imgClose in whatever layout the activity shows.
 */
val Activity.imgClose: ImageView get() = findViewById(R.id.imgClose)
val Activity.toolbar_title: TextView get() = findViewById(R.id.toolbar_title)
/**
 * The getter casts to RelativeLayout; if the view under this id is another class, reading the
 * property throws ClassCastException.
 */
val Activity.mainLinear: RelativeLayout get() = findViewById(R.id.mainLinear)
val Activity.swipe_refresh_layout: SwipeRefreshLayout get() = findViewById(R.id.swipe_refresh_layout)
val Activity.recycler_view_videoonly: RecyclerView get() = findViewById(R.id.recycler_view_videoonly)
val Activity.ll_nodata: LinearLayout get() = findViewById(R.id.ll_nodata)
val Activity.nodata: TextView get() = findViewById(R.id.nodata)
/**
 * Like the rest, this is a fresh lookup on every read, so a view removed from the hierarchy is not
 * returned later.
 */
val Activity.btn_tryagain: TextView get() = findViewById(R.id.btn_tryagain)
