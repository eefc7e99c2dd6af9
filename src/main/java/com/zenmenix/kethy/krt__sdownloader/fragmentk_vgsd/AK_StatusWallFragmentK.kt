/*
 * Hosts a three-tab pager (popular feed, explore, downloads) under a header with search, profile,
 * options and language buttons, and plays a first-run tutorial over it. onCreateView must run
 * first: it sets the lateinit fields (mView, viewPagerTab, mViewPager, sharedPreferences) that the
 * tutorial, profile, options and result handling all read later. Login state comes from Utils_KRT
 * (regIdVdo, whichLogin, tutor), while the private preferences file named by pref_name holds
 * profile extras and is cleared on logout. The nested chooseLanguage dialog and LanguageAdapter
 * save the picked locale through Utils_KRT and LanguageChangeK, then restart the main activity so
 * the new language takes effect.
 */
package com.zenmenix.kethy.krt__sdownloader.fragmentk_vgsd

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.StateListDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.bumptech.glide.Priority
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.elconfidencial.bubbleshowcasek.AK_BubbleShowCaseListenerK
import com.elconfidencial.bubbleshowcasek.BubbleShowCaseK_PVCKN
import com.elconfidencial.bubbleshowcasek.VGSD__BubbleShowCaseBuilderK
import com.elconfidencial.bubbleshowcasek.VGSD__BubbleShowCaseSequenceK
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.card.MaterialCardView
import com.google.android.material.tabs.TabLayout
import com.orhanobut.logger.Logger
import com.simplemobiletools.commons.extensions.beGone
import com.simplemobiletools.commons.extensions.beVisible
import com.zenmenix.goblins.krt_utils.AK__WMyPreferenceManager
import com.zenmenix.kethy.krt__sdownloader.AK_VideoLoginK
import com.zenmenix.kethy.krt__sdownloader.AboutUsActivityK_AK
import com.zenmenix.kethy.krt__sdownloader.KRT_MainActivitysK
import com.zenmenix.kethy.krt__sdownloader.KRT_SplashActivityK
import com.zenmenix.kethy.krt__sdownloader.MyDownloadActivityK_VGSD
import com.zenmenix.kethy.krt__sdownloader.MyUploadActivityK_PVCKN
import com.zenmenix.kethy.krt__sdownloader.SearchActivityK_VGSD
import com.zenmenix.kethy.krt__sdownloader.adapterk_ak.AK__TabsPagerAdapterK
import com.zenmenix.kethy.krt__sdownloader.utils_krt.KTUtilsK_VGSD
import com.zenmenix.kethy.krt__sdownloader.utils_krt.LanguageChangeK
import com.zenmenix.kethy.krt__sdownloader.videoonlyk_vgsd.VideoOnlyActivityK_PVCKN
import com.zenmenix.kethy.modelk__ak.KRT__LanguageK
import com.zenmenix.kethy.vgsd__utils.CommonK__AK
import com.zenmenix.kethy.vgsd__utils.GlideApp
import com.zenmenix.kethy.vgsd__utils.Utils_KRT
import com.zenmenix.kethy.vgsd__utils.VGSD_DataHolderK
import com.zenmenix.staatus.R

import com.unity3d.services.core.misc.Utilities

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import render.animations.Attention
import render.animations.Render

import java.util.Random

class AK_StatusWallFragmentK : Fragment() {
    /**
     * Name of the private SharedPreferences file opened in onCreateView; its "image_url" and
     * "name" keys feed openProfile, and both logout paths clear the whole file.
     */
    internal var pref_name = CommonK__AK.pref_name
    /**
     * Assigned in onCreateView; the second tutorial bubble anchors to its tab at index 1, so the
     * tutorial must not be built before the tabs exist.
     */
    internal lateinit var viewPagerTab: TabLayout
    private lateinit var  mViewPager: ViewPager
    internal lateinit var sharedPreferences: SharedPreferences
    /**
     * Holds the tab fragments in insertion order, so adapter indices 0, 1 and 2 match the
     * ViewPager positions.
     */
    internal lateinit var adapter: AK__TabsPagerAdapterK
    /**
     * Assigned only inside signOut, so reading it before a sign-out has started would throw
     * UninitializedPropertyAccessException.
     */
    internal lateinit var mGoogleSignInClient: GoogleSignInClient
    private lateinit var mView: View

    companion object {

        /**
         * Lives in the companion object, so one list is shared by every instance of this fragment
         * rather than held per instance.
         */
        var arrayList = ArrayList<String>()

        /**
         * Takes no arguments and sets no Bundle, so every instance starts from the same empty
         * state.
         */
        fun newInstance(): AK_StatusWallFragmentK {
            return AK_StatusWallFragmentK()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_statuswall_krt, container, false)

        mView = view
        viewPagerTab = mView.findViewById(R.id.viewpagertab)
        sharedPreferences = requireActivity().getSharedPreferences(pref_name, Context.MODE_PRIVATE)

        // When languages are not selectable the icon is set to gone, and a gone view receives no
        // clicks, so the dialog listener below can never fire.
        if (Utils_KRT(activity).isLanguageSelectable) {
            mView.findViewById<ImageView>(R.id.languageMenu).beVisible()
        } else {
            mView.findViewById<ImageView>(R.id.languageMenu).beGone()
        }

        // First argument is the unselected text colour and second the selected one: black for idle
        // tabs, white for the active tab.
        viewPagerTab.setTabTextColors(resources.getColor(R.color.black), resources.getColor(R.color.white))
        mViewPager = mView.findViewById(R.id.viewpager) as ViewPager
        // Uses childFragmentManager so the tab fragments are nested under this fragment;
        // onActivityResult later finds them through childFragmentManager.fragments.
        adapter = AK__TabsPagerAdapterK(childFragmentManager)

        adapter.addFragment(KRT__TabPopularFeedFaragmentK.newInstance(), getString(R.string.popular_feed))
        adapter.addFragment(AK__TabOtherFragmentK.newInstance(), getString(R.string.Explore))
        adapter.addFragment(TabDownVideoFragmentK_PVCKN.newInstance(), getString(R.string.my_download))

        mViewPager.adapter = adapter
        viewPagerTab.setupWithViewPager(mViewPager)
        mViewPager.currentItem = 0

        // setting custom color
        for (i in 0 until viewPagerTab.tabCount) {
            // The !! cannot fail because i stays below tabCount.
            val tab = viewPagerTab.getTabAt( i)!!
            // The TabLayout's first child is its internal strip holding one view per tab, so child
            // i is this tab's own view.
            val relativeLayout = viewPagerTab.getChildAt(0) as (ViewGroup)
            val tabChild = relativeLayout.getChildAt(i)
            tabChild.requestLayout()

            // Inflated with a null parent, so the root layout params from the XML only apply once
            // the view becomes the tab's custom view.
            val relativeLayoutChild = LayoutInflater.from(activity)
                    .inflate(R.layout.custom_tab_layout_pvckn, null)
            val relativeCustomTabLayout = relativeLayoutChild.findViewById<RelativeLayout>(R.id.relativeCustomTabLayout)

            // Each tab calls setImageButtonState separately and so draws its own random selected
            // background; three tabs can show three different colours.
            relativeCustomTabLayout.background = setImageButtonState()

            tab.customView = relativeLayoutChild

            // Writes the title the pager adapter supplied back onto the tab after the custom view
            // is attached, so the label is kept with the new view.
            tab.text = viewPagerTab.getTabAt(i)!!.text
        }

        mView.findViewById<ImageView>(R.id.searchMenu).setOnClickListener {
            startActivity(Intent(activity, SearchActivityK_VGSD::class.java))
        }

        mView.findViewById<ImageView>(R.id.menuRight).setOnClickListener {
            openProfile()
        }

        // Any exception while loading the avatar is swallowed, leaving the layout's default
        // profile icon in place.
        try {

            if (!Utils_KRT(requireActivity()).userImage.isNullOrEmpty()) {

                // CenterCrop fills the button first, then RoundedCorners rounds the cropped result
                // with a 100 pixel radius; the image is loaded only when a stored user image
                // exists.
                GlideApp.with(requireActivity())
                        .load(Utils_KRT(requireActivity()).userImage)
                        .transform(CenterCrop(), RoundedCorners(100))
                        .into(mView.findViewById<ImageView>(R.id.menuRight))
            }
        } catch (r: Exception) {

        }

        mView.findViewById<ImageView>(R.id.optionMenu).setOnClickListener {
            showOption()
        }

        mView.findViewById<ImageView>(R.id.languageMenu).setOnClickListener {

            // The fragment is passed in so each language row can reach it; with cancelable and
            // touch-outside both false, only the close button or picking a language dismisses the
            // dialog.
            val cdd = chooseLanguage(this@AK_StatusWallFragmentK, requireActivity(),
                    KTUtilsK_VGSD.languageList(requireActivity()))
            cdd.requestWindowFeature(Window.FEATURE_NO_TITLE)
            cdd.setCancelable(false)
            cdd.setCanceledOnTouchOutside(false)
            // Copies the dialog window's current attributes and changes only width, height and
            // gravity, so other window settings are kept.
            val lp = WindowManager.LayoutParams()
            lp.copyFrom(cdd.window!!.attributes)
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            lp.gravity = Gravity.CENTER

            cdd.window!!.attributes = lp
            cdd.window!!.attributes.windowAnimations = R.style.DialogAnimation
            cdd.window!!.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
            // A dialog shown on a finishing activity can fail with a bad window token, so the
            // dialog is shown only while the activity is alive.
            if (!requireActivity().isFinishing) {
                cdd.show()
            }
        }


        // Each run of the Tada animation lasts 1200 ms.
        val render = Render(activity)

        render.setDuration(1200)
        render.setAnimation(Attention.Tada(mView.findViewById<TextView>(R.id.videos)))
        // plays the attention animation on the videos button after 2 s and again 2.5 s later
        GlobalScope.launch {

            delay(2000)
            // GlobalScope.launch runs on a background dispatcher by default, so the animation
            // start is posted to the UI thread, which owns the views.
            Utilities.runOnUiThread {
                render.start()
            }

            // The inner launch starts only after the first delay, so the second Tada runs at about
            // 2000 + 2500 = 4500 ms after the view is created.
            GlobalScope.launch {

                delay(2500)
                Utilities.runOnUiThread {

                    render.start()
                }
            }
        }


        // Tutorial failures are ignored so that a bad showcase never blocks the fragment from
        // returning its view.
        try {

            showTutor()
        } catch (ex: Exception) {

        }

        mView.findViewById<TextView>(R.id.videos).setOnClickListener {

            startActivity(Intent(activity, VideoOnlyActivityK_PVCKN::class.java))

        }

        return mView
    }


    /**
     * Full-width, transparent-background dialog listing languages in a grid; its views are built
     * in onCreate, which runs when show() is first called.
     */
    class chooseLanguage(statusWallFragment: AK_StatusWallFragmentK, c: Activity, languageList: List<KRT__LanguageK>) : Dialog(c) {

        val statusWallFragment: AK_StatusWallFragmentK
        var c: Activity
        internal var languageList : List<KRT__LanguageK>

        init {
            this.statusWallFragment = statusWallFragment
            this.languageList = languageList
            this.c = c
        }


        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setContentView(R.layout.dialog_language_vdo_vgsd)

            findViewById<ImageButton>(R.id.viewClose).setOnClickListener {
                dismiss()
            }

            // The cast needs the list from KTUtilsK_VGSD.languageList to really be a
            // java.util.ArrayList; any other List type throws ClassCastException here.
            val languageAdapter = LanguageAdapter(statusWallFragment, this@chooseLanguage, this.c, languageList as java.util.ArrayList<KRT__LanguageK>)
            // Two columns, filled row by row vertically.
            val mLayoutManager = GridLayoutManager(this.c, 2, RecyclerView.VERTICAL, false)
            // Keeps up to 50 off-screen rows bound so that scrolling back does not rebind them.
            findViewById<RecyclerView>(R.id.recycler_viewD).setItemViewCacheSize(50)
            findViewById<RecyclerView>(R.id.recycler_viewD).setHasFixedSize(true)
            findViewById<RecyclerView>(R.id.recycler_viewD).layoutManager = mLayoutManager
            findViewById<RecyclerView>(R.id.recycler_viewD).adapter = languageAdapter
        }
    }


    /**
     * Binds each KRT__LanguageK to a coloured card; a tap on any card applies that language and
     * restarts the main screen.
     */
    class LanguageAdapter(statusWallFragment: AK_StatusWallFragmentK, chooselanguage: chooseLanguage,
                          c: Activity, data: ArrayList<KRT__LanguageK>) : RecyclerView.Adapter<LanguageAdapter.MyViewHolder>() {


        private val data: ArrayList<KRT__LanguageK>
        val statusWallFragment: AK_StatusWallFragmentK
        val chooselanguage: chooseLanguage
        var c: Activity
        var manager: RequestManager

        init {
            this.statusWallFragment = statusWallFragment
            this.chooselanguage = chooselanguage
            this.data = data
            this.c = c

            manager = GlideApp.with(c)
        }


        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageAdapter.MyViewHolder {
            val itemView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.dilog_language_item_ak, parent, false)

            return MyViewHolder(itemView)
        }

        override fun onBindViewHolder(holder: LanguageAdapter.MyViewHolder, position: Int) {

            // Reads the row by holder.adapterPosition rather than the position parameter, so the
            // item matches the holder's current place in the list.
            var language = data[holder.adapterPosition]
            holder.tvLocalLanguage.text = language.getLoacalLanguage()
            holder.tvEnglish.text = String.format(c.getString(R.string.languageEnglish), language.getEnglishLanguage())

            // Sets a default card colour first; codes 1, 2 and 3 overwrite it with their own
            // colour and a bundled image, and every other code keeps it.
            holder.cardView.setCardBackgroundColor(android.graphics.Color.parseColor("#F44236"))
            if (language.getLanguageCode() == 1) {
                holder.cardView.setCardBackgroundColor(android.graphics.Color.parseColor("#5e2b85"))
                holder.language_image.setImageResource(R.drawable.english_language_icon01)
            } else if (language.getLanguageCode() == 2) {
                holder.cardView.setCardBackgroundColor(android.graphics.Color.parseColor("#ea9a22"))
                holder.language_image.setImageResource(R.drawable.tajmahal)
            } else if (language.getLanguageCode() == 3) {
                holder.cardView.setCardBackgroundColor(android.graphics.Color.parseColor("#e31661"))
                holder.language_image.setImageResource(R.drawable.guj_lan_icon)
            } else {
                try {

                    // For other codes the icon is fetched by Glide at 80x80 with high priority,
                    // caching both the source and the resized image on disk.
                    GlideApp
                        .with(c)
                        .load(language.getLanguageIcon())
                        .apply(RequestOptions().override(80, 80))
                        .priority(Priority.HIGH)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(holder.language_image)

                } catch (ex: Exception) {
                    // Only exceptions thrown while building the request reach this catch; the
                    // placeholder drawable is then shown instead.
                    holder.language_image.setImageDrawable(c.getResources()
                            .getDrawable(R.drawable.placeholder_krt));

                }
            }

            // Saves the locale, then runs LanguageChangeK, then stores the local name and code; it
            // dismisses the dialog before starting KRT_MainActivitysK and finishing the current
            // activity, so the screen is rebuilt in the new language.
            holder.main_layout.setOnClickListener {

                Log.e("LLLL", language.getLocale())
                Utils_KRT(c).setLanguageLocale(language.getLocale())

                LanguageChangeK().storeUserLanguage(c)
                Utils_KRT(c).setLocalLanguageString(language.getLoacalLanguage())
                Utils_KRT(c).setLocalLanguageCode(language.getLanguageCode())

                chooselanguage.dismiss()
                val mainIntent  = Intent(c, KRT_MainActivitysK::class.java)
                mainIntent.addFlags(0)
                c.startActivity(mainIntent)
                c.finish()

            }
        }


        /**
         * One row per language; an empty list shows an empty grid.
         */
        override fun getItemCount(): Int { return data.size }


        /**
         * Returns the list size for every position, so all rows share a single view type and one
         * layout.
         */
        override fun getItemViewType(position: Int): Int { return data.size }


        /**
         * Finds the five row views once per inflated row, so binding does not search the view tree
         * again.
         */
        inner class MyViewHolder (viewHolder: View) : RecyclerView.ViewHolder(viewHolder) {

            val tvLocalLanguage: TextView
            val tvEnglish: TextView
            val cardView: MaterialCardView
            val language_image : ImageView
            val main_layout : LinearLayout

            init {
                language_image = viewHolder.findViewById(R.id.language_image)
                main_layout = viewHolder.findViewById(R.id.main_layout)
                tvLocalLanguage = viewHolder.findViewById(R.id.tvLocalLanguage)
                tvEnglish = viewHolder.findViewById(R.id.tvEnglish)
                cardView = viewHolder.findViewById(R.id.cardView)
            }
        }
    }


    /**
     * Runs only while the fragment is attached and the tutor flag is false; it waits 2000 ms on
     * Android 7.0 and newer, else 700 ms, and checks isAdded again because the fragment can detach
     * during the wait.
     */
    fun showTutor() {

        if (isAdded) {

            if (!Utils_KRT(activity).tutor) {

                val duration: Long = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

                    2000
                } else {

                    700
                }

                Handler().postDelayed({

                    if (isAdded) {

                        getSequencee().show()
                    }

                }, duration)
            }
        }
    }

    /**
     * The showcase list order sets the display order: the wall bubble first, then the tab bubble.
     */
    private fun getSequencee(): VGSD__BubbleShowCaseSequenceK {

        return VGSD__BubbleShowCaseSequenceK()
                .addShowCases(listOf(getSimpleShowCaseBuilderOne(), getSimpleShowCaseBuilderTwo()))
    }

    /**
     * Points at R.id.linear; tapping the bubble, the dim area or the target only dismisses this
     * bubble, while the close icon sets tutor to true, so showTutor skips later runs, and ends the
     * whole sequence.
     */
    private fun getSimpleShowCaseBuilderOne(): VGSD__BubbleShowCaseBuilderK {

        return VGSD__BubbleShowCaseBuilderK(requireActivity())
                .description(getString(R.string.tutor_wall))
                .listener(object : AK_BubbleShowCaseListenerK {
                    override fun onBubbleClick(bubbleShowCase: BubbleShowCaseK_PVCKN) {

                        bubbleShowCase.dismiss()
                    }

                    override fun onBackgroundDimClick(bubbleShowCase: BubbleShowCaseK_PVCKN) {

                        bubbleShowCase.dismiss()
                    }

                    override fun onTargetClick(bubbleShowCase: BubbleShowCaseK_PVCKN) {

                        bubbleShowCase.dismiss()
                    }

                    override fun onCloseActionImageClick(bubbleShowCase: BubbleShowCaseK_PVCKN) {

                        Utils_KRT(activity).tutor = true
                        bubbleShowCase.finishSequence()
                    }
                })
                .targetView(mView.findViewById<LinearLayout>(R.id.linear)) }

    /**
     * Points at the tab at index 1; any tap except close ends this sequence and starts
     * KRT_MainActivitysK's own sequence, so the host activity must be that class or the cast
     * throws. Only the close icon sets the tutor flag here.
     */
    private fun getSimpleShowCaseBuilderTwo(): VGSD__BubbleShowCaseBuilderK {

        return VGSD__BubbleShowCaseBuilderK(requireActivity())
                .description(getString(R.string.tutor_khojkare))
                .listener(object : AK_BubbleShowCaseListenerK {
                    override fun onBubbleClick(bubbleShowCase: BubbleShowCaseK_PVCKN) {

                        bubbleShowCase.finishSequence()

                        val mainActivity = activity as KRT_MainActivitysK

                        mainActivity.getSequence().show()
                    }

                    override fun onBackgroundDimClick(bubbleShowCase: BubbleShowCaseK_PVCKN) {

                        bubbleShowCase.finishSequence()

                        val mainActivity = activity as KRT_MainActivitysK

                        mainActivity.getSequence().show()
                    }

                    override fun onTargetClick(bubbleShowCase: BubbleShowCaseK_PVCKN) {

                        bubbleShowCase.finishSequence()

                        val mainActivity = activity as KRT_MainActivitysK

                        mainActivity.getSequence().show()
                    }

                    override fun onCloseActionImageClick(bubbleShowCase: BubbleShowCaseK_PVCKN) {

                        Utils_KRT(activity).tutor = true
                        bubbleShowCase.finishSequence()
                    }
                })
                .targetView((viewPagerTab.getTabAt( 1)!!.view)!!) }



    /**
     * A non-zero regIdVdo opens the user's upload list, using the name and image_url stored in
     * preferences (empty when missing); otherwise login starts for a result with 86, the same
     * value first stored in VGSD_DataHolderK.
     */
    private fun openProfile() {

        if (Utils_KRT(activity).regIdVdo != 0) {

            val intent = Intent(activity, MyUploadActivityK_PVCKN::class.java)
            intent.putExtra("categoryId", 0)
            intent.putExtra("categoryImage", sharedPreferences.getString("image_url", ""))
            intent.putExtra("categoryName", sharedPreferences.getString("name", ""))
            intent.putExtra("uploadedBy", Utils_KRT(activity).regIdVdo!!.toInt())
            intent.putExtra("whereFrom", 5)
            // REORDER_TO_FRONT brings an existing upload activity forward instead of stacking a
            // new copy.
            intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            requireActivity().startActivity(intent)

        } else {

            VGSD_DataHolderK.setData(86)
            startActivityForResult(Intent(activity, AK_VideoLoginK::class.java), 86)
        }
    }

    /**
     * Branches on resultCode rather than requestCode; codes other than 86, 301 and 302 are only
     * logged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        Logger.e("rewc-->$resultCode")
        if (resultCode == 86) {

            // Calls openProfile again: if login set regIdVdo, the upload screen opens; if it is
            // still 0, login starts again.
            openProfile()

        } else if (resultCode == 301) {

            val fragments = childFragmentManager.fragments

            // The cast needs the fragment at the current pager index to be
            // KRT__TabPopularFeedFaragmentK; that holds on tab 0 when the child fragments are
            // listed in adapter order.
            val popularFeedFragment = fragments[mViewPager.currentItem]
            (popularFeedFragment as KRT__TabPopularFeedFaragmentK).onActivityResult(requestCode, resultCode, data)

        } else if (resultCode == 302) {

            val fragments = childFragmentManager.fragments

            // Same forwarding rule as the 301 branch: the current pager index must resolve to the
            // popular feed fragment.
            val popularFeedFragment = fragments[mViewPager.currentItem]
            (popularFeedFragment as KRT__TabPopularFeedFaragmentK).onActivityResult(requestCode, resultCode, data)
        }
    }


    /**
     * Builds the options bottom sheet on every call; its actions close the sheet before
     * navigating, except privacy policy and the logout branch for other login types.
     */
    private fun showOption() {

        val bottomSheetDialog = BottomSheetDialog(activity as KRT_MainActivitysK, R.style.SheetDialog)
        bottomSheetDialog.setContentView(LayoutInflater.from(context).inflate(R.layout.bottom_option_dialog_vgsd, null))

        // Logout is offered only to a logged-in user, meaning regIdVdo is non-zero.
        if (Utils_KRT(activity).regIdVdo != 0) {

            bottomSheetDialog.findViewById<TextView>(R.id.option_logout)!!.beVisible()
        } else {

            bottomSheetDialog.findViewById<TextView>(R.id.option_logout)!!.beGone()
        }

        bottomSheetDialog.findViewById<TextView>(R.id.option_cancle)!!.setOnClickListener {

            bottomSheetDialog.dismiss()
        }

        bottomSheetDialog.findViewById<TextView>(R.id.option_aboutus)!!.setOnClickListener {

                bottomSheetDialog.dismiss()
                val aboutUs = Intent(activity, AboutUsActivityK_AK::class.java)
                startActivity(aboutUs)
        }
        bottomSheetDialog.findViewById<TextView>(R.id.option_mydownload)!!.setOnClickListener {

                bottomSheetDialog.dismiss()
                val aboutUs = Intent(activity, MyDownloadActivityK_VGSD::class.java)
                startActivity(aboutUs)
        }

        bottomSheetDialog.findViewById<TextView>(R.id.option_moreapps)!!.setOnClickListener {

           // If no app can handle the view intent, startActivity throws ActivityNotFoundException,
           // which the catch turns into a short toast.
           try {

               bottomSheetDialog.dismiss()
               startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Developer")))

           } catch (ex: Exception) {

               Toast.makeText(activity, "No app found", Toast.LENGTH_SHORT).show()
           }
        }

        bottomSheetDialog.findViewById<TextView>(R.id.option_privacyPolicy)!!.setOnClickListener {

            // The policy address comes from AK__WMyPreferenceManager and is opened in any app that
            // handles ACTION_VIEW for it.
            var privacyPolicy = AK__WMyPreferenceManager(activity).privacyPolicy
            val browse = Intent(Intent.ACTION_VIEW)
            browse.data = Uri.parse(privacyPolicy)
            startActivity(browse)
        }

        bottomSheetDialog.findViewById<TextView>(R.id.option_logout)!!.setOnClickListener {

            // whichLogin 1 signs out of Google, 2 logs out of Facebook and clears preferences at
            // once; any other value does nothing and leaves the sheet open.
            if (Utils_KRT(activity).whichLogin == 1) {

                bottomSheetDialog.dismiss()
                signOut()

            } else if (Utils_KRT(activity).whichLogin == 2) {

                bottomSheetDialog.dismiss()
                LoginManager.getInstance().logOut()
                val editor = sharedPreferences.edit()
                editor.clear()
                editor.apply()
                val i = Intent(activity, KRT_SplashActivityK::class.java)
                // CLEAR_TASK with NEW_TASK empties the back stack, so the splash screen becomes
                // the only activity and Back cannot return to the logged-in screens.
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(i)
                requireActivity().finish()
            }
        }

        bottomSheetDialog.setCancelable(true)
        bottomSheetDialog.setCanceledOnTouchOutside(true)
        bottomSheetDialog.show()
    }



    /**
     * Builds Google sign-in options with the web client id and email scope, gets a client for the
     * activity, and signs out asynchronously.
     */
    private fun signOut() {

        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.default_web_client_id))
                .requestEmail()
                .build()

        mGoogleSignInClient = GoogleSignIn.getClient(requireActivity(), gso)

        mGoogleSignInClient.signOut()
                .addOnCompleteListener(object : OnCompleteListener<Void> {
                    // onComplete runs whether the sign-out succeeded or failed, so preferences are
                    // cleared and the splash screen is restarted in both cases.
                    override fun onComplete(p0: Task<Void?>) {

                        val editor = sharedPreferences.edit()
                        editor.clear()
                        editor.apply()
                        val i = Intent(activity, KRT_SplashActivityK::class.java)
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                        startActivity(i)
                        requireActivity().finish()
                    }

                })

    }

    /**
     * A StateListDrawable uses the first state that matches, so the random selected drawable is
     * added before the unselected one.
     */
    private fun setImageButtonState(): StateListDrawable {
        val states = StateListDrawable()

        // nextInt(9) returns 0 to 8, and each tab draws its own value, so tabs may get different
        // selected backgrounds. Values 0 and 1 share the same drawable.
        val t = Random().nextInt(9)
        when (t) {

            0 -> {
                states.addState(
                        intArrayOf(android.R.attr.state_selected), ContextCompat.getDrawable(requireActivity(),
                        R.drawable.tab_bg_selected_vdo_vgsd)
                )
            }

            1 -> {
                states.addState(
                        intArrayOf(android.R.attr.state_selected), ContextCompat.getDrawable(requireActivity(),
                        R.drawable.tab_bg_selected_vdo_vgsd)
                )
            }

            2 -> {
                states.addState(
                        intArrayOf(android.R.attr.state_selected), ContextCompat.getDrawable(requireActivity(),
                        R.drawable.tab_bg_selected_vdo_two_vgsd)
                )
            }
            3 -> {
                states.addState(
                        intArrayOf(android.R.attr.state_selected), ContextCompat.getDrawable(requireActivity(),
                        R.drawable.tab_bg_selected_vdo_three_pvckn)
                )
            }
            4 -> {
                states.addState(
                        intArrayOf(android.R.attr.state_selected), ContextCompat.getDrawable(requireActivity(),
                        R.drawable.tab_bg_selected_vdo_four_vgsd)
                )
            }
            5 -> {
                states.addState(
                        intArrayOf(android.R.attr.state_selected), ContextCompat.getDrawable(requireActivity(),
                        R.drawable.tab_bg_selected_vdo_five_krt)
                )
            }

            6 -> {
                states.addState(
                        intArrayOf(android.R.attr.state_selected), ContextCompat.getDrawable(requireActivity(),
                        R.drawable.tab_bg_selected_vdo_six_krt)
                )
            }

            7 -> {
                states.addState(
                        intArrayOf(android.R.attr.state_selected), ContextCompat.getDrawable(requireActivity(),
                        R.drawable.tab_bg_selected_vdo_seven_pvckn)
                )
            }

            8 -> {
                states.addState(
                        intArrayOf(android.R.attr.state_selected), ContextCompat.getDrawable(requireActivity(),
                        R.drawable.tab_bg_selected_vdo_eight_pvckn)
                )
            }
        }

        // Every tab, whatever the random pick, shares this one background for the unselected
        // state.
        states.addState(
                intArrayOf(-android.R.attr.state_selected), ContextCompat.getDrawable(requireActivity(),
                R.drawable.tab_bg_normal_mercury_pvckn)
        )

        return states
    }

    /**
     * Detaching and re-attaching this fragment destroys and recreates its view, so onCreateView
     * runs again, rebuilding the tabs, drawing new random tab colours and replaying the animations
     * and tutorial check.
     */
    fun filter() {

        val fragmentManager: FragmentManager = this.requireFragmentManager()
        val transaction = fragmentManager.beginTransaction()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // With reordering off, the detach and attach in one transaction both execute in order
            // instead of being merged away as a no-op.
            transaction.setReorderingAllowed(false)
        }
        transaction.detach(this).attach(this).commit()
    }


}
