/*
 * Binds a list of related articles into a RecyclerView, one card per item with a rounded cover
 * image, a title, and a play icon that is hidden for cover-image items. Each bind takes one of two
 * paths: it shows a stored thumbnail at once and then swaps in a small cover loaded by Glide, or
 * it lets Glide load the cover straight into the view behind a placeholder. Load failures on
 * either path are reported through DataLoadingErK__AK on the UI thread. Tapping a card first asks
 * the ads object for an interstitial and opens the article detail screen when it closes, or at
 * once if showing it throws.
 */
package com.zenmenix.kethy.krt__sdownloader.krt_articlek

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.shape.CornerFamily
import com.simplemobiletools.commons.extensions.beGoneIf
import com.zenmenix.goblins.krt_utils.AK__WMyPreferenceManager
import com.zenmenix.goblins.winterfaces__pvckn.WadmobCloseEvent__AK
import com.zenmenix.goblins.wmain__ak.AK__WAdsGlobalClass
import com.zenmenix.kethy.dialogsk__krt.AK_CommonDialogK
import com.zenmenix.kethy.glideRulesk_ak.KRT_MyImageModelK
import com.zenmenix.kethy.krt__sdownloader.modelk__ak.ArticleModeByIdK_PVCKN.RelatedArtical
import com.zenmenix.kethy.krt__sdownloader.utils_krt.ConnectionDetectorK__AK
import com.zenmenix.kethy.retrofitk_vgsd.AK__ApiInterfaceK
import com.zenmenix.kethy.retrofitk_vgsd.ApiUtilsK__VGSD
import com.zenmenix.kethy.vgsd__utils.CommonK__AK
import com.zenmenix.kethy.vgsd__utils.DataLoadingErK__AK
import com.zenmenix.kethy.vgsd__utils.GlideApp
import com.zenmenix.staatus.R

import retrofit2.Call

/**
 * The adapter reads and replaces nothing in arrayList itself, so callers that change the list must
 * also notify the adapter.
 */
class ArticleAdapterByIdK_AK(
    context: Activity,
    var arrayList: ArrayList<RelatedArtical>,
    val tagId: Int = 0
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Keeps the Activity, not just a Context, because the Glide listeners need runOnUiThread and
     * the click handler starts an activity from it.
     */
    @JvmField
    var mContext: Activity = context;
    var type: String = ""
    var typeName: String = ""
    private val mAPIService: AK__ApiInterfaceK
    /**
     * Must be assigned before it is read, or Kotlin throws UninitializedPropertyAccessException.
     */
    internal lateinit var call: Call<String>
    internal var sharedpreferences: SharedPreferences
    /**
     * Nullable, yet the click handler dereferences it with !!; a null here would be caught there
     * and the detail screen would open directly.
     */
    var admobObj: AK__WAdsGlobalClass?
    internal var kamaoListner: KamaoListaner? = null
    /**
     * Overwritten on every bind, so it holds the position most recently bound, not the one the
     * user tapped.
     */
    internal var mposition = 0
    internal var cd: ConnectionDetectorK__AK


    fun setKamaoListaner(kamaoListner: KamaoListaner?) {
        this.kamaoListner = kamaoListner
    }


    init {
        // Opens the private preferences file named by CommonK__AK.pref_name through the
        // companion's mypreference.
        sharedpreferences = context.getSharedPreferences(mypreference, Context.MODE_PRIVATE)
        admobObj = AK__WAdsGlobalClass()
        // Builds the API service and connection detector once per adapter from the Activity passed
        // to the constructor.
        mAPIService = ApiUtilsK__VGSD.getAPIService(context)
        cd = ConnectionDetectorK__AK(context)
    }

    override
    fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Every row uses the same article layout; viewType is not consulted, which matches
        // getItemViewType always returning ARTICLE_TYPE.
        val view =
            LayoutInflater.from(mContext).inflate(R.layout.article_item_krt, parent, false)


        return ArticleViewHolder(
            view
        )
    }

    override
    fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val artical = arrayList[position]
        // Records the position, then stores it on the row's view tag so code holding only the view
        // can recover its index.
        mposition = position
        if (holder is ArticleViewHolder) {
            holder.bindData(artical, position)
            holder.itemView.tag = position
        }
    }


    inner class ArticleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal var articleImage: ShapeableImageView
        internal fun bindData(articleModel: RelatedArtical, position: Int) {

            // The shape is rebuilt on every bind with all four corners rounded to 8 pixels, so a
            // recycled view always ends up with the same rounding.
            val articleImageCornerSize = articleImage.getShapeAppearanceModel().toBuilder()
                .setAllCorners(
                    CornerFamily.ROUNDED, 8f
                )
                .build()

            articleImage.setShapeAppearanceModel(articleImageCornerSize)

            articleText.text = CommonK__AK.getFinalString(articleModel.title)

            // Throws if isCoverImage is null; when it is true the play icon is removed from the
            // layout, otherwise it is left as it was.
            play.beGoneIf(articleModel.isCoverImage!!)

            // With no cover address, only the local vertical placeholder is shown and no network
            // load starts.
            if (articleModel.coverData == null) {
                GlideApp.with(mContext).load(R.drawable.placeholder_vertical_krt).into(articleImage)
            } else {

                // The thumbnail path applies only when coverThumb is non-null and non-empty; an
                // empty string falls through to the plain Glide load below.
                if (articleModel.coverThumb != null && articleModel.coverThumb!!.isNotEmpty()) {
                    // Show the thumbnail right away, then swap in the loaded cover
                    GlideApp.with(mContext).clear(articleImage)
                    articleImage.setImageBitmap(
                        CommonK__AK.getBitmap(
                            articleModel.coverThumb!!
                        )
                    )
                    // Spaces in the address are encoded before loading, e.g. "a b.jpg" becomes
                    // "a%20b.jpg"; the result is downscaled to 100 by 100.
                    GlideApp.with(mContext)
                        .load(KRT_MyImageModelK(articleModel.coverData!!.replace(" ", "%20")))
                        .apply(
                            RequestOptions().override(100, 100)
                        )
                        .error(R.drawable.default_gray_image_behaviour_krt)
                        .priority(Priority.IMMEDIATE)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .listener(object : RequestListener<Drawable> {
                            override
                            fun onLoadFailed(
                                e: GlideException?,
                                model: Any?,
                                target: Target<Drawable>?,
                                isFirstResource: Boolean
                            ): Boolean {


                                // The report is posted to the UI thread, and any exception from
                                // building it, including a null id or a null GlideException, is
                                // printed and swallowed.
                                mContext.runOnUiThread {
                                    try {
                                        DataLoadingErK__AK(
                                            mContext,
                                            articleModel.articalId!!, e!!.message
                                        )
                                    } catch (ex: Exception) {
                                        ex.printStackTrace()
                                    }
                                }

                                // Returning false lets Glide carry on with its own failure
                                // handling, including the error drawable.
                                return false
                            }

                            override
                            fun onResourceReady(
                                resource: Drawable?,
                                model: Any?,
                                target: Target<Drawable>?,
                                dataSource: DataSource?,
                                isFirstResource: Boolean
                            ): Boolean {


                                // The cast assumes the decoded resource is a BitmapDrawable; any
                                // other Drawable type throws ClassCastException here.
                                val bitmap = (resource as BitmapDrawable).bitmap;

                                // Because the request was submitted rather than bound with into,
                                // Glide never touches the view, so the bitmap is set by hand on
                                // the UI thread.
                                mContext.runOnUiThread {
                                    articleImage.setImageBitmap(bitmap)
                                }

                                // Returning true marks the result as handled by this listener.
                                return true
                            }
                        })
                        .submit()
                } else {
                    // Without a thumbnail, Glide owns the view: the placeholder shows while
                    // loading and is reused on error, and the address is loaded as given, without
                    // the space encoding.
                    GlideApp.with(mContext)
                        .load(KRT_MyImageModelK(articleModel.coverData!!))
                        .placeholder(R.drawable.placeholder_vertical_krt)
                        .error(R.drawable.placeholder_vertical_krt)
                        .listener(object : RequestListener<Drawable> {
                            override
                            fun onLoadFailed(
                                e: GlideException?,
                                model: Any?,
                                target: Target<Drawable>?,
                                isFirstResource: Boolean
                            ): Boolean {


                                mContext.runOnUiThread {
                                    try {
                                        DataLoadingErK__AK(
                                            mContext,
                                            articleModel.articalId!!, e!!.message
                                        )
                                    } catch (ex: Exception) {
                                        ex.printStackTrace()
                                    }
                                }

                                return false
                            }

                            override
                            fun onResourceReady(
                                resource: Drawable?,
                                model: Any?,
                                target: Target<Drawable>?,
                                dataSource: DataSource?,
                                isFirstResource: Boolean
                            ): Boolean {

                                // Returning false lets Glide place the loaded image into
                                // articleImage itself.
                                return false
                            }
                        })
                        .priority(Priority.IMMEDIATE)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(articleImage)
                }
            }

            // The detail screen opens only from the ad's close callback, so the ads object must
            // call it back even when no ad is shown for navigation to happen.
            mainRelativeLayout.setOnClickListener {
                try {
                    admobObj!!.showIntrestrialAds(mContext,
                        object : WadmobCloseEvent__AK {
                            override
                            fun setAdmobCloseEvent() {

                                privewVideo(articleModel, position)
                            }
                        }, AK__WMyPreferenceManager(mContext).fId()
                    )
                } catch (e: Exception) {
                    // Any exception from the ads object or the preference lookup still opens the
                    // article, so a tap always navigates.
                    privewVideo(articleModel, position)
                }


            }


        }


        var mainRelativeLayout: RelativeLayout
        var articleText: TextView
        var play: ImageView

        /**
         * Views are looked up once per holder here, and bindData only reuses these references.
         */
        init {

            mainRelativeLayout = itemView.findViewById(R.id.mainRelativeLayout)

            articleImage = itemView.findViewById(R.id.articleImage)
            articleText = itemView.findViewById(R.id.articleText)
            play = itemView.findViewById(R.id.play)


        }


    }

    override
    fun getItemViewType(position: Int): Int {
        return ARTICLE_TYPE   //override the viewtype if u need some
    }

    override
    fun getItemCount(): Int {
        return arrayList.size
    }

    companion object {

        /**
         * Both constants are plain view-type ids; only ARTICLE_TYPE is returned by
         * getItemViewType.
         */
        val TYPE_LOAD = 5
        val ARTICLE_TYPE = 3

        //shared preferences file name
        val mypreference: String = CommonK__AK.pref_name

    }

    override
    fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)

    }

    fun privewVideo(articleModel: RelatedArtical, position: Int) {



        // FLAG_ACTIVITY_CLEAR_TOP makes Android finish any activities above an existing instance
        // of the detail activity in the task instead of stacking a new one on top.
        val intent = Intent(mContext, ArticleDetailsActivityK_VGSD::class.java)
        // The article id is sent under both the articalId and tagName keys.
        intent.putExtra("articalId", articleModel.articalId)
        intent.putExtra("tagName", articleModel.articalId)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        mContext.startActivity(intent)


    }


    interface KamaoListaner {
        fun onKamaoClick(position: Int)
    }

    /**
     * context must be non-null, since it is dereferenced with !! to build the dialog and to read
     * the okay label.
     */
    fun showAlert_Dialog(
        context: Context?,
        title: String,
        message: String,
        status: Boolean?
    ) {


        // The dialog gets no negative label, so its negative callback below stays empty, and the
        // positive button reads the okay string.
        val k = AK_CommonDialogK(
            context!!,
            title,
            message,
            null,
            context.getString(R.string.okay),
            true
        )
        // The title bar must be removed before show, because requestWindowFeature has no effect
        // once the dialog content is created.
        k.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Touches outside the dialog do not dismiss it, so the okay button is the way the listener
        // closes it.
        k.setCanceledOnTouchOutside(false)
        k.setListener(object : AK_CommonDialogK.OnButtonClick {
            override fun onPositiveButtonClick() {
                k.dismiss()
            }

            override fun onNegativeButtonClick() {

            }
        })
        // A transparent window background lets the dialog layout's own shape show instead of the
        // default window frame.
        k.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        k.show()


    }
}
