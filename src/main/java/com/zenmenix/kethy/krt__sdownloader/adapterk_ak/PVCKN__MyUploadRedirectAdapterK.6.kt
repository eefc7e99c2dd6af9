/*
 * Supplies the view holders for a list of uploaded items: a shimmer placeholder row,
 * video-thumbnail tiles, image tiles and a text post row. Each tile rounds its image, first shows
 * a blurred preview bitmap decoded from the item, then fetches the real picture through Glide with
 * spaces in the URL encoded as %20 and sets it on the UI thread. A tap first shows an interstitial
 * ad, and the holder acts only when the ad's close callback fires: it records a video download and
 * publishes it, or opens WallpaperDetailsActivityK. Binding and click handling force-unwrap the
 * adapter's mContext, so it must hold a live Activity before any holder binds.
 */
package com.zenmenix.kethy.krt__sdownloader.adapterk_ak

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.shape.CornerFamily
import com.zenmenix.goblins.krt_utils.AK__WMyPreferenceManager
import com.zenmenix.goblins.winterfaces__pvckn.WadmobCloseEvent__AK
import com.zenmenix.goblins.wmain__ak.AK__WAdsGlobalClass
import com.zenmenix.kethy.glideRulesk_ak.KRT_MyImageModelK
import com.zenmenix.kethy.krt__sdownloader.modelk__ak.KRT_ActionHelpK
import com.zenmenix.kethy.krt__sdownloader.pvckn_view.CircleProgressBar_KRT
import com.zenmenix.kethy.vgsd__utils.CommonK__AK
import com.zenmenix.kethy.vgsd__utils.GlideApp
import com.zenmenix.kethy.vgsd__utils.GlideRequests
import com.zenmenix.staatus.R

import de.hdodenhof.circleimageview.CircleImageView

import org.sufficientlysecure.htmltextview.HtmlTextView

public class PVCKN__MyUploadRedirectAdapterK : RecyclerView.Adapter<RecyclerView.ViewHolder?>() {
  /**
   * View-type codes; each value is distinct, so any of them can be returned as a RecyclerView view
   * type. TYPE_LOAD is 5, which sits between GIF_TYPE and the two only-types. mypreference copies
   * the preference name from CommonK__AK when the companion is first initialized.
   */
  companion object {
    val TYPE_STATUS: Int = 0
    val TEXT_TYPE: Int = 1
    val IMAGE_TYPE: Int = 2
    val VIDEO_TYPE: Int = 3
    val GIF_TYPE: Int = 4
    val TYPE_VIDEO_ONLY: Int = 6
    val TYPE_IMAGE_ONLY: Int = 7
    val TYPE_LOAD: Int = 5
    val mypreference: String = CommonK__AK.pref_name
  }

  /**
   * lateinit, so reading it before something assigns it throws
   * UninitializedPropertyAccessException.
   */
  lateinit var likeanime: LottieAnimationView
  @JvmField var mContext: Activity? = null
  /**
   * One ad helper per adapter, shared by all holders; its showIntrestrialAds call gates every tile
   * tap.
   */
  private var admobObj: AK__WAdsGlobalClass? = AK__WAdsGlobalClass()

  interface KamaoListaner {
    fun kmaijLo()
  }

  /**
   * onLoadMore takes no arguments, so an implementer must track its own paging position.
   */
  interface OnLoadMoreListener {
    fun onLoadMore()
  }

  /**
   * Placeholder row that only animates a shimmer while real content is pending.
   */
  inner class loadTypeViewHolder constructor(itemView : View) : RecyclerView.ViewHolder(itemView) {
    internal lateinit var KRTShimmer_view_container: ShimmerFrameLayout

    init {
      // The view is found by numeric resource id and cast without a null check, so a layout
      // lacking that id fails at construction.
      this.KRTShimmer_view_container = itemView.findViewById<View>(2131363558) as ShimmerFrameLayout
    }

    /**
     * Ignores all three arguments; starting the shimmer on every bind restarts the animation when
     * a recycled row is reused.
     */
    internal fun bindData(actionHelp: KRT_ActionHelpK, id: Int, position: Int) {
      this.KRTShimmer_view_container.startShimmer()
    }
  }

  inner class VideoTypeOnlyViewHolder constructor(itemView : View) : RecyclerView.ViewHolder(itemView) {
    internal var imgMainImage: com.google.android.material.imageview.ShapeableImageView

    init {
      this.imgMainImage = itemView.findViewById<View>(R.id.imgMainImage) as ShapeableImageView
    }

    internal fun bindData(actionHelp: KRT_ActionHelpK, id: Int, position: Int) {
      // Rebuilds the current shape model with all four corners rounded to 10 pixels on every bind.
      this.imgMainImage.setShapeAppearanceModel(this.imgMainImage.getShapeAppearanceModel().toBuilder().setAllCorners(CornerFamily.ROUNDED, 10.toFloat()).build())
      // With a thumbnail URL, the blurred preview is shown first and the real thumbnail replaces
      // it later. A null blur image throws here because of the !!. Without a thumbnail, the
      // vertical placeholder drawable goes straight into the view.
      if (!actionHelp.getVideoThumb().isNullOrEmpty()) {
        imgMainImage.setImageBitmap(CommonK__AK.getBitmap(actionHelp.getBlurImage()!!))
        // Only literal spaces are encoded. For example, "my clip.jpg" becomes "my%20clip.jpg",
        // while other characters pass through unchanged.
        var StringBuilder : String = Regex(" ").replace(actionHelp.getVideoThumb(), "%20")
        // The request is submitted rather than loaded into the view, so Glide never binds it to
        // imgMainImage. The image changes only through onResourceReady. On failure, the view keeps
        // the blurred preview.
        GlideApp.with(this@PVCKN__MyUploadRedirectAdapterK.mContext!!).load(KRT_MyImageModelK(StringBuilder)).error (R.drawable.default_gray_image_behaviour_krt).priority(Priority.IMMEDIATE).diskCacheStrategy(DiskCacheStrategy.ALL).listener(object: RequestListener<Drawable> {
          override fun onLoadFailed(ka_glide: GlideException?, ka_obj: Any, ka_targt: Target<Drawable?>, ka_boolean: Boolean): Boolean {
            // Hands the incoming flag back unchanged as the answer Glide uses to decide whether
            // the failure was handled.
            return ka_boolean
          }

          override fun onResourceReady(ka_res: Drawable, ka_obj: Any, ka_targget: Target<Drawable?>, ka_datasource: DataSource, ka_boolean: Boolean): Boolean {
            // A submitted request reports on the thread that finished the load, so the drawable is
            // posted to the UI thread before the view is touched.
            this@PVCKN__MyUploadRedirectAdapterK.mContext!!.runOnUiThread { imgMainImage.setImageDrawable(ka_res) }
            return ka_boolean
          }
        }).submit()
      } else {
        GlideApp.with(this@PVCKN__MyUploadRedirectAdapterK.mContext!!).load(R.drawable.placeholder_vertical_krt).into(this.imgMainImage)
      }
      var KRT_imgMainImage: com.google.android.material.imageview.ShapeableImageView = this.imgMainImage
      // The third argument comes from the preference manager's fId. Nothing happens on tap beyond
      // showing the ad; the real action waits for eventClose.
      KRT_imgMainImage.setOnClickListener({ view ->
        admobObj!!.showIntrestrialAds(this@PVCKN__MyUploadRedirectAdapterK.mContext!!, object: WadmobCloseEvent__AK {
          override fun eventClose() {
            // The item's data string is recorded as a video download, and apply() then commits it.
            // After that, the same string is published through MenuFragmentObserved_KRT for
            // whatever observes menufragObserved.
            val goblins_utils : AK__WMyPreferenceManager = AK__WMyPreferenceManager(mContext!!)
            var k = actionHelp.getData()
            goblins_utils.downloadVideo(k)
            goblins_utils.apply()
            val am : MenuFragmentObserved_KRT = MenuFragmentObserved_KRT
            am.menufragObserved.value = actionHelp.getData()
          }
        }, AK__WMyPreferenceManager(this@PVCKN__MyUploadRedirectAdapterK.mContext!!).fId())
      })
    }
  }

  /**
   * Same tile pattern as the video holder, except the image URL comes from getData and the load is
   * guarded by the Activity state and a try/catch.
   */
  inner class ImageTypeOnlyViewHolder constructor(itemView : View) : RecyclerView.ViewHolder(itemView) {
    internal var imgMainImage: com.google.android.material.imageview.ShapeableImageView

    init {
      this.imgMainImage = itemView.findViewById<View>(R.id.imgMainImage) as ShapeableImageView
    }

    /**
     * Corners are rounded to 10 pixels before any image work, so the shape applies even when
     * loading is skipped.
     */
    internal fun bindData(actionHelp: KRT_ActionHelpK, id: Int, position: Int) {
      var KRT_imgMainImage: com.google.android.material.imageview.ShapeableImageView = this.imgMainImage
      var KRT_BuilderModel: com.google.android.material.shape.ShapeAppearanceModel.Builder = this.imgMainImage.getShapeAppearanceModel().toBuilder()
      var KRT_getShape: com.google.android.material.shape.ShapeAppearanceModel.Builder = KRT_BuilderModel.setAllCorners(CornerFamily.ROUNDED, 10.toFloat())
      KRT_imgMainImage.setShapeAppearanceModel(KRT_getShape.build())
      // Image work is skipped while the Activity is finishing, leaving whatever the recycled view
      // last showed. The click listener below is still attached in that case.
      if (!this@PVCKN__MyUploadRedirectAdapterK.mContext!!.isFinishing) {
        // Any exception from decoding the blur image, including a null hit by the !!, or from
        // building the request drops to the fallback. The fallback loads straight into the view
        // with a 75% size thumbnail pass, no transformation, and the gray drawable as both
        // placeholder and error image.
        try {
          this.imgMainImage.setImageBitmap(CommonK__AK.getBitmap(actionHelp.getBlurImage()!!))
          val requests : GlideRequests = GlideApp.with(this@PVCKN__MyUploadRedirectAdapterK.mContext!!)
          val s1 : String = Regex(" ").replace(actionHelp.getData(), "%20")
          requests.load(KRT_MyImageModelK(s1)).error(R.drawable.default_gray_image_behaviour_krt).priority(Priority.IMMEDIATE).diskCacheStrategy(DiskCacheStrategy.ALL).listener(object: RequestListener<Drawable> {
            override fun onLoadFailed(ka_glide: GlideException?, ka_obj: Any, ka_targt: Target<Drawable?>, ka_boolean: Boolean): Boolean {
              return ka_boolean
            }

            override fun onResourceReady(ka_res: Drawable, ka_obj: Any, ka_targget: Target<Drawable?>, ka_datasource: DataSource, ka_boolean: Boolean): Boolean {
              // Same thread hop as the video tile: the submitted request's listener may run off
              // the main thread.
              this@PVCKN__MyUploadRedirectAdapterK.mContext!!.runOnUiThread { imgMainImage.setImageDrawable(ka_res) }
              return ka_boolean
            }
          }).submit()
        }
        catch(Ka_Exception:Exception){
          // Fall back to a plain load straight into the view
          (GlideApp.with(this@PVCKN__MyUploadRedirectAdapterK.mContext!!).load(KRT_MyImageModelK(Regex(" ").replace(actionHelp.getData(), "%20"))).placeholder(R.drawable.default_gray_image_behaviour_krt).thumbnail(0.75f).error(R.drawable.default_gray_image_behaviour_krt).priority(Priority.IMMEDIATE).diskCacheStrategy(DiskCacheStrategy.ALL).dontTransform()).into(imgMainImage)
        }
      }
      // Re-reads the same view into the local, so the listener attaches to the bound image.
      KRT_imgMainImage = this.imgMainImage
      KRT_imgMainImage.setOnClickListener({ view ->
        admobObj!!.showIntrestrialAds(this@PVCKN__MyUploadRedirectAdapterK.mContext!!, object: WadmobCloseEvent__AK {
          override fun eventClose() {
            // The extras carry the raw getData string, with spaces not encoded, plus FromAdmob set
            // to true.
            val i: Intent = Intent(mContext, WallpaperDetailsActivityK::class.java)
            i.putExtra("ImageUrl", actionHelp.getData())
            i.putExtra("FromAdmob", true)
            mContext!!.startActivity(i)
          }
        }, AK__WMyPreferenceManager(this@PVCKN__MyUploadRedirectAdapterK.mContext!!).fId())
      })
    }
  }

  /**
   * Caches view references for a text post row: user header, category, HTML text, and download,
   * share, like and comment actions. The lateinit fields layoutManagerlang, linearViewd, imgViewd
   * and tagListAdapter are not assigned in init, so reading them first throws.
   */
  inner class TextTypeViewHolder constructor(itemView : View) : RecyclerView.ViewHolder(itemView) {
    private var recycleviewTags: androidx.recyclerview.widget.RecyclerView
    private var imgUser: de.hdodenhof.circleimageview.CircleImageView
    private var txtUserFullName: android.widget.TextView
    private var textUserStatus: android.widget.TextView
    private var txtUserName: android.widget.TextView
    private var imgMore: android.widget.ImageView
    private var follow: android.widget.TextView
    private var relativeCatName: android.widget.RelativeLayout
    private var imgCatIcon: de.hdodenhof.circleimageview.CircleImageView
    private var txtCatName: android.widget.TextView
    private var relativeContent: android.widget.RelativeLayout
    private var txtText: org.sufficientlysecure.htmltextview.HtmlTextView
    private var linearDownload: android.widget.LinearLayout
    private var imgViewDownload: android.widget.ImageView
    private var txtViewd: android.widget.TextView
    private var video_prog: com.zenmenix.kethy.krt__sdownloader.pvckn_view.CircleProgressBar_KRT
    private var img_done: android.widget.ImageView
    private var linearWhatsApp: android.widget.LinearLayout
    private var linearAllShare: android.widget.LinearLayout
    private var imgWhatsApp: android.widget.ImageView
    private var txtWhatsApp: android.widget.TextView
    private var linearLike: android.widget.LinearLayout
    private var imgLike: android.widget.ImageView
    private var txtLike: android.widget.TextView
    private var linearComment: android.widget.LinearLayout
    private var imgComment: android.widget.ImageView
    private var txtComment: android.widget.TextView
    lateinit var layoutManagerlang: androidx.recyclerview.widget.LinearLayoutManager
    private lateinit var linearViewd: android.widget.LinearLayout
    private lateinit var imgViewd: android.widget.ImageView
    private lateinit var tagListAdapter: AK__TagListAdapterK
    private var user_layout: android.widget.LinearLayout
    /**
     * This private field shadows the adapter's likeanime, so inside this holder the name refers to
     * the row's own animation view.
     */
    private var likeanime: LottieAnimationView

    /**
     * Ids are a mix of numeric values and R.id names. Each result is cast to a non-null type, so
     * an id missing from the inflated layout throws while the holder is being constructed.
     */
    init {
      recycleviewTags = itemView.findViewById<View>(2131363402) as RecyclerView
      user_layout = itemView.findViewById<View>(2131363933) as LinearLayout
      imgUser = itemView.findViewById<View>(2131362783) as CircleImageView
      txtUserFullName = itemView.findViewById<View>(2131363893) as TextView
      textUserStatus = itemView.findViewById<View>(R.id.textUserStatus) as TextView
      txtUserName = itemView.findViewById<View>(R.id.txtUserName) as TextView
      imgMore = itemView.findViewById<View>(2131362775) as ImageView
      follow = itemView.findViewById<View>(R.id.follow) as TextView
      likeanime = itemView.findViewById<View>(2131362962) as LottieAnimationView
      relativeCatName = itemView.findViewById<View>(R.id.relativeCatName) as RelativeLayout
      imgCatIcon = itemView.findViewById<View>(R.id.imgCatIcon) as CircleImageView
      txtCatName = itemView.findViewById<View>(R.id.txtCatName) as TextView
      relativeContent = itemView.findViewById<View>(R.id.relativeContent) as RelativeLayout
      txtText = itemView.findViewById<View>(R.id.txtText) as HtmlTextView
      linearDownload = itemView.findViewById<View>(2131362983) as LinearLayout
      imgViewDownload = itemView.findViewById<View>(2131362786) as ImageView
      txtViewd = itemView.findViewById<View>(R.id.txtViewd) as TextView
      video_prog = itemView.findViewById<View>(2131363957) as CircleProgressBar_KRT
      img_done = itemView.findViewById<View>(2131362795) as ImageView
      linearWhatsApp = itemView.findViewById<View>(2131362988) as LinearLayout
      linearAllShare = itemView.findViewById<View>(2131362978) as LinearLayout
      imgWhatsApp = itemView.findViewById<View>(2131362789) as ImageView
      txtWhatsApp = itemView.findViewById<View>(R.id.txtWhatsApp) as TextView
      linearLike = itemView.findViewById<View>(2131362985) as LinearLayout
      imgLike = itemView.findViewById<View>(2131362772) as ImageView
      txtLike = itemView.findViewById<View>(2131363887) as TextView
      linearComment = itemView.findViewById<View>(2131362980) as LinearLayout
      imgComment = itemView.findViewById<View>(R.id.imgComment) as ImageView
      txtComment = itemView.findViewById<View>(2131363877) as TextView
    }
  }
}
