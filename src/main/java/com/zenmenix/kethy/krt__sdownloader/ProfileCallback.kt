/*
 * Handles the result of a profile request for UserPostActivityK_AK and turns it into the profile
 * header on screen. On HTTP 200 the string body is decrypted with CryptoK__AK and parsed by Gson
 * into AK__ProfileK. When that model's status is true, its fields are copied onto the activity,
 * and the avatar, cover, counts, status text and follow button are filled from it. A false status,
 * a 404, any other error code and a transport failure each end in the no-data layout instead, with
 * a message where one is known. The activity's fields, its views and the static recyclerView are
 * the shared state; each path in the 200 and other-code branches, and onFailure, also hides the
 * progress bar.
 */
package com.zenmenix.kethy.krt__sdownloader

import android.content.Intent
import android.graphics.BitmapFactory
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.gson.Gson
import com.simplemobiletools.commons.extensions.beInvisible
import com.zenmenix.kethy.aesk__vgsd.CryptoK__AK
import com.zenmenix.kethy.glideRulesk_ak.KRT_MyImageModelK
import com.zenmenix.kethy.krt__sdownloader.modelk__ak.AK__ProfileK
import com.zenmenix.kethy.vgsd__utils.CommonK__AK
import com.zenmenix.kethy.vgsd__utils.GlideApp
import com.zenmenix.staatus.R

import de.hdodenhof.circleimageview.CircleImageView

import java.util.Random

import okhttp3.ResponseBody

import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Holds the activity it writes to, so every view lookup and field update in both callbacks goes
 * through that one instance.
 */
class ProfileCallback(private val userPostActivity: UserPostActivityK_AK) : Callback<String> {

    override fun onResponse(callback: Call<String>, response: Response<String>) {
        // When the activity reference is null the whole response is dropped, so nothing on screen
        // changes, the progress bar included.
        if (userPostActivity.activity != null) {
            if (response.code() == 200) {
                val gson=Gson()
                // A 200 with a null body throws here; the outer handler catches it, as it does
                // any exception from decrypting or parsing, and hides the progress bar.
                try {
                    val re=response.body()!!.toString()
                    // Probe the decrypted payload as JSON; any failure here is ignored
                    try {
                        val respon=CryptoK__AK.Decrypt(re,(userPostActivity.activity)!!)
                        val jresponse= JSONObject(respon)
                    }catch (e:Exception)
                    {

                    }

                    // Decrypts again, separately from the probe above. A decryption or Gson
                    // failure here skips every view update and lands in the outer catch.
                    val json = CryptoK__AK.Decrypt(re,(userPostActivity.activity)!!)
                    val model=gson.fromJson(json,AK__ProfileK::class.java)
                    // A false status is not an error; it takes the no-data branch below, and the
                    // progress bar is still hidden afterwards.
                    if (model.status){
                        // These activity fields are written before any view is touched, because
                        // later steps read them back: userImage picks the avatar branch, userName
                        // fills the username view and isFollow styles the follow button.
                        userPostActivity.userId = model.profileDetail.userId
                        userPostActivity.userName = model.profileDetail.userName
                        val email = model.profileDetail.userEmail
                        userPostActivity.userImage = model.profileDetail.userImage
                        userPostActivity.topicToSubscribe = model.profileDetail.topicToSubscribe
                        userPostActivity.isFollow = model.profileDetail.isFollow
                        val post = model.profileDetail.post
                        val follower = model.profileDetail.followers
                        val following = model.profileDetail.followings
                        val isNotiOn = model.profileDetail.isNotificationOn
                        val coverPic = model.profileDetail.coverImage.trim()
                        val coverText = model.profileDetail.coverText.trim()
                        val statusText = model.profileDetail.userStatus.trim()
                        val accountType = model.profileDetail.accountType
                        val youtubeProfileLink = model.profileDetail.youtubeProfile.trim()
                        val instaProfileLink = model.profileDetail.instaProfile.trim()
                        val facebookProfileLink = model.profileDetail.facebookProfile.trim()
                        // The three trimmed links are stored first because setSocial is called
                        // right after and runs once the fields are set.
                        userPostActivity.youtubeProfileUrl = youtubeProfileLink
                        userPostActivity.instaProfileUrl = instaProfileLink
                        userPostActivity.facebookProfileUrl = facebookProfileLink
                        userPostActivity.setSocial()

                        // nextInt(5) returns 0 to 4, so the name is "img_0" to "img_4". For
                        // example, 3 gives "img_3", which is then looked up as a drawable in the
                        // app's own package.
                        val path = "img_" + Random().nextInt(5)
                        val resId = userPostActivity.activity!!.resources.getIdentifier(
                            path,
                            "drawable",
                            userPostActivity.activity!!.packageName
                        )
                        userPostActivity.userImage

                        try {
                            // A blank avatar URL shows the random local drawable. The same
                            // drawable is decoded to bytes so that a tap can pass them to the
                            // image viewer.
                            if (userPostActivity.userImage.isBlank()) {
                                userPostActivity.findViewById<CircleImageView>(R.id.profile_image)
                                    .setImageResource(resId)
                                val bitmap = BitmapFactory.decodeResource(
                                    userPostActivity.resources,
                                    resId
                                )
                                // The bytes are computed once here and captured by the click
                                // listener below, so each tap sends the same array.
                                val bytArray = CommonK__AK.getBytArray(bitmap)
                                userPostActivity.findViewById<CircleImageView>(R.id.profile_image)
                                    .setOnClickListener { v ->
                                        val i = Intent(
                                            userPostActivity.activity,
                                            KRT_ViewImageActivityK::class.java
                                        )
                                        // The viewer receives the image as a byte array under the
                                        // "bitmapbytes" key, not as a resource id or a URL.
                                        i.putExtra("bitmapbytes", bytArray)
                                        userPostActivity.startActivity(i)
                                    }
                            } else {
                                // A non-blank URL is loaded through KRT_MyImageModelK. submit()
                                // starts the request without binding it to a view, so the result
                                // reaches the screen only through ProfileImageRequestListener.
                                GlideApp.with(userPostActivity.activity!!).load(
                                    KRT_MyImageModelK(
                                        userPostActivity.userImage                            )
                                )
                                    .placeholder(
                                                    R.drawable.placeholder_krt
                                    )
                                    .error(R.drawable.img_5_krt)
                                    .priority(Priority.NORMAL)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .listener(ProfileImageRequestListener(userPostActivity))
                                    .submit()
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        try {
                            // A blank cover URL attaches only the tap handler with the default
                            // banner bytes; the cover view's image is left as it is here.
                            if (coverPic.isBlank()) {
                                val bitmap = BitmapFactory.decodeResource(
                                    userPostActivity.resources, R.drawable.profile_banner_vgsd
                                )
                                val bytArray = CommonK__AK.getBytArray(bitmap)
                                userPostActivity.findViewById<ImageView>(R.id.profile_cover_image)
                                    .setOnClickListener { v ->
                                        val i = Intent(
                                            userPostActivity.activity,
                                            KRT_ViewImageActivityK::class.java
                                        )
                                        i.putExtra("bitmapbytes", bytArray)
                                        userPostActivity.startActivity(i)
                                    }
                            } else {
                                // The default banner serves as both placeholder and error image,
                                // and the loaded result is handled by ProfileCoverRequestListener.
                                GlideApp.with(userPostActivity.activity!!).load(
                                    KRT_MyImageModelK(
                                        coverPic
                                    )
                                )
                                    .placeholder(
                                        R.drawable.profile_banner_vgsd

                                    )
                                    .error(R.drawable.profile_banner_vgsd)
                                    .priority(Priority.NORMAL)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .listener(ProfileCoverRequestListener(userPostActivity))
                                    .submit()
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        // Types 2 and 3 share one icon. Any value other than 1 to 4 leaves the
                        // icon view unchanged.
                        when (accountType) {
                            1 -> {
                                userPostActivity.findViewById<ImageView>(R.id.profile_account_type_icon).setImageDrawable(
                                    ContextCompat.getDrawable(
                                        userPostActivity.activity!!,
                                        R.drawable.profile_account_type1_vgsd
                                    )
                                )
                            }
                            2 -> {
                                userPostActivity.findViewById<ImageView>(R.id.profile_account_type_icon).setImageDrawable(
                                    ContextCompat.getDrawable(
                                        userPostActivity.activity!!,
                                        R.drawable.profile_account_type2_3_pvckn
                                    )
                                )
                            }
                            3 -> {
                                userPostActivity.findViewById<ImageView>(R.id.profile_account_type_icon).setImageDrawable(
                                    ContextCompat.getDrawable(
                                        userPostActivity.activity!!,
                                        R.drawable.profile_account_type2_3_pvckn
                                    )
                                )
                            }
                            4 -> {
                                userPostActivity.findViewById<ImageView>(R.id.profile_account_type_icon).setImageDrawable(
                                    ContextCompat.getDrawable(
                                        userPostActivity.activity!!,
                                        R.drawable.profile_account_type4_krt
                                    )
                                )
                            }
                        }

                        // coverText is already trimmed, so whitespace-only text counts as blank.
                        // beInvisible hides the view but keeps its layout space.
                        if (coverText.isBlank() || coverText.isEmpty()) {
                            userPostActivity.findViewById<TextView>(R.id.profile_cover_text)
                                .beInvisible()
                        } else {
                            userPostActivity.findViewById<TextView>(R.id.profile_cover_text).text =
                                coverText
                        }

                        // A blank status falls back to the default status string; either way the
                        // text goes through readMoreOption rather than being set directly.
                        if (statusText.isBlank() || statusText.isEmpty()) {
                            userPostActivity.readMoreOption!!.addReadMoreTo(
                                userPostActivity.findViewById<TextView>(R.id.profile_user_status_text),
                                userPostActivity.resources.getString(R.string.default_status_text)
                            )
                        } else {
                            userPostActivity.readMoreOption!!.addReadMoreTo(
                                userPostActivity.findViewById<TextView>(R.id.profile_user_status_text),
                                statusText
                            )
                        }

                        // Each count is widened to Long and formatted by CommonK__AK.prettyCount
                        // before display; likes is read straight from the model.
                        userPostActivity.findViewById<TextView>(R.id.posts).text =
                            CommonK__AK.prettyCount(post.toLong())
                        userPostActivity.findViewById<TextView>(R.id.follower).text =
                            CommonK__AK.prettyCount(follower.toLong())
                        userPostActivity.findViewById<TextView>(R.id.following).text =
                            CommonK__AK.prettyCount(following.toLong())
                        userPostActivity.findViewById<TextView>(R.id.likes).text =
                            CommonK__AK.prettyCount(model.profileDetail.likes.toLong())

                        userPostActivity.findViewById<TextView>(R.id.username).text =
                            userPostActivity.userName

                        // The notification flag from the profile is handed to swithcDo on the
                        // activity.
                        userPostActivity.swithcDo(isNotiOn)

                        // Following shows the following label, colour and background and reveals
                        // the notification layout. Not following restores the Follow style and
                        // removes that layout with GONE.
                        if (userPostActivity.isFollow) {
                            userPostActivity.findViewById<TextView>(R.id.btn_follow)
                                .setText(R.string.following)
                            userPostActivity.findViewById<TextView>(R.id.btn_follow).setTextColor(
                                ContextCompat.getColor(
                                    userPostActivity.activity!!, R.color.follow
                                )
                            )
                            userPostActivity.findViewById<TextView>(R.id.btn_follow).background =
                                userPostActivity.resources.getDrawable(R.drawable.profile_followingv_pvckn)
                            userPostActivity.findViewById<LinearLayout>(R.id.notification_layout).visibility =
                                View.VISIBLE
                        } else {
                            userPostActivity.findViewById<TextView>(R.id.btn_follow)
                                .setText(R.string.Follow)
                            userPostActivity.findViewById<TextView>(R.id.btn_follow).setTextColor(
                                ContextCompat.getColor(
                                    userPostActivity.activity!!, R.color.white
                                )
                            )
                            userPostActivity.findViewById<TextView>(R.id.btn_follow).background =
                                userPostActivity.resources.getDrawable(R.drawable.profile_follow_krt)
                            userPostActivity.findViewById<LinearLayout>(R.id.notification_layout).visibility =
                                View.GONE
                        }

                    } else {
                        // recyclerView is reached through the class, not the instance, so this
                        // hides the static list shared by the activity class.
                        UserPostActivityK_AK.recyclerView.visibility = View.GONE
                        userPostActivity.llNodata!!.visibility = View.VISIBLE
                    }
                    userPostActivity.hideprogressbarF()
                } catch (e: Exception) {
                    // Any exception after the 200 check only hides the progress bar; views already
                    // filled stay as they are and no error text is shown.
                    userPostActivity.hideprogressbarF()
                }

            } else if (response.code() == 404) {
                // A 404 shows the common error text, but unlike the other error paths it leaves
                // follow_main_layout visible.
                userPostActivity.hideprogressbarF()
                UserPostActivityK_AK.recyclerView.visibility = View.GONE
                userPostActivity.llNodata!!.visibility = View.VISIBLE
                userPostActivity.nodata!!.text = userPostActivity.getString(R.string.common_error)
            } else {
                userPostActivity.hideprogressbarF()
                try {
                    // The error body is read once as a string and parsed as JSON; its "message"
                    // field becomes the shown text.
                    val responsebody: ResponseBody = response.errorBody()!!
                    val jObjError = JSONObject(responsebody.string())
                    userPostActivity.findViewById<LinearLayout>(R.id.follow_main_layout).visibility =
                        View.GONE
                    UserPostActivityK_AK.recyclerView.visibility = View.GONE
                    userPostActivity.llNodata!!.visibility = View.VISIBLE
                    userPostActivity.nodata!!.text = jObjError.getString("message")
                } catch (e: JSONException) {
                    userPostActivity.findViewById<LinearLayout>(R.id.follow_main_layout).visibility =
                        View.GONE
                    UserPostActivityK_AK.recyclerView.visibility = View.GONE
                    userPostActivity.llNodata!!.visibility = View.VISIBLE
                    userPostActivity.nodata!!.text = userPostActivity.getString(R.string.common_error)
                } catch (e: Exception) {
                    userPostActivity.findViewById<LinearLayout>(R.id.follow_main_layout).visibility =
                        View.GONE
                    UserPostActivityK_AK.recyclerView.visibility = View.GONE
                    userPostActivity.llNodata!!.visibility = View.VISIBLE
                    userPostActivity.nodata!!.text = userPostActivity.getString(R.string.common_error)
                }
            }
        }
    }

    /**
     * Called when no HTTP response was received or the body could not be converted. The same
     * no-data state as the other error paths is shown, without the null-activity check used in
     * onResponse.
     */
    override fun onFailure(call: Call<String>, t: Throwable) {
        userPostActivity.hideprogressbarF()
        userPostActivity.findViewById<LinearLayout>(R.id.follow_main_layout).visibility = View.GONE
        UserPostActivityK_AK.recyclerView.visibility = View.GONE
        userPostActivity.llNodata!!.visibility = View.VISIBLE
        userPostActivity.nodata!!.text = userPostActivity.getString(R.string.common_error)
    }
}
