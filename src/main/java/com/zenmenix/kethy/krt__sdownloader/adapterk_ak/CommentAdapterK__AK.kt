/*
 * Shows a list of comments in a RecyclerView, with an extra loading row kind, and asks a listener
 * for more data when the last row is bound. Every element of the list must be a VGSD__CommentMK,
 * and its type string decides which layout the row uses. A load request sets isLoading, and the
 * owner must call notifyDataChanged after adding items so another request can fire. Tapping a
 * comment opens UserPostActivityK_AK for that commenter, and the comment date is reformatted for
 * display.
 */
package com.zenmenix.kethy.krt__sdownloader.adapterk_ak

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.zenmenix.kethy.dialogsk__krt.AK_CommonDialogK
import com.zenmenix.kethy.krt__sdownloader.UserPostActivityK_AK
import com.zenmenix.kethy.krt__sdownloader.modelk__ak.VGSD__CommentMK
import com.zenmenix.kethy.krt__sdownloader.utils_krt.ConnectionDetectorK__AK
import com.zenmenix.kethy.retrofitk_vgsd.AK__ApiInterfaceK
import com.zenmenix.kethy.retrofitk_vgsd.ApiUtilsK__VGSD
import com.zenmenix.kethy.vgsd__utils.CommonK__AK
import com.zenmenix.staatus.R

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.Random

import retrofit2.Call

class CommentAdapterK__AK(context: Activity, arrayList: List<Any>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val arrayList: List<Any> = arrayList
    /**
     * When false, reaching the last row no longer asks the listener for more data.
     */
    internal var isMoreDataAvailable = true
    internal var sharedpreferences: SharedPreferences
    private var mContext: Activity = context

    private val mAPIService: AK__ApiInterfaceK
    internal var cd: ConnectionDetectorK__AK
    internal lateinit var call: Call<String>
    /**
     * Guards against repeated load requests while rows are rebound; set in onBindViewHolder and
     * cleared only by notifyDataChanged.
     */
    internal var isLoading = false
    internal var loadMoreListener: OnLoadMoreListener? = null
    internal lateinit var mLinearLayoutManager: LinearLayoutManager
    /**
     * Holds the position of the most recently bound row, whatever its kind.
     */
    internal var mposition: Int = 0

    fun setMoreDataAvailable(moreDataAvailable: Boolean) {
        isMoreDataAvailable = moreDataAvailable
    }

    /**
     * Call this after new items are in the list: it redraws every row and reopens the load
     * trigger.
     */
    fun notifyDataChanged() {
        notifyDataSetChanged()
        isLoading = false
    }

    fun setLoadMoreListener(loadMoreListener: OnLoadMoreListener?) {
        this.loadMoreListener = loadMoreListener
    }

    companion object {
        val TYPE_COMMENT = 0
        val TYPE_LOAD = 1
        val mypreference = CommonK__AK.pref_name
    }

    /**
     * Preferences, the API service and the connection detector are each built once per adapter
     * from the activity it was given.
     */
    init {
        sharedpreferences = context.getSharedPreferences(mypreference, Context.MODE_PRIVATE)
        mAPIService = ApiUtilsK__VGSD.getAPIService(context)
        cd = ConnectionDetectorK__AK(context)
    }

    /**
     * Any view type other than TYPE_COMMENT gets the load layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(mContext)
        if (viewType == TYPE_COMMENT) {
            val view = inflater.inflate(R.layout.row_view_comment_vgsd, parent, false)
            return CommentViewHolder(view)
        } else {
            val view = inflater.inflate(R.layout.row_load_vgsd, parent, false)
            return LoadHolder(view)
        }

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast runs for load rows too, so a non-comment element throws a ClassCastException
        // before any check.
        val mk = arrayList[position] as VGSD__CommentMK
        mposition = position

        val drw_arr = arrayOf("img_0", "img_1", "img_2", "img_3", "img_4")
        val rndm = Random()
        val rndmNumber = rndm.nextInt(drw_arr.size)
        val imageResource = mContext.resources.getIdentifier(drw_arr[rndmNumber], "drawable", mContext.packageName)


        // The trigger fires when the final position is bound, once per load cycle: for a 10-item
        // list it fires on position 9, and only if more data is available, no load is in progress
        // and a listener is set.
        if ((position >= itemCount - 1)) {
            if (isMoreDataAvailable && !isLoading) {
                if (loadMoreListener != null) {
                    isLoading = true
                    loadMoreListener!!.onLoadMore()
                }
            }
        }
        when (getItemViewType(position)) {
            TYPE_COMMENT -> {
                (holder as CommentViewHolder).bindData(mk, imageResource, position)
                holder.itemView.tag = position
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Only the exact string "comment" gives a comment row; any other value, including a
        // differently cased one, gives the loading row.
        if ((arrayList[position] as VGSD__CommentMK).type == "comment") {
            return TYPE_COMMENT
        }
        return TYPE_LOAD
    }

    inner class CommentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal var imgUser: ImageView = itemView.findViewById(R.id.image_view)
        internal var cmtlayout: RelativeLayout = itemView.findViewById(R.id.cmtlayout)
        internal var txtUserName: TextView = itemView.findViewById(R.id.txtUserName)
        internal var txtMessage: TextView = itemView.findViewById(R.id.txtMessage)
        internal var txtDate: TextView = itemView.findViewById(R.id.txtDate)

        internal fun bindData(mk: VGSD__CommentMK, imageResource: Int, position: Int) {

            Glide.with(mContext).load(mk.userImage).into(imgUser)

            // The click reads fields from the comment bound here, so a recycled holder opens the
            // commenter of its current row.
            cmtlayout.setOnClickListener {
                val intent = Intent(mContext, UserPostActivityK_AK::class.java)
                intent.putExtra("categoryId", 0)
                intent.putExtra("categoryImage", mk.userImage)
                intent.putExtra("categoryName", mk.nameuser)
                // The uploadedby value must be a plain integer string, or toInt throws a
                // NumberFormatException when the row is tapped.
                intent.putExtra("uploadedBy", (mk.uploadedby).toInt())
                intent.putExtra("whereFrom", 0)
                // Brings a running UserPostActivityK_AK to the front instead of stacking a new
                // copy.
                intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                mContext.startActivity(intent)
            }

            txtUserName.text = mk.nameuser
            txtMessage.text = mk.commentuser


            var date1: Date? = null
            // Expects a local timestamp with a literal T and no zone, such as yyyy-MM-ddTHH:mm:ss;
            // anything else fails to parse and leaves date1 null.
            val simpleDateFormat1 = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)
            try {
                date1 = simpleDateFormat1.parse((mk.date))
            } catch (e: ParseException) {
                e.printStackTrace()
            }
            val simpleDateFormat2 = SimpleDateFormat("EEE, d MMM yyyy")
            // A parsed value comes out as short weekday, day, short month and year, in the
            // device's default locale; a parse failure shows an empty date.
            txtDate.text = if (date1 != null) simpleDateFormat2.format(date1) else ""
        }
    }

    override fun getItemCount(): Int {
        return arrayList.size
    }

    class LoadHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    interface OnLoadMoreListener {
        fun onLoadMore()
    }

    /**
     * Builds a dialog with no title bar and a transparent window background that only the positive
     * button closes, since tapping outside is disabled; the context must not be null.
     */
    fun showAlert_Dialog(context: Context?, title: String, message: String, status: Boolean?) {
        val k = AK_CommonDialogK(context!!, title, message, null, null, true)
        k.requestWindowFeature(Window.FEATURE_NO_TITLE)
        k.setCanceledOnTouchOutside(false)
        k.setListener(object : AK_CommonDialogK.OnButtonClick {
            override fun onPositiveButtonClick() {
                k.dismiss()
            }

            override fun onNegativeButtonClick() {
            }
        })
        k.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        k.show()
    }
}
