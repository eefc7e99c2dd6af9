/*
 * Shows the help screen, whose button first asks the ad helper to show an interstitial ad and
 * then, from that helper's close callback, opens WhatsApp if it is installed.
 */
package com.zenmenix.kethy.krt__sdownloader.pvckn__ssaver.fragmentk_pvckn

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.fragment.app.FragmentActivity

import com.zenmenix.goblins.krt_utils.AK__WMyPreferenceManager
import com.zenmenix.goblins.winterfaces__pvckn.WadmobCloseEvent__AK
import com.zenmenix.goblins.wmain__ak.WAdsGlobalClassEveryTime_KRT
import com.zenmenix.kethy.vgsd__utils.CommonK__AK
import com.zenmenix.staatus.R

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

@AndroidEntryPoint
class HelpFragmentK_AK : Hilt_HelpFragmentK_AK() {
    private var appFailed = 0


    internal var activity: FragmentActivity? = null


    //for shared
    internal var pref_name = CommonK__AK.pref_name
    internal lateinit var sharedPreferences: SharedPreferences
    var admobObjEveryW: WAdsGlobalClassEveryTime_KRT? = null


    /**
     * Hilt injects this before the view is created, so it is set by the time the click handler
     * reads its fId() value for the ad call.
     */
    @Inject
    lateinit var prefenrencHoyMyPreferenceManager: AK__WMyPreferenceManager
    internal lateinit var whatsappBtn: Button

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(R.layout.fragment_help_vgsd, container, false)


        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        activity = getActivity()
        // Being lateinit, reading it before the view exists throws
        // UninitializedPropertyAccessException.
        sharedPreferences = requireActivity().getSharedPreferences(pref_name, Context.MODE_PRIVATE)
        // A new ad helper is built each time the view is created; the click handler's null check
        // guards against it being unset.
        admobObjEveryW = WAdsGlobalClassEveryTime_KRT()



        whatsappBtn = view.findViewById(R.id.whatsappbtn)
        whatsappBtn.setOnClickListener {
            if (admobObjEveryW != null) {
                // WhatsApp is started from the close callback rather than directly, so it opens
                // after the helper reports the ad closed.
                admobObjEveryW!!.showIntrestrialAds(requireActivity(), object : WadmobCloseEvent__AK {
                    override fun setAdmobCloseEvent() {
                        // Launch intent is null when WhatsApp is not installed
                        requireActivity().packageManager.getLaunchIntentForPackage("com.whatsapp")?.let { startActivity(it) }
                    }


                }, prefenrencHoyMyPreferenceManager.fId())
            }
        }

    }

    companion object {
        /**
         * Returns a fresh fragment with no arguments bundle.
         */
        fun newInstance(): HelpFragmentK_AK {
            return HelpFragmentK_AK()
        }
    }
}
