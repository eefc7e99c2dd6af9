// Stands in for the view accessors that kotlin-android-extensions would generate for
// layout/activity_update_profile_vgsd.xml (ids used by UpdateProfileActivityK_VGSD).
package kotlinx.android.synthetic.main.activity_update_profile_vgsd

import android.app.Activity
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.zenmenix.staatus.R
import de.hdodenhof.circleimageview.CircleImageView

/**
 * Each property repeats findViewById on every read; code that touches the same view many times can
 * hold it in a local.
 */
val Activity.const_layout: LinearLayout get() = findViewById(R.id.const_layout)
/**
 * Same name, id and type as profile_cover_image in the activity_image_view_pvckn accessors, so
 * both imports resolve to the same lookup.
 */
val Activity.profile_cover_image: ImageView get() = findViewById(R.id.profile_cover_image)
val Activity.profile_cover_update_text: TextView get() = findViewById(R.id.profile_cover_update_text)
/**
 * Typed as CircleImageView from the de.hdodenhof library; the view under profile_image must be
 * that class for the cast to succeed.
 */
val Activity.profile_image: CircleImageView get() = findViewById(R.id.profile_image)
val Activity.change_profile_icon: ImageView get() = findViewById(R.id.change_profile_icon)
val Activity.profile_name_edittext: EditText get() = findViewById(R.id.profile_name_edittext)
val Activity.profile_nickname_edittext: EditText get() = findViewById(R.id.profile_nickname_edittext)
val Activity.profile_aboutme_edittext: EditText get() = findViewById(R.id.profile_aboutme_edittext)
val Activity.profile_youtube_edittext: EditText get() = findViewById(R.id.profile_youtube_edittext)
val Activity.profile_insta_edittext: EditText get() = findViewById(R.id.profile_insta_edittext)
val Activity.profile_facebook_edittext: EditText get() = findViewById(R.id.profile_facebook_edittext)
val Activity.profile_save_update_text: TextView get() = findViewById(R.id.profile_save_update_text)
/**
 * This is a lookup only; showing or hiding the progress bar is left to whoever reads it.
 */
val Activity.pbar: ProgressBar get() = findViewById(R.id.pbar)
