/*
 * Runs a screen where a user is reported: a spinner offers a fixed list of subjects, a text box
 * takes a comment, and the submit button sends both to the server. Picking an item stores its text
 * in subject and its position in index. submitQuery then reads index, the comment, the intent's
 * "uploadedBy" extra and a registration id, builds a JSON object, encrypts it and enqueues it
 * through the Retrofit interface. The progress dialog is shown before the connectivity check, and
 * each path that ends the request hides it and then reports the outcome through showDialog.
 */
package com.zenmenix.kethy.krt__sdownloader

import android.app.ProgressDialog
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.zenmenix.kethy.aesk__vgsd.CryptoK__AK
import com.zenmenix.kethy.dialogsk__krt.AK_CommonDialogK
import com.zenmenix.kethy.retrofitk_vgsd.AK__ApiInterfaceK
import com.zenmenix.kethy.retrofitk_vgsd.ApiUtilsK__VGSD
import com.zenmenix.kethy.vgsd__utils.CommonK__AK
import com.zenmenix.kethy.vgsd__utils.ConnectionDetectorK_KRT
import com.zenmenix.kethy.vgsd__utils.Utils_KRT
import com.zenmenix.staatus.R

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class KRT_ReportUserActivityK : AppCompatActivity(), AdapterView.OnItemSelectedListener {
    /**
     * Text of the selected spinner item, checked by the submit handler against the placeholder
     * "Select Subject".
     */
    internal var subject = ""
    internal var categories: MutableList<String> = ArrayList()
    internal lateinit var cd: ConnectionDetectorK_KRT
    /**
     * Position of the selected item, sent as subjectId = index + 100, so the first real subject at
     * position 1 sends 101.
     */
    var index: Int = 0
    var activity: AppCompatActivity? = null
    /**
     * Set to true by showProgressbar and to false by hideprogressbar.
     */
    internal var wait: Boolean? = false
    internal lateinit var tfavv: Typeface
    private var mAPIService: AK__ApiInterfaceK? = null
    internal lateinit var sharedPreferences: SharedPreferences
    /**
     * Holds the most recently enqueued spam request.
     */
    internal var call: Call<String>? = null
    internal var pref_name = CommonK__AK.pref_name


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_report_krt)
        activity = this
        mAPIService = ApiUtilsK__VGSD.getAPIService(this)
        cd = ConnectionDetectorK_KRT(activity!!)
        sharedPreferences = getSharedPreferences(pref_name, Context.MODE_PRIVATE)
        val imgclose = findViewById<ImageView>(R.id.imgclose)
        imgclose.setOnClickListener { onBackPressed() }
        val spinner = findViewById<Spinner>(R.id.SpamSpinner)
        spinner.onItemSelectedListener = this
        // addSubjects must fill categories before spinner2meth attaches the adapter that wraps
        // that list.
        addSubjects()
        spinner2meth<String>()
        val textsubmit = findViewById<TextView>(R.id.textsubmit)
        textsubmit.setOnClickListener {
            // Submits only when the trimmed comment is non-empty and a real subject is chosen; a
            // blank or whitespace-only comment, or the placeholder subject, shows the
            // enter-feedback message instead.
            if (findViewById<EditText>(R.id.edtSpamFeedback).text.toString().trim().length > 0 && subject != "Select Subject") {
                submitQuery()
            } else {
                val msg = getString(R.string.coomon_enter_feedback)
                showDialog(msg)
            }
        }
    }


    fun <T> spinner2meth() {
        val spinnerArrayAdapter = object : ArrayAdapter<String>(
            this, android.R.layout.simple_spinner_item, categories
        ) {
            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                // The closed spinner view loads the font asset on every call and stores it in
                // tfavv, and getDropDownView reuses that stored typeface instead of loading its
                // own.
                tfavv = Typeface.createFromAsset(assets, "myriadproregular.otf")
                val v = super.getView(position, convertView, parent)
                (v as TextView).setPadding(10, 10, 10, 10)
                v.typeface = tfavv
                return v
            }

            override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
                val v = super.getDropDownView(position, convertView, parent)
                (v as TextView).setPadding(10, 10, 10, 10)
                v.typeface = tfavv
                return v
            }
        }
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        val spinner_months = findViewById<Spinner>(R.id.SpamSpinner)
        spinner_months.adapter = spinnerArrayAdapter
    }

    /**
     * Position 0 is the placeholder that the submit check refuses; positions 1 to 6 are the real
     * subjects and map to subjectId 101 to 106.
     */
    private fun addSubjects() {
        categories.add("Select Subject")
        categories.add("अनुचित प्रोफ़ाइल फोटो")
        categories.add("अभद्र भाषा")
        categories.add("अश्लील है")
        categories.add("स्पैम है")
        categories.add("नकली/जाली प्रोफ़ाइल")
        categories.add("अन्य कुछ")
    }

    /**
     * Records the item text for the submit check and the position for subjectId.
     */
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        subject = parent!!.getItemAtPosition(position).toString()
        index = position
    }

    /**
     * Leaves subject and index at their previous values.
     */
    override fun onNothingSelected(parent: AdapterView<*>?) {

    }

    private fun submitQuery() {
        showProgressbar()
        // The progress dialog is already showing here, so the offline branch below must hide it as
        // well.
        if (cd.isConnectingToInternet) {
            val jRequest = JSONObject()

            // A JSONException is only printed, so the request goes on with whatever fields were
            // put before it.
            try {
                jRequest.put("subjectId", index + 100)
                // Without an "uploadedBy" extra in the launching intent, itemId is sent as 0.
                jRequest.put("itemId", intent.getIntExtra("uploadedBy", 0))
                jRequest.put("regId", Utils_KRT(activity!!).regIdVdo.toInt())
                jRequest.put("comment", findViewById<EditText>(R.id.edtSpamFeedback).text.toString().trim())
            } catch (e: JSONException) {
                e.printStackTrace()
            }

            var body: RequestBody?=null
            // If encryption fails, the progress dialog is hidden, an error is shown, and return
            // stops before any network call, so body is non-null from here on.
            try {
                val encrypt10: String = CryptoK__AK.Encrypt(jRequest.toString(), activity!!)
                body = encrypt10.toRequestBody("text/plain; charset=utf-8".toMediaTypeOrNull())
            } catch (np: Exception) {
                hideprogressbar()
                showDialog(getString(R.string.common_error))
                return
            }
            call = mAPIService!!.spam(body)
            call!!.enqueue(object : Callback<String> {
                override fun onResponse(call: Call<String>, response: Response<String>) {
                    // Only a status code equal to R.integer.SUCCESS is decrypted and parsed; the
                    // server's "status" flag then chooses between clearing the comment with the
                    // submitted message and showing the server's own "message".
                    if (response.code() == resources.getInteger(R.integer.SUCCESS)) {
                        val responseString = response.body()
                        try {
                            val decrypted =
                                CryptoK__AK.Decrypt(responseString, activity!!) as String
                            val jResponse = JSONObject(decrypted)
                            val status = jResponse.getBoolean("status")
                            if (status) {
                                findViewById<EditText>(R.id.edtSpamFeedback).setText("")
                                val msg = resources.getString(R.string.feedbacksubmited)
                                showDialog(msg)
                            } else {
                                val msg = jResponse.getString("message")
                                showDialog(msg)
                            }
                        } catch (e: JSONException) {
                            showDialog(getString(R.string.common_error))
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        hideprogressbar()
                    } else if (response.code() == resources.getInteger(R.integer.SERVER_404)) {
                        hideprogressbar()
                        val msg = getString(R.string.common_error)
                        showDialog(msg)
                    } else {
                        hideprogressbar()
                        try {
                            val jObjError = JSONObject(response.errorBody()!!.string())
                            val msg = jObjError.getString("message")
                            showDialog(msg)
                        } catch (e: JSONException) {
                            val msg = getString(R.string.common_error)
                            showDialog(msg)
                        } catch (e: Exception) {
                            val msg = getString(R.string.common_error)
                            showDialog(msg)
                        }
                    }
                }

                // Transport failures, such as a timeout or no route, get the same generic error as
                // the 404 case.
                override fun onFailure(call: Call<String>, t: Throwable) {
                    hideprogressbar()
                    val msg = getString(R.string.common_error)
                    showDialog(msg)
                }
            })
        } else {
            hideprogressbar()
            val msg = getString(R.string.internet_error)
            showDialog(msg)
        }
    }

    var mProgressDialog: ProgressDialog? = null
    /**
     * Builds a new dialog on each call, and its positive button only dismisses it; the isFinishing
     * check keeps a late network callback from showing a dialog on a closing activity.
     */
    fun showDialog(message: String) {
        var dialog = AK_CommonDialogK(activity!!, null, message, null, null, true)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setListener(object : AK_CommonDialogK.OnButtonClick {
            override fun onPositiveButtonClick() {
                dialog.dismiss()
            }

            override fun onNegativeButtonClick() {
            }
        })
        val window = dialog.window
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        if (!activity!!.isFinishing)
            dialog.show()

    }

    fun showProgressbar() {
        wait = true
        showProgressDialog()
    }

    fun hideprogressbar() {
        wait = false
        hideProgressDialog()
    }

    fun showProgressDialog() {
        // The dialog is created once and then reused, so later submits only show it again.
        if (mProgressDialog == null) {
            mProgressDialog = ProgressDialog(this)
            mProgressDialog!!.setMessage(getString(R.string.loading))
            mProgressDialog!!.isIndeterminate = true
            mProgressDialog!!.setCancelable(false)
            mProgressDialog!!.setCanceledOnTouchOutside(false)
        }
        mProgressDialog!!.show()
    }

    /**
     * Does nothing when the dialog was never created or is already hidden, so each end path can
     * call it without checking first.
     */
    fun hideProgressDialog() {
        if (mProgressDialog != null) {
            if (mProgressDialog!!.isShowing) {
                mProgressDialog!!.dismiss()
            }
        }
    }

    /**
     * Finishes the activity directly, so nothing pending in the request is cancelled here.
     */
    override fun onBackPressed() {
        finish()
    }


}
