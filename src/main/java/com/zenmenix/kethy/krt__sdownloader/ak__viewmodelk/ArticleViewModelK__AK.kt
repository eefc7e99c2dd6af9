package com.zenmenix.kethy.krt__sdownloader.ak__viewmodelk

import android.app.Application
import androidx.lifecycle.AndroidViewModel

/**
 * View model bound to db_activity_article_ak as "articleModel". The articles screen keeps its
 * state in its tab fragments, so this holds nothing of its own.
 */
class ArticleViewModelK__AK(application: Application) : AndroidViewModel(application)
