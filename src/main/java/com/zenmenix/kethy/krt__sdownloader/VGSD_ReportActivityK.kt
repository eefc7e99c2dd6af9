/*
 * Lets the user pick a subject from a spinner and write a comment, then sends them with the post
 * id as an encrypted request and shows the result in a dialog. The submit button checks both
 * inputs; submit then checks connectivity, builds the JSON and shows a progress dialog kept in a
 * field so the Retrofit callbacks can dismiss it. Success and error responses are both parsed, and
 * every path ends in showDialog.
 */
package com.zenmenix.kethy.krt__sdownloader

import android.app.ProgressDialog
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.Spinner
import androidx.appcompat.app.AppCompatActivity
import com.zenmenix.kethy.aesk__vgsd.CryptoK__AK
import com.zenmenix.kethy.dialogsk__krt.AK_CommonDialogK
import com.zenmenix.kethy.retrofitk_vgsd.ApiUtilsK__VGSD
import com.zenmenix.kethy.vgsd__utils.ConnectionDetectorK_KRT
import com.zenmenix.kethy.vgsd__utils.Utils_KRT
import com.zenmenix.staatus.R
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Reports one post (extra "id", from a feed row's "Report" item): a subject and a comment go,
 * encrypted, to POST v1/report/spam as {subjectId, itemId, regId, comment}, the way
 * KRT_ReportUserActivityK reports a user. Post subjects are 1..5 (a user's are 101..106).
 */
class VGSD_ReportActivityK : AppCompatActivity() {
    /**
     * Index 0 is a prompt, not a subject. The spinner position is sent as subjectId unchanged, so
     * reordering this list changes the ids sent for positions 1 to 5.
     */
    private val subjects = listOf("Select Subject", "अश्लील सामग्री", "हिंसक या नफ़रत भरी सामग्री", "स्पैम है", "कॉपीराइट का उल्लंघन", "अन्य कुछ")
    /**
     * Kept in a field so both callbacks can dismiss it; null until the first submit.
     */
    private var progress: ProgressDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_report_vgsd)
        findViewById<View>(R.id.imgclose).setOnClickListener { finish() }
        val spinner = findViewById<Spinner>(R.id.SpamSpinner)
        spinner.adapter = ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, subjects)
        findViewById<View>(R.id.textsubmit).setOnClickListener {
            val comment = findViewById<EditText>(R.id.edtSpamFeedback).text.toString().trim()
            // Needs both a non-empty comment and a real subject at a position above 0; a missing
            // one of either shows the same prompt.
            if (comment.isNotEmpty() && spinner.selectedItemPosition > 0) submit(spinner.selectedItemPosition, comment)
            else showDialog(getString(R.string.coomon_enter_feedback))
        }
    }

    private fun submit(subjectId: Int, comment: String) {
        // return showDialog(...) ends submit early, since showDialog returns Unit.
        if (!ConnectionDetectorK_KRT(this).isConnectingToInternet) return showDialog(getString(R.string.internet_error))
        // A missing "id" extra sends itemId 0.
        val json = JSONObject().put("subjectId", subjectId).put("itemId", intent.getIntExtra("id", 0))
            .put("regId", Utils_KRT(this).regIdVdo).put("comment", comment)
        val body = CryptoK__AK.Encrypt(json.toString(), this).toRequestBody("text/plain; charset=utf-8".toMediaTypeOrNull())
        // The last argument false makes it not cancelable, so the user waits until a callback
        // dismisses it.
        progress = ProgressDialog.show(this, null, getString(R.string.loading), true, false)
        // The call runs asynchronously, and Retrofit on Android delivers both callbacks on the
        // main thread, so they may touch views.
        ApiUtilsK__VGSD.getAPIService(this).spam(body).enqueue(object : Callback<String> {
            override fun onResponse(call: Call<String>, response: Response<String>) {
                progress?.dismiss()
                // A success body is encrypted; an error body is plain JSON with a "message".
                val msg = try {
                    // A failed status reads the plain error body instead; errorBody()!! throws
                    // when it is absent, and the catch turns that into the generic error.
                    val res = JSONObject(if (response.isSuccessful) CryptoK__AK.Decrypt(response.body(), this@VGSD_ReportActivityK) else response.errorBody()!!.string())
                    // optBoolean gives false when "status" is missing, so such a body goes to
                    // getString("message"), which throws into the generic error if that key is
                    // missing too. also clears the comment box only on success.
                    if (res.optBoolean("status")) getString(R.string.feedbacksubmited).also { findViewById<EditText>(R.id.edtSpamFeedback).setText("") }
                    else res.getString("message")
                } catch (e: Exception) {
                    getString(R.string.common_error)
                }
                // Exactly one dialog per received response, whatever branch produced msg.
                showDialog(msg)
            }

            // No response arrived, so the generic error is shown.
            override fun onFailure(call: Call<String>, t: Throwable) {
                progress?.dismiss()
                showDialog(getString(R.string.common_error))
            }
        })
    }

    private fun showDialog(message: String) {
        val dialog = AK_CommonDialogK(this, null, message, null, null, true)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setListener(object : AK_CommonDialogK.OnButtonClick {
            override fun onPositiveButtonClick() = dialog.dismiss()
        })
        if (!isFinishing) dialog.show()
    }
}
