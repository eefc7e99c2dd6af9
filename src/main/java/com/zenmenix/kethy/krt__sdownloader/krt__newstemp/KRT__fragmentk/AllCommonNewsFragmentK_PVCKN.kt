/*
 * Displays a news feed from the URL passed in the "newsapiurl" fragment argument in a
 * RecyclerView, switching between a list, progress and no-data state. onCreateView gets the
 * fragment-scoped view model, inflates the layout, registers observers on articleList and
 * snackbar, wires swipe-to-refresh and the retry button, then calls getNews. getNews checks
 * connectivity and either shows an offline message or asks the view model to fetchFeed. The views
 * change only when the observers receive a list or a message text.
 */
package com.zenmenix.kethy.krt__sdownloader.krt__newstemp.KRT__fragmentk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.prof.rssparser.Parser
import com.zenmenix.goblins.krt_utils.AK__WMyPreferenceManager
import com.zenmenix.goblins.wmain__ak.adapters__VGSD.VGSD_WGNativeAdAdapter
import com.zenmenix.kethy.krt__sdownloader.krt__newstemp.adapterk_AK.ArticleAdapterK_KRT
import com.zenmenix.kethy.krt__sdownloader.krt__newstemp.modelk_VGSD.MainViewModel_AK
import com.zenmenix.kethy.vgsd__utils.ConnectionDetectorK_KRT
import com.zenmenix.staatus.R

class AllCommonNewsFragmentK_PVCKN : Fragment() {
    internal lateinit var cd: ConnectionDetectorK_KRT
    internal var j = 0
    internal var parser: Parser? = null
    private lateinit var viewModel: MainViewModel_AK
    /**
     * Set in onCreateView. getNews and every listener read it, so calling getNews before
     * onCreateView throws UninitializedPropertyAccessException.
     */
    internal lateinit var view: View
    private lateinit var adapter: ArticleAdapterK_KRT
    internal lateinit var avLoadingIndicatorView: ProgressBar
    internal var articlesMyNetworkGsonArrayList = ArrayList<Any>()
    internal lateinit var gAdapterHoy: VGSD_WGNativeAdAdapter
    /**
     * Empty until onCreateView copies the argument. Both the refresh listener and getNews fetch
     * from this value.
     */
    var url:String=""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Scoping the view model to this fragment lets the same instance serve each view this
        // fragment creates.
        viewModel = ViewModelProviders.of(this).get(MainViewModel_AK::class.java!!)

        view = inflater.inflate(R.layout.fragment_news_categ_ak, container, false)
        cd = ConnectionDetectorK_KRT(requireActivity())
        // requireArguments throws when the fragment was created without an arguments bundle.
        url = requireArguments().getString("newsapiurl").toString()

        view.findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(activity)
        view.findViewById<RecyclerView>(R.id.recycler_view).itemAnimator = DefaultItemAnimator()
        view.findViewById<RecyclerView>(R.id.recycler_view).setHasFixedSize(true)
        avLoadingIndicatorView = view.findViewById(R.id.avLoadingIndicatorView) as ProgressBar
        // Observers are tied to the fragment view's lifecycle, so they are removed when the view
        // is destroyed.
        viewModel.articleList.observe(viewLifecycleOwner, Observer { articles ->
            if (activity != null && articles != null) {
                // Each emission builds a new adapter around the delivered list. The refresh
                // listener then clears whichever list was delivered last.
                adapter = ArticleAdapterK_KRT(articles, requireActivity())

                // Wrap the article list in the native ad adapter when an ad id is configured
                var nadID: String? = null
                // The preference manager is queried twice, once to test the id and once to read it
                // for the builder.
                if (AK__WMyPreferenceManager(requireActivity()).nadId() !=null){
                    nadID= AK__WMyPreferenceManager(requireActivity()) .nadId()
                    gAdapterHoy = VGSD_WGNativeAdAdapter.Builder.with(nadID, adapter, requireActivity())
                        .forceReloadAdOnBind(false)
                        .build()
                    view.findViewById<RecyclerView>(R.id.recycler_view).adapter = gAdapterHoy
                    adapter.notifyDataSetChanged()

                }else{
                    view.findViewById<RecyclerView>(R.id.recycler_view).setHasFixedSize(true)
                    view.findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
                    adapter.notifyDataSetChanged()
                }

                // A delivered list ends every loading state: it hides the progress bar, stops the
                // swipe spinner and hides the no-data panel.
                view.findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
                view.findViewById<SwipeRefreshLayout>(R.id.swipe_layout).isRefreshing = false
                view.findViewById<LinearLayoutCompat>(R.id.ll_nodata).visibility = View.GONE
                view.findViewById<RecyclerView>(R.id.recycler_view).visibility = View.VISIBLE
            }
        })
        // Null texts are ignored. A non-null text replaces the list with the no-data panel showing
        // that text, and onSnackbarShowed is then called on the view model.
        viewModel.snackbar.observe(viewLifecycleOwner, Observer<String> { text ->
            if (text != null) {
                view.findViewById<SwipeRefreshLayout>(R.id.swipe_layout).isRefreshing = false
                view.findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
                view.findViewById<RecyclerView>(R.id.recycler_view).visibility = View.GONE
                view.findViewById<LinearLayoutCompat>(R.id.ll_nodata).visibility = View.VISIBLE
                view.findViewById<TextView>(R.id.nodata).text = text
                viewModel.onSnackbarShowed()
            }
        })
        view.findViewById<SwipeRefreshLayout>(R.id.swipe_layout).setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimaryDark)
        view.findViewById<SwipeRefreshLayout>(R.id.swipe_layout).canChildScrollUp()
        // Swiping empties the visible rows before refetching. Unlike getNews, this path does no
        // connectivity check.
        view.findViewById<SwipeRefreshLayout>(R.id.swipe_layout).setOnRefreshListener {
            // The adapter is only cleared once it has been set by a first list emission.
            if (::adapter.isInitialized) {
                adapter.articles.clear()
                adapter.notifyDataSetChanged()
            }
            view.findViewById<SwipeRefreshLayout>(R.id.swipe_layout).isRefreshing = true
            viewModel.fetchFeed(url,requireActivity())
        }

        getNews()

        // Retry repeats the same connectivity check as the initial load.
        view.findViewById<TextView>(R.id.btn_tryagain).setOnClickListener { getNews() }

        return view
    }

    /**
     * With no connection, the views are only updated while the fragment is attached to an
     * activity. With a connection, the fetch is delegated and the views are left as they are until
     * an observer fires.
     */
    fun getNews() {
        // check internet connection
        if (!cd.isConnectingToInternet()) {
            if (activity != null) {
                view.findViewById<SwipeRefreshLayout>(R.id.swipe_layout).isRefreshing = false
                view.findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
                view.findViewById<RecyclerView>(R.id.recycler_view).visibility = View.GONE
                view.findViewById<LinearLayoutCompat>(R.id.ll_nodata).visibility = View.VISIBLE
                view.findViewById<TextView>(R.id.nodata).text = getString(R.string.check_internet_try_later)
            }
        } else {
            viewModel.fetchFeed(url,requireActivity())
        }
    }

    override fun onResume() {
        super.onResume()
    }

}
