package com.zenmenix.kethy.activitiesk_ak

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.zenmenix.staatus.R

/** Blocking screen shown by the splash when the app has moved: its description and a link to the new place. */
class VGSD_WeMovedActivityK : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_message_screen_ak)
        findViewById<TextView>(R.id.txtScreenTitle).text = "We have moved"
        findViewById<TextView>(R.id.txtScreenMessage).text = intent.getStringExtra("movedDescription")
        val url = intent.getStringExtra("movedURL")
        val btn = findViewById<TextView>(R.id.btnScreenAction)
        btn.text = "Open"
        if (url == null) btn.visibility = View.GONE
        btn.setOnClickListener { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url))) }
    }
}
