/*
 * Signs a user in with Google or Facebook, turns the provider token into a Firebase credential,
 * and then registers the account with the app's backend. A click on either Google button goes to
 * signIn, and its result comes back through onActivityResult to firebaseAuthWithGoogle. A Facebook
 * login goes through the LoginButton callback to handleFacebookAccessToken. Both Firebase paths
 * end in updateUI, which saves the profile to private SharedPreferences and then calls videoSignup
 * or first asks for an email. videoSignup sends an encrypted JSON body and decrypts the reply, and
 * CreateDBTask then closes the activity. The steps share the preferences file, the fcmToken field
 * and the "gmailDone" flag.
 */
package com.zenmenix.kethy.krt__sdownloader

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.AsyncTask
import android.os.Bundle
import android.os.Handler
import android.text.method.LinkMovementMethod
import android.util.Base64
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.facebook.login.widget.LoginButton
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.material.textfield.TextInputEditText
import com.google.firebase.auth.FacebookAuthProvider
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.GoogleAuthProvider
import com.google.firebase.iid.FirebaseInstanceId
import com.zenmenix.goblins.krt_utils.AK__WMyPreferenceManager
import com.zenmenix.kethy.activitiesk_ak.KRT_BaseActivityK
import com.zenmenix.kethy.aesk__vgsd.CryptoK__AK
import com.zenmenix.kethy.retrofitk_vgsd.AK__ApiInterfaceK
import com.zenmenix.kethy.retrofitk_vgsd.ApiUtilsK__VGSD
import com.zenmenix.kethy.vgsd__utils.CommonK__AK
import com.zenmenix.kethy.vgsd__utils.Utils_KRT
import com.zenmenix.kethy.vgsd__utils.VGSD_DataHolderK
import com.zenmenix.staatus.R
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AK_VideoLoginK : KRT_BaseActivityK() {
    internal lateinit var activity: AppCompatActivity
    private var mAPIService: AK__ApiInterfaceK? = null
    /**
     * Stays null until the instance-id task in onCreate completes, and stays null if that task
     * fails; a null value makes JSONObject.put drop the "fcmToken" key from the sign-up request.
     */
    var fcmToken: String? = null
    internal lateinit var sharedPreferences: SharedPreferences
    /**
     * Reassigned on every videoSignup call, so it only ever refers to the most recent sign-up
     * request.
     */
    internal lateinit var call: Call<String>
    /**
     * One preferences file, opened in onCreate, carries the profile, the "gmailDone" flag and
     * "temp_details" between updateUI, showDialogEmail and videoSignup.
     */
    internal var pref_name = CommonK__AK.pref_name
    internal lateinit var mGoogleSignInClient: GoogleSignInClient
    internal lateinit var mAuth: FirebaseAuth
    internal lateinit var callbackManager: CallbackManager
    internal lateinit var loginButton: LoginButton

    // Logs the Base64 SHA hash of each app signing certificate
    private fun GetKeyHash() {
        try {
            // GET_SIGNATURES fills info.signatures, and the loop logs one hash per certificate
            // found there.
            val info = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES)
            for (signature in info.signatures) {
                val md = MessageDigest.getInstance("SHA")
                md.update(signature.toByteArray())
                // Base64.DEFAULT wraps the output and ends it with a newline, so the logged string
                // carries a trailing line break.
                val keyHash = String(Base64.encode(md.digest(), Base64.DEFAULT), Charsets.UTF_8)
                Log.e("keyhash", "keyhash= $keyHash")
                println("keyhash= $keyHash")
            }

        } catch (e: PackageManager.NameNotFoundException) {
            Log.e("name not found", e.toString())
        } catch (e: NoSuchAlgorithmException) {
            Log.e("no such an algorithm", e.toString())
        } catch (e: Exception) {
            Log.e("exception", e.toString())
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vdo_login_krt)
        activity = this

        // videoSignup dereferences this with !!, so sign-up must not run before onCreate has
        // reached this line.
        mAPIService = ApiUtilsK__VGSD.getAPIService(activity)

        sharedPreferences = getSharedPreferences(pref_name, Context.MODE_PRIVATE)
        mAuth = FirebaseAuth.getInstance()


        // Configure Google Sign In
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.default_web_client_id))
                .requestEmail()
                .build()

        mGoogleSignInClient = GoogleSignIn.getClient(this, gso!!)


        // Both views go through signIn, so the terms checkbox gates each Google entry point.
        findViewById<View>(R.id.sign_in_button).setOnClickListener { signIn() }
        findViewById<View>(R.id.newsignin).setOnClickListener { signIn() }

        val textView = findViewById<TextView>(R.id.gmail_description)
        // The two hrefs come from values held by AK__WMyPreferenceManager; the anchors are only
        // clickable if the converted text keeps them as link spans for LinkMovementMethod.
        val text = "By continuing you agree to our  <a href=" + AK__WMyPreferenceManager(activity).privacyPolicy + "> Privacy Policy </a> " +
                " and <a href=" + AK__WMyPreferenceManager(activity).termsandCondition + ">Terms of Services</a> and we will never misuse your personal data."
        textView.text = CommonK__AK.getFinalString(text)
        textView.isClickable = true
        textView.movementMethod = LinkMovementMethod.getInstance()

        callbackManager = CallbackManager.Factory.create()


        loginButton = findViewById(R.id.login_button)
        // Asks Facebook for the email permission, which updateUI later needs to skip the manual
        // email dialog.
        loginButton.setPermissions(EMAIL)

        // Callback registration: through the button, whose login answers to this callbackManager
        loginButton.registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
            override fun onSuccess(loginResult: LoginResult) {
                // A result without an access token falls through silently: no credential is
                // exchanged and no dialog is shown.
                if (loginResult.accessToken != null) {

                    val deniedPermissions = loginResult.recentlyDeniedPermissions
                    // If the user declined email, the login is started again asking only for
                    // email, and the token from this pass is not used.
                    if (deniedPermissions.contains(EMAIL)) {
                        LoginManager.getInstance().logInWithReadPermissions(activity, listOf(EMAIL))
                    } else {
                        val token = loginResult.accessToken
                        handleFacebookAccessToken(token)
                    }
                }
            }

            override fun onCancel() {
                // updateUI acts only on a non-null user, so a cancel or error leaves the screen
                // unchanged.
                updateUI(null)
            }

            override fun onError(exception: FacebookException) {
                updateUI(null)
            }
        })


        // Sign-up is resent here only when an earlier run already set "gmailDone". Waiting for the
        // token task means the repeated request includes the token whenever it could be fetched.
        FirebaseInstanceId.getInstance().instanceId.addOnCompleteListener { task ->
            if (!task.isSuccessful) {
                fcmToken = null
            } else {
                val result = task.result
                fcmToken = result?.token
            }
            if (sharedPreferences.getBoolean("gmailDone", false)) {
                videoSignup()
            }
        }

    }

    /**
     * Every result is handed to the Facebook SDK first; only request code RC_SIGN_IN (234) is
     * treated as a Google sign-in result.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Pass the activity result back to the Facebook SDK
        callbackManager.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
        // Result returned from launching the Intent from GoogleSignInApi.getSignInIntent(...);
        if (requestCode == RC_SIGN_IN) {
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            try {
                // getResult throws ApiException when the Google sign-in failed or was cancelled,
                // and the toast shows that exception's message.
                val account = task.getResult(ApiException::class.java)
                firebaseAuthWithGoogle(account!!)
            } catch (e: ApiException) {
                Toast.makeText(activity, e.message, Toast.LENGTH_SHORT).show()
            }

        }
    }


    //google login firebase

    private fun firebaseAuthWithGoogle(acct: GoogleSignInAccount) {
        showProgressDialog()
        // Only the ID token is passed; the access-token argument is null for the Google
        // credential.
        val credential = GoogleAuthProvider.getCredential(acct.idToken, null)
        mAuth.signInWithCredential(credential)
                .addOnCompleteListener(this) { task ->
                    if (task.isSuccessful) {
                        // Sign in success, update UI with the signed-in user's information
                        val user = mAuth.currentUser
                        // Records the provider used: 1 here for Google, 2 in
                        // handleFacebookAccessToken for Facebook.
                        Utils_KRT(activity).setWhichLogin(1)

                        updateUI(user)
                    } else {
                        // If sign in fails, display a message to the user.
                        Toast.makeText(activity, getString(R.string.authentication_failed) + task.exception!!, Toast.LENGTH_SHORT).show()
                        updateUI(null)
                    }

                    // Runs after both branches, so the progress dialog opened at the start closes
                    // whether Firebase accepted the credential or not.
                    hideProgressDialog()

                }

    }

    private fun signIn() {
        // The checkbox must be ticked before the Google sign-in intent starts; otherwise only a
        // toast appears.
        if (!findViewById<CheckBox>(R.id.termsCheckbox).isChecked) {
            Toast.makeText(activity, "To continue, check the boxes above!", Toast.LENGTH_SHORT).show()
        } else {
            val signInIntent = mGoogleSignInClient.signInIntent
            // The chosen account comes back through onActivityResult under RC_SIGN_IN.
            startActivityForResult(signInIntent, RC_SIGN_IN)
        }
    }


    ////////////////// Facebook Login Methods //////////////////


    private fun handleFacebookAccessToken(token: AccessToken) {
        showProgressDialog()
        val credential = FacebookAuthProvider.getCredential(token.token)
        mAuth.signInWithCredential(credential)
                .addOnCompleteListener(this) { task ->
                    if (task.isSuccessful) {
                        // Sign in success, update UI with the signed-in user's information
                        Log.e(TAG, "signInWithCredential:success")
                        // The flag is stored before updateUI, so it is already set when sign-up
                        // starts.
                        Utils_KRT(activity).setWhichLogin(2)

                        val user = mAuth.currentUser
                        updateUI(user)
                    } else {
                        // If sign in fails, display a message to the user.
                        Log.e(TAG, "signInWithCredential:failure", task.exception)
                        Toast.makeText(activity, getString(R.string.authentication_failed) + task.exception!!, Toast.LENGTH_SHORT).show()
                        updateUI(null)
                    }
                    hideProgressDialog()
                }
    }


    /**
     * Does nothing for null, which is how the cancel, error and failure paths end up here.
     */
    private fun updateUI(user: FirebaseUser?) {
        if (user != null) {

            val editSpFinal = sharedPreferences.edit()
            // A missing photo is stored as an empty string. A null name or email passed to
            // putString removes that key instead.
            editSpFinal.putString("image_url", user.photoUrl?.toString() ?: "")
            editSpFinal.putString("name", user.displayName)
            editSpFinal.putString("email", user.email)
            // commit writes synchronously, so the read just below sees the values stored here.
            editSpFinal.commit()


            if (sharedPreferences.getString("email", "") != null && sharedPreferences.getString("email", "")!!.length != 0) {
                val editSpFinal = sharedPreferences.edit()
                editSpFinal.putBoolean("gmailDone", true)
                editSpFinal.commit()
                videoSignup()
            } else {
                showDialogEmail()
            }

        }

    }

    //  user stuff
    fun videoSignup() {
        val JRequest = JSONObject()
        var body: RequestBody? = null
        try {

            // Missing preference values come back as null, and put with null leaves that key out
            // of the request.
            JRequest.put("userEmail", sharedPreferences.getString("email", null))
            JRequest.put("userName", sharedPreferences.getString("name", null))
            JRequest.put("userImage", sharedPreferences.getString("image_url", null))
            JRequest.put("appId", activity.resources.getString(R.string.app_id))
            JRequest.put("fcmToken", fcmToken)

        } catch (e: JSONException) {
            e.printStackTrace()
        }

        try {
            // The JSON text is encrypted with CryptoK__AK and sent as plain text. If encryption
            // throws, body stays null and the request is still made.
            val Data = CryptoK__AK.Encrypt(JRequest.toString(), activity)
            body =
                    Data.toRequestBody("text/plain; charset=utf-8".toMediaTypeOrNull())

        } catch (e: Exception) {
        }

        call = mAPIService!!.videoSignUp(body)

        call!!.enqueue(object : Callback<String> {
            override fun onResponse(call: Call<String>, response: Response<String>) {

                // Status codes are compared against integer resources, not literals: SUCCESS,
                // SERVER_400 and SERVER_404, then everything else.
                if (response.code() == activity.resources.getInteger(R.integer.SUCCESS)) {
                    val body = response.body()
                    try {

                        val Decodedata =
                                CryptoK__AK.Decrypt(body, activity)

                        // The decrypted reply must be a JSON object with a boolean "status"; a
                        // reply that fails to parse ends in the empty JSONException catch, so no
                        // dialog appears.
                        val JResponse = JSONObject(Decodedata)

                        if (JResponse.getBoolean("status")) {

                            val userDetail = JResponse.getJSONObject("userDetail")

                            // The server's numeric userId is stored, and the server's image and
                            // name replace the values saved from the provider profile.
                            Utils_KRT(activity).setRegIdVdo(userDetail.getInt("userId"))


                            val editSpFinal = sharedPreferences.edit()
                            editSpFinal.putString("image_url", userDetail.getString("userImage"))
                            editSpFinal.putString("name", userDetail.getString("userName"))
                            editSpFinal.commit()


                            val createDBTask = CreateDBTask()
                            // The sign-up flow continues in CreateDBTask, which closes the
                            // activity.
                            createDBTask.execute()
                        } else {

                            val ERR_MSG = JResponse.getString("message")
                            // status false shows the server's "message" text in the error dialog.
                            showDialogf(ERR_MSG)
                        }
                    } catch (e: JSONException) {

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    // Reached after every path under the success code, including the parse-failure
                    // catches.
                    hideprogressbar()

                } else if (response.code() == activity.resources.getInteger(R.integer.SERVER_400)) {
                    hideprogressbar()
                    showDialogf(getString(R.string.common_error) + " 400")

                    val editSpFinal = sharedPreferences.edit()
                    // "temp_details" records which failure path ran last: E400, E404, EE, EE1, EE2
                    // or RE.
                    editSpFinal.putString("temp_details", "E400")
                    editSpFinal.commit()
                } else if (response.code() == activity.resources.getInteger(R.integer.SERVER_404)) {
                    hideprogressbar()
                    showDialogf(getString(R.string.common_error) + " 404")
                    val editSpFinal = sharedPreferences.edit()
                    editSpFinal.putString("temp_details", "E404")
                    editSpFinal.commit()
                } else {
                    hideprogressbar()
                    try {
                        val AnError = response.errorBody()
                        // The error body is expected to be JSON with a "message" field. Text that
                        // is not JSON ends as EE1, and any other exception (for example a null
                        // error body) ends as EE2.
                        val str = AnError!!.string()
                        val JError = JSONObject(str)
                        showDialogf(JError.getString("message") + " EE")
                        val editSpFinal = sharedPreferences.edit()
                        editSpFinal.putString("temp_details", "EE")
                        editSpFinal.commit()
                    } catch (e: JSONException) {
                        showDialogf(getString(R.string.common_error) + " EE1")
                        val editSpFinal = sharedPreferences.edit()
                        editSpFinal.putString("temp_details", "EE1")
                        editSpFinal.commit()

                    } catch (e: Exception) {
                        showDialogf(getString(R.string.common_error) + " EE2")
                        val editSpFinal = sharedPreferences.edit()
                        editSpFinal.putString("temp_details", "EE2")
                        editSpFinal.commit()
                    }

                }

            }

            override fun onFailure(call: Call<String>, t: Throwable) {

                // Reached when no HTTP response was obtained or the reply could not be turned into
                // a String; this is recorded as RE.
                hideprogressbar()
                showDialogf(getString(R.string.common_error) + " RE")
                val editSpFinal = sharedPreferences.edit()
                editSpFinal.putString("temp_details", "RE")
                editSpFinal.commit()

            }
        })
    }


    /**
     * Exists for its main-thread hooks: onPreExecute shows the progress dialog, and onPostExecute
     * hides it and schedules the close.
     */
    inner class CreateDBTask : AsyncTask<Void, Void, Void>() {

        override fun onPreExecute() {
            showProgressbar()
            super.onPreExecute()
        }

        override fun onPostExecute(result: Void?) {
            super.onPostExecute(result)
            hideprogressbar()
            // onPostExecute runs on the main thread, so this Handler posts to the main looper.
            val handler = Handler()
            // After a 400 ms delay, sets the login flag and returns the code held by
            // VGSD_DataHolderK as the activity result when it has data. Otherwise it just finishes
            // without setting a result.
            handler.postDelayed({
                if (VGSD_DataHolderK.hasData()) {
                    Utils_KRT(activity).setLoginLikeBug(true)
                    val intent = Intent()
                    setResult(VGSD_DataHolderK.getData(), intent)
                    activity.finish()
                } else {
                    activity.finish()

                }
            }, 400)
        }

        override fun doInBackground(vararg params: Void): Void? {
            return null
        }
    }


    /////////////////////// DIALOGS ///////////////////////

    fun showDialogEmail() {
        // The dialog cannot be cancelled by a tap outside or by back, so the only way out is
        // submitting a non-blank email.
        val dialog = Dialog(activity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.login_dialog_email_krt)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        val lp = WindowManager.LayoutParams()
        lp.copyFrom(dialog.window!!.attributes)
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp.gravity = Gravity.CENTER
        dialog.window!!.attributes = lp
        dialog.window!!.attributes.windowAnimations = R.style.DialogAnimation
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The listeners below are wired even when the dialog is not shown because the activity is
        // finishing.
        if (!isFinishing) {
            dialog.show()
        }
        val edName = dialog.findViewById<TextInputEditText>(R.id.edEmail)
        val txtOK = dialog.findViewById<TextView>(R.id.btnSubmit)
        txtOK.setOnClickListener {
            // Trimming removes spaces and control characters, so "  x@y " is saved as "x@y", while
            // input made only of spaces shows the toast.
            if (edName.text!!.toString().trim { it <= ' ' }.length != 0) {
                val editSpFinal = sharedPreferences.edit()
                editSpFinal.putString("email", edName.text!!.toString().trim { it <= ' ' })
                // Setting "gmailDone" here means a later launch resends sign-up from the token
                // listener in onCreate.
                editSpFinal.putBoolean("gmailDone", true)
                editSpFinal.commit()
                // Sign-up starts before the dialog is dismissed and reads the email just
                // committed.
                videoSignup()
                dialog.dismiss()
            } else Toast.makeText(activity, getString(R.string.pls_enter_email), Toast.LENGTH_SHORT).show()
        }

    }

    fun showProgressbar() {
        // Delegates to the base activity's progress dialog, the same one the Firebase sign-in
        // methods use.
        showProgressDialog()
    }

    fun hideprogressbar() {
        hideProgressDialog()
    }

    /**
     * A non-cancelable message dialog; OK only dismisses it, and the second button, relabelled as
     * contact us, opens VGSD_ContactusFeedbackVdoAcvtivityK.
     */
    fun showDialogf(message: String) {
        val dialog = Dialog(activity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialogpic_krt)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        val lp = WindowManager.LayoutParams()
        lp.copyFrom(dialog.window!!.attributes)
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp.gravity = Gravity.CENTER
        dialog.window!!.attributes = lp
        dialog.window!!.attributes.windowAnimations = R.style.DialogAnimation
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        if (!isFinishing) {
            dialog.show()
        }
        val txt = dialog.findViewById<AppCompatTextView>(R.id.txt)
        val txtCancle = dialog.findViewById<AppCompatTextView>(R.id.txt_cancle)
        val txtOK = dialog.findViewById<AppCompatTextView>(R.id.txt_okay)
        txtOK.text = getString(R.string.ok)
        txt.text = message
        txtOK.setOnClickListener { dialog.dismiss() }
        txtCancle.text = getString(R.string.contact_us)
        txtCancle.visibility = View.VISIBLE
        txtCancle.setOnClickListener {
            dialog.dismiss()
            val intent = Intent(activity, VGSD_ContactusFeedbackVdoAcvtivityK::class.java)
            startActivity(intent)
        }

    }

    /**
     * RC_SIGN_IN marks the Google sign-in result in onActivityResult, and EMAIL is the Facebook
     * permission name requested and checked on login.
     */
    companion object {

        private val TAG = "loginn"
        private val RC_SIGN_IN = 234
        private val EMAIL = "email"
    }

}
