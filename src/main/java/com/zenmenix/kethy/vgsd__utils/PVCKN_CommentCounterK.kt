/*
 * Applies a new count to one post, identified by Id, across the static lists of several screens
 * and then refreshes each screen's RecyclerView. Constructing the class does all the work: init
 * picks an entry screen from whereFrom, and each screen method hands on to the next in a fixed
 * chain: my uploads, user posts, tag category, other category, popular feed fragment. Each step
 * first tries the hinted position and otherwise searches by id, then delegates to setEveryThing,
 * which writes the value and notifies the adapter. The lists and recycler views read here are
 * shared statics of those screens. An exception inside a step ends that step before it calls the
 * next one, so the screens later in the chain are then left as they were.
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
 * Nothing needs calling after construction. Id selects the post in every list, position is only a
 * hint that each step checks before searching, and like is used only during init.
 */
class PVCKN_CommentCounterK(val activity: Context, val whereFrom:Int, val position:Int, like:Int, val Id:Int) {
    init {
        // Codes 0, 2, 4 and 5 enter at the feed, user-post, tag-category and my-upload steps, and
        // any other code, 1 included, enters at setLike. These codes differ from the
        // whereFromInside codes in setEveryThing: 4 here means the tag screen, which is 2 there.
        when(whereFrom)
        {
            0-> setLikeFragment(position,like)
            2-> setLikeUser(position,like)
            4-> setLikeCategoryTag(position,like)
            5-> setLikeMyUpload(position,like)
            else-> {
                setLike(position,like)
            }
        }

    }

    /**
     * Last step of every chain. It updates the popular feed list and calls nothing further, so an
     * empty feed list only logs.
     */
    fun setLikeFragment(position: Int,like: Int)
    {
        try {
            // The search by id also runs when the hinted position is out of range. An empty list is
            // left alone.
            if (KRT__TabPopularFeedFaragmentK.getdata.isNotEmpty())
            {
                // A null slot, an out-of-range hint or an item of another type makes the safe cast
                // yield null. That fails the id comparison and sends control to the search.
                if ((KRT__TabPopularFeedFaragmentK.getdata.getOrNull(position) as? KRT_ActionHelpK)?.id==Id
                )
                {
                    Logger.e("setLikeFragment--------")
                    setEveryThing(KRT__TabPopularFeedFaragmentK.recycler_view,position,KRT__TabPopularFeedFaragmentK.getdata,0,like)



                }
                else{
                    // The item moved; look it up by id, falling back to the first position
                    var pos=0
                    // If no item carries Id, pos stays 0 and the id check in setEveryThing then
                    // leaves item 0 untouched. A non-KRT_ActionHelpK item before the match makes
                    // the cast throw, the empty catch swallows it, and pos likewise stays 0.
                    try{

                        for ((index,data) in KRT__TabPopularFeedFaragmentK.getdata.withIndex())
                        {
                            if ((data as KRT_ActionHelpK).id==Id)
                            {


                                pos=index
                                break
                            }

                        }
                    }catch (e:Exception)
                    {

                    }
                    finally {
                        // finally runs whether or not the search threw, so the update is always
                        // attempted. An exception from setEveryThing here goes to the outer catch.
                        Logger.e("finally------")
                        setEveryThing(KRT__TabPopularFeedFaragmentK.recycler_view,pos,KRT__TabPopularFeedFaragmentK.getdata,0,like)
                    }


                }


            }else{
                Logger.e("size less----_+++++++++++++++++++++++++")
            }

        }catch (e: Exception)
        {
            e.printStackTrace()

        }


    }

    /**
     * Other-category step, code 1 for setEveryThing. It then hands on to setLikeFragment, passing
     * the index where the item was found here rather than the original hint, and the feed step
     * rechecks that index against Id itself.
     */
    fun setLike(position: Int,like: Int)
    {
        try {

            if (!OtherCategoryActivityK__AK.getVideoList.isNullOrEmpty())
            {
                if (OtherCategoryActivityK__AK.getVideoList!!.isNotEmpty())
                {
                    val data= OtherCategoryActivityK__AK.getVideoList?.getOrNull(position) as? KRT_ActionHelpK
                    if (data?.id==Id
                    )
                    {
                        Logger.e("setLike--------")
                        setEveryThing(OtherCategoryActivityK__AK.recyclerView,position,OtherCategoryActivityK__AK.getVideoList!!,1,like)
                        // Runs only after setEveryThing returns. If that throws, the outer catch
                        // ends this call and the feed is not updated.
                        setLikeFragment(position, like)

                    }
                    else{

                        Logger.e("ID------${Id}\n\n data.id-------${data?.id}")
                        var pos=0
                        try{

                            // Same search as in setLikeFragment. The found index, or 0, is what
                            // the next step receives as its hint.
                            for ((index,data) in OtherCategoryActivityK__AK.getVideoList!!.withIndex())
                            {
                                if ((data as KRT_ActionHelpK).id==Id
                                )
                                {



                                    pos=index
                                    Logger.e("breakkk------")
                                    break
                                }

                            }
                        }catch (e:Exception)
                        {

                        }
                        finally {
                            Logger.e("finally------")
                            setEveryThing(OtherCategoryActivityK__AK.recyclerView,pos,OtherCategoryActivityK__AK.getVideoList!!,1,like)
                            setLikeFragment(pos, like)
                        }
                    }
                }
                else{
                    // Reached only if the list emptied after the check above; the chain then stops,
                    // so the later screens are not updated either.
                    Logger.e("size less----_+++++++++++++++++++++++++")
                }

            }else{
                Logger.e("isNullOrEmpty isNullOrEmpty----_+++++++++++++++++++++++++")
                // A null or empty list skips this screen, but the original position is still
                // passed on so the later screens are updated.
                setLikeFragment(position, like)
            }


        }catch (e: Exception)
        {
            e.printStackTrace()

        }


    }
    /**
     * Tag-category step, code 2 for setEveryThing. It continues with setLike, so through it the
     * change also reaches the other-category screen and the feed.
     */
    fun setLikeCategoryTag(position: Int,like: Int)
    {
        try {

            if (!KRT__TagCategoryActivityK.getVideoList.isNullOrEmpty())
            {
                if (KRT__TagCategoryActivityK.getVideoList!!.isNotEmpty())
                {
                    val data= KRT__TagCategoryActivityK.getVideoList?.getOrNull(position) as? KRT_ActionHelpK
                    if (data?.id==Id)
                    {
                        Logger.e("setLikeCategoryTag--------")
                        setEveryThing(KRT__TagCategoryActivityK.recyclerView,position,KRT__TagCategoryActivityK.getVideoList!!,2,like)
                        setLike(position, like)

                    }
                    else{
                        Logger.e("ID------${Id}\n\n data.id-------${data?.id}")
                        var pos=0
                        try{

                            for ((index,data) in KRT__TagCategoryActivityK.getVideoList!!.withIndex())
                            {
                                if ((data as KRT_ActionHelpK).id==Id)
                                {


                                    pos=index
                                    Logger.e("breakkk------")
                                    break
                                }

                            }
                        }catch (e:Exception)
                        {

                        }
                        finally {
                            Logger.e("finally------")
                            setEveryThing(KRT__TagCategoryActivityK.recyclerView,pos,KRT__TagCategoryActivityK.getVideoList!!,2,like)
                            // Receives the index from this list, which may differ from the other
                            // screen's index. setLike falls back to its own search in that case.
                            setLike(pos, like)

                        }

                    }
                }
                else{
                    Logger.e("size less----_+++++++++++++++++++++++++")
                }
            }else{
                Logger.e("isNullOrEmpty isNullOrEmpty----_+++++++++++++++++++++++++")
                setLike(position, like)
            }

        }catch (e: Exception)
        {
            e.printStackTrace()

        }


    }

    /**
     * User-post step, code 3 for setEveryThing, continuing with setLikeCategoryTag and so through
     * the rest of the chain.
     */
    fun setLikeUser(position: Int,like: Int)
    {
        try {

            // The null test comes first so the && short-circuits on a null list instead of
            // dereferencing it.
            if (UserPostActivityK_AK.getVideoList!=null && UserPostActivityK_AK.getVideoList.isNotEmpty())
            {
                if (UserPostActivityK_AK.getVideoList.isNotEmpty())
                {
                    val data= UserPostActivityK_AK.getVideoList.getOrNull(position) as? KRT_ActionHelpK
                    if (data?.id==Id
                    )
                    {
                        Logger.e("setLikeUser--------")
                        setEveryThing(
                                UserPostActivityK_AK.recyclerView,
                                position,
                                UserPostActivityK_AK.getVideoList,
                                3,
                                like
                        )
                        setLikeCategoryTag(position, like)

                    }
                    else{

                        Logger.e("ID------${Id}\n\n data.id-------${data?.id}")
                        var pos=0
                        try{

                            for ((index,data) in (UserPostActivityK_AK.getVideoList)!!.withIndex())
                            {
                                if ((data as KRT_ActionHelpK).id==Id
                                )
                                {


                                    pos=index
                                    Logger.e("breakkk------")
                                    break
                                }

                            }
                        }catch (e:Exception)
                        {

                        }
                        finally {
                            Logger.e("finally------")
                            setEveryThing(
                                    UserPostActivityK_AK.recyclerView,
                                    pos,
                                    UserPostActivityK_AK.getVideoList,
                                    3,
                                    like
                            )
                            // Called from finally after the update here, so even a failed search
                            // still moves the chain on to the tag screen.
                            setLikeCategoryTag(pos, like)
                        }

                    }
                }
                else{
                    Logger.e("size less----_+++++++++++++++++++++++++")
                }
            }else{
                Logger.e("isNullOrEmpty isNullOrEmpty----_+++++++++++++++++++++++++")
                setLikeCategoryTag(position, like)
            }

        }catch (e: Exception)
        {
            e.printStackTrace()

        }
    }

    /**
     * Reached only with whereFrom 5, and it starts the longest chain: five screens are updated in
     * order, ending at the feed. It uses code 4 for setEveryThing and continues with setLikeUser.
     */
    private fun setLikeMyUpload(position: Int,like: Int)
    {
        try {

            if (MyUploadActivityK_PVCKN.getVideoList!=null && MyUploadActivityK_PVCKN.getVideoList.isNotEmpty())
            {
                if (MyUploadActivityK_PVCKN.getVideoList.isNotEmpty())
                {
                    val data= MyUploadActivityK_PVCKN.getVideoList.getOrNull(position) as? KRT_ActionHelpK
                    if (data?.id==Id
                    )
                    {
                        Logger.e("setLikeMyUpload--------")
                        setEveryThing(
                                MyUploadActivityK_PVCKN.recyclerView,
                                position,
                                MyUploadActivityK_PVCKN.getVideoList,
                                4,
                                like
                        )
                        setLikeUser(position, like)

                    }
                    else{
                        Logger.e("ID------${Id}\n\n data.id-------${data?.id}")
                        var pos=0
                        try{

                            for ((index,data) in MyUploadActivityK_PVCKN.getVideoList!!.withIndex())
                            {
                                if ((data as KRT_ActionHelpK).id==Id)
                                {


                                    pos=index
                                    Logger.e("breakkk------")
                                    break
                                }

                            }
                        }catch (e:Exception)
                        {

                        }
                        finally {


                            Logger.e("finally------")
                            setEveryThing(
                                    MyUploadActivityK_PVCKN.recyclerView,
                                    pos,
                                    MyUploadActivityK_PVCKN.getVideoList,
                                    4,
                                    like
                            )
                            setLikeUser(pos, like)
                        }
                    }
                }
                else{
                    Logger.e("size less----_+++++++++++++++++++++++++")
                }
            }else{
                Logger.e("isNullOrEmpty isNullOrEmpty----_+++++++++++++++++++++++++")
                // An empty my-uploads list still forwards to the user-post step with the original
                // position.
                setLikeUser(position, like)
            }

        }catch (e: Exception)
        {
            e.printStackTrace()

        }


    }


    /**
     * Shared update step for all five screens. position must lie inside arrayList and the adapter
     * must be set. An out-of-range index, an item of another type or a null adapter throws to the
     * catch of the calling step.
     */
    fun setEveryThing(recyclerView:RecyclerView,position: Int,arrayList:ArrayList<Any>,whereFromInside:Int,like:Int)
    {
        val data =arrayList.get(position) as KRT_ActionHelpK
        // Rechecks the id so that a fallback index 0 that does not hold the post changes nothing
        // and notifies nothing.
        if (data.id==Id
        )
        {
            // The incoming count is stored in the item's comment field, and the item inside the
            // screen's own list is mutated in place rather than the list being replaced.
            data.comment = like
            // Each code selects the Utils_KRT setter for its screen and passes it the position. A
            // code outside 0 to 4 records nothing, but the adapter is still notified.
            when(whereFromInside)
            {
                0->   Utils_KRT(activity).setLastLikePositionFragment(position)
                1-> Utils_KRT(activity).setLastLikePositionOtherCategoryActivity(position)
                2->   Utils_KRT(activity).setLastLikePositionTagCategoryActivity(position)
                3-> Utils_KRT(activity).setLastLikePositionUserPostActivity(position)
                4-> Utils_KRT(activity).setLastLikePositionMyUploadActivity(position)
            }
            recyclerView.adapter!!.notifyItemChanged(position)
            // The range starts at position and its count is the whole list size. For example,
            // position 3 in a 10-item list gives start 3 and count 10.
            recyclerView.adapter!!.notifyItemRangeChanged(
                    position,
                    arrayList.size
            )
        }



    }

}
