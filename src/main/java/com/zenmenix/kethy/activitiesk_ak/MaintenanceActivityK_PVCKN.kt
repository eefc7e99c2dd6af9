/*
 * Fills the shared message layout with a fixed maintenance title and the server's text from the
 * maintainceMessage extra, falling back to a default line when the extra is absent.
 */
package com.zenmenix.kethy.activitiesk_ak

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.zenmenix.staatus.R

/** Blocking screen shown by the splash while the server reports maintenance. */
class MaintenanceActivityK_PVCKN : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_message_screen_ak)
        findViewById<TextView>(R.id.txtScreenTitle).text = "Under maintenance"
        findViewById<TextView>(R.id.txtScreenMessage).text =
            intent.getStringExtra("maintainceMessage") ?: "The app is under maintenance. Please try again later."
        // The action button is hidden: this screen offers nothing to do but wait or leave.
        findViewById<View>(R.id.btnScreenAction).visibility = View.GONE
    }
}
