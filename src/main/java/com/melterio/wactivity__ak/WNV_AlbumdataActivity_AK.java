/*
 * Shows one album's photos in a grid and turns taps into an ordered pick list for the editor
 * screen. The anonymous ArrayAdapter reads the shared picked list to dim chosen cells, and the
 * grid's click listener edits that same list, refreshes the grid and sets whether "next" is
 * enabled. Pressing "next" copies the list into an array, so tap order becomes story order.
 */
package com.melterio.wactivity__ak;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenmenix.goblins.krt_utils.AK__WMyPreferenceManager;
import com.zenmenix.staatus.R;

import java.util.ArrayList;

import dagger.hilt.android.AndroidEntryPoint;

import javax.inject.Inject;

/**
 * Story maker, step 2: the photos of one album (extras "albumName", "images"). Taps pick photos in
 * order (a picked photo is dimmed, a second tap drops it); "next" opens the editor with them.
 */
@AndroidEntryPoint
public class WNV_AlbumdataActivity_AK extends Hilt_WNV_AlbumdataActivity_AK {
    @Inject
    public AK__WMyPreferenceManager prefenrencHoyMyPreferenceManager;

    /**
     * Tap order is kept, and a photo string appears here at most once. If the album array holds
     * the same string twice, tapping either cell toggles one entry and both cells dim.
     */
    private final ArrayList<String> picked = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wnv_albumdata_ak);
        ((TextView) findViewById(R.id.wnv_album_name)).setText(getIntent().getStringExtra("albumName"));
        String[] images = getIntent().getStringArrayExtra("images");
        Button next = findViewById(R.id.wnv_next);
        // A missing "images" extra becomes an empty grid, so "next" stays disabled. The resource
        // id 0 is never inflated because getView builds its own views.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, 0, images == null ? new String[0] : images) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Reusing convertView is only sound because this adapter only ever returns
                // ImageViews.
                ImageView iv = convertView != null ? (ImageView) convertView : new ImageView(getContext());
                iv.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300));
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                iv.setImageURI(Uri.parse(getItem(position)));
                iv.setAlpha(picked.contains(getItem(position)) ? 0.4f : 1f);
                return iv;
            }
        };
        GridView grid = findViewById(R.id.wnv_grid);
        grid.setAdapter(adapter);
        // remove returns false when the photo was not picked, and then it is appended. Taps on A,
        // B, C give [A, B, C]. Tapping B gives [A, C], and tapping B again gives [A, C, B].
        grid.setOnItemClickListener((parent, view, position, id) -> {
            String image = adapter.getItem(position);
            if (!picked.remove(image)) picked.add(image);
            // The full refresh re-runs getView so every cell's alpha matches the list again.
            adapter.notifyDataSetChanged();
            next.setEnabled(!picked.isEmpty());
        });
        next.setEnabled(false);
        next.setOnClickListener(v -> startActivity(new Intent(this, NV_VideoEditorActivity__KRT.class)
                .putExtra("images", picked.toArray(new String[0]))));
    }
}
