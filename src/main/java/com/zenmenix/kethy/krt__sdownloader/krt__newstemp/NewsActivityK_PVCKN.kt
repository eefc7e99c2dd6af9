/*
 * Shows news categories as swipeable tabs, one page per category. onCreate builds the API service,
 * connection detector and preferences, then initView links the ViewPager to the TabLayout with an
 * empty list and requests categories. getCategory checks connectivity and calls the news endpoint
 * with the local language code. It decrypts and parses the reply into the shared getdata list,
 * then rebuilds the pager adapter with one AllCommonNewsFragmentK_PVCKN per category, each given
 * its own news API URL. Failure paths hide the pager and show the no-data panel, and the try-again
 * button reruns the same request.
 */
package com.zenmenix.kethy.krt__sdownloader.krt__newstemp

import android.app.ProgressDialog
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.zenmenix.kethy.aesk__vgsd.CryptoK__AK
import com.zenmenix.kethy.krt__sdownloader.krt__newstemp.KRT__fragmentk.AllCommonNewsFragmentK_PVCKN
import com.zenmenix.kethy.krt__sdownloader.krt__newstemp.adapterk_AK.AK_NewsViewPagerAdapterK
import com.zenmenix.kethy.krt__sdownloader.modelk__ak.NewsCategoryK__PVCKN
import com.zenmenix.kethy.retrofitk_vgsd.AK__ApiInterfaceK
import com.zenmenix.kethy.retrofitk_vgsd.ApiUtilsK__VGSD
import com.zenmenix.kethy.vgsd__utils.CommonK__AK
import com.zenmenix.kethy.vgsd__utils.ConnectionDetectorK_KRT
import com.zenmenix.kethy.vgsd__utils.Utils_KRT
import com.zenmenix.staatus.R

import java.util.ArrayList

import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class NewsActivityK_PVCKN : AppCompatActivity() {
    internal lateinit var sharedPreferences: SharedPreferences
    internal var pref_name = CommonK__AK.pref_name
    /**
     * The activity itself, used as the Context for the service, preferences, dialogs and the
     * fragment manager.
     */
    internal var activity: AppCompatActivity = this

    internal lateinit var rootView: View
    internal lateinit var pager: ViewPager
    internal lateinit var tablayout: TabLayout
    internal lateinit var progressDialog: ProgressDialog
    /**
     * Shared between getCategory, which fills it from the response, and setupViewPager, which
     * turns each entry into one tab.
     */
    internal var getdata = ArrayList<NewsCategoryK__PVCKN>()
    lateinit var url: String
    private var mAPIService: AK__ApiInterfaceK? = null
    internal lateinit var cd: ConnectionDetectorK_KRT
    protected lateinit var handler: Handler
    /**
     * Holds the most recent request and is reassigned on every getCategory run.
     */
    internal var call: Call<String>? = null
    /**
     * Panel shown in place of the pager when there is nothing to display, with nodata holding its
     * message.
     */
    private var llNodata: LinearLayoutCompat? = null
    private var nodata: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_news_pvckn)

        // These must be set before initView, because initView ends by calling getCategory, which
        // uses mAPIService and cd.
        mAPIService = ApiUtilsK__VGSD.getAPIService(activity)
        cd = ConnectionDetectorK_KRT(activity)
        sharedPreferences = activity.getSharedPreferences(pref_name, Context.MODE_PRIVATE)
        initView()
    }

    private fun initView() {
        progressDialog = ProgressDialog(activity)
        progressDialog.setMessage(getString(R.string.please_wait))
        progressDialog.setCancelable(false)
        progressDialog.setCanceledOnTouchOutside(false)
        tablayout = findViewById<View>(R.id.tablayout) as TabLayout
        llNodata = findViewById(R.id.ll_no_data)
        nodata = findViewById(R.id.txt_no_data)
        pager = findViewById<View>(R.id.pager) as ViewPager

        // Gives the pager an adapter with zero pages so the TabLayout can be linked before any
        // data arrives.
        setupViewPager(getdata)
        tablayout.setupWithViewPager(pager)
        setCustomFont()

        pager.setOffscreenPageLimit(tablayout.getTabCount())
        // A retry reruns the whole request; getCategory clears getdata first, so repeated taps do
        // not append duplicate categories.
        findViewById<TextView>(R.id.btn_tryagain).setOnClickListener { getCategory() }

        getCategory()
    }

    fun setCustomFont() {
        // Child 0 of the TabLayout is the tab strip, and each of its children is one tab view; the
        // inner loop visits every child of every tab looking for a TextView.
        val vg = tablayout.getChildAt(0) as ViewGroup
        val tabsCount = vg.getChildCount()
        for (j in 0 until tabsCount) {
            val vgTab = vg.getChildAt(j) as ViewGroup
            val tabChildsCount = vgTab.getChildCount()
            for (i in 0 until tabChildsCount) {
                val tabViewChild = vgTab.getChildAt(i)
                if (tabViewChild is TextView) {
                }
            }
        }
    }

    private fun getCategory() {
        // The dialog is dismissed later by the offline branch, the failure handler, and each
        // status branch of the response handler.
        progressDialog.show()
        // Cleared before the request so the new response replaces the previous categories instead
        // of adding to them.
        getdata.clear()
        if (cd.isConnectingToInternet()) {
            disableView()
            if (activity != null) {
                call = mAPIService!!.news(Utils_KRT(activity).getlocalLanguageCode())
                // enqueue runs the request asynchronously; Retrofit on Android delivers the
                // callbacks on the main thread, so views are updated directly inside them.
                call!!.enqueue(object : Callback<String> {
                    override fun onResponse(call: Call<String>, response: Response<String>) {
                        // Skips all UI work when the activity is already closing.
                        if (!isFinishing) {
                            if (response.code() == 200) {
                                val result = response.body()!!.toString()
                                try {
                                    var data: JSONObject? = null
                                    try {
                                        // The body is encrypted and is decrypted with CryptoK__AK
                                        // before parsing. Any decrypt or parse failure is
                                        // rethrown here as a JSONException.
                                        val ss = CryptoK__AK.Decrypt(result, activity)
                                        data = JSONObject(ss)
                                    } catch (e: Exception) {
                                        // Wrapping every decrypt or parse error as a JSONException
                                        // lets the single catch below treat it like malformed
                                        // JSON.
                                        throw JSONException(e.toString())
                                    }

                                    // The expected shape is {"status": true, "news": [{"Type":
                                    // int, "Category": string, "NewsApiUrl": string}, ...]}; a
                                    // missing key throws JSONException and leads to the no-data
                                    // panel.
                                    val status = data!!.getBoolean("status")
                                    if (status) {
                                        val posts = data.getJSONArray("news")
                                        // For example, a "news" array of three objects adds three
                                        // categories in array order, which become three tabs
                                        // titled by their Category values.
                                        for (i in 0 until posts.length()) {
                                            val jsonObject = posts.getJSONObject(i)
                                            val Type = jsonObject.getInt("Type")
                                            val Category = jsonObject.getString("Category")
                                            val NewsApiUrl = jsonObject.getString("NewsApiUrl")
                                            val newsCategory = NewsCategoryK__PVCKN()
                                            newsCategory.category = Category
                                            newsCategory.newsApiUrl = NewsApiUrl
                                            newsCategory.type = Type
                                            getdata.add(newsCategory)
                                        }
                                        // When status is true but the array is empty, the no-data
                                        // panel appears without its message text being changed,
                                        // unlike the error branches.
                                        if (getdata.isEmpty()) {
                                            pager.visibility = View.GONE
                                            llNodata!!.visibility = View.VISIBLE
                                        } else {
                                            pager.visibility = View.VISIBLE
                                            llNodata!!.visibility = View.GONE
                                            // Replaces the pager's adapter; because the TabLayout
                                            // was linked with setupWithViewPager, it rebuilds its
                                            // tabs from the new adapter's page titles.
                                            setupViewPager(getdata)
                                        }
                                    } else {
                                        pager.visibility = View.GONE
                                        llNodata!!.visibility = View.VISIBLE
                                    }

                                } catch (e: JSONException) {
                                    pager.visibility = View.GONE
                                    llNodata!!.visibility = View.VISIBLE
                                }

                                progressDialog.dismiss()
                                enableView()
                            } else if (response.code() == 404) {
                                progressDialog.dismiss()
                                enableView()
                                pager.visibility = View.GONE
                                llNodata!!.visibility = View.VISIBLE
                                nodata!!.text = getString(R.string.check_internet_try_later)
                            } else {
                                progressDialog.dismiss()
                                enableView()
                                try {
                                    // The error body is only parsed here. Whether it is valid
                                    // JSON, invalid JSON or absent, the same message and no-data
                                    // panel are shown.
                                    JSONObject(response.errorBody()!!.string())
                                    pager.visibility = View.GONE
                                    llNodata!!.visibility = View.VISIBLE
                                    nodata!!.text = getString(R.string.check_internet_try_later)
                                } catch (e: JSONException) {
                                    pager.visibility = View.GONE
                                    llNodata!!.visibility = View.VISIBLE
                                    nodata!!.text = getString(R.string.check_internet_try_later)
                                } catch (e: Exception) {
                                    pager.visibility = View.GONE
                                    llNodata!!.visibility = View.VISIBLE
                                    nodata!!.text = getString(R.string.check_internet_try_later)
                                }

                            }
                        }
                    }

                    // Called on network or conversion errors. Unlike onResponse, it updates the UI
                    // without checking isFinishing.
                    override fun onFailure(call: Call<String>, t: Throwable) {
                        if (activity != null) {
                            progressDialog.dismiss()
                            enableView()
                            pager.visibility = View.GONE
                            llNodata!!.visibility = View.VISIBLE
                            nodata!!.text = getString(R.string.check_internet_try_later)
                        }
                    }
                })
            }
        } else {
            // When offline, no request is made and the no-data panel is shown at once.
            progressDialog.dismiss()
            enableView()
            pager.visibility = View.GONE
            llNodata!!.visibility = View.VISIBLE
            nodata!!.text = getString(R.string.check_internet_try_later)
        }
    }

    /**
     * Builds a fresh adapter on each call instead of updating the old one, so the tabs always
     * match exactly the list passed in.
     */
    private fun setupViewPager(getdata: ArrayList<NewsCategoryK__PVCKN>?) {
        val adapter = AK_NewsViewPagerAdapterK(activity.supportFragmentManager)
        try {
            for (i in getdata!!.indices) {
                val bundle = Bundle()
                // Each fragment receives its category's URL under the "newsapiurl" key, and the
                // category name becomes the tab title.
                bundle.putString("newsapiurl", getdata[i].newsApiUrl)
                val frag = AllCommonNewsFragmentK_PVCKN()
                frag.arguments = bundle
                adapter.addFrag(frag, getdata[i].category)
            }
        } finally {
            // The finally block assigns the adapter even if the loop throws, so the pager keeps
            // any fragments added before the failure.
            pager.adapter = adapter
        }
    }

    fun enableView() {
    }

    fun disableView() {
    }
}
