/*
 * Lets the user pick a gallery image, send it through a crop screen, save it as a JPEG in the
 * app's external pictures folder and upload it to the server as a multipart request. The rRedirect
 * extra (1 for the cover image, 2 for the profile image) selects the request codes, the saved file
 * name, which file field is filled, the upload type and which static bitmap of
 * UpdateProfileActivityK_VGSD gets the result. Control runs from the gallery click through
 * onActivityResult twice (pick, then crop), then store, then the upload button, UploadImage and a
 * result dialog that finishes the screen. The bitmap moves between these steps through the
 * companion field mainImage, not through intent extras.
 */
package com.zenmenix.kethy.krt__sdownloader

import android.Manifest
import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity

import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.orhanobut.logger.Logger
import com.simplemobiletools.commons.extensions.beVisible
import com.zenmenix.kethy.krt__sdownloader.modelk__ak.VGSD_ServerResponseK
import com.zenmenix.kethy.retrofitk_vgsd.AK__ApiInterfaceK
import com.zenmenix.kethy.retrofitk_vgsd.ApiUtilsK__VGSD
import com.zenmenix.kethy.vgsd__utils.CommonK__AK
import com.zenmenix.kethy.vgsd__utils.ConnectionDetectorK_KRT
import com.zenmenix.kethy.vgsd__utils.Utils_KRT
import com.zenmenix.staatus.R

import kotlinx.android.synthetic.main.activity_image_view_pvckn.*

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PVCKN_ImageViewActivityK : AppCompatActivity() {
    /**
     * Built in onCreate and shown only while an upload request is in flight; the Retrofit
     * callbacks dismiss it.
     */
    var progressDialog: ProgressDialog? = null
    internal lateinit var sharedPreferences: SharedPreferences
    internal var pref_name = CommonK__AK.pref_name
    internal  var activity: AppCompatActivity? = null
    /**
     * Request code for the gallery pick in cover mode; the crop step that follows it uses 421, and
     * the profile-mode pair is 422 and 423.
     */
    private val IMG_RESULT_COVER = 420
    /**
     * Mode read from the launching intent: 1 means cover, 2 means profile; any other value (0 when
     * the extra is absent) starts no gallery pick and uploads with type 0.
     */
    var rRedirect: Int = 0
    internal lateinit var cd: ConnectionDetectorK_KRT
    private  var mAPIService: AK__ApiInterfaceK? = null
    private val IMG_RESULT = 422
    internal var call: Call<String>? = null
    var requestBody: RequestBody? = null


    /**
     * Saved JPEG for profile mode, set after the 423 crop result and cleared by doNull.
     */
    var aProfileFile: File? = null

    /**
     * Kept in the companion so the same bitmap is reachable across the pick, crop and upload
     * callbacks and by code outside this instance; doNull resets it because it outlives the
     * activity.
     */
    companion object {
        var mainImage: Bitmap? = null
    }

    /**
     * Saved JPEG for cover mode, set after the 421 crop result and cleared by doNull.
     */
    var aProfileCoverFile: File? = null

    /**
     * rRedirect must be read before setOnClicks, because the gallery listener passes it on; the
     * API service, connection helper and progress dialog are created here because UploadImage uses
     * them with !! and lateinit.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_image_view_pvckn)
        activity = this@PVCKN_ImageViewActivityK
        mAPIService = ApiUtilsK__VGSD.getAPIService(this)
        cd = ConnectionDetectorK_KRT(this)
        sharedPreferences = getSharedPreferences(pref_name, Context.MODE_PRIVATE)
        progressDialog = ProgressDialog(this)
        progressDialog!!.setMessage(resources.getString(R.string.uploading))
        progressDialog!!.setCancelable(false)
        progressDialog!!.setCanceledOnTouchOutside(false)
        rRedirect=intent.getIntExtra("rRedirect", 0)
        setOnClicks()

       }

    private fun setOnClicks() {
        try {
            // Shows a bitmap already held by UpdateProfileActivityK_VGSD as the initial preview;
            // any exception here is swallowed so the click listeners below are still attached.
            if (UpdateProfileActivityK_VGSD.allImage!=null) {
                mainImage = UpdateProfileActivityK_VGSD.allImage;
                profile_cover_image.setImageBitmap(
                        mainImage
                );
            }
        } catch (e: Exception) {

        }
        gallery.setOnClickListener {
            // Below Android 6.0 storage permissions are granted at install time, so the picker
            // opens at once; on newer versions Dexter asks at runtime first.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                choosePhotoFromGallary(rRedirect);
            } else {
                requestMultiplePermissions();
            }
        }

        upload.setOnClickListener {
            UploadImage()
        }
    }



    /**
     * Opens the system image picker; the mode picks the request code (1 gives 420, 2 gives 422),
     * so onActivityResult can tell cover picks from profile picks.
     */
    fun choosePhotoFromGallary(rrRedirect: Int) {
        val galleryIntent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        galleryIntent.type = "image/*"

        when (rrRedirect) {
            1 -> startActivityForResult(galleryIntent, IMG_RESULT_COVER)
            2 -> startActivityForResult(galleryIntent, IMG_RESULT)
        }

    }


    /**
     * Asks for both storage permissions together and opens the picker only if every one is
     * granted; a denial simply leaves the screen as it is.
     */
    private fun requestMultiplePermissions() {
        Dexter.withActivity(this)
                .withPermissions(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                .withListener(object : MultiplePermissionsListener {
                    override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                        // check if all permissions are granted
                        if (report.areAllPermissionsGranted()) {
                            choosePhotoFromGallary(rRedirect);
                        }

                        if (report.isAnyPermissionPermanentlyDenied) {
                        }
                    }

                    // Continuing the request without showing a custom explanation makes the system
                    // permission dialog appear again.
                    override fun onPermissionRationaleShouldBeShown(permissions: List<PermissionRequest>, token: PermissionToken) {
                        token.continuePermissionRequest()
                    }
                }).withErrorListener {
                    // Called when Dexter itself fails, not when the user denies a permission.
                    Toast.makeText(
                            applicationContext,
                            "Some Error! ",
                            Toast.LENGTH_SHORT
                    ).show()

                }
                .onSameThread()
                .check()
    }

    /**
     * Two chained round trips per mode: a pick result (420 or 422) loads the bitmap and launches
     * the crop screen, and that screen's OK result (421 or 423) saves and previews it; cancelled
     * or empty results fall through every branch and change nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == IMG_RESULT_COVER && resultCode == Activity.RESULT_OK && data != null && data!!.getData() != null) {

            try {
                // Loads the full-size bitmap into the shared field before the crop screen starts;
                // the crop screen gets only the "where" extra (COVER or MY), no image. On
                // IOException the crop screen is not launched.
                mainImage = MediaStore.Images.Media.getBitmap(contentResolver, data!!.getData())

                val intent1 = Intent(this, KRT__CropActivityProfileK::class.java)
                intent1.putExtra("where", "COVER")
                startActivityForResult(intent1, 421)
            } catch (e: IOException) {
                e.printStackTrace()
            }

        } else if (requestCode == 421 && resultCode == Activity.RESULT_OK) {
            // Reads mainImage again after cropping, so whatever the field holds at this point is
            // what gets saved and shown.
            if (mainImage != null) {

                // Encodes at JPEG quality 100 and decodes the bytes again; store then compresses
                // the decoded bitmap a second time when writing the file.
                val stream = ByteArrayOutputStream()

                mainImage!!.compress(Bitmap.CompressFormat.JPEG, 100, stream)

                // decode the compressed bytes back into a bitmap for saving
                val bmp = BitmapFactory.decodeStream(ByteArrayInputStream(stream.toByteArray()))
                var finalfile = getMainDirectoryName(this)
                // The name is the current millisecond count followed by PROFILE_COVER.jpg, so
                // repeated picks create separate files instead of overwriting one.
                var finalImageName = System.currentTimeMillis().toString() + "PROFILE_COVER.jpg"
                aProfileCoverFile = store(bmp, finalImageName, finalfile!!)
                Logger.e("IMAGE", "==>$aProfileCoverFile")
                // The upload button is made visible only after a file has been written, since
                // UploadImage needs the saved file for its file part.
                upload.beVisible()
                profile_cover_image.setImageBitmap(
                        mainImage
                )
            }

        } else if (requestCode == IMG_RESULT && resultCode == Activity.RESULT_OK && data != null && data!!.getData() != null) {

            try {
                mainImage = MediaStore.Images.Media.getBitmap(contentResolver, data!!.getData())
                val intent1 = Intent(this, KRT__CropActivityProfileK::class.java)
                intent1.putExtra("where", "MY")
                startActivityForResult(intent1, 423)
            } catch (e: IOException) {
                e.printStackTrace()
            }

        } else if (requestCode == 423 && resultCode == Activity.RESULT_OK) {
            if (mainImage != null) {

                val stream = ByteArrayOutputStream()

                mainImage!!.compress(Bitmap.CompressFormat.JPEG, 100, stream)

                // decode the compressed bytes back into a bitmap for saving
                val bmp = BitmapFactory.decodeStream(ByteArrayInputStream(stream.toByteArray()))
                // Same steps as the cover branch, but the name ends in PROFILE_MY.jpg and the
                // result goes to aProfileFile.
                var finalfile = getMainDirectoryName(this)
                var finalImageName = System.currentTimeMillis().toString() + "PROFILE_MY.jpg"
                aProfileFile = store(bmp, finalImageName, finalfile!!)
                Logger.e("IMAGE", "==>$aProfileFile")
                upload.beVisible()
                profile_cover_image.setImageBitmap(
                        mainImage
                )
            }
        }

    }

    /**
     * Makes sure the folder exists, writes the bitmap as a quality 100 JPEG and returns the target
     * File; a write error is only printed and the File is still returned.
     */
    fun store(bm: Bitmap, fileName: String?, saveFilePath: File): File {
        val dir = File(saveFilePath.absolutePath)
        if (!dir.exists()) {
            dir.mkdirs()
        }
        val file = File(saveFilePath.absolutePath, fileName)
        try {
            val fOut = FileOutputStream(file)
            bm.compress(Bitmap.CompressFormat.JPEG, 100, fOut)
            fOut.flush()
            fOut.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return file
    }

    /**
     * Resolves the PROFILES folder under the app's external Pictures directory; the mkdir result
     * is ignored, and store calls mkdirs again before writing. The File is always returned, never
     * null.
     */
    fun getMainDirectoryName(context: Context): File? {
        val mainDirectoryName = File(
                context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "PROFILES")

        // Create a storage directory if it does not exist
        if (!mainDirectoryName.exists() && !mainDirectoryName.mkdir()) {

        }
        return mainDirectoryName
    }


    /**
     * With no connection the method does nothing: no dialog, no request. When the file for the
     * current mode is null, part stays null and the request is sent without a file part.
     */
    private fun UploadImage() {
        var part: MultipartBody.Part? = null
        val isInternetPresent = cd.isConnectingToInternet
        // Shown only when connected, and only the network callbacks dismiss it.
        if (isInternetPresent) progressDialog!!.show();
        // upload type sent to the server: 2 for the cover image, 1 for the profile image
        var post = if (rRedirect == 1) 2 else if (rRedirect == 2) 1 else 0;
        if (isInternetPresent) {
            if (rRedirect == 1) {
                if (aProfileCoverFile != null) {
                    requestBody = RequestBody.create("image/jpg".toMediaTypeOrNull(), aProfileCoverFile!!)
                    part = MultipartBody.Part.createFormData("file", aProfileCoverFile!!.getName(), requestBody!!)
                }
            } else if (rRedirect == 2) {
                if (aProfileFile != null) {
                    requestBody = RequestBody.create("image/jpg".toMediaTypeOrNull(), aProfileFile!!)
                    part = MultipartBody.Part.createFormData("file", aProfileFile!!.getName(), requestBody!!)
                }
            }


            // Both text fields are sent as multipart/form-data bodies so they travel in the same
            // request as the file part.
            val pp = Utils_KRT(this).regIdVdo.toString()
                    .toRequestBody("multipart/form-data".toMediaTypeOrNull())
            val pPost = post.toString()
                    .toRequestBody("multipart/form-data".toMediaTypeOrNull())

            // enqueue runs the call in the background and Retrofit delivers these callbacks on the
            // main thread, so dialogs can be shown directly from them.
            mAPIService!!.uploadProfileImageData(pp,pPost,part)!!.enqueue(object : Callback<VGSD_ServerResponseK> {
                override fun onResponse(call: Call<VGSD_ServerResponseK>, response: Response<VGSD_ServerResponseK>) {
                    var resp=response.body()

                    // A null body (for example an error status with no parsable content) only
                    // closes the progress dialog and shows the user nothing.
                    if (resp != null) {
                        if (resp.success) {
                            progressDialog!!.dismiss();
                            showAlert_DialogS(
                                    activity,
                                    resources
                                            .getString(R.string.app_name),
                                    getString(R.string.successfullychanged),
                                    false
                            )
                        } else {
                            // A response with success false shows the server's own message and
                            // keeps the screen open, so the user can try again.
                            showAlert_DialogF(
                                    activity,
                                    resources
                                            .getString(R.string.app_name),
                                    resp.message,
                                    false
                            )
                            progressDialog!!.dismiss();

                        }
                    } else {
                        progressDialog!!.dismiss();

                    }
                }

                // Reached on network or parsing errors, not on server-reported failures.
                override fun onFailure(call: Call<VGSD_ServerResponseK>, t: Throwable) {
                    progressDialog!!.dismiss();
                    showAlert_DialogF(
                            activity,
                            getString(R.string.something_went_wrong),
                            getString(R.string.check_internet_try_later),
                            false
                    )
                }
            }
            )

        }


    }

    /**
     * The success dialog cannot be dismissed except by its button, which hands mainImage to
     * UpdateProfileActivityK_VGSD for the current mode and then clears the state. The hand-off
     * must come before doNull, which sets mainImage to null. The dialog is skipped if the activity
     * is already finishing, and context must be non-null.
     */
    fun showAlert_DialogS(context: Context?, title: String?, message: String?, status: Boolean?) {
        val builder = AlertDialog.Builder(context!!)
        builder.setTitle(title)
        builder.setMessage(message)
        builder.setCancelable(false)

        builder.setNegativeButton(getString(R.string.okay)) { dialog, which ->
            when (rRedirect) {
                1 -> UpdateProfileActivityK_VGSD.upProfileCoverBitmap = mainImage
                2 -> UpdateProfileActivityK_VGSD.upProfileBitmap = mainImage
            }

            doNull();
            dialog.cancel()
            setResult(Activity.RESULT_OK, Intent())
            finish()
        }


        val alert11 = builder.create()
        if (!isFinishing)
            alert11.show()
    }

    /**
     * Failure dialog: its button only closes the dialog, so the saved file and bitmap are kept for
     * a retry.
     */
    fun showAlert_DialogF(context: Context?, title: String?, message: String?, status: Boolean?) {
        val builder = AlertDialog.Builder(context!!)
        builder.setTitle(title)
        builder.setMessage(message)
        builder.setCancelable(false)

        builder.setNegativeButton(getString(R.string.okay)) { dialog, which -> dialog.cancel() }
        val alert11 = builder.create()
        if (!isFinishing)
            alert11.show()
    }

    /**
     * Clears the saved files and the shared bitmap so that a later opening of this screen does not
     * start with stale data.
     */
    private fun doNull() {
        aProfileFile = null;
        aProfileCoverFile = null;
        mainImage = null;
    }

    /**
     * Overrides the default back action without calling super: it clears the state itself, returns
     * RESULT_CANCELED and finishes.
     */
    override fun onBackPressed() {
        doNull();
        setResult(Activity.RESULT_CANCELED, Intent())
        finish()
    }


}
