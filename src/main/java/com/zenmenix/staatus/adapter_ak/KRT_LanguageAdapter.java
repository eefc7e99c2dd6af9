/*
 * Shows a list of local files as thumbnails, marking .mp4 files with a play icon and opening a
 * full-screen viewer when a row is tapped. The adapter keeps the caller's ArrayList by reference,
 * so the rows and the item count follow what that list holds at bind time. A tap sends the whole
 * list and the tapped position to KRT_FullViewActivity, so the viewer can start at that item.
 */
package com.zenmenix.staatus.adapter_ak;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zenmenix.staatus.KRT_FullViewActivity;
import com.zenmenix.staatus.R;

import java.io.File;
import java.util.ArrayList;

public class KRT_LanguageAdapter extends RecyclerView.Adapter<KRT_LanguageAdapter.MyViewHolder>{
    Context mContext;
    /**
     * This holds the caller's list itself, not a copy, and both binding and getItemCount read from
     * it.
     */
    private ArrayList<java.io.File> dataSet;

    public KRT_LanguageAdapter(Context mContext, ArrayList<File> fileUri) {
        this.mContext = mContext;
        this.dataSet = fileUri;
    }


    /**
     * Looks up the row's views once per inflated row, so each later bind reuses them without
     * calling findViewById again.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rl_main;
        ImageView pc,iv_play;
        TextView tv_fileName;
        public MyViewHolder(View itemView) {
            super(itemView);
            rl_main=itemView.findViewById(R.id.rl_main);
            tv_fileName=itemView.findViewById(R.id.tv_fileName);
            pc=itemView.findViewById(R.id.pc);
            iv_play=itemView.findViewById(R.id.iv_play);
        }
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.items_file_view_krt, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int Position) {

        final java.io.File uri = dataSet.get(Position);
        String path=uri.getPath();
        try {
            // The extension keeps its dot and is matched case-sensitively. 'clip.mp4' gives '.mp4'
            // and shows the play icon, while 'CLIP.MP4' or 'a.jpg' hide it. With no dot in the
            // name, substring(-1) throws and the empty catch skips both the icon and the thumbnail
            // for that row.
            String extension = uri.getName().substring(uri.getName().lastIndexOf("."));
            if (".mp4".equals(extension)) {
                holder.iv_play.setVisibility(View.VISIBLE);
            }else{
                holder.iv_play.setVisibility(View.GONE);
            }
            Glide.with(mContext).load(path).into(holder.pc);


        }catch (Exception e){

        }




        // The listener captures the position from this bind, so the viewer opens the item this row
        // showed when it was last bound.
        holder.rl_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i=new Intent(mContext, KRT_FullViewActivity.class);
                // The list is sent as a Serializable extra, since ArrayList and File both
                // implement Serializable.
                i.putExtra("ImageDataFile", dataSet);
                i.putExtra("Position",Position);
                mContext.startActivity(i);
            }
        });
    }

    @Override
    public int getItemCount() {

        return dataSet.size();
    }
}
