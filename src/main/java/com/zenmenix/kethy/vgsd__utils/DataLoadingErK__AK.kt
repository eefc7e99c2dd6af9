/*
 * Sends a data-loading error report as soon as an instance is built. The init block puts
 * generalInfoid and errorMessage into a JSON object, encrypts it with CryptoK__AK, and enqueues it
 * through the API service's dataloadingerroradd call. Nothing is returned to the caller. A 200
 * reply is decrypted and its message logged, and every other outcome is dropped.
 */
package com.zenmenix.kethy.vgsd__utils

import android.app.Activity

import com.google.gson.Gson
import com.orhanobut.logger.Logger
import com.zenmenix.kethy.aesk__vgsd.CryptoK__AK
import com.zenmenix.kethy.modelk__ak.CommonResponseModelK_AK
import com.zenmenix.kethy.retrofitk_vgsd.AK__ApiInterfaceK
import com.zenmenix.kethy.retrofitk_vgsd.ApiUtilsK__VGSD

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DataLoadingErK__AK(val activity: Activity, val generalInfoid: Int = 0, val errorMessage: String? = null) {
    /**
     * Property initializers run in declaration order before the init block below, so connectivity
     * is checked once, at construction.
     */
    internal val cd: ConnectionDetectorK_KRT = ConnectionDetectorK_KRT(activity)
    val isInternetPresent: Boolean = cd.isConnectingToInternet()
    /**
     * The service is fetched even when no request will be sent, and the init block dereferences it
     * with !!.
     */
    private val mAPIService: AK__ApiInterfaceK? = ApiUtilsK__VGSD.getAPIService(activity)
    internal var call: Call<String>? = null

    init {
        // Without connectivity nothing is sent and the instance does nothing more.
        if ((isInternetPresent) && (activity != null)) {

            val jRequest = JSONObject()
            try {
                jRequest.put("genInfoId", generalInfoid)
                // JSONObject.put with a null value removes the key, so the defaults send only
                // {"genInfoId":0} with no comment field.
                jRequest.put("comment", errorMessage)

            } catch (e: JSONException) {
                e.printStackTrace()
            }

            var body: RequestBody? = null

            try {
                // If encryption throws, body stays null and the request below is still made with
                // it.
                val enc = CryptoK__AK.Encrypt(jRequest.toString(),activity)
                body = enc.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

            } catch (e: Exception) {
                e.printStackTrace()
            }

            // finally, execute the request
            call = mAPIService!!.dataloadingerroradd(body)

            // enqueue is asynchronous, so the constructor returns before any reply arrives.
            call!!.enqueue(object : Callback<String> {
                override fun onResponse(callback: Call<String>, response: Response<String>) {

                    // Only HTTP 200 bodies are decrypted; other status codes are ignored.
                    if (response.code() == 200) {
                        var dec: String? = null
                        val responseString = response.body()
                        try {
                            dec = CryptoK__AK.Decrypt(responseString,activity)
                            // A decryption or parsing failure is caught and printed, not rethrown.
                            val mdl = Gson().fromJson(dec, CommonResponseModelK_AK::class.java)
                            Logger.e("response->" + mdl?.message)

                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    }
                }

                // Network failures are ignored, so a lost report is never retried.
                override fun onFailure(call: Call<String>, t: Throwable) {

                }
            })

        }
    }
}
