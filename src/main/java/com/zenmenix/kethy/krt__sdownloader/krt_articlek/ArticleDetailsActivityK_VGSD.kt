/*
 * Shows one article fetched by id from an encrypted API and rebuilds its body as a vertical run of
 * HTML text blocks, images and native ad slots, followed by a tag strip and a list of related
 * articles. onCreate prepares preferences, the API service and the banner, then calls GetData,
 * which sends an encrypted JSON request and, on a 200 reply, decrypts and parses it. The body text
 * is walked marker by marker: setTexView renders the text before each marker and shrinks the
 * shared articalDetailsString, then setImages or loadGoogleNative appends the marker's view to
 * parentLayout in the same order. Two share paths exist: a plain text share, and a screenshot
 * share in which shareArticle and downLoadFileAndShareBitmap call each other until the image file
 * exists. onStop cancels the pending request and onDestroy releases every native ad this screen
 * populated.
 */
package com.zenmenix.kethy.krt__sdownloader.krt_articlek

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.TypedValue
import android.view.Gravity
import android.view.PixelCopy
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RatingBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.formats.NativeAdOptions
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.gms.ads.formats.UnifiedNativeAdView
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.shape.CornerFamily
import com.google.gson.Gson
import com.simplemobiletools.commons.extensions.beGone
import com.simplemobiletools.commons.extensions.beGoneIf
import com.simplemobiletools.commons.extensions.beVisible
import com.simplemobiletools.commons.extensions.beVisibleIf
import com.zenmenix.goblins.krt_utils.AK__WMyPreferenceManager
import com.zenmenix.goblins.winterfaces__pvckn.WadmobCloseEvent__AK
import com.zenmenix.goblins.wmain__ak.AK__WAdsGlobalClass
import com.zenmenix.goblins.wmain__ak.WAdsGlobalClassEveryTime_KRT
import com.zenmenix.kethy.aesk__vgsd.CryptoK__AK
import com.zenmenix.kethy.dialogsk__krt.AK_CommonDialogK
import com.zenmenix.kethy.glideRulesk_ak.KRT_MyImageModelK
import com.zenmenix.kethy.krt__sdownloader.modelk__ak.ArticleModeByIdK_PVCKN
import com.zenmenix.kethy.krt__sdownloader.modelk__ak.ArticleModeByIdK_PVCKN.ArticalTag
import com.zenmenix.kethy.krt__sdownloader.modelk__ak.ArticleModeByIdK_PVCKN.RelatedArtical
import com.zenmenix.kethy.krt__sdownloader.pvckn__ssaver.krt_constantsk.KRT_CommonUtilsK
import com.zenmenix.kethy.retrofitk_vgsd.AK__ApiInterfaceK
import com.zenmenix.kethy.retrofitk_vgsd.ApiUtilsK__VGSD
import com.zenmenix.kethy.vgsd__utils.AK_StorageUtilsK
import com.zenmenix.kethy.vgsd__utils.CommonK__AK
import com.zenmenix.kethy.vgsd__utils.ConnectionDetectorK_KRT
import com.zenmenix.kethy.vgsd__utils.DataLoadingErK__AK
import com.zenmenix.kethy.vgsd__utils.GlideApp
import com.zenmenix.kethy.vgsd__utils.Utils_KRT
import com.zenmenix.staatus.R

import dagger.hilt.android.AndroidEntryPoint

import java.io.File
import java.io.FileOutputStream
import java.util.regex.Pattern

import javax.inject.Inject

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import org.apache.commons.lang3.StringUtils
import org.json.JSONException
import org.json.JSONObject
import org.sufficientlysecure.htmltextview.HtmlTextView

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

@AndroidEntryPoint
class ArticleDetailsActivityK_VGSD : Hilt_ArticleDetailsActivityK_VGSD() {
    /**
     * Injected preference manager; supplies the banner ad unit id read in showHideG.
     */
    @Inject
    lateinit var prefenrencHoyMyPreferenceManager: AK__WMyPreferenceManager

    /**
     * Opened in onCreate under pref_name; only the "displayad" and "whichAdFirst" ints are read
     * from it here, each defaulting to 1.
     */
    internal lateinit var sharedpreferences: SharedPreferences
    /**
     * Related articles shown in the bottom list; onResponse replaces this reference with the
     * response's own list, so after a successful load it is no longer the list the onCreate
     * adapter was built on.
     */
    lateinit var getArticleList: ArrayList<RelatedArtical>
    /**
     * Adapter for the related list; rebuilt in onResponse on the fresh list and only then attached
     * to the RecyclerView.
     */
    private lateinit var articleAdapter: ArticleAdapterByIdK_AK
    private var mAPIService: AK__ApiInterfaceK? = null
    /**
     * The in-flight article request, kept so onStop can cancel it.
     */
    internal var call: Call<String?>? = null
    /**
     * Checked at the start of GetData to choose between sending the request and showing the
     * offline message straight away.
     */
    internal lateinit var cd: ConnectionDetectorK_KRT
    internal lateinit var adContainer: LinearLayout
    internal var whichAdFirst = 0
    /**
     * Reset to 0 in both onStop and onDestroy.
     */
    internal var adShowUp = 0
    private var layoutManager: RecyclerView.LayoutManager? = null
    /**
     * Sentinel marker appended to the article data so the text after the last real marker is also
     * matched by the marker loop and rendered by setTexView.
     */
    val end = "[[[END]]]"
    /**
     * The part of the article body not yet rendered; setTexView cuts off everything up to and
     * including each marker in turn, so it shrinks as the loop advances.
     */
    var articalDetailsString = ""
    /**
     * Alias of this, passed wherever a Context or Activity is needed.
     */
    val activity: AppCompatActivity = this
    internal var pref_name: String = CommonK__AK.pref_name
    /**
     * Reset to 1 in onDestroy.
     */
    internal var index: Int = 1
    private var appFailed = 0
    lateinit var layoutManagerlang: LinearLayoutManager
    var tagListAdapter: ArticleTagListAdapterK_KRT? = null

    /*fb ads*/
    private var bannerAdView: com.facebook.ads.AdView? = null
    private var bannerContainer: LinearLayout? = null

    /**
     * Set to true each time loadGoogleNative adds an ad slot.
     */
    var isRelativeNative = false

    /**
     * Read from preferences in onCreate with a default of 1.
     */
    internal var displayad = 0

    /*google*/
    private var ImageOverlayadview: ImageView? = null
    internal var mAdView: com.google.android.gms.ads.AdView? = null


    /**
     * Order matters: the layout must be set before any findViewById, and mAPIService and cd must
     * exist before GetData, which uses both.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_article_details_ak)
        sharedpreferences = getSharedPreferences(pref_name, Context.MODE_PRIVATE)
        mAPIService = ApiUtilsK__VGSD.getAPIService(activity)
        cd = ConnectionDetectorK_KRT(activity)

        // The adapter below is built on the empty list but not attached here; the RecyclerView
        // receives an adapter only after a response with related articles.
        findViewById<RecyclerView>(R.id.recycler_view_articles).setHasFixedSize(true)

        getArticleList = ArrayList()
        layoutManager = LinearLayoutManager(activity)
        findViewById<RecyclerView>(R.id.recycler_view_articles).setLayoutManager(layoutManager)
        articleAdapter = ArticleAdapterByIdK_AK(activity, getArticleList)

        // Missing keys fall back to 1.
        displayad = sharedpreferences.getInt("displayad", 1)
        whichAdFirst = sharedpreferences.getInt("whichAdFirst", 1)
        adContainer = findViewById(R.id.adView)
        bannerContainer = findViewById(R.id.banner_container)
        // Starts the banner load into R.id.adView as soon as the layout exists.
        showHideG()
        findViewById<ImageView>(R.id.imgClose).setOnClickListener {
            onBackPressed()
        }

        // The retry button reruns the whole request from page 1.
        findViewById<TextView>(R.id.btn_tryagain).setOnClickListener {
            GetData(1)
        }

        GetData(1)
    }

    /**
     * indexx becomes the request's pageStart. The method hides the content behind the progress
     * bar, empties the related list, then either enqueues the request or shows the offline
     * message; every outcome ends in enableView.
     */
    fun GetData(indexx: Int) {
        // Progress bar shown and scroll view hidden until one of the enableView calls below.
        disableView()
        getArticleList.clear()
        articleAdapter.notifyDataSetChanged()

        if (cd.isConnectingToInternet) {
            // Fixed request: category and tag 0, trending on, page size 40, sorting 0; only the
            // article id, regId and page vary.
            val jRequest = JSONObject()
            try {

                jRequest.put("categoryId", 0)
                jRequest.put("tagId", 0)
                // Article id comes from the launching intent; a missing extra sends 0.
                jRequest.put("articalId", intent.getIntExtra("articalId", 0))
                val regIdVdo = Utils_KRT(
                    activity
                ).getRegIdVdo()
                // The stored id is converted to an Int before going into the JSON.
                regIdVdo.toInt().also { jRequest.put("regId", it) }
                jRequest.put("isTrending", true)
                jRequest.put("pageStart", indexx)
                jRequest.put("pageSize", 40)
                jRequest.put("sortingType", 0)
                // Identifies the app to the server through the app_id string resource.
                jRequest.put("appId", resources.getString(R.string.app_id))
            } catch (e: JSONException) {
                e.printStackTrace()
            }

            // If Encrypt throws, body stays null and the null is still passed to getArticalById.
            var body: RequestBody? = null
            try {
                // The whole JSON text is encrypted and sent as the body with a JSON media type.
                body = CryptoK__AK.Encrypt(jRequest.toString(), activity)
                    .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Stored in the call field so onStop can cancel it.
            call = mAPIService!!.getArticalById(body)
            call!!.enqueue(object : Callback<String?> {
                // Branches on the HTTP code: 200 is decrypted and rendered, 404 and every other
                // code show the same retry message.
                override fun onResponse(callback: Call<String?>, response: Response<String?>) {
                    if (activity != null) {
                        if (response.code() == 200) {
                            // The response body is the encrypted payload as a string.
                            val encrData = response.body()!!.toString()
                            try {
                                // This first decrypt-and-parse only checks that the payload is
                                // valid JSON; any failure is rethrown as JSONException so the
                                // catch below shows its message in the no-data view.
                                try {
                                    JSONObject(
                                        CryptoK__AK.Decrypt(encrData, activity)
                                    )
                                } catch (e: Exception) {
                                    throw JSONException(e.message)
                                }
                                // The payload is decrypted a second time and mapped onto the
                                // article model by Gson.
                                val gson = Gson()
                                val articleById = gson.fromJson(
                                    CryptoK__AK.Decrypt(
                                        encrData,
                                        activity
                                    ), ArticleModeByIdK_PVCKN::class.java
                                )

                                val status = articleById.status!!
                                if (status) {
                                    // The title goes through getFinalString before being shown.
                                    findViewById<TextView>(R.id.articleTitle).text =
                                        CommonK__AK.getFinalString(articleById.artical!!.title)
                                    // Example: data "Intro[[[a.jpg]]]Mid[[[Ads]]]Tail" becomes
                                    // "Intro[[[a.jpg]]]Mid[[[Ads]]]Tail[[[END]]]", giving three
                                    // markers.
                                    articalDetailsString =
                                        articleById.artical!!.data + end
                                    // Non-greedy pattern, so each match stops at the first "]]]"
                                    // and captures only the text between one "[[[" and its closing
                                    // brackets.
                                    val p =
                                        Pattern.compile("\\[\\[\\[(.*?)\\]\\]\\]")
                                    // The matcher reads the original string; strings are
                                    // immutable, so setTexView reassigning articalDetailsString
                                    // does not disturb matching.
                                    val m = p.matcher(articalDetailsString)
                                    // Trace for the example: "[[[a.jpg]]]" renders "Intro" then
                                    // the image a.jpg; "[[[Ads]]]" renders "Mid" then an ad slot;
                                    // "[[[END]]]" renders "Tail" and adds nothing else.
                                    while (m.find()) {
                                        val word_ = "[[[" + m.group(1) + "]]]"
                                        val main_word_ = m.group(1)
                                        // Called for every marker, END included, so the text
                                        // before each marker is placed ahead of that marker's
                                        // image or ad.
                                        setTexView(word_)
                                        if (word_ != end) {
                                            when (word_) {
                                                "[[[Ads]]]" -> {
                                                    // An ad slot is added only when a native ad unit id
                                                    // is stored; otherwise the marker adds nothing,
                                                    // though the text before it was already rendered.
                                                    if(AK__WMyPreferenceManager(activity).nadId() != null){
                                                        loadGoogleNative()
                                                    }
                                                }
                                                else -> {
                                                    // Any marker other than Ads and END is taken as an
                                                    // image source and loaded by setImages.
                                                    setImages(main_word_)
                                                }
                                            }
                                        }
                                    }

                                    // Share icon shown only when the body produced at least one
                                    // view and a share URL is present.
                                    findViewById<ImageView>(R.id.imageShare)
                                        .beVisibleIf(if (findViewById<LinearLayout>(R.id.parentLayout).childCount > 0 && !articleById.artical!!.dataShareUrl.isNullOrEmpty()) true else false)
                                    findViewById<ImageView>(R.id.imageShare).setOnClickListener {
                                        // Prefers the displayed title when it is non-blank,
                                        // otherwise shares the raw title from the response.
                                        if (findViewById<TextView>(R.id.articleTitle).text.toString()
                                                .trim().isNotEmpty()
                                        ) {
                                            shareArticleWithoutSS(
                                                findViewById<TextView>(R.id.articleTitle).text.toString()
                                                    .trim(),
                                                articleById.artical!!.dataShareUrl
                                            )
                                        } else {
                                            shareArticleWithoutSS(
                                                articleById.artical!!.title,
                                                articleById.artical!!.dataShareUrl
                                            )
                                        }
                                    }

                                    // When the cover is an image the play icon is hidden and
                                    // coverData is loaded; otherwise coverThumb is shown and
                                    // tapping it opens the preview with coverData as "videoUrl".
                                    findViewById<ImageView>(R.id.play).beGoneIf(articleById.artical!!.isCoverImage!!)
                                    if (articleById.artical!!.isCoverImage!!) {
                                        if (!articleById.artical!!.coverData.isNullOrEmpty()) {
                                            GlideApp.with(activity)
                                                .load(KRT_MyImageModelK(articleById.artical!!.coverData!!))
                                                .placeholder(R.drawable.placeholder_vertical_krt)
                                                .error(R.drawable.placeholder_vertical_krt)
                                                .listener(object : RequestListener<Drawable> {
                                                    // Returning false lets Glide carry on and show the
                                                    // error drawable itself.
                                                    override fun onLoadFailed(
                                                        e: GlideException?,
                                                        model: Any?,
                                                        target: Target<Drawable>,
                                                        isFirstResource: Boolean
                                                    ): Boolean {
                                                        return false
                                                    }

                                                    // Returning false lets Glide set the loaded drawable
                                                    // on the target.
                                                    override fun onResourceReady(
                                                        resource: Drawable,
                                                        model: Any,
                                                        target: Target<Drawable>?,
                                                        dataSource: DataSource,
                                                        isFirstResource: Boolean
                                                    ): Boolean {
                                                        return false
                                                    }
                                                })
                                                .priority(Priority.IMMEDIATE)
                                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                                .into(findViewById<ShapeableImageView>(R.id.articleImageTop))
                                        }
                                    }else{
                                        if (!articleById.artical!!.coverThumb.isNullOrEmpty()) {
                                            GlideApp.with(activity)
                                                .load(KRT_MyImageModelK(articleById.artical!!.coverThumb!!))
                                                .placeholder(R.drawable.placeholder_vertical_krt)
                                                .error(R.drawable.placeholder_vertical_krt)
                                                .listener(object : RequestListener<Drawable> {
                                                    // Same pass-through listener as the image-cover
                                                    // branch.
                                                    override fun onLoadFailed(
                                                        e: GlideException?,
                                                        model: Any?,
                                                        target: Target<Drawable>,
                                                        isFirstResource: Boolean
                                                    ): Boolean {
                                                        return false
                                                    }

                                                    override fun onResourceReady(
                                                        resource: Drawable,
                                                        model: Any,
                                                        target: Target<Drawable>?,
                                                        dataSource: DataSource,
                                                        isFirstResource: Boolean
                                                    ): Boolean {
                                                        return false
                                                    }
                                                })
                                                .priority(Priority.IMMEDIATE)
                                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                                .into(findViewById<ShapeableImageView>(R.id.articleImageTop))
                                        }

                                        // The click listener is set only in the non-image branch,
                                        // so an image cover is not tappable.
                                        findViewById<ShapeableImageView>(R.id.articleImageTop).setOnClickListener{
                                            val intent = Intent(activity, PreviewActivityK__AK::class.java)
                                            intent.putExtra("videoUrl", articleById.artical!!.coverData)
                                            intent.putExtra("thumb", articleById.artical!!.coverThumb)
                                            startActivity(intent)
                                        }
                                    }


                                    // Tags run horizontally; when articalTags is null,
                                    // tagListAdapter is null and the tag RecyclerView gets a null
                                    // adapter.
                                    layoutManagerlang = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
                                    tagListAdapter = articleById.articalTags?.let {
                                        ArticleTagListAdapterK_KRT(activity, it as ArrayList<ArticalTag>)
                                    }

                                    findViewById<RecyclerView>(R.id.recycleviewTags).setHasFixedSize(true)
                                    findViewById<RecyclerView>(R.id.recycleviewTags).setLayoutManager(layoutManagerlang)
                                    findViewById<RecyclerView>(R.id.recycleviewTags).setAdapter(tagListAdapter)

                                    // Replaces the list reference with the response's related
                                    // articles rather than filling the old list.
                                    getArticleList = articleById.relatedArticals as ArrayList<RelatedArtical>
                                    // An empty related list hides the whole related section.
                                    if (getArticleList.isEmpty()) {
                                        findViewById<RelativeLayout>(R.id.relatedRelative).setVisibility(View.GONE)
                                    } else {
                                        findViewById<RelativeLayout>(R.id.relatedRelative).setVisibility(View.VISIBLE)

                                        findViewById<RecyclerView>(R.id.recycler_view_articles).setLayoutManager(layoutManager)
                                        // Keeps up to 50 off-screen rows built and turns off item
                                        // animations.
                                        findViewById<RecyclerView>(R.id.recycler_view_articles).setItemViewCacheSize(50)
                                        findViewById<RecyclerView>(R.id.recycler_view_articles).setItemAnimator(null)
                                        // A new adapter is built on the new list; its click
                                        // callback does nothing.
                                        articleAdapter = ArticleAdapterByIdK_AK(activity, getArticleList)
                                        articleAdapter.setKamaoListaner(object : ArticleAdapterByIdK_AK.KamaoListaner {
                                            override fun onKamaoClick(position: Int) {
                                            }
                                        })
                                        findViewById<RecyclerView>(R.id.recycler_view_articles).setHasFixedSize(true)
                                        findViewById<RecyclerView>(R.id.recycler_view_articles).setAdapter(articleAdapter)
                                        articleAdapter.notifyDataSetChanged()
                                    }
                                } else {
                                    // A false status hides only the related list; title, body and
                                    // cover stay untouched.
                                    findViewById<RecyclerView>(R.id.recycler_view_articles).setVisibility(View.GONE)
                                }
                            } catch (e: JSONException) {
                                // Decrypt or parse failure: content hidden and the exception
                                // message shown in the no-data view.
                                findViewById<LinearLayout>(R.id.inerMainLinear).visibility =
                                    View.GONE
                                findViewById<LinearLayoutCompat>(R.id.ll_nodata).visibility =
                                    View.VISIBLE
                                findViewById<TextView>(R.id.nodata).text = e.message
                            }
                            // Runs after both the try and its catch, then enableView hides the
                            // progress bar and shows the scroll view.
                            findViewById<LinearLayout>(R.id.inerMainLinear).visibility =
                                View.VISIBLE
                            enableView()
                        } else if (response.code() == 404) {
                            // A 404 is reported with the generic retry message, not a not-found
                            // message.
                            enableView()

                            findViewById<LinearLayout>(R.id.inerMainLinear).visibility =
                                View.GONE
                            findViewById<LinearLayoutCompat>(R.id.ll_nodata).visibility =
                                View.VISIBLE

                            findViewById<TextView>(R.id.nodata).text =
                                getString(R.string.check_internet_try_later)
                        } else {
                            enableView()
                            // The error body is parsed only as a check; whether it parses or
                            // throws, the same retry message is shown, and the parsed object is
                            // not read.
                            try {
                                JSONObject(response.errorBody()!!.string())
                                findViewById<LinearLayout>(R.id.inerMainLinear).visibility =
                                    View.GONE
                                findViewById<LinearLayoutCompat>(R.id.ll_nodata).visibility =
                                    View.VISIBLE
                                findViewById<TextView>(R.id.nodata).text =
                                    getString(R.string.check_internet_try_later)
                            } catch (e: JSONException) {
                                findViewById<LinearLayout>(R.id.inerMainLinear).visibility =
                                    View.GONE
                                findViewById<LinearLayoutCompat>(R.id.ll_nodata).visibility =
                                    View.VISIBLE
                                findViewById<TextView>(R.id.nodata).text =
                                    getString(R.string.check_internet_try_later)
                            } catch (e: Exception) {
                                findViewById<LinearLayout>(R.id.inerMainLinear).visibility =
                                    View.GONE
                                findViewById<LinearLayoutCompat>(R.id.ll_nodata).visibility =
                                    View.VISIBLE
                                findViewById<TextView>(R.id.nodata).text =
                                    getString(R.string.check_internet_try_later)
                            }
                        }
                    }
                }

                // Called for network errors and for a call cancelled in onStop; both show the
                // retry message.
                override fun onFailure(call: Call<String?>, t: Throwable) {
                    if (activity != null) {
                        enableView()
                        findViewById<LinearLayout>(R.id.inerMainLinear).visibility = View.GONE
                        findViewById<LinearLayoutCompat>(R.id.ll_nodata).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.nodata).text =
                            getString(R.string.check_internet_try_later)
                    }
                }
            })
        } else {
            // Offline: no request is sent and the retry message is shown at once.
            if (activity != null) {
                enableView()
                findViewById<LinearLayout>(R.id.inerMainLinear).visibility = View.GONE
                findViewById<LinearLayoutCompat>(R.id.ll_nodata).visibility = View.VISIBLE
                findViewById<TextView>(R.id.nodata).text =
                    getString(R.string.check_internet_try_later)
            }
        }
    }

    /**
     * Shares plain text laid out as title, share URL, a blank line, the articleShare string and
     * the app's sharing URL. A null title or URL is concatenated as the text "null".
     */
    private fun shareArticleWithoutSS(title: String?, dataShareUrl: String?) {
        val sharing_url: String? = Utils_KRT(activity).getsharingurl()
        var shareText: String? =
            title + "\n" + dataShareUrl + "\n\n" + resources.getString(R.string.articleShare) + "\n" + sharing_url
        run {
            val share = Intent(Intent.ACTION_SEND)
            share.type = "text/plain"
            share.putExtra(
                Intent.EXTRA_TEXT,
                shareText
            )
            share.putExtra(
                Intent.EXTRA_TITLE,
                activity.resources.getString(com.hbb20.R.string.app_name)
            )
            activity.startActivity(share)
        }
    }


    /**
     * Paired with enableView: exactly one of the progress bar and the scroll view is visible at a
     * time.
     */
    fun disableView() {
        findViewById<ProgressBar>(R.id.pbar).visibility = View.VISIBLE
        findViewById<NestedScrollView>(R.id.scrollView2).visibility = View.GONE
    }

    fun enableView() {
        findViewById<ProgressBar>(R.id.pbar).visibility = View.GONE
        findViewById<NestedScrollView>(R.id.scrollView2).visibility = View.VISIBLE
    }

    /**
     * Screenshot share. Without storage permission it only requests it (request code 1) and shares
     * nothing. With permission it shows ll_detail, hides the ad slot, waits 150 ms and captures
     * the page; an existing file is shared at once, otherwise downLoadFileAndShareBitmap writes
     * the bitmap and calls back here, which then finds the file.
     */
    private fun shareArticle(filename: String) {
        val shareContentA: String = getString(R.string.download_app_status_daily) + "\n"
        val shareContentB: String = getString(R.string.download_app_status_daily_add) + "\n"
        val shareText = shareContentA + " \n\n" + Utils_KRT(activity).getsharingurl() + "\n\n" + shareContentB
        try {
            if (ActivityCompat.checkSelfPermission(
                    activity,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                ActivityCompat.requestPermissions(
                    activity,
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    1
                )
            } else {
                val pictures = AK_StorageUtilsK.getAppNameFolder(activity)
                val image = File(pictures, filename)
                findViewById<RelativeLayout>(R.id.ll_detail).beVisible()

                // The view tagged nativeTag is hidden so the ad is not drawn into the screenshot;
                // getBitmap shows it again after drawing.
                if (findViewById<LinearLayout>(R.id.parentLayout).findViewWithTag<View>(CommonK__AK.nativeTag) != null) {
                    findViewById<LinearLayout>(R.id.parentLayout).findViewWithTag<View>(CommonK__AK.nativeTag).beGone()
                }

                // The 150 ms delay lets the visibility changes above be laid out before the page
                // is drawn into the bitmap.
                Handler().postDelayed({
                    val bitmap = getBitmap(findViewById<LinearLayout>(R.id.mainLIneaar), findViewById<LinearLayout>(R.id.parentLayout))
                    // When the file already exists it is shared through the FileProvider and the
                    // bitmap just captured is not written.
                    if (image.exists()) {
                        val uri = FileProvider.getUriForFile(
                            activity,
                            activity.packageName + ".provider",
                            image
                        )
                        val share = Intent(Intent.ACTION_SEND)
                        share.type = "image/*"
                        share.putExtra(Intent.EXTRA_TEXT, shareText)
                        share.putExtra(
                            Intent.EXTRA_TITLE,
                            activity.resources.getString(com.hbb20.R.string.app_name)
                        )
                        share.putExtra(Intent.EXTRA_STREAM, uri)
                        activity.startActivity(share)
                    } else {
                        // Writes the bitmap, after which downLoadFileAndShareBitmap calls
                        // shareArticle again and takes the branch above.
                        downLoadFileAndShareBitmap(bitmap, filename)
                    }
                }, 150)
            }

        } catch (e: java.lang.Exception) {
            // On any exception ll_detail is hidden after 300 ms.
            Handler().postDelayed({
                findViewById<RelativeLayout>(R.id.ll_detail).beGone()
            }, 300)
        } finally {
            // The finally block also hides ll_detail after 300 ms, so it is scheduled on every
            // path, including the permission request.
            Handler().postDelayed({
                findViewById<RelativeLayout>(R.id.ll_detail).beGone()
            }, 300)
        }
    }

    /**
     * Writes the bitmap as FileName in the app folder and passes it to shareArticle. Without
     * storage permission it requests it and returns; an existing file goes straight to
     * shareArticle. Any exception, including a null bitmap, is swallowed and nothing is shared, so
     * the two methods stop calling each other once a write fails.
     */
    fun downLoadFileAndShareBitmap(fileContent: Bitmap?, FileName: String) {
        if (ActivityCompat.checkSelfPermission(
                activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(
                activity,
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                1
            )
            return
        }
        // The existence check stops the write-and-share cycle: after one successful write the next
        // shareArticle call shares the file.
        if (File(AK_StorageUtilsK.getAppNameFolder(activity), FileName).exists()) {
            shareArticle(FileName)
        } else {
            try {
                val file: File = AK_StorageUtilsK.getAppNameFolder(activity)
                if (!file.exists()) {
                    // Creates the folder and any missing parents before the file is opened.
                    file.mkdirs()
                }
                val f = File(file, FileName)
                if (f.exists()) {
                    f.delete()
                }
                val fileOutputStream = FileOutputStream(f)
                // JPEG at quality 100; a null bitmap throws here and lands in the empty catch.
                fileContent!!.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream)
                fileOutputStream.flush()
                fileOutputStream.close()
                // Asks the gallery to index the new file before it is shared.
                KRT_CommonUtilsK.scanFileRefreshGAllery(f.absolutePath, activity)
                shareArticle(FileName)
            } catch (e: java.lang.Exception) {
            }
        }
    }


    /**
     * Copies the on-screen pixels of view from the window with PixelCopy and hands the bitmap to
     * callback. The source rect is the view's position in the window plus its size, e.g. a 300x200
     * view at (0,150) copies Rect(0,150,300,350). The callback runs only on SUCCESS or, with null,
     * when request throws IllegalArgumentException; any other copy result never calls it.
     */
    fun getBitmapFromView(view: View, activity: Activity, callback: (Bitmap?) -> Unit) {
        // Returns without calling callback when the activity has no window.
        val window: Window = activity.window ?: return
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val location = IntArray(2)
        view.getLocationInWindow(location)
        try {
            PixelCopy.request(
                window,
                Rect(location[0], location[1], location[0] + view.width, location[1] + view.height),
                bitmap,
                { copyResult ->
                    if (copyResult == PixelCopy.SUCCESS) {
                        callback(bitmap)
                    }
                },
                Handler()
            )

        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
            callback(null)
        }
    }

    /**
     * Draws view into a new bitmap of its current size, filling with its background or white first
     * so transparent areas are not left empty. The view must be laid out, since a zero width or
     * height makes createBitmap throw. As side effects it shows the tagged ad slot again and hides
     * ll_detail, undoing what shareArticle set before capture.
     */
    fun getBitmap(view: View, parentLayout: LinearLayout): Bitmap {
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val backgroundDrawable = view.background
        if (backgroundDrawable != null) {
            backgroundDrawable.draw(canvas)
        } else {
            canvas.drawColor(Color.WHITE)
        }
        view.draw(canvas)
        if (parentLayout.findViewWithTag<View>(CommonK__AK.nativeTag) != null) {
            parentLayout.findViewWithTag<View>(CommonK__AK.nativeTag).beVisible()
        }
        findViewById<RelativeLayout>(R.id.ll_detail).beGone()

        return bitmap
    }

    /**
     * Appends one rounded image view to parentLayout for an image marker, at the point the marker
     * loop has reached. An empty name still adds the view, with nothing loaded. Margins are raw
     * pixels (20 left and right, 10 top and bottom), and FIT_XY stretches the image to the view's
     * bounds.
     */
    fun setImages(main_word_: String) {
        val lp = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        lp.gravity = Gravity.CENTER
        lp.setMargins(20, 10, 20, 10)
        val articleImage = ShapeableImageView(this)
        articleImage.layoutParams = lp
        // Rounds all four corners with an 8-unit radius on the view's existing shape model.
        articleImage.shapeAppearanceModel = articleImage.shapeAppearanceModel
            .toBuilder()
            .setAllCorners(CornerFamily.ROUNDED, 8.0f)
            .build()
        articleImage.scaleType = ImageView.ScaleType.FIT_XY
        if (main_word_.isNotEmpty()) {
            GlideApp.with(activity)
                .load(KRT_MyImageModelK(main_word_))
                .placeholder(R.drawable.placeholder_vertical_krt)
                .error(R.drawable.placeholder_vertical_krt)
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        // The error dialog is built on the UI thread; a null exception makes e!!
                        // throw, which the inner catch only logs.
                        runOnUiThread {
                            kotlin.run {
                                try {
                                    DataLoadingErK__AK(
                                        activity,
                                        0,
                                        e!!.message
                                    )

                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        }
                        // Returning false still lets Glide show the error drawable.
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        return false
                    }
                })

                .priority(Priority.IMMEDIATE)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(articleImage)
        }

        // Added right after the text block setTexView appended for this marker, keeping body
        // order.
        findViewById<LinearLayout>(R.id.parentLayout).addView(articleImage)
    }

    /**
     * Renders the text before word_ in the remaining body as an HtmlTextView and drops that text
     * and the marker from articalDetailsString. Example: remaining "A[[[x]]]B[[[x]]]C[[[END]]]"
     * with word_ "[[[x]]]" renders "A" and leaves "B[[[x]]]C[[[END]]]", so the next call for the
     * same marker renders "B"; repeated markers are consumed in order. Text between two adjacent
     * markers is empty and still produces an empty view.
     */
    fun setTexView(word_: String) {
        // substringBefore and substringAfter both split at the first occurrence; if the marker
        // were absent, before would be the whole string and after empty.
        val before = StringUtils.substringBefore(articalDetailsString, word_)
        val after = StringUtils.substringAfter(articalDetailsString, word_)
        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        layoutParams.gravity = Gravity.LEFT
        layoutParams.setMargins(20, 10, 20, 10)
        // Must be updated here so the next marker is searched only in the text that follows this
        // one.
        articalDetailsString = after
        val myTextView = HtmlTextView(this)
        myTextView.layoutParams = layoutParams
        myTextView.setTextColor(
            ContextCompat.getColor(
                activity,
                R.color.md_blue_grey_900
            )
        )
        myTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        // letterSpacing exists only from API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            myTextView.letterSpacing = 0.04f
        }
        // Trailing whitespace of the rendered HTML is dropped so the block does not end in empty
        // lines.
        myTextView.setRemoveTrailingWhiteSpace(true)
        myTextView.setHtml(before)
        findViewById<LinearLayout>(R.id.parentLayout).addView(myTextView)
    }


    override fun onResume() {
        super.onResume()
        if (activity != null) {
            // Both ad helpers are handed the activity every time it resumes.
            WAdsGlobalClassEveryTime_KRT.setAdShowDialog(activity)
        }
        if (activity != null) {
            AK__WAdsGlobalClass.setAdShowDialog(activity)
        }
    }


    /**
     * Adds an ad slot to parentLayout at once and fills it when the native ad loads. The slot is a
     * 250sdp-high box with a centred advertisement label, so body order is kept even though the ad
     * arrives later; the ad goes into its own FrameLayout inside the box. The box is tagged
     * nativeTag so the screenshot share can hide and restore it.
     */
    fun loadGoogleNative() {
        val lp = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            resources.getDimension(com.intuit.sdp.R.dimen._250sdp).toInt()
        )
        lp.gravity = Gravity.CENTER
        lp.setMargins(20, 10, 20, 10)

        val mainParent = RelativeLayout(this)
        mainParent.layoutParams = lp
        mainParent.setBackgroundColor(
            ContextCompat.getColor(
                activity,
                R.color.color_bg_light
            )
        )
        mainParent.tag = CommonK__AK.nativeTag

        val lpText = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        lpText.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE)
        val iconFont = ResourcesCompat.getFont(activity, R.font.fontawesomeregular)
        val text = TextView(this)
        text.layoutParams = lpText
        text.typeface = iconFont
        text.text = resources.getString(R.string.advertizment)
        mainParent.addView(text)

        val lpParent = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        lpParent.gravity = Gravity.CENTER

        val nativeLayout = FrameLayout(this)
        nativeLayout.layoutParams = lpParent

        // The stored native ad unit id is used as the AdLoader's unit id; the caller checks it is
        // non-null.
        val builder = AdLoader.Builder(
            this,
            AK__WMyPreferenceManager(activity).nadId()
        )
        nativeLayout.beVisible()
        // Each slot has its own builder, so each loaded ad replaces only the contents of its own
        // frame and leaves the label box around it.
        builder.forUnifiedNativeAd { unifiedNativeAd -> // Show the ad.
            val adView = layoutInflater
                .inflate(R.layout.native_single_gad_unified_ak, null) as UnifiedNativeAdView
            populateUnifiedNativeAdView(unifiedNativeAd, adView)
            nativeLayout.removeAllViews()
            nativeLayout.addView(adView)
        }
        // Video ads start muted.
        val videoOptions = VideoOptions.Builder()
            .setStartMuted(true)
            .build()
        val adOptions = NativeAdOptions.Builder()
            .setVideoOptions(videoOptions)
            .build()
        builder.withNativeAdOptions(adOptions)
        // The listener is empty, so a failed load leaves only the advertisement label in the slot.
        val adLoader = builder.withAdListener(object : AdListener() {}).build()
        adLoader.loadAd(AdRequest.Builder().build())
        isRelativeNative = true
        mainParent.addView(nativeLayout)

        findViewById<LinearLayout>(R.id.parentLayout).addView(mainParent)
    }

    /**
     * Most recently populated native ad; the previous one moves to shownNativeAds when a new one
     * arrives.
     */
    var nativeAd: UnifiedNativeAd? = null

    /**
     * Earlier native ads still shown in their own slots, destroyed together in onDestroy.
     */
    private val shownNativeAds = ArrayList<UnifiedNativeAd>()

    /**
     * Populates a [UnifiedNativeAdView] object with data from a given
     * [UnifiedNativeAd].
     *
     * @param nativeAd the object containing the ad's assets
     * @param adView   the view to be populated
     */
    private fun populateUnifiedNativeAdView(
        nativeAd: UnifiedNativeAd,
        adView: UnifiedNativeAdView
    ) {
        // Set other ad assets.
        // The headline and mediaContent are guaranteed to be in every UnifiedNativeAd.
        if (this.nativeAd != null) {
            // Earlier ads stay shown in their own frames, so they are kept until the activity is
            // destroyed.
            shownNativeAds.add(this.nativeAd!!)
        }
        // From here on this.nativeAd is the ad being bound, and every asset below is read from it.
        this.nativeAd = nativeAd
        // Asset views are registered on adView before setNativeAd at the end, so the ad view is
        // bound with all its asset views already in place.
        adView.mediaView = adView.findViewById(R.id.ad_media)
        adView.headlineView = adView.findViewById(R.id.ad_headline)
        adView.bodyView = adView.findViewById(R.id.ad_body)
        adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
        adView.iconView = adView.findViewById(R.id.ad_app_icon)
        adView.priceView = adView.findViewById(R.id.ad_price)
        adView.starRatingView = adView.findViewById(R.id.ad_stars)
        adView.storeView = adView.findViewById(R.id.ad_store)
        adView.advertiserView = adView.findViewById(R.id.ad_advertiser)
        (adView.headlineView as TextView?)!!.text = this.nativeAd!!.headline
        adView.mediaView.setMediaContent(this.nativeAd!!.mediaContent)

        // These assets aren't guaranteed to be in every UnifiedNativeAd, so it's important to
        // check before trying to display them.
        if (this.nativeAd!!.body == null) {
            // Missing text assets use INVISIBLE, keeping their space so the layout does not shift,
            // while a missing icon below uses GONE.
            adView.bodyView.visibility = View.INVISIBLE
        } else {
            adView.bodyView.visibility = View.VISIBLE
            (adView.bodyView as TextView?)!!.text = this.nativeAd!!.body
        }
        if (this.nativeAd!!.callToAction == null) {
            adView.callToActionView.visibility = View.INVISIBLE
        } else {
            adView.callToActionView.visibility = View.VISIBLE
            (adView.callToActionView as Button?)!!.text = this.nativeAd!!.callToAction
        }
        if (this.nativeAd!!.icon == null) {
            adView.iconView.visibility = View.GONE
        } else {
            (adView.iconView as ImageView?)!!.setImageDrawable(this.nativeAd!!.icon.drawable)
            adView.iconView.visibility = View.VISIBLE
        }
        if (this.nativeAd!!.price == null) {
            adView.priceView.visibility = View.INVISIBLE
        } else {
            adView.priceView.visibility = View.VISIBLE
            (adView.priceView as TextView?)!!.text = this.nativeAd!!.price
        }
        if (this.nativeAd!!.store == null) {
            adView.storeView.visibility = View.INVISIBLE
        } else {
            adView.storeView.visibility = View.VISIBLE
            (adView.storeView as TextView?)!!.text = this.nativeAd!!.store
        }
        if (this.nativeAd!!.starRating == null) {
            adView.starRatingView.visibility = View.INVISIBLE
        } else {
            (adView.starRatingView as RatingBar?)!!.rating = this.nativeAd!!.starRating!!.toFloat()
            adView.starRatingView.visibility = View.VISIBLE
        }
        if (this.nativeAd!!.advertiser == null) {
            adView.advertiserView.visibility = View.INVISIBLE
        } else {
            (adView.advertiserView as TextView?)!!.text = this.nativeAd!!.advertiser
            adView.advertiserView.visibility = View.VISIBLE
        }
        // Called last, once every asset view is set and filled.
        adView.setNativeAd(this.nativeAd)
    }

    /**
     * Destroys the current ad and every earlier one in shownNativeAds, then resets the counters
     * before the superclass teardown.
     */
    override fun onDestroy() {
        if (nativeAd != null) {
            nativeAd!!.destroy()
        }
        for (ad in shownNativeAds) {
            ad.destroy()
        }
        index = 1
        adShowUp = 0
        super.onDestroy()
    }

    /**
     * Destroys the latest native ad and cancels a request that has already been enqueued; the
     * cancelled call then reaches onFailure, which shows the retry message.
     */
    override fun onStop() {
        super.onStop()
        if (nativeAd != null) {
            nativeAd!!.destroy()
        }
        if (call != null) {
            if (call!!.isExecuted) {
                call!!.cancel()
            }
        }
        adShowUp = 0
    }


    /**
     * Shows a dialog with title and message whose OK button only dismisses it. Outside touches do
     * not close it, the window background is transparent so the dialog layout's own shape shows,
     * and nothing is shown once the activity is finishing.
     */
    fun showAlert_Dialog(title: String, message: String) {

        val commonDialog = AK_CommonDialogK(
            activity,
            title,
            message,
            null,
            null,
            true
        )
        commonDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        commonDialog.setCanceledOnTouchOutside(false)
        commonDialog.setListener(object : AK_CommonDialogK.OnButtonClick {
            override fun onOkClick() {
                commonDialog.dismiss()
            }
        })
        val window = commonDialog.window!!
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        if (!activity.isFinishing) commonDialog.show()
    }

    /**
     * Loads the banner with the injected banner id into R.id.adView; the close callback passed
     * along does nothing.
     */
    internal fun showHideG() {
        val wAdsGlobalClassEveryTime = WAdsGlobalClassEveryTime_KRT()
        val wadmobCloseEvent: WadmobCloseEvent__AK = object : WadmobCloseEvent__AK {
            override fun setAdmobCloseEvent() {
            }
        }
        val gBannerID = prefenrencHoyMyPreferenceManager.gBannerID
        wAdsGlobalClassEveryTime.showBannerAd(
            this,
            wadmobCloseEvent,
            gBannerID,
            findViewById<LinearLayout>(R.id.adView)
        )
    }

}
