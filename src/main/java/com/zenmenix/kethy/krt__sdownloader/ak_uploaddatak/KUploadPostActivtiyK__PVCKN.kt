/*
 * Lets the user compose and upload a post of one of four kinds (text, image, video or GIF), chosen
 * by the "post_type_id" intent extra, which also decides which picker and spinner entries appear.
 * On start it loads the tag list from the API and fills three views from it: a trending-tag flow
 * list, a category grid and a flat list for the search dialog. Taps in any of these add or remove
 * hashtags in the shared selectedStrings and selectedIDS lists and keep every copy's isSelect flag
 * in step. Media is picked after a permission check; images pass through the crop screen and are
 * saved again as JPEG, videos get a stored thumbnail, and GIFs are used as picked. Submit
 * validates the input and sends one multipart request. Much of the state sits in the companion
 * object, so it outlives a single instance and is reachable from the static RemoveBg.
 */
package com.zenmenix.kethy.krt__sdownloader.ak_uploaddatak

import android.Manifest
import android.annotation.SuppressLint
import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageDecoder
import android.graphics.Typeface
import android.media.ThumbnailUtils
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.MediaController
import android.widget.RelativeLayout
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import android.widget.VideoView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.DexterError
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.orhanobut.logger.Logger
import com.zenmenix.kethy.aesk__vgsd.CryptoK__AK
import com.zenmenix.kethy.krt__sdownloader.CropActivityK__AK
import com.zenmenix.kethy.krt__sdownloader.ak_uploaddatak.TagResponseK_PVCKN.Tags
import com.zenmenix.kethy.krt__sdownloader.ak_uploaddatak.TagResponseK_PVCKN.TrendingTags
import com.zenmenix.kethy.krt__sdownloader.ak_uploaddatak.TagResponseK_PVCKN.UploadTagCategories
import com.zenmenix.kethy.krt__sdownloader.modelk__ak.VGSD_ServerResponseK
import com.zenmenix.kethy.krt__sdownloader.utils_krt.AK__MarginItemDecoratorK
import com.zenmenix.kethy.krt__sdownloader.utils_krt.ConnectionDetectorK__AK
import com.zenmenix.kethy.retrofitk_vgsd.AK__ApiInterfaceK
import com.zenmenix.kethy.retrofitk_vgsd.ApiUtilsK__VGSD
import com.zenmenix.kethy.vgsd__utils.CommonK__AK
import com.zenmenix.kethy.vgsd__utils.GlideApp
import com.zenmenix.kethy.vgsd__utils.Utils_KRT
import com.zenmenix.staatus.R
import com.xiaofeng.flowlayoutmanager.FlowLayoutManager

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

import kotlin.jvm.JvmStatic

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONException

import pl.droidsonroids.gif.GifImageView

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Acts as the item listener of postSpinner, so the spinner position chosen by the user ends up in
 * index and is sent as the category of the post.
 */
class KUploadPostActivtiyK__PVCKN : AppCompatActivity(), AdapterView.OnItemSelectedListener {
    var sharedPreferences: SharedPreferences? = null
    var pref_name = CommonK__AK.pref_name
    var cd: ConnectionDetectorK__AK? = null
    private var mAPIService: AK__ApiInterfaceK? = null
    var call: Call<String>? = null

    private var relativeImageView: RelativeLayout? = null
    private var imgMainImage: ImageView? = null
    private var videoMainView: VideoView? = null
    private var imgMainGif: GifImageView? = null
    private var mediaControls: MediaController? = null

    private var imgCancelSelectedImage: ImageView? = null
    private var edtWriteSomething: EditText? = null
    private var linearAddGallery: LinearLayout? = null
    private var linearAddVideo: LinearLayout? = null
    private var linearAddGif: LinearLayout? = null
    private var videothumb: ImageView? = null

    private var textinput2: TextInputLayout? = null
    private var edText: TextInputEditText? = null
    private var btnSubmit: TextView? = null
    private var imgClose: ImageView? = null
    private var image_clear: ImageView? = null

    private var imglanguage: ImageView? = null
    private var relativetreding: RelativeLayout? = null
    private var searchEdt: EditText? = null

    private var position = 0
    var progressDialog: ProgressDialog? = null

    var nestedMainScroll: NestedScrollView? = null

    /**
     * Holds the file sent as the "file" part of the upload. It is the re-saved JPEG for images,
     * the picked video's path for videos and the picked GIF's path for GIFs. Upload treats null as
     * "nothing selected".
     */
    var aPicFile: File? = null
    /**
     * Holds the JPEG thumbnail saved for a picked video. It is sent as the second multipart part
     * only for post type 3, and is cleared by doNull and after a successful upload.
     */
    var vdThumbF: File? = null
    var requestBody: RequestBody? = null
    var post_type_id = 0
    /**
     * Sent unchanged as the sourceType form field. Nothing in this class changes it, so every
     * upload from this screen sends "2".
     */
    var SourceType = 2
    var CaptionData = ""
    var textData = ""
    var typeName: String? = null
    var decodableString: String? = null
    var flowLayoutManager: FlowLayoutManager? = null
    var TredingCatgridLayoutManager: GridLayoutManager? = null
    var KtredingcatAdapter: VGSD_KTredingCatAdapterK? = null
    var recycleviewForTredingCategory: RecyclerView? = null



    var tagflowLayoutManager: FlowLayoutManager? = null


    /**
     * Flat list of every tag from the categories kept by GetcategoryData. It backs the search
     * dialog's adapter. It is cleared and refilled on each successful response, and a tag that
     * sits in two categories appears twice.
     */
    private val allTags: ArrayList<Tags> = ArrayList()
    var rvSearchTaglist: RecyclerView? = null
    var baseAdapter: KWordListBaseAdapterK__AK? = null
    private var edtSearchTag: EditText? = null
    private var tw: TextWatcher? = null


    var layoutManager: LinearLayoutManager? = null

    /**
     * Comma-joined tag ids built by uploadFile just before validation and sent as the tag_ids
     * field. For example, selectedIDS ["5","9"] gives "5,9,", and trimming the last character
     * gives "5,9".
     */
    var strList: String = ""

    /**
     * Binds the views, then configures the screen for the post type. It resets the static tag
     * selection and starts the tag request. The spinner is filled only after the branches below
     * have added their three categories, so its entries match the post type.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.k_activity_uploadpost_ak)
        sharedPreferences = getSharedPreferences(pref_name, Context.MODE_PRIVATE)
        mAPIService = ApiUtilsK__VGSD.getAPIService(this)
        cd = ConnectionDetectorK__AK(this@KUploadPostActivtiyK__PVCKN)
        post_type_id = intent.getIntExtra("post_type_id", 0)

        progressDialog = ProgressDialog(this)
        progressDialog!!.setMessage("Uploading...")
        progressDialog!!.setCanceledOnTouchOutside(false)

        nestedMainScroll = findViewById(R.id.nestedMainScroll)
        relativeImageView = findViewById(R.id.relativeImageView)
        imgMainImage = findViewById(R.id.imgMainImage)

        videoMainView = findViewById(R.id.videoMainView)


        if (mediaControls == null) {
            mediaControls = MediaController(this@KUploadPostActivtiyK__PVCKN)
        }
        videothumb = findViewById(R.id.videothumb)
        imgMainGif = findViewById(R.id.imgMainGif)
        imgCancelSelectedImage = findViewById(R.id.imgCancelSelectedImage)
        edtWriteSomething = findViewById(R.id.edtWriteSomething)
        linearAddGallery = findViewById(R.id.linearAddGallery)
        linearAddVideo = findViewById(R.id.linearAddVideo)
        linearAddGif = findViewById(R.id.linearAddGif)
        textinput2 = findViewById(R.id.textinput2)
        edText = findViewById(R.id.edText)
        btnSubmit = findViewById(R.id.btnSubmit)
        imgClose = findViewById(R.id.imgClose)
        imglanguage = findViewById(R.id.imglanguage)
        relativetreding = findViewById(R.id.relativetreding)

        val postSpinner = findViewById<Spinner>(R.id.postSpinner)

        postSpinner.onItemSelectedListener = this




        searchEdt = findViewById(R.id.searchEdt)
        // Because this field is not focusable, a tap goes straight to the click listener and opens
        // the search dialog instead of focusing a text field and raising the keyboard.
        searchEdt!!.isFocusable = false

        recycleviewForTredingData = findViewById(R.id.recycleviewForTredingDataa)
        recycleviewForTredingData!!.setHasFixedSize(true)
        recycleviewForTredingData!!.itemAnimator = null
        recycleviewForTredingCategory = findViewById(R.id.recycleviewForTredingCategoryy)
        flowLayoutManager = FlowLayoutManager()
        flowLayoutManager!!.setAutoMeasureEnabled(true)
        // The category grid shows three columns. This manager is attached to the category
        // RecyclerView only after the tag response arrives.
        TredingCatgridLayoutManager = GridLayoutManager(this, 3)


        recycleviewForTagData = findViewById(R.id.recycleviewForTagDataa)
        TagDataflowLayoutManager = FlowLayoutManager()
        TagDataflowLayoutManager!!.setAutoMeasureEnabled(true)
        // The margin decoration is added only when the view has none. recycleviewForTagData is a
        // static field, so the check keeps margins from stacking when the same RecyclerView is set
        // up again.
        if (recycleviewForTagData!!.itemDecorationCount == 0) {
            recycleviewForTagData!!.removeItemDecoration(AK__MarginItemDecoratorK())
            recycleviewForTagData!!.addItemDecoration(AK__MarginItemDecoratorK())
        }
        recycleviewForTagData!!.setLayoutManager(TagDataflowLayoutManager)


        imgClose!!.setOnClickListener {
            finish()
        }

        // While a finger is down, the parent scroll view is told not to intercept touches, so a
        // long text in edText can scroll on its own. The flag is released on ACTION_UP. Returning
        // false lets the EditText still handle the touch itself.
        edText!!.setOnTouchListener { v, event ->
            // Allow scrolling of the Edittext's content
            v.parent.requestDisallowInterceptTouchEvent(true)
            if ((event.action and MotionEvent.ACTION_MASK)
                == MotionEvent.ACTION_UP
            ) {
                v.parent.requestDisallowInterceptTouchEvent(false)
            }
            false
        }
        // Each known post type sets typeName (used in the "please select" message), shows either
        // the text field or one picker, and adds three spinner entries whose third item depends on
        // the type. For any other id, including the default 0 when the extra is missing, no branch
        // runs: categories stays empty and typeName stays null.
        if (post_type_id == 1) {
            typeName = "text"
            textinput2!!.visibility = View.VISIBLE
            linearAddGallery!!.visibility = View.GONE
            linearAddVideo!!.visibility = View.GONE
            linearAddGif!!.visibility = View.GONE
            categories.add(this.getString(R.string.publicaly_privatedata));
            categories.add(this.getString(R.string.following_privatedata));
            categories.add(this.getString(R.string.text_privatedata));
        } else if (post_type_id == 2) {
            typeName = "image"

            textinput2!!.visibility = View.GONE
            linearAddGallery!!.visibility = View.VISIBLE
            linearAddVideo!!.visibility = View.GONE
            linearAddGif!!.visibility = View.GONE
            categories.add(this.getString(R.string.publicaly_privatedata));
            categories.add(this.getString(R.string.following_privatedata));
            categories.add(this.getString(R.string.image_privatedata));
        } else if (post_type_id == 3) {
            typeName = "video"

            textinput2!!.visibility = View.GONE
            linearAddGallery!!.visibility = View.GONE
            linearAddVideo!!.visibility = View.VISIBLE
            linearAddGif!!.visibility = View.GONE
            categories.add(this.getString(R.string.publicaly_privatedata));
            categories.add(this.getString(R.string.following_privatedata));
            categories.add(this.getString(R.string.video_privatedata));
        } else if (post_type_id == 4) {
            typeName = "GIF"

            textinput2!!.visibility = View.GONE
            linearAddGallery!!.visibility = View.GONE
            linearAddVideo!!.visibility = View.GONE
            linearAddGif!!.visibility = View.VISIBLE
            categories.add(this.getString(R.string.publicaly_privatedata));
            categories.add(this.getString(R.string.following_privatedata));
            categories.add(this.getString(R.string.gif_privatedata));
        }
        // All three pickers share one path. Below Android M, where permissions are granted at
        // install, the gallery opens directly. Otherwise the permission check opens it only once
        // access is granted, and choosePhotoFromGallary then chooses the media kind from
        // post_type_id.
        linearAddGallery!!.setOnClickListener {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                choosePhotoFromGallary()
            } else {
                requestMultiplePermissions()
            }
        }

        linearAddVideo!!.setOnClickListener {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                choosePhotoFromGallary()
            } else {
                requestMultiplePermissions()
            }
        }

        linearAddGif!!.setOnClickListener {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                choosePhotoFromGallary()
            } else {
                requestMultiplePermissions()
            }
        }
        // Clearing the selection drops the file and the static bitmaps, hides the preview
        // container and shows the picker for the current type again. For video it also hides the
        // thumbnail view.
        imgCancelSelectedImage!!.setOnClickListener {
            doNull()
            if (post_type_id == 2) {
                linearAddGallery!!.visibility = View.VISIBLE
                relativeImageView!!.visibility = View.GONE
            } else if (post_type_id == 3) {
                linearAddVideo!!.visibility = View.VISIBLE
                relativeImageView!!.visibility = View.GONE
                videothumb!!.visibility = View.GONE
            } else if (post_type_id == 4) {
                linearAddGif!!.visibility = View.VISIBLE
                relativeImageView!!.visibility = View.GONE
            }
        }


        btnSubmit!!.setOnClickListener {
            uploadFile()
        }

        imglanguage!!.setOnClickListener {
        }
        searchEdt!!.setOnClickListener {
            mSearchTagDialog()
        }

        // These lists and Tagsize live in the companion object and survive from an earlier
        // instance of this screen. Resetting them here starts every new post with no tags and a
        // count of zero.
        selectedStrings = ArrayList()
        selectedIDS = ArrayList()
        selectedTag = ArrayList()
        Tagsize = 0
        // The tag request runs asynchronously. Its callback later attaches the trending and
        // category adapters, so those lists stay empty until the response is handled.
        GetcategoryData()
        spinner2meth()

    }

    /**
     * Backs the spinner adapter directly. It is filled in onCreate before spinner2meth runs, and
     * the adapter reads this same list object.
     */
    internal var categories: MutableList<String> = ArrayList();
    /**
     * Binds categories to postSpinner with the platform's simple item and dropdown layouts.
     * Setting the adapter makes the spinner select its first entry, which goes through
     * onItemSelected.
     */
    fun spinner2meth() {
        val spinnerDataAdapter = object : ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, categories) {}
        spinnerDataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        var postSpinner = findViewById<Spinner>(R.id.postSpinner)
        postSpinner.adapter = spinnerDataAdapter
    }

    internal lateinit var tfavv: Typeface;
    var index: Int = 0
    /**
     * Only the position is kept. UploadImage sends index + 1, so the first entry is sent as "1"
     * and the third as "3".
     */
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        var value = parent!!.getItemAtPosition(position).toString()
        index = position
        Logger.e("inmdex->" + position)
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}

    /**
     * Drops every reference to the chosen media: the upload file, the video thumbnail file and all
     * three static bitmaps. After this, uploadFile reports that nothing is selected.
     */
    private fun doNull() {
        aPicFile = null
        bitmap = null
        imagebitmap = null
        bitap = null
        vdThumbF = null
    }

    /**
     * Opens a full-screen dialog listing allTags, filtered live by the typed text. Tapping a row
     * toggles that tag in the selection, within the three-tag limit. The flags in the category and
     * trending lists are flipped to match, the chip list is rebuilt and the dialog closes.
     */
    @SuppressLint("ClickableViewAccessibility")
    fun mSearchTagDialog() {
        val dialog = Dialog(this@KUploadPostActivtiyK__PVCKN)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.setContentView(R.layout.dialog_search_tag_krt)
        // An outside tap does not close the dialog, but the back button does, since the dialog
        // stays cancelable.
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(true)
        dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog.window!!.setGravity(Gravity.CENTER_VERTICAL)

        edtSearchTag = dialog.findViewById<EditText>(R.id.edt_search_tag)
        rvSearchTaglist = dialog.findViewById<RecyclerView>(R.id.rv_search_taglist)

        // baseAdapter is assigned further down. That happens before the dialog is shown, so it
        // is set before any text can be typed.
        tw = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // filter your list from your input
                baseAdapter!!.filter.filter(s)
            }

            override fun afterTextChanged(s: Editable) {
            }
        }

        edtSearchTag!!.addTextChangedListener(tw)

        // The search action on the keyboard only hides the keyboard. Filtering has already
        // happened in onTextChanged, and returning true stops the default action.
        edtSearchTag!!.setOnEditorActionListener { v, actionId, event ->
            var handled = false
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val inputManager =
                    getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                inputManager.hideSoftInputFromWindow(edtSearchTag!!.windowToken, 0)
                handled = true
            }
            handled
        }
        // A new adapter is built over allTags each time the dialog opens. Tags fetched after an
        // earlier dialog was built therefore appear the next time the dialog opens.
        baseAdapter = KWordListBaseAdapterK__AK(allTags, this)
        rvSearchTaglist!!.setHasFixedSize(true)
        layoutManager = LinearLayoutManager(this)
        rvSearchTaglist!!.setLayoutManager(layoutManager)
        val dividerItemDecoration = DividerItemDecoration(
            rvSearchTaglist!!.getContext(),
            layoutManager!!.orientation
        )
        rvSearchTaglist!!.addItemDecoration(dividerItemDecoration)
        rvSearchTaglist!!.setAdapter(baseAdapter)
        // The typed text is cleared first. For example, when Tagsize is 2 and the tag is new,
        // "#name" and its id are added and the count reaches 3. From then on, new tags only show
        // the toast, while a selected tag can still be removed. trandingTagclick and
        // bottomsheetTagSelection both toggle, so they run once per change to stay in step.
        baseAdapter!!.setOnItemClickListener { view, position ->
            edtSearchTag!!.setText("")
            val tg: Tags = baseAdapter!!.getItem(position) as Tags
            // At most three tags can be selected; an already selected tag can always be removed
            if (Tagsize <= 2) {
                if (selectedStrings != null) {
                    if (selectedStrings!!.contains("#" + tg.tagName)) {

                        selectedStrings!!.remove("#" + tg.tagName)
                        selectedIDS!!.remove(tg.tagId.toString())
                        trandingTagclick(tg.tagName)
                        bottomsheetTagSelection(tg.tagName)
                    } else {
                        selectedStrings!!.add("#" + tg.tagName)
                        selectedIDS!!.add(tg.tagId.toString())
                        trandingTagclick(tg.tagName)
                        bottomsheetTagSelection(tg.tagName)
                    }
                } else {
                    selectedStrings!!.remove("#" + tg.tagName)
                    selectedIDS!!.remove(tg.tagId.toString())
                    trandingTagclick(tg.tagName)
                    bottomsheetTagSelection(tg.tagName)
                }
            } else {
                if (selectedStrings != null) {
                    if (selectedStrings!!.contains("#" + tg.tagName)) {
                        selectedStrings!!.remove("#" + tg.tagName)
                        selectedIDS!!.remove(tg.tagId.toString())
                        trandingTagclick(tg.tagName)
                        bottomsheetTagSelection(tg.tagName)
                    } else {
                        Toast.makeText(
                            this,
                            resources.getString(R.string.maximum_tags_allowed),
                            Toast.LENGTH_SHORT
                        ).show()
                    }

                } else {
                    Toast.makeText(
                        this,
                        this.resources.getString(R.string.maximum_tags_allowed),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            // selectedStrings is non-null after onCreate, so the chip list is refreshed and the
            // dialog closes after every row tap, including one that only produced the limit toast.
            if (selectedStrings != null) {
                setSelectedTagData()
                dialog.dismiss()
            }

        }


        if (!isFinishing) {
            dialog.show()
        }


    }

    /**
     * Starts the system picker for the current post type. Images use IMG_RESULT, videos use
     * RESULT_LOAD_VIDEO and GIFs use the literal 101; onActivityResult branches on these same
     * codes. Text posts (type 1) start nothing.
     */
    fun choosePhotoFromGallary() {
        if (post_type_id == 2) {
            val galleryIntent =
                Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)

            galleryIntent.type = "image/*"
            startActivityForResult(galleryIntent, IMG_RESULT)
        } else if (post_type_id == 3) {
            val i = Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI)
            i.type = "video/*"
            startActivityForResult(i, RESULT_LOAD_VIDEO)
        } else if (post_type_id == 4) {
            val galleryIntent =
                Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
            galleryIntent.type = "image/gif"
            startActivityForResult(galleryIntent, 101)
        }
    }

    /**
     * Handles four results. A picked image is decoded and sent to the crop screen. A picked video
     * gets a stored thumbnail. A picked GIF is used as-is. The return from the crop screen
     * (request 106) saves the image. Cancelled picks fail the RESULT_OK checks and change nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)


        // Android P and newer decode through ImageDecoder, older versions through
        // MediaStore.Images.Media.getBitmap. A decode failure is only logged and leaves bitmap
        // unchanged.
        if (requestCode == IMG_RESULT && resultCode == RESULT_OK
            && null != data && data.data != null
        ) {
            try {
                val uri = data.data
                if (uri != null) {
                    try {
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                            bitmap =
                                MediaStore.Images.Media.getBitmap(contentResolver, uri)
                        } else {
                            val source: ImageDecoder.Source =
                                ImageDecoder.createSource(contentResolver, uri)
                            bitmap = ImageDecoder.decodeBitmap(source)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // The same uri is also read with getBitmap into bitap and imagebitmap. An
                // IOException here skips the crop step entirely.
                bitap = MediaStore.Images.Media.getBitmap(contentResolver, data.data)
                imagebitmap = bitap
                // Only the MODE extra is passed. The image itself stays in the static bitmap
                // fields, which the 106 branch reads when the crop screen returns.
                val cropIntent = Intent(this, CropActivityK__AK::class.java)
                cropIntent.putExtra("MODE", MODE_CROP_MENU)
                startActivityForResult(cropIntent, 106)
            } catch (e: IOException) {
                e.printStackTrace()
            }
        } else if (requestCode == RESULT_LOAD_VIDEO && resultCode == RESULT_OK && null != data) { // video
            // The path comes from the DATA column of the picked item, and the video file at that
            // path becomes aPicFile. The preview container and thumbnail view are shown, while the
            // VideoView stays hidden.
            val selectedVideoUri = data.data
            val filePath = arrayOf(MediaStore.Images.Media.DATA)
            val c = contentResolver.query(selectedVideoUri!!, filePath, null, null, null)
            c!!.moveToFirst()
            val columnIndex = c.getColumnIndex(filePath[0])
            decodableString = c.getString(columnIndex)
            c.close()
            relativeImageView!!.visibility = View.VISIBLE
            videoMainView!!.visibility = View.GONE
            videothumb!!.visibility = View.VISIBLE
            aPicFile = File(decodableString)


            val bitmap =
                ThumbnailUtils.createVideoThumbnail(aPicFile.toString(), MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE)

            bitmap?.let { Logger.e("videobitmap", "==>$it") }


            // The thumbnail is encoded to PNG bytes and decoded again before being stored. If the
            // thumbnail or the decode is null, vdThumbF becomes null and the check below runs.
            val byteOut = ByteArrayOutputStream()
            bitmap?.compress(Bitmap.CompressFormat.PNG, 100, byteOut)
            val blob = ByteArrayInputStream(byteOut.toByteArray())
            val bmp = BitmapFactory.decodeStream(blob)
            val folder = getMainDirectoryName(this)
            // The fixed name means each picked video overwrites the same thumbnail file in the
            // PICAD folder. When the file does not end up on disk, the whole selection is undone
            // and an alert is shown, so a video is never left selected without a thumbnail.
            vdThumbF = if (bmp != null) store(bmp, "ssCUSTOM.jpg", folder) else null
            if (vdThumbF?.isFile != true) {
                doNull()
                relativeImageView!!.visibility = View.GONE
                videothumb!!.visibility = View.GONE
                showDialog(getString(R.string.alert), getString(R.string.something_went_wrong))
                return
            }

            videothumb!!.setImageBitmap(bitmap)
            // Tapping the thumbnail opens the picked video in an external player. It passes a
            // FileProvider uri under the authority packageName + ".provider" and grants read
            // permission. A failure, such as a path the provider does not cover, is only logged.
            videothumb!!.setOnClickListener {
                try {
                    val vid_uri = FileProvider.getUriForFile(
                        this@KUploadPostActivtiyK__PVCKN, packageName + ".provider", aPicFile!!
                    )
                    val vidIntent = Intent(Intent.ACTION_VIEW)
                    vidIntent.setDataAndType(vid_uri, "video/*")
                    vidIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    startActivity(vidIntent)
                } catch (e: Exception) {
                    Logger.e("e->" + e.message)
                }
            }
            linearAddVideo!!.visibility = View.GONE
        } else if (requestCode == 101 && resultCode == RESULT_OK && null != data && data.data != null) {
            val selectedImageUri = data.data
            val filePath = arrayOf(MediaStore.Images.Media.DATA)
            val c = contentResolver.query(selectedImageUri!!, filePath, null, null, null)
            c!!.moveToFirst()
            val columnIndex = c.getColumnIndex(filePath[0])
            decodableString = c.getString(columnIndex)
            c.close()
            //GIF
            relativeImageView!!.visibility = View.VISIBLE
            imgMainGif!!.visibility = View.VISIBLE
            Logger.e("path", "==>$decodableString")
            aPicFile = File(decodableString)
            Logger.e("GIF", "==>$aPicFile")
            imgMainGif!!.setImageURI(selectedImageUri)

            linearAddGif!!.visibility = View.GONE
        } else if (requestCode == 106 && bitmap != null) {
            val byteOut = ByteArrayOutputStream()
            bitmap!!.compress(Bitmap.CompressFormat.PNG, 100, byteOut)
            val blob = ByteArrayInputStream(byteOut.toByteArray())
            val bmp = BitmapFactory.decodeStream(blob)
            val folder = getMainDirectoryName(this)
            // The file name is the current time in milliseconds followed by "CUSTOM.jpg", so each
            // crop gets its own file. Because store returns the File even when writing failed,
            // isFile tells the two cases apart.
            aPicFile = store(bmp, System.currentTimeMillis().toString() + "CUSTOM.jpg", folder)
            if (!aPicFile!!.isFile) {
                aPicFile = null
                showDialog(getString(R.string.alert), getString(R.string.something_went_wrong))
                return
            }
            Logger.e("IMAGE", "==>$aPicFile")

            relativeImageView!!.visibility = View.VISIBLE
            imgMainImage!!.visibility = View.VISIBLE
            linearAddGallery!!.visibility = View.GONE
            GlideApp.with(this)
                .load(bmp)
                .error(R.drawable.img_5_krt)
                .priority(Priority.NORMAL)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imgMainImage!!)
        }
    }

    private fun requestMultiplePermissions() {
        // From Android 13 the READ_MEDIA_* permissions replace the storage permissions. The picker
        // opens only when every requested permission other than audio is granted; otherwise nothing happens.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Dexter.withActivity(this)
                .withPermissions(
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_AUDIO,
                    Manifest.permission.READ_MEDIA_VIDEO,
                )
                .withListener(object : MultiplePermissionsListener {
                    override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                        // check if all permissions except audio are granted
                        if (report.deniedPermissionResponses.all { it.permissionName == Manifest.permission.READ_MEDIA_AUDIO }) {
                            choosePhotoFromGallary()
                        }


                        // check for permanent denial of any permission
                        if (report.isAnyPermissionPermanentlyDenied) {
                        }
                    }

                    override fun onPermissionRationaleShouldBeShown(
                        permissions: List<PermissionRequest>,
                        token: PermissionToken
                    ) {
                        // When a rationale would be due, the request simply continues and the
                        // system dialog appears again, without an explanation screen first.
                        token.continuePermissionRequest()
                    }
                }).withErrorListener { error: DexterError? ->
                    Toast.makeText(applicationContext, "Some Error! ", Toast.LENGTH_SHORT)
                        .show()
                }
                .onSameThread()
                .check()
        } else {
            // Below Android 13, both storage permissions must be granted before the picker opens.
            // A denial, including a permanent one, leaves the screen as it was with no message.
            Dexter.withActivity(this)
                .withPermissions(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                )
                .withListener(object : MultiplePermissionsListener {
                    override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                        // check if all permissions are granted
                        if (report.areAllPermissionsGranted()) {
                            choosePhotoFromGallary()
                        }


                        // check for permanent denial of any permission
                        if (report.isAnyPermissionPermanentlyDenied) {
                        }
                    }

                    override fun onPermissionRationaleShouldBeShown(
                        permissions: List<PermissionRequest>,
                        token: PermissionToken
                    ) {
                        token.continuePermissionRequest()
                    }
                }).withErrorListener { error: DexterError? ->
                    Toast.makeText(applicationContext, "Some Error! ", Toast.LENGTH_SHORT)
                        .show()
                }
                .onSameThread()
                .check()
        }
    }

    /**
     * When online, it asks the API for the tag data for the local language code. On a successful,
     * decodable response with a true status, it rebuilds the trending list, the category grid and
     * allTags. Every other outcome shows showAlert_Dialog, whose OK closes the screen.
     */
    private fun GetcategoryData() {
        if (cd!!.isConnectingToInternet) {
            call = mAPIService!!.HashCateLang(
                Utils_KRT(this@KUploadPostActivtiyK__PVCKN).getlocalLanguageCode()
            )
            call!!.enqueue(object : Callback<String?> {
                override fun onResponse(call: Call<String?>, response: Response<String?>) {
                    if (this@KUploadPostActivtiyK__PVCKN == null) return
                    // Only HTTP 200 is parsed. 404, other codes and transport failures all lead to
                    // the same closing alert.
                    if (response.code() == 200) {
                        var ktagListResp: TagResponseK_PVCKN
                        val mURL = response.body()
                        try {

                            // The body is an encrypted string that is decrypted before Gson parses
                            // it. Any decrypt or parse failure is logged and reported in an alert,
                            // leaving the tag lists as they were.
                            ktagListResp = Gson().fromJson(CryptoK__AK.Decrypt(mURL, this@KUploadPostActivtiyK__PVCKN), TagResponseK_PVCKN::class.java)
                            if (ktagListResp.status) {
                                // adapter Tag
                                if (trendingTags != null && trendingTags!!.size > 0) {
                                    trendingTags!!.clear()
                                }

                                // The static trendingTags is replaced by the response's list, so
                                // RemoveBg and bottomsheetTagSelection work on the same objects as
                                // the new adapter.
                                trendingTags = ktagListResp.trendingTags
                                Logger.e("trendingTagsNew", trendingTags!!.size.toString())
                                recycleviewForTredingData!!.layoutManager = flowLayoutManager
                                ktredingAdapter = KTredingAdapterK__AK(trendingTags, this@KUploadPostActivtiyK__PVCKN)

                                recycleviewForTredingData!!.adapter = ktredingAdapter
                                // The lambda's trendingTags is the adapter's list, which hides the
                                // field of the same name. Below the limit, an unmarked tag is
                                // marked, its chip is drawn active, it is added to both selection
                                // lists and its category copies are flipped. A marked tag is
                                // unmarked and removed the same way. At the limit, only removal is
                                // allowed.
                                ktredingAdapter!!.setOnItemClickListener { trendingTags, v, position ->
                                    if (Tagsize <= 2) {
                                        if (!trendingTags[position].isSelect) {
                                            if (selectedStrings != null && !selectedStrings!!.contains("#" + trendingTags[position].tagName)) {
                                                v.setBackgroundResource(R.drawable.ktag_active_vgsd)
                                                selectedStrings!!.add("#" + trendingTags[position].tagName)
                                                selectedIDS!!.add(trendingTags[position].tagId.toString())
                                                trendingTags[position].isSelect = true
                                                trandingTagclick(trendingTags[position].tagName)
                                            } else {
                                                selectedStrings!!.remove("#" + trendingTags[position].tagName)
                                                selectedIDS!!.remove(trendingTags[position].tagId.toString())
                                            }
                                        } else {
                                            v.setBackgroundResource(R.drawable.ktag_deactive_vgsd)
                                            selectedStrings!!.remove("#" + trendingTags[position].tagName)
                                            selectedIDS!!.remove(trendingTags[position].tagId.toString())
                                            trendingTags[position].isSelect = false
                                            trandingTagclick(trendingTags[position].tagName)
                                        }
                                    } else {
                                        if (trendingTags[position].isSelect) {
                                            v.setBackgroundResource(R.drawable.ktag_deactive_vgsd)
                                            selectedStrings!!.remove("#" + trendingTags[position].tagName)
                                            selectedIDS!!.remove(trendingTags[position].tagId.toString())
                                            trendingTags[position].isSelect = false
                                            trandingTagclick(trendingTags[position].tagName)
                                        } else {
                                            Toast.makeText(
                                                this@KUploadPostActivtiyK__PVCKN,
                                                resources.getString(R.string.maximum_tags_allowed),
                                                Toast.LENGTH_SHORT
                                            ).show()
                                        }
                                        Logger.e("position===", "" + position)
                                    }

                                    if (selectedStrings != null) {
                                        setSelectedTagData()
                                    }
                                }
                                // keep only categories that contain tags
                                uploadTagCategories!!.clear()
                                var i = 0
                                while (i < ktagListResp.uploadTagCategories.size) {
                                    if (ktagListResp.uploadTagCategories.get(i).tags.size > 0) {
                                        uploadTagCategories!!.add(ktagListResp.uploadTagCategories.get(i))
                                    }
                                    i++
                                }

                                // adapter Cat
                                KtredingcatAdapter = VGSD_KTredingCatAdapterK(uploadTagCategories!!, this@KUploadPostActivtiyK__PVCKN)

                                // The category grid gets its adapter here, over the filtered
                                // uploadTagCategories. Taps are handled by
                                // TredingCategoryClickListener, which receives this activity.
                                recycleviewForTredingCategory!!.setLayoutManager(TredingCatgridLayoutManager)
                                recycleviewForTredingCategory!!.setAdapter(KtredingcatAdapter)
                                KtredingcatAdapter!!.setOnItemClickListener(TredingCategoryClickListener(this@KUploadPostActivtiyK__PVCKN))

                                if (allTags.size > 0) {
                                    allTags!!.clear()
                                }

                                // The search list is built from the filtered categories only, so
                                // tags of empty or dropped categories never appear in the search
                                // dialog.
                                val size = uploadTagCategories!!.size
                                for (i in 0 until size) {
                                    allTags.addAll(uploadTagCategories!!.get(i).tags)
                                }
                            }
                        } catch (e: JSONException) {
                            e.printStackTrace()
                            showAlert_Dialog(
                                this@KUploadPostActivtiyK__PVCKN, getString(R.string.something_went_wrong),
                                getString(R.string.check_internet_try_later),
                                false
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                            showAlert_Dialog(
                                this@KUploadPostActivtiyK__PVCKN, getString(R.string.something_went_wrong),
                                getString(R.string.check_internet_try_later),
                                false
                            )
                        }
                    } else if (response.code() == 404) {
                        // The 404 case, the other error codes, onFailure and the offline case all
                        // show the same text through showAlert_Dialog. Its OK button finishes the
                        // activity, so the screen closes whenever tags cannot be loaded.
                        showAlert_Dialog(
                            this@KUploadPostActivtiyK__PVCKN, "Something wrong",
                            "Check your your internet connection. Please try later.",
                            false
                        )
                    } else {
                        try {
                            showAlert_Dialog(
                                this@KUploadPostActivtiyK__PVCKN, "Something wrong",
                                "Check your your internet connection. Please try later.",
                                false
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }

                override fun onFailure(call: Call<String?>, t: Throwable) {
                    showAlert_Dialog(
                        this@KUploadPostActivtiyK__PVCKN, "Something wrong",
                        "Check your your internet connection. Please try later.",
                        false
                    )
                }
            })
        } else {
            showAlert_Dialog(
                this@KUploadPostActivtiyK__PVCKN, "Something wrong",
                "Check your your internet connection. Please try later.",
                false
            )
        }
    }

    /**
     * stringArrayList is made to refer to selectedStrings itself, and Tagsize is synced to its
     * size. A non-empty selection gets a fresh chip adapter over the selected names and ids. An
     * empty one only refreshes the adapter from an earlier call, which still holds the same
     * selectedStrings list, now empty.
     */
    fun setSelectedTagData() {
        stringArrayList = ArrayList()
        stringArrayList = selectedStrings
        Tagsize = selectedStrings!!.size
        if (stringArrayList != null && stringArrayList!!.size > 0) {
            ktagdataAdapter = KTagDataAdapterK_KRT(stringArrayList, selectedIDS)
            recycleviewForTagData!!.setAdapter(ktagdataAdapter)
            ktagdataAdapter!!.notifyDataSetChanged()
        } else {
            ktagdataAdapter!!.notifyDataSetChanged()
        }
    }

    /**
     * Flips, rather than sets, isSelect on every category tag with this name, in every category.
     * Calling it twice for one change would undo the change, so callers call it once per add or
     * remove.
     */
    private fun trandingTagclick(tredingTagName: String) {
        if (uploadTagCategories != null) {
            Logger.e("trendingTagSize", "" + uploadTagCategories!!.size)
            for (i in 0 until uploadTagCategories!!.size) {
                for (j in 0 until uploadTagCategories!![i].tags.size) {
                    if (uploadTagCategories!![i].tags[j].tagName == tredingTagName) {
                        uploadTagCategories!![i].tags[j].isSelect =
                            !uploadTagCategories!![i].tags[j].isSelect
                    }
                }
            }
        }
    }

    /**
     * Toggles the flag of each trending tag whose name matches and redraws that row. This keeps
     * the trending list in step with a change made in the search dialog.
     */
    fun bottomsheetTagSelection(tagName: String) {
        for (i in trendingTags!!.indices) {
            if (trendingTags!![i].tagName == tagName) {
                if (trendingTags!![i].isSelect) {
                    trendingTags!![i].isSelect = false
                    ktredingAdapter!!.notifyItemChanged(i)
                } else {
                    trendingTags!![i].isSelect = true
                    ktredingAdapter!!.notifyItemChanged(i)
                }
            }
        }
    }

    /**
     * First rebuilds strList from selectedIDS; any exception there is ignored. Then it validates
     * in order. Text posts need non-empty text and at least one tag. Media posts need a selected
     * file, a size under the cap and at least one tag. Only input that passes reaches UploadImage.
     */
    private fun uploadFile() {
        try {
            val _ids = StringBuilder("")
            for (str in selectedIDS!!) {
                _ids.append(str).append(",")
            }
            strList = _ids.toString()
            if (strList.length > 0) {
                strList = strList.substring(0, strList.length - 1)
            }
        } catch (e: Exception) {
        }
        if (post_type_id == 1) {
            if (TextUtils.isEmpty(edText!!.text.toString())) {
                showDialog(getString(R.string.alert), getString(R.string.pls_add_text))
            } else {
                if (selectedIDS!!.isEmpty()) {
                    showDialog(getString(R.string.alert), getString(R.string.selectTag))
                } else {
                    UploadImage()
                }
            }
        } else {
            if (aPicFile == null) {
                showDialog(getString(R.string.alert), getString(R.string.pls_select_s, typeName))
            } else {
                // getFileSize returns true when the file is too large. It also throws if aPicFile
                // no longer points to a regular file.
                if (getFileSize(aPicFile!!)) {
                    showDialog(getString(R.string.alert), getString(R.string.max_file_size_mb))
                } else {
                    if (selectedIDS!!.isEmpty()) {
                        showDialog(getString(R.string.alert), getString(R.string.selectTag))
                    } else {
                        UploadImage()
                    }
                }
            }
        }
    }

    /**
     * A plain alert whose button only closes it, unlike showAlert_Dialog. It is used for
     * validation messages, where the user should stay on the screen and fix the input.
     */
    private fun showDialog(title: String, message: String) {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(title!!)
        builder.setMessage(message!!)
            .setCancelable(false)
            .setNegativeButton(
                "Okay"
            ) { dialog, id -> dialog.cancel() }
        val alert = builder.create()
        if (!isFinishing) {
            alert.show()
        }
    }

    /**
     * Shows the progress dialog, builds one media part (none for text posts) and, for video, a
     * thumbnail part, plus the text fields. It then sends them in one uploadImageData call. The
     * progress dialog is dismissed on every path: success, server failure, null body, network
     * failure and offline.
     */
    private fun UploadImage() {
        val parts: MultipartBody.Part?
        val thumb: MultipartBody.Part?
        val connectingToInternet = cd!!.isConnectingToInternet
        progressDialog!!.show()
        Logger.e("final_i->$index")
        // crossTag is the string "false". The same value is sent as both the cross-tag field and
        // the private field.
        val crossTag = false.toString() + ""
        // Spinner positions count from 0, while the category sent counts from 1: position 2 is
        // sent as "3".
        val _index = (index + 1).toString()


        if (connectingToInternet) {

            // Each media type sends aPicFile under the form name "file" with its own media type:
            // image/jpg, video/mp4 or image/gif. For type 1, parts and thumb are both null and
            // only the text fields are sent.
            if (post_type_id == 2) {
                val requestBody: RequestBody = aPicFile!!.asRequestBody(
                    "image/jpg".toMediaTypeOrNull()
                )
                this.requestBody = requestBody
                parts = MultipartBody.Part.createFormData(
                    "file",
                    aPicFile!!.name, requestBody
                )
                thumb = null
            } else if (post_type_id == 3) {
                val requestBody =
                    aPicFile!!.asRequestBody(
                        "video/mp4".toMediaTypeOrNull()
                    )
                this.requestBody = requestBody
                parts = MultipartBody.Part.createFormData(
                    "file",
                    aPicFile!!.name, requestBody
                )
                // The video thumbnail is a second part created under the same form name "file". It
                // relies on vdThumbF, which the video pick branch set and checked.
                thumb = MultipartBody.Part.createFormData(
                    "file",
                    vdThumbF!!.name, vdThumbF!!.asRequestBody(
                        "image/jpg".toMediaTypeOrNull()
                    )
                )
            } else if (post_type_id == 4) {
                val requestBody: RequestBody = aPicFile!!.asRequestBody(
                    "image/gif".toMediaTypeOrNull()
                )
                this.requestBody = requestBody
                parts = MultipartBody.Part.createFormData(
                    "file",
                    aPicFile!!.name, requestBody
                )
                thumb = null
            } else {
                parts = null
                thumb = null
            }

            // Every text value is wrapped as a multipart/form-data body. The caption
            // (edtWriteSomething) and the text-post field (edText) are both sent for every post
            // type, empty or not.
            val regId = (Utils_KRT(this@KUploadPostActivtiyK__PVCKN).regIdVdo.toString() + "").toRequestBody(
                "multipart/form-data".toMediaTypeOrNull()
            )

            val postTypeID = (post_type_id.toString() + "").toRequestBody(
                "multipart/form-data".toMediaTypeOrNull()
            )

            val LanguageCode = (Utils_KRT(this@KUploadPostActivtiyK__PVCKN).getlocalLanguageCode().toString() + "").toRequestBody(
                "multipart/form-data".toMediaTypeOrNull()
            )

            val SlangImage = edtWriteSomething!!.text.toString().toRequestBody(
                "multipart/form-data".toMediaTypeOrNull()
            )

            val SlangVideo = edText!!.text.toString().toRequestBody(
                "multipart/form-data".toMediaTypeOrNull()
            )

            val crossTagg = crossTag.toRequestBody(
                "multipart/form-data".toMediaTypeOrNull()
            )

            val tag_ids = strList.toRequestBody(
                "multipart/form-data".toMediaTypeOrNull()
            )

            val sourceType = (SourceType.toString() + "").toRequestBody(
                "multipart/form-data".toMediaTypeOrNull()
            )

            val privateReq = crossTag.toRequestBody(
                "multipart/form-data".toMediaTypeOrNull()
            )

            val cataReq = _index.toRequestBody(
                "multipart/form-data".toMediaTypeOrNull()
            )


            // The argument order must match the parameter order of uploadImageData in
            // AK__ApiInterfaceK, since the parts are passed by position.
            val call: Call<VGSD_ServerResponseK?>? =
                mAPIService!!.uploadImageData(
                    regId, postTypeID, LanguageCode, SlangImage, SlangVideo, crossTagg, tag_ids, sourceType,
                    privateReq, cataReq, parts, thumb
                )

            call!!.enqueue(object : Callback<VGSD_ServerResponseK?> {
                override fun onResponse(
                    call: Call<VGSD_ServerResponseK?>,
                    response: Response<VGSD_ServerResponseK?>
                ) {
                    // Retrofit gives a null body for non-2xx responses. In that case the progress
                    // dialog just closes and no message is shown. A body whose success flag is
                    // false shows its server message, in an alert that closes the screen on OK.
                    val resp = response.body()
                    if (resp != null) {
                        if (resp.getSuccess()) {
                            vdThumbF = null
                            progressDialog!!.dismiss()
                            showAlert_Dialog(
                                this@KUploadPostActivtiyK__PVCKN, resources.getString(R.string.app_name),
                                getString(R.string.status_update_suc_admin),
                                false
                            )

                        } else {
                            showAlert_Dialog(
                                this@KUploadPostActivtiyK__PVCKN, resources.getString(R.string.app_name),
                                resp.getMessage(),
                                false
                            )
                            progressDialog!!.dismiss()
                        }
                    } else {
                        progressDialog!!.dismiss()
                    }
                }

                // A transport failure shows both a toast with the exception message and a closing
                // alert. Its OK button therefore finishes the activity, and the draft is lost.
                override fun onFailure(call: Call<VGSD_ServerResponseK?>, t: Throwable) {
                    progressDialog!!.dismiss()
                    Toast.makeText(this@KUploadPostActivtiyK__PVCKN, t.message.toString() + "", Toast.LENGTH_SHORT)
                        .show()
                    showAlert_Dialog(
                        this@KUploadPostActivtiyK__PVCKN, getString(R.string.something_went_wrong),
                        getString(R.string.check_internet_try_later),
                        false
                    )
                }
            })
        } else {
            progressDialog!!.dismiss()
            showDialog(getString(R.string.something_went_wrong), getString(R.string.check_internet_try_later))
        }
    }

    /**
     * Integer division rounds down to whole MB. For example, 52,428,799 bytes gives 49 and is
     * allowed, while 52,428,800 bytes gives 50 and returns true, meaning too large.
     */
    private fun getFileSize(file: File): Boolean {
        require(file.isFile) { "Expected a file" }
        val sizeInMb = file.length() / 1024 / 1024
        Logger.e("SIZE--->>>>", sizeInMb.toString())
        return sizeInMb >= 50
    }

    /**
     * Its OK button clears the media references and finishes the activity. It is used for upload
     * results and for failures to load tags, where the screen is meant to close. The dialog is not
     * cancelable, so the button is the only way out.
     */
    fun showAlert_Dialog(
        context: Context?,
        title: String?,
        message: String?,
        status: Boolean?
    ) {
        val builder = AlertDialog.Builder(context!!)
        builder.setTitle(title)
        builder.setMessage(message)
        builder.setCancelable(false)
        builder.setNegativeButton(
            getString(R.string.okay)
        ) { dialog, id ->
            dialog.cancel()
            doNull()
            finish()
        }
        val alert = builder.create()
        if (!isFinishing) {
            alert.show()
        }
    }

    /**
     * Fields here are static and shared by every instance of the screen. The selection lists,
     * adapters and bitmaps keep their values after the activity finishes, until onCreate or doNull
     * resets them.
     */
    companion object {
        var recycleviewForTredingData: RecyclerView? = null

        var taglist: ArrayList<Tags>? = null
        var ktagdataAdapter: KTagDataAdapterK_KRT? = null
        var ktaglistAdapter: VGSD_KTagListAdapterK? = null
        var ktredingAdapter: KTredingAdapterK__AK? = null

        /**
         * Passed to the crop screen as the "MODE" extra.
         */
        var MODE_CROP_MENU: String = "CROP_MENU"

        /**
         * Request codes for the image and video pickers, matched in onActivityResult next to the
         * literal codes 101 (GIF) and 106 (crop).
         */
        private const val IMG_RESULT = 512
        private const val RESULT_LOAD_VIDEO = 1

        /**
         * Holds each selected tag as "#" plus its name. selectedIDS holds the matching ids as
         * strings, and both lists are always added to and removed from together. uploadFile builds
         * the tag_ids field from selectedIDS.
         */
        var selectedStrings: ArrayList<String>? = null
        var recycleviewForTagData: RecyclerView? = null
        var TagDataflowLayoutManager: FlowLayoutManager? = null
        var selectedIDS: ArrayList<String>? = null
        var selectedTag: ArrayList<Int>? = null
        var stringArrayList: ArrayList<String>? = null

        /**
         * bitmap is the decoded picked image that the crop branch saves. bitap and imagebitmap
         * hold the second decode of the same uri. All three are static, so they are cleared by
         * doNull.
         */
        var bitmap: Bitmap? = null
        var imagebitmap: Bitmap? = null
        var bitap: Bitmap? = null
        /**
         * Count of selected tags checked against the limit: values 0 to 2 allow one more tag, and
         * 3 or more blocks new tags. setSelectedTagData syncs it to the list size, and RemoveBg
         * lowers it.
         */
        var Tagsize = 0


        /**
         * Static entry point that unmarks a tag by name. It sets Tagsize to one less than the
         * current size of selectedStrings but does not remove anything from selectedStrings or
         * selectedIDS itself. Every '#' is stripped before comparing, so "#fun" matches the tag
         * "fun".
         */
        @JvmStatic
        fun RemoveBg(s: String) {
            Tagsize = selectedStrings!!.size - 1;
            Logger.e("tagSize", "" + selectedStrings!!.size)
            val hashTag = s.replace("#", "")

            try {
                for (i in trendingTags!!.indices) {
                    if (trendingTags!![i].tagName == hashTag) {
                        trendingTags!![i].isSelect = false
                        ktredingAdapter!!.notifyItemChanged(i)
                        break
                    }
                }
            } catch (_e: Exception) {
            }

            // The break leaves only the inner loop, so the first match in every category is
            // unmarked. This call also needs the static uploadTagCategories to be non-null, unlike
            // the guarded trending loop above.
            for (i in uploadTagCategories!!.indices) {
                for (position in uploadTagCategories!![i].tags.indices) {
                    if (uploadTagCategories!![i].tags[position].tagName == hashTag) {
                        uploadTagCategories!![i].tags[position].isSelect = false
                        break
                    }
                }
            }
        }

        /**
         * Set from each successful tag response. It stays null until the first one arrives, which
         * the try block in RemoveBg tolerates.
         */
        var trendingTags: ArrayList<TrendingTags>? = null

        /**
         * Returns the "PICAD" folder inside the app's external Pictures directory, creating that
         * single folder when missing. Both the cropped image and the video thumbnail are written
         * there.
         */
        fun getMainDirectoryName(context: Context): File {
            val file =
                File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "PICAD")

            if (!file.exists()) //if directory is not exists, so create folder
            {
                file.mkdir()
            }
            return file
        }

        /**
         * The File is returned even if writing failed; it is then deleted, so callers check that
         * it exists.
         */
        fun store(bm: Bitmap, fileName: String?, saveFilePath: File): File {
            // The folder is created when missing, and an existing file with the same name is
            // overwritten.
            if (!saveFilePath.exists()) saveFilePath.mkdirs()
            val file = File(saveFilePath.absolutePath, fileName)
            try {
                val fOut = FileOutputStream(file)
                // The image is written as a JPEG at quality 85. When compress reports failure or
                // an exception occurs, the partial file is deleted, so the caller's isFile check
                // fails.
                val ok = bm.compress(Bitmap.CompressFormat.JPEG, 85, fOut)
                fOut.flush()
                fOut.close()
                if (!ok) file.delete()
            } catch (e: Exception) {
                e.printStackTrace()
                file.delete()
            }
            return file
        }

        /**
         * Starts as an empty list, so the clear and loop calls work before any tag response
         * arrives. Each successful response refills it with only the categories that hold tags.
         */
        var uploadTagCategories: java.util.ArrayList<UploadTagCategories>? = java.util.ArrayList()
    }
}
