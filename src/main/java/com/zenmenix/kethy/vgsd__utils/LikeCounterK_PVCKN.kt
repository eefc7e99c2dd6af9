/*
 * Applies one like or unlike of the item whose id is Id to every screen's cached list, and
 * refreshes each screen's RecyclerView. The lists and views are read from shared fields on the
 * screen classes. The init block starts a chain at the screen chosen by whereFrom: my uploads,
 * then user posts, then tag category, then other category, then the popular feed, which ends it.
 * Each step tries the given position first, searches its list by id when that row holds another
 * item, and updates the row through setEveryThing. The position handed to the next step is the one
 * this step used, so a found index travels down the chain.
 */
package com.zenmenix.kethy.vgsd__utils

import android.content.Context

import androidx.recyclerview.widget.RecyclerView

import com.orhanobut.logger.Logger
import com.zenmenix.kethy.krt__sdownloader.KRT__TagCategoryActivityK
import com.zenmenix.kethy.krt__sdownloader.MyUploadActivityK_PVCKN
import com.zenmenix.kethy.krt__sdownloader.OtherCategoryActivityK__AK
import com.zenmenix.kethy.krt__sdownloader.UserPostActivityK_AK
import com.zenmenix.kethy.krt__sdownloader.fragmentk_vgsd.KRT__TabPopularFeedFaragmentK
import com.zenmenix.kethy.krt__sdownloader.modelk__ak.KRT_ActionHelpK

/**
 * Constructing an instance does all the work in init. Position and like are only read there,
 * activity is kept for the Utils_KRT calls that record the last liked row, and Id is matched
 * against item ids on every screen.
 */
class LikeCounterK_PVCKN(val activity: Context, val whereFrom: Int, val position: Int, like: Boolean, val Id: Int) {
    /**
     * Last step of the chain: it updates the popular feed list and calls no other screen.
     */
    fun setLikeFragment(position: Int, like: Boolean) {
        val data: KRT_ActionHelpK?
        try {
            // A position past the end matches no row, so the item is then searched by id.
            if (KRT__TabPopularFeedFaragmentK.getdata.isNotEmpty()) {
                // getOrNull gives null past the end and as? gives null for a foreign type; a null
                // id never equals Id, so either case goes to the search.
                data = KRT__TabPopularFeedFaragmentK.getdata.getOrNull(position) as? KRT_ActionHelpK
                if (data?.id == Id) {
                    Logger.e("setLikeFragment--------")
                    // The given position still holds the item, so it is updated there without a
                    // search.
                    setEveryThing(KRT__TabPopularFeedFaragmentK.recycler_view, position, KRT__TabPopularFeedFaragmentK.getdata, 0, like)
                } else {
                    Logger.e("ID------" + Id + "\n\n data.id-------" + data?.id)
                    // The position no longer matches the item, so look it up by id (falls back to 0)
                    var index = 0

                    // Linear search from the front: the first item whose id equals Id wins, so
                    // with duplicate ids the earliest row is updated.
                    try {
                        val iterator: Iterator<Any> = KRT__TabPopularFeedFaragmentK.getdata.iterator()
                        var i = 0

                        while (iterator.hasNext()) {
                            // A non-KRT_ActionHelpK element makes this cast throw. The empty catch
                            // swallows it, and finally still updates with the index found so far,
                            // which is 0 when the search had not hit.
                            val item = iterator.next() as KRT_ActionHelpK
                            if (item.id == Id) {
                                index = i
                                Logger.e("breakkk------")
                                break
                            }

                            ++i
                        }
                    } catch (e: java.lang.Exception) {
                    } finally {
                        Logger.e("finally------")
                        // Runs whether or not the id was found. Example: with Id 42 absent and row
                        // 0 holding id 7, index stays 0, and setEveryThing's id check then changes
                        // nothing.
                        setEveryThing(KRT__TabPopularFeedFaragmentK.recycler_view, index, KRT__TabPopularFeedFaragmentK.getdata, 0, like)
                    }
                }
            } else {
                // An empty list has nothing to update, and the feed is the last screen.
                Logger.e("size less----_+++++++++++++++++++++++++")
            }
        } catch (e: java.lang.Exception) {
            // Errors from setEveryThing, such as a null adapter, land here and are only printed.
            e.printStackTrace()
        }
    }

    /**
     * Other-category step: it updates that screen's list and then hands the like to the popular
     * feed.
     */
    fun setLike(position: Int, like: Boolean) {
        val data: KRT_ActionHelpK?
        try {
            // A null or empty list skips this screen, and the feed is tried with the unchanged
            // position.
            if (OtherCategoryActivityK__AK.getVideoList != null) {
                if (OtherCategoryActivityK__AK.getVideoList!!.isNotEmpty()) {
                    if (OtherCategoryActivityK__AK.getVideoList!!.isNotEmpty()) {
                        data = OtherCategoryActivityK__AK.getVideoList!!.getOrNull(position) as? KRT_ActionHelpK
                        if (data?.id == Id) {
                            Logger.e("setLike--------")
                            setEveryThing(OtherCategoryActivityK__AK.recyclerView, position, OtherCategoryActivityK__AK.getVideoList!!, 1, like)
                            // Matched at the given position, so the feed starts its own lookup
                            // from that same position.
                            setLikeFragment(position, like)
                        } else {
                            Logger.e("ID------" + Id + "\n\n data.id-------" + data?.id)
                            var index = 0

                            try {
                                val iterator: Iterator<Any> = OtherCategoryActivityK__AK.getVideoList!!.iterator()
                                var i = 0

                                while (iterator.hasNext()) {
                                    val item = iterator.next() as KRT_ActionHelpK
                                    if (item.id == Id) {
                                        index = i
                                        Logger.e("breakkk------")
                                        break
                                    }

                                    ++i
                                }
                            } catch (e: java.lang.Exception) {
                            } finally {
                                Logger.e("finally------")
                                setEveryThing(OtherCategoryActivityK__AK.recyclerView, index, OtherCategoryActivityK__AK.getVideoList!!, 1, like)
                                // The feed gets the index found here, not the caller's position,
                                // as its first guess.
                                setLikeFragment(index, like)
                            }
                        }
                    } else {
                        Logger.e("size less----_+++++++++++++++++++++++++")
                    }
                } else {
                    Logger.e("isNullOrEmpty isNullOrEmpty----_+++++++++++++++++++++++++")
                    setLikeFragment(position, like)
                }
            } else {
                Logger.e("isNullOrEmpty isNullOrEmpty----_+++++++++++++++++++++++++")
                setLikeFragment(position, like)
            }
        } catch (e: java.lang.Exception) {
            // Any exception here, such as a missing adapter, ends the chain for all later screens.
            e.printStackTrace()
        }
    }

    /**
     * Tag-category step, followed by the other-category step through setLike.
     */
    fun setLikeCategoryTag(position: Int, like: Boolean) {
        val data: KRT_ActionHelpK?
        try {
            if (KRT__TagCategoryActivityK.getVideoList != null) {
                if (KRT__TagCategoryActivityK.getVideoList!!.isNotEmpty()) {
                    if (KRT__TagCategoryActivityK.getVideoList!!.isNotEmpty()) {
                        data = KRT__TagCategoryActivityK.getVideoList!!.getOrNull(position) as? KRT_ActionHelpK
                        if (data?.id == Id) {
                            Logger.e("setLikeCategoryTag--------")
                            setEveryThing(KRT__TagCategoryActivityK.recyclerView, position, KRT__TagCategoryActivityK.getVideoList!!, 2, like)
                            setLike(position, like)
                        } else {
                            Logger.e("ID------" + Id + "\n\n data.id-------" + data?.id)
                            var index = 0

                            try {
                                val iterator: Iterator<Any> = KRT__TagCategoryActivityK.getVideoList!!.iterator()
                                var i = 0

                                while (iterator.hasNext()) {
                                    val item = iterator.next() as KRT_ActionHelpK
                                    if (item.id == Id) {
                                        index = i
                                        Logger.e("breakkk------")
                                        break
                                    }

                                    ++i
                                }
                            } catch (e: java.lang.Exception) {
                            } finally {
                                Logger.e("finally------")
                                setEveryThing(KRT__TagCategoryActivityK.recyclerView, index, KRT__TagCategoryActivityK.getVideoList!!, 2, like)
                                setLike(index, like)
                            }
                        }
                    } else {
                        Logger.e("size less----_+++++++++++++++++++++++++")
                    }
                } else {
                    Logger.e("isNullOrEmpty isNullOrEmpty----_+++++++++++++++++++++++++")
                    setLike(position, like)
                }
            } else {
                Logger.e("isNullOrEmpty isNullOrEmpty----_+++++++++++++++++++++++++")
                setLike(position, like)
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * User-post step; it forwards to the tag-category step, which continues the chain.
     */
    fun setLikeUser(position: Int, like: Boolean) {
        val data: KRT_ActionHelpK?
        try {
            if (UserPostActivityK_AK.getVideoList != null) {
                if (UserPostActivityK_AK.getVideoList!!.isNotEmpty()) {
                    if (UserPostActivityK_AK.getVideoList!!.isNotEmpty()) {
                        data = UserPostActivityK_AK.getVideoList!!.getOrNull(position) as? KRT_ActionHelpK
                        if (data?.id == Id) {
                            Logger.e("setLikeUser--------")
                            setEveryThing(UserPostActivityK_AK.recyclerView, position, UserPostActivityK_AK.getVideoList!!, 3, like)
                            setLikeCategoryTag(position, like)
                        } else {
                            Logger.e("ID------" + Id + "\n\n data.id-------" + data?.id)
                            var index = 0

                            try {
                                val iterator: Iterator<Any> = UserPostActivityK_AK.getVideoList!!.iterator()
                                var i = 0

                                while (iterator.hasNext()) {
                                    val item = iterator.next() as KRT_ActionHelpK
                                    if (item.id == Id) {
                                        index = i
                                        Logger.e("breakkk------")
                                        break
                                    }

                                    ++i
                                }
                            } catch (e: java.lang.Exception) {
                            } finally {
                                Logger.e("finally------")
                                setEveryThing(UserPostActivityK_AK.recyclerView, index, UserPostActivityK_AK.getVideoList!!, 3, like)
                                setLikeCategoryTag(index, like)
                            }
                        }
                    } else {
                        Logger.e("size less----_+++++++++++++++++++++++++")
                    }
                } else {
                    Logger.e("isNullOrEmpty isNullOrEmpty----_+++++++++++++++++++++++++")
                    setLikeCategoryTag(position, like)
                }
            } else {
                Logger.e("isNullOrEmpty isNullOrEmpty----_+++++++++++++++++++++++++")
                setLikeCategoryTag(position, like)
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * First step when whereFrom is 5, and the only private step, since no other method forwards to
     * it.
     */
    private fun setLikeMyUpload(position: Int, like: Boolean) {
        var data: KRT_ActionHelpK?
        try {
            if (MyUploadActivityK_PVCKN.getVideoList != null) {
                if (MyUploadActivityK_PVCKN.getVideoList!!.isNotEmpty()) {
                    if (MyUploadActivityK_PVCKN.getVideoList!!.isNotEmpty()) {
                        data = MyUploadActivityK_PVCKN.getVideoList!!.getOrNull(position) as? KRT_ActionHelpK
                        if (data?.id == Id) {
                            Logger.e("setLikeMyUpload--------")
                            setEveryThing(MyUploadActivityK_PVCKN.recyclerView, position, MyUploadActivityK_PVCKN.getVideoList!!, 4, like)
                            // Example: whereFrom 5, position 3, Id 42, with row 3 here holding id
                            // 42. The count changes here, then setLikeUser(3) runs; if user posts
                            // hold 42 at row 6, that list updates row 6 and passes 6 to the
                            // tag-category step.
                            setLikeUser(position, like)
                        } else {
                            Logger.e("ID------" + Id + "\n\n data.id-------" + data?.id)
                            var index = 0

                            try {
                                val iterator: Iterator<Any> = MyUploadActivityK_PVCKN.getVideoList!!.iterator()
                                var i = 0

                                while (iterator.hasNext()) {
                                    val item = iterator.next() as KRT_ActionHelpK
                                    if (item.id == Id) {
                                        index = i
                                        Logger.e("breakkk------")
                                        break
                                    }

                                    ++i
                                }
                            } catch (e: java.lang.Exception) {
                            } finally {
                                Logger.e("finally------")
                                setEveryThing(MyUploadActivityK_PVCKN.recyclerView, index, MyUploadActivityK_PVCKN.getVideoList!!, 4, like)
                                setLikeUser(index, like)
                            }
                        }
                    } else {
                        Logger.e("size less----_+++++++++++++++++++++++++")
                    }
                } else {
                    Logger.e("isNullOrEmpty isNullOrEmpty----_+++++++++++++++++++++++++")
                    // With no list on this screen, the like passes on to user posts with the same
                    // position.
                    setLikeUser(position, like)
                }
            } else {
                Logger.e("isNullOrEmpty isNullOrEmpty----_+++++++++++++++++++++++++")
                setLikeUser(position, like)
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Updates one row in place and refreshes it. Every caller passes an in-range index: a row
     * whose id matched, a row found by the search, or 0 in a non-empty list.
     */
    fun setEveryThing(recyclerView: RecyclerView, position: Int, arrayList: ArrayList<Any>, whereFromInside: Int, like: Boolean) {
        // get throws on a bad index and the cast throws on a foreign type; either exception
        // reaches the calling step's outer catch.
        val data = arrayList.get(position) as KRT_ActionHelpK
        // Guards the fallback index 0 left by a missed search: a row with another id is left as it
        // is.
        if (data.id == Id) {
            data.isLike = like
            if (like) {
                // The count has no floor or cap, so a count of 0 with like false becomes -1.
                data.like = data.like + 1
            } else {
                data.like = data.like - 1
            }
            // These codes name the screen being updated and differ from the whereFrom values. Here
            // 0 is the feed, 1 other category, 2 tag category, 3 user posts and 4 my uploads,
            // while whereFrom uses 0, the default, 4, 2 and 5 for them.
            when (whereFromInside) {
                0 -> Utils_KRT(activity).setLastLikePositionFragment(position)
                1 -> Utils_KRT(activity).setLastLikePositionOtherCategoryActivity(position)
                2 -> Utils_KRT(activity).setLastLikePositionTagCategoryActivity(position)
                3 -> Utils_KRT(activity).setLastLikePositionUserPostActivity(position)
                4 -> Utils_KRT(activity).setLastLikePositionMyUploadActivity(position)
            }
            // A null adapter makes !! throw. The exception reaches the calling step's catch, which
            // also skips that step's forwarding call, so later screens are not updated.
            recyclerView.adapter!!.notifyItemChanged(position)
            recyclerView.adapter!!.notifyItemRangeChanged(position, 1)
        }
    }

    /**
     * Runs after the constructor properties are set, so Id and activity are ready when the chain
     * starts.
     */
    init {
        // Each screen updates its own list, then passes the like on along the chain of screens
        when (whereFrom) {
            // Starting at the feed updates only the feed list, since the feed forwards to no one.
            0 -> setLikeFragment(position, like)
            // Entering at user posts skips only my uploads; the rest of the chain still runs.
            2 -> setLikeUser(position, like)
            // Entering at the tag category skips user posts and my uploads. Any value not listed,
            // such as 1 or 3, starts at other category.
            4 -> setLikeCategoryTag(position, like)
            5 -> setLikeMyUpload(position, like)
            else -> setLike(position, like)
        }
    }
}
