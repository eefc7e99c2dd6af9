/*
 * Keeps one loading dialog per activity, built on first show and reused after; subclasses bracket
 * a request with showProgressDialog and hideProgressDialog, and onStop hides it as well.
 */
package com.zenmenix.kethy.activitiesk_ak

import android.app.ProgressDialog
import androidx.appcompat.app.AppCompatActivity
import com.zenmenix.staatus.R

/** Base of screens that block the user with a "loading" dialog while a request runs (login). */
open class KRT_BaseActivityK : AppCompatActivity() {
    var mProgressDialog: ProgressDialog? = null

    fun showProgressDialog() {
        if (mProgressDialog == null) {
            mProgressDialog = ProgressDialog(this)
            mProgressDialog!!.setMessage(getString(R.string.loading))
            mProgressDialog!!.isIndeterminate = true
            mProgressDialog!!.setCancelable(false)
        }
        // Skipped while the activity is finishing, so a late call doesn't pop the dialog over a
        // closing screen.
        if (!isFinishing) mProgressDialog!!.show()
    }

    fun hideProgressDialog() {
        if (mProgressDialog != null && mProgressDialog!!.isShowing) mProgressDialog!!.dismiss()
    }

    override fun onStop() {
        super.onStop()
        hideProgressDialog()
    }
}
