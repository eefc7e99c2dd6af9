/*
 * Shows a fixed number of images in a RecyclerView and reports taps on them. Each image is loaded
 * by parsing a string from the array as a URI. A tap passes the view and the row position to the
 * callback. The item count comes from the constructor, apart from the array, so it must not exceed
 * the array length or binding fails.
 */
package com.melterio.krt_adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenmenix.staatus.R;
import com.melterio.wactivity__ak.NV_VideoEditorActivity__KRT;

public class NvImageListAdapter_PVCKN extends RecyclerView.Adapter<NvImageListAdapter_PVCKN.MyViewHolder> {

    /**
     * Row count reported to RecyclerView.
     */
    int videoArr = 0;
    NV_VideoEditorActivity__KRT.clickAdapter clickAdapter;
    String[] tempImgUrl;
    Context context;

    public NvImageListAdapter_PVCKN(Context context, int imgUrlLen, String[] imgUrls, NV_VideoEditorActivity__KRT.clickAdapter clickAdapter) {
        this.context = context;
        this.videoArr = imgUrlLen;
        this.tempImgUrl = imgUrls;
        this.clickAdapter = clickAdapter;
    }

    @Override
    public int getItemCount() {
        return videoArr;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        holder.iv_img.setImageURI(Uri.parse(tempImgUrl[position]));

        // The listener is set again on every bind, so a recycled view reports the position it was
        // last bound to.
        holder.iv_img.setOnClickListener(v -> clickAdapter.clickEvent(v, position));

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The view is not attached here, because RecyclerView adds it to the parent itself.
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_img_list_pvckn, parent, false));
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_img;

        public MyViewHolder(View itemView) {
            super(itemView);
            // The layout must hold an ImageView with this id.
            this.iv_img = (ImageView) itemView.findViewById(R.id.ckn_iv_img);
        }
    }

}
