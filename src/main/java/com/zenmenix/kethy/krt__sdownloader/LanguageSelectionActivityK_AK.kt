/*
 * Shows the selectable languages in a two-column grid and, on a tap, saves the choice and moves
 * on. onCreate builds a LanguageAdapter from KTUtilsK_VGSD.languageList and the
 * whichFragmentToOpen extra; the adapter binds each KRT__LanguageK to a card and attaches the
 * click handler. That handler writes the locale, language string, code and a done flag through
 * Utils_KRT, then opens either StartActivityK__AK or KRT_MainActivitysK and finishes this
 * activity.
 */
package com.zenmenix.kethy.krt__sdownloader

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Priority
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.card.MaterialCardView
import com.zenmenix.kethy.krt__sdownloader.utils_krt.KTUtilsK_VGSD
import com.zenmenix.kethy.krt__sdownloader.utils_krt.LanguageChangeK
import com.zenmenix.kethy.modelk__ak.KRT__LanguageK
import com.zenmenix.kethy.vgsd__utils.GlideApp
import com.zenmenix.kethy.vgsd__utils.Utils_KRT
import com.zenmenix.staatus.R

@Suppress("NAME_SHADOWING")
class LanguageSelectionActivityK_AK : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_language_selection_vgsd)


        // Defaults to 1 when the launching intent has no such extra; the value is only passed on
        // to KRT_MainActivitysK on the non-start path.
        val whichFragmentToOpen: Int = getIntent().getIntExtra("whichFragmentToOpen", 1)
        val languageAdapter: LanguageAdapter = LanguageAdapter(
            this,
            KTUtilsK_VGSD.languageList(this),
            whichFragmentToOpen
        )
        // Two columns, vertical, not reversed.
        val gridLayoutManager: GridLayoutManager = GridLayoutManager(this, 2, RecyclerView.VERTICAL, false)
        // Keeps up to 50 off-screen rows bound before recycling, and fixed size tells RecyclerView
        // that adapter changes won't resize the view itself.
        findViewById<RecyclerView>(R.id.recycler_viewD).setItemViewCacheSize(50)
        findViewById<RecyclerView>(R.id.recycler_viewD).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.recycler_viewD)
            .setLayoutManager(gridLayoutManager)
        findViewById<RecyclerView>(R.id.recycler_viewD)
            .setAdapter(languageAdapter)

    }

    /**
     * Binds each KRT__LanguageK to a card; c is typed as an Activity so the click handler can
     * start the next screen and finish it.
     */
    class LanguageAdapter(
        var c: Activity,
        private val data: List<KRT__LanguageK>,
        val whichFragmentToOpen: Int
    ) :
        RecyclerView.Adapter<LanguageAdapter.MyViewHolder>() {
        var manager: RequestManager = GlideApp.with(c)


        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
            return MyViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.dilog_language_item_ak, parent, false)
            )
        }

        override fun onBindViewHolder(holder: MyViewHolder, position: Int) {

            // Indexes data by the holder's adapter position rather than the position argument.
            val adapterPosition: Int = holder.getAdapterPosition()
            val k: KRT__LanguageK = data[adapterPosition]

            holder.tvLocalLanguage.setText(k.loacalLanguage)

            holder.tvEnglish
                .setText(String.format(c.getString(R.string.languageEnglish), k.englishLanguage))

            // Codes 1 to 3 get a fixed card colour and a bundled image; any other code loads
            // languageIcon through Glide at 80x80 with all disk caching, and the card keeps its
            // current colour.
            if (k.languageCode == 1) {
                holder.cardView.setCardBackgroundColor(Color.parseColor("#5e2b85"))
                holder.language_image.setImageResource(R.drawable.english_language_icon01)
            } else if (k.languageCode == 2) {
                holder.cardView.setCardBackgroundColor(Color.parseColor("#ea9a22"))
                holder.language_image.setImageResource(R.drawable.tajmahal)

            } else if (k.languageCode == 3) {

                holder.cardView.setCardBackgroundColor(Color.parseColor("#e31661"))
                holder.language_image.setImageResource(R.drawable.guj_lan_icon)

            } else {
                // An exception while building the Glide request falls back to the bundled
                // placeholder image.
                try {

                    GlideApp.with(c)
                        .load(k.languageIcon)
                        .apply(RequestOptions().override(80, 80))
                        .priority(Priority.HIGH)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)

                        .into(holder.language_image)

                } catch (e: Exception) {
                    holder.language_image.setImageDrawable(c.getResources().getDrawable(R.drawable.placeholder_krt))
                }
            }

            // The locale, storeUserLanguage, display string, code and done flag are written in
            // that order before getIsStartScreen picks the next screen; finish() drops this
            // activity so back does not return here.
            holder.main_layout.setOnClickListener { view: View? ->
                Utils_KRT(c).setLanguageLocale(k.locale)
                LanguageChangeK().storeUserLanguage(c)
                Utils_KRT(c).setLocalLanguageString(k.loacalLanguage)
                Utils_KRT(c).setLocalLanguageCode(k.languageCode)
                Utils_KRT(c).setLanguageSelectionDone()
                if (Utils_KRT(this.c).getIsStartScreen()) {
                    val intent: Intent = Intent(c, StartActivityK__AK::class.java)
                    this.c.startActivity(intent)
                    this.c.finish()
                } else {
                    val intent: Intent = Intent(c, KRT_MainActivitysK::class.java)
                    intent.putExtra("whichFragmentToOpen", whichFragmentToOpen)
                    this.c.startActivity(intent)
                    this.c.finish()
                }
            }
        }

        override fun getItemCount(): Int {
            return data.size
        }

        /**
         * Every position returns the list size, so all rows share one view type and one layout.
         */
        override fun getItemViewType(position: Int): Int {
            return data.size
        }


        /**
         * Looks up the row's views once at inflation so each bind reuses them.
         */
        inner class MyViewHolder internal constructor(viewHolder: View) :
            RecyclerView.ViewHolder(viewHolder) {
            val main_layout: LinearLayout = viewHolder.findViewById(R.id.main_layout)
            val tvLocalLanguage: TextView = viewHolder.findViewById(R.id.tvLocalLanguage)
            val tvEnglish: TextView = viewHolder.findViewById(R.id.tvEnglish)
            val language_image: ImageView = viewHolder.findViewById(R.id.language_image)
            val cardView: MaterialCardView = viewHolder.findViewById(R.id.cardView)


        }

    }

}
