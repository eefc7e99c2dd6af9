// Stands in for the view accessors that kotlin-android-extensions would generate for
// layout/activity_image_view_pvckn.xml (ids used by PVCKN_ImageViewActivityK).
package kotlinx.android.synthetic.main.activity_image_view_pvckn

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import com.zenmenix.staatus.R

val Activity.profile_cover_image: ImageView get() = findViewById(R.id.profile_cover_image)
val Activity.gallery: TextView get() = findViewById(R.id.gallery)
val Activity.upload: TextView get() = findViewById(R.id.upload)
