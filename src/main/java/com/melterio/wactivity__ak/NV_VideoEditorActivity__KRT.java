package com.melterio.wactivity__ak;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melterio.krt_adapter.NvImageListAdapter_PVCKN;
import com.zenmenix.goblins.krt_utils.AK__WMyPreferenceManager;
import com.zenmenix.staatus.R;

import dagger.hilt.android.AndroidEntryPoint;

import javax.inject.Inject;

/**
 * Story maker, step 3: the picked photos (extra "images") listed in story order; a tap shows one
 * in the preview; "save" hands them to AK_NV_SaveVideoFileActivity.
 */
@AndroidEntryPoint
public class NV_VideoEditorActivity__KRT extends Hilt_NV_VideoEditorActivity__KRT {
    @Inject
    public AK__WMyPreferenceManager prefenrencHoyMyPreferenceManager;

    private String[] images;

    /** Taps on the rows of NvImageListAdapter_PVCKN: the row's view and its position. */
    public interface clickAdapter {
        void clickEvent(View v, int pos);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nv_video_editor_krt);
        images = getIntent().getStringArrayExtra("images");
        if (images == null) images = new String[0];
        RecyclerView list = findViewById(R.id.nv_img_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new NvImageListAdapter_PVCKN(this, images.length, images, this::clickEvent));
        if (images.length > 0) clickEvent(null, 0);
        findViewById(R.id.nv_save).setOnClickListener(v -> startActivity(
                new Intent(this, AK_NV_SaveVideoFileActivity.class).putExtra("images", images)));
    }

    public void clickEvent(View v, int pos) {
        ((ImageView) findViewById(R.id.nv_preview)).setImageURI(Uri.parse(images[pos]));
    }
}
