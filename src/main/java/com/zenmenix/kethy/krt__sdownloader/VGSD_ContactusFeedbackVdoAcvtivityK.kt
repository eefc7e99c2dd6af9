/*
 * Collects an email and a message, checks them, then posts them as one encrypted JSON body and
 * reports the outcome in a dialog. The submit button requires a non-empty message and a connection
 * before send runs. send shows a progress dialog and enqueues the call, and both Retrofit
 * callbacks hide it before showDialog reports success, the server's message or a generic error.
 * The email field is prefilled from shared preferences and is sent as typed, with no check.
 */
package com.zenmenix.kethy.krt__sdownloader

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Window
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.zenmenix.kethy.activitiesk_ak.KRT_BaseActivityK
import com.zenmenix.kethy.aesk__vgsd.CryptoK__AK
import com.zenmenix.kethy.dialogsk__krt.AK_CommonDialogK
import com.zenmenix.kethy.retrofitk_vgsd.ApiUtilsK__VGSD
import com.zenmenix.kethy.vgsd__utils.CommonK__AK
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
 * Contact us (from the about page and the login error dialog): the user's email and a message,
 * sent encrypted as {regId, email, message} to v1/dpStatus/contactUs/create.
 */
class VGSD_ContactusFeedbackVdoAcvtivityK : KRT_BaseActivityK() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_contactus_vgsd)
        val edEmail = findViewById<EditText>(R.id.edtContactEmail)
        val edMessage = findViewById<EditText>(R.id.edtContactMessage)
        // Prefilled with the stored "email" preference, or left empty when none is saved; the user
        // can still edit it.
        edEmail.setText(getSharedPreferences(CommonK__AK.pref_name, Context.MODE_PRIVATE).getString("email", ""))
        findViewById<ImageView>(R.id.imgclose).setOnClickListener { finish() }
        findViewById<TextView>(R.id.textsubmit).setOnClickListener {
            val message = edMessage.text.toString().trim()
            // Only the message is required, so an empty email passes. The checks run in order, so
            // an empty message is reported even when offline.
            if (message.isEmpty()) showDialog(getString(R.string.coomon_enter_feedback))
            else if (!ConnectionDetectorK_KRT(this).isConnectingToInternet) showDialog(getString(R.string.internet_error))
            else send(edEmail.text.toString().trim(), message, edMessage)
        }
    }

    private fun send(email: String, message: String, edMessage: EditText) {
        val jRequest = JSONObject()
        // regIdVdo from Utils_KRT goes in as regId beside the typed fields.
        jRequest.put("regId", Utils_KRT(this).regIdVdo)
        jRequest.put("email", email)
        jRequest.put("message", message)
        // The whole JSON string is encrypted by CryptoK__AK and sent as a plain-text body, so the
        // request carries ciphertext, not JSON.
        val body = CryptoK__AK.Encrypt(jRequest.toString(), this).toRequestBody("text/plain; charset=utf-8".toMediaTypeOrNull())
        // Shown just before enqueue; every callback path hides it first, so it never outlives the
        // request.
        showProgressDialog()
        ApiUtilsK__VGSD.getAPIService(this)!!.contactUsFeedBack(body).enqueue(object : Callback<String> {
            override fun onResponse(call: Call<String>, response: Response<String>) {
                hideProgressDialog()
                try {
                    // Any status other than the SUCCESS resource value is turned into an exception
                    // so that it lands in the generic error below.
                    if (response.code() != resources.getInteger(R.integer.SUCCESS)) throw Exception()
                    // The response body is encrypted as well; a decrypt failure, a parse failure
                    // or a missing key also falls to the catch.
                    val jResponse = JSONObject(CryptoK__AK.Decrypt(response.body(), this@VGSD_ContactusFeedbackVdoAcvtivityK))
                    // On status true the message box is cleared so the same text is not sent
                    // twice; otherwise the server's own message is shown.
                    if (jResponse.getBoolean("status")) {
                        edMessage.setText("")
                        showDialog(getString(R.string.feedbacksubmited))
                    } else showDialog(jResponse.getString("message"))
                } catch (e: Exception) {
                    showDialog(getString(R.string.common_error))
                }
            }

            // Network or conversion failure: no response body exists, so only the generic error
            // can be shown.
            override fun onFailure(call: Call<String>, t: Throwable) {
                hideProgressDialog()
                showDialog(getString(R.string.common_error))
            }
        })
    }

    private fun showDialog(message: String) {
        val dialog = AK_CommonDialogK(this, null, message, null, null, true)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // The positive button only closes the dialog; the negative button does nothing.
        dialog.setListener(object : AK_CommonDialogK.OnButtonClick {
            override fun onPositiveButtonClick() {
                dialog.dismiss()
            }

            override fun onNegativeButtonClick() {
            }
        })
        // A transparent window background lets the dialog layout draw its own shape.
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // A callback can arrive after the activity has begun finishing; the dialog is skipped
        // then, because showing a window on a finishing activity can fail.
        if (!isFinishing) dialog.show()
    }
}
