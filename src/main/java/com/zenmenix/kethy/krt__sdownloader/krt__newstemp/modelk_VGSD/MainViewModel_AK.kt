package com.zenmenix.kethy.krt__sdownloader.krt__newstemp.modelk_VGSD

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.prof.rssparser.Article
import com.prof.rssparser.Parser
import com.zenmenix.staatus.R
import kotlinx.coroutines.launch

/**
 * Loads one RSS feed. Its items arrive through articleList; a failed load puts a message in
 * snackbar, which the screen reports with onSnackbarShowed once shown.
 */
class MainViewModel_AK : ViewModel() {
    private val parser = Parser()
    private val _articleList = MutableLiveData<MutableList<Article>>()
    val articleList: LiveData<MutableList<Article>> get() = _articleList
    private val _snackbar = MutableLiveData<String>()
    val snackbar: LiveData<String> get() = _snackbar

    fun onSnackbarShowed() {
        // Nothing to clear: the screen's Observer<String> takes no null, so the shown message stays.
    }

    fun fetchFeed(url: String, activity: FragmentActivity) {
        val error = activity.getString(R.string.check_internet_try_later)
        viewModelScope.launch {
            try {
                _articleList.value = parser.getChannel(url).articles
            } catch (e: Exception) {
                e.printStackTrace()
                _snackbar.value = error
            }
        }
    }
}
