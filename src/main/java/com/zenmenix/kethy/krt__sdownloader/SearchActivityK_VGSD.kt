/*
 * Runs a search screen with a text field, a two-tab pager of tag and user fragments, and a
 * recent-search list that takes the pager's place while it is shown. Submitting a query with the
 * search button or the keyboard's search action trims the text, puts it at the front of a history
 * array stored as JSON in shared preferences, passes it to the view model with setName, and
 * switches back to the tabs. getHistoryList parses that JSON again on every call, and
 * setHistoryAdapter rebuilds the list from it. Tapping a history entry copies it into the field.
 * sharedPreferences must be assigned before initView runs, because initView reads the history.
 */
package com.zenmenix.kethy.krt__sdownloader

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.orhanobut.logger.Logger
import com.simplemobiletools.commons.extensions.beGone
import com.simplemobiletools.commons.extensions.beVisible
import com.zenmenix.kethy.krt__sdownloader.adapterk_ak.HistoryAdapterK__PVCKN
import com.zenmenix.kethy.krt__sdownloader.adapterk_ak.SearchTabsPagerAdapterK_PVCKN
import com.zenmenix.kethy.krt__sdownloader.fragmentk_vgsd.SearchTagFragmentK__VGSD
import com.zenmenix.kethy.krt__sdownloader.fragmentk_vgsd.SearchUserFragmentK__AK
import com.zenmenix.kethy.krt__sdownloader.pvckn_interfack__vgsd.VGSD_SearchViewModelK
import com.zenmenix.kethy.vgsd__utils.CommonK__AK
import com.zenmenix.kethy.vgsd__utils.ConnectionDetectorK_KRT
import com.zenmenix.staatus.R
import kotlinx.android.synthetic.main.activity_search_ak.*

class SearchActivityK_VGSD : AppCompatActivity() {
    // Obtained in initView with this activity as owner; the listeners dereference it with !!, so
    // they rely on initView having run first.
    private var searchViewModel: VGSD_SearchViewModelK? = null
    lateinit var layoutManagerlang: LinearLayoutManager
    internal lateinit var adapter: SearchTabsPagerAdapterK_PVCKN
    internal var activity: AppCompatActivity? = null

    internal lateinit var cd: ConnectionDetectorK_KRT

    internal lateinit var sharedPreferences: SharedPreferences
    internal var pref_name = CommonK__AK.pref_name

    // Snapshot of the stored history that the current history adapter was built from; it is
    // replaced on each rebuild.
    var historyListf = arrayOf<String>()
    var historyAdapter: HistoryAdapterK__PVCKN? = null

    companion object {
        internal lateinit var recyclerView: RecyclerView
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_ak)
        activity = this;
        cd = ConnectionDetectorK_KRT(this)
        imgClose.setOnClickListener {
            onBackPressed()
        }
        // Must come before initView, which reads the stored history through this field.
        sharedPreferences = getSharedPreferences(pref_name, Context.MODE_PRIVATE)

        initView();

    }
    override fun onBackPressed() {
        hideKeyboard(search_edittext)
        var action = intent.action
        // When the screen was started with the "backRedirect" action, back opens the main activity
        // with no transition animation before finishing, instead of only finishing.
        if (action != null && action.equals("backRedirect")) {
            intent.action = null
            var intent = Intent(this, KRT_MainActivitysK::class.java);
            startActivity(intent)
            overridePendingTransition(0, 0)
            finish()
        } else {
            finish()
        }
    }




    private fun initView() {
        searchViewModel = ViewModelProvider(this).get(VGSD_SearchViewModelK::class.java)

        layoutManagerlang = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)

         adapter = SearchTabsPagerAdapterK_PVCKN(supportFragmentManager)
        adapter.addFragment(SearchTagFragmentK__VGSD.newInstance(), getString(R.string.tags))
        adapter.addFragment(SearchUserFragmentK__AK.newInstance(), getString(R.string.users))
        viewPager.adapter = adapter
        viewpagertab.setupWithViewPager(viewPager)

        viewPager.setCurrentItem(0)

     Logger.e("hSize->"+getHistoryList().size)
        // Also sets the first visibility state: the history list if any history is stored,
        // otherwise the tabs.
        setHistoryAdapter()

        text_search.setOnClickListener {
           hideKeyboard(search_edittext)
            // Blank or whitespace-only input only shows a toast; nothing is saved or searched.
            if(search_edittext.text.toString().trim().length==0){
                Toast.makeText(this,getString(R.string.enter_search_data),Toast.LENGTH_SHORT).show()
            }else{
                // Saving rebuilds the history adapter, which can show the history list; the
                // hideHistrory call below runs afterwards, so the tabs end up visible.
                setSerachHistory(search_edittext.text.toString().trim())
             searchViewModel!!.setName( search_edittext.text.toString().trim())
                hideHistrory();
            }
        }

        search_edittext.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // count is the number of characters inserted by this one change, not the field's
                // length. Typing one key (count 1) shows history, while pasting or setting four or
                // more characters at once hides it.
                if(count<4) {
                    showHistry();
                }else{
                    hideHistrory();
                }
            }

            override fun afterTextChanged(editable: Editable?) {

            }
        })


        search_edittext.setOnEditorActionListener(object : TextView.OnEditorActionListener {

            override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {

                hideKeyboard(search_edittext)
                // The keyboard is hidden for every editor action. Only the search action with
                // non-blank text is consumed; every other case returns false so default handling
                // goes on.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if(search_edittext.text.toString().trim().length >0) {
                        setSerachHistory(search_edittext.text.toString().trim())
                        searchViewModel!!.setName( search_edittext.text.toString().trim())
                        hideHistrory();
                        return true
                    }
                }
                return false
            }
        })
    }


    fun getHistoryList():Array<String>{
        val gson = Gson()
        // A missing key gives "", which skips parsing and returns an empty array.
        var json = sharedPreferences.getString("stringHistory", "");
        var status:Array<String> = arrayOf();
       if(!json.isNullOrEmpty()) {
           status = gson.fromJson(json, object : TypeToken<Array<String>>() {}.type)
       }
        return status

            }

    // Read-modify-write: the stored array is loaded, the term is added by append, and the whole
    // array is written back as JSON. commit writes synchronously.
    fun setSerachHistory(element:String){
       var history=append(getHistoryList(),element)

        val gson = Gson()

        // Java object to JSON, and save into a string
        val jsonString = gson.toJson(history)
        val editor = sharedPreferences.edit()
        editor.putString("stringHistory", jsonString)
        editor.commit()
        Logger.e("ad->"+jsonString)
        Logger.e("stringHistory->"+sharedPreferences.getString("stringHistory",""))

        // The list is rebuilt only once initView has already created an adapter.
        if(historyAdapter!=null){
            setHistoryAdapter();
        }


    }


    fun setHistoryAdapter(){
        historyAdapter=null;
        historyListf = arrayOf()
        // getHistoryList parses the preferences here and again on the next line, so each call
        // decodes the JSON once more.
        if(getHistoryList().isNotEmpty()){
            historyListf=getHistoryList();
        }
        // Showing history whenever entries exist means any rebuild switches the screen to the
        // history list until a caller hides it.
        if(historyListf.isNotEmpty()){
            showHistry();
        }else{
            hideHistrory();
        }
           historyAdapter= HistoryAdapterK__PVCKN( this,historyListf);
        historyAdapter!!.setTextClickListener(object : HistoryAdapterK__PVCKN.TextClickListener {
            override fun setClick(it: String) {
                // Empty entries are ignored. Because setText inserts the whole entry at once, an
                // entry of four or more characters also hides the history through the text
                // watcher.
                if(it.length>0){
                    search_edittext.text.clear();
                    search_edittext.setText(it);
                    search_edittext.placeCursorToEnd();
                }
            }
        })
        // A new adapter is attached on every rebuild rather than updating the old one;
        // layoutManagerlang is reused across rebuilds.
        historyRecycleview.setHasFixedSize(true)
        historyRecycleview.layoutManager = layoutManagerlang
        historyRecycleview.adapter = historyAdapter
        historyRecycleview.adapter!!.notifyDataSetChanged()

    }


    // Keeps at most five entries. The new term goes first; at exactly five, the last entry is
    // dropped. For example, [a,b,c,d,e] plus f gives [f,a,b,c,d], while [a,b] plus c gives
    // [c,a,b]. Duplicates are not filtered.
    fun append(arr: Array<String>, element: String): Array<String> {
        val list: MutableList<String> = ArrayList()
        var list1: MutableList<String> = ArrayList()
        if(arr.isEmpty()){
            Logger.e("isempty")
              list1 = arr.toMutableList()
            list1.add(element)
        }else{
              list1 = arr.toMutableList()
            if(arr.size==5){
                list1.removeAt(4)
                list1.add(0,element)
            }else{
                Logger.e("isnot5")
                list1.add(0,element)
            }
        }
        return list1.toTypedArray()
    }



    // Works with any view attached to the window, since only its window token is used.
    fun hideKeyboard(focus: View) {
        val imm =
            getSystemService(AppCompatActivity.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(focus.windowToken,0)
    }

    // showHistry and hideHistrory toggle the same three views in opposite ways, so the history
    // list and the tab pager are never visible together.
    fun showHistry(){
        viewpagertab.beGone();
        viewPager.beGone();
        histryLayout.beVisible();
    }


    fun hideHistrory(){
        viewpagertab.beVisible();
        viewPager.beVisible();
        histryLayout.beGone();
    }

    // Moves the cursor after the last character, so text set from history can be edited from its
    // end.
    fun EditText.placeCursorToEnd() {
            setSelection(getText().length)


    }



    override fun onStop() {
        super.onStop()

    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
    }


    // The toolbar home button takes the same path as back, including the "backRedirect" handling;
    // other items go to the default handling.
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        var ret = true

        // handle item selection
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
            }
            else -> ret = super.onOptionsItemSelected(item)
        }

        return ret

    }


}
