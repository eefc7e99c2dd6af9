package com.melterio.wactivity__ak;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenmenix.goblins.krt_utils.AK__WMyPreferenceManager;
import com.zenmenix.staatus.R;

import java.io.File;
import java.util.Arrays;

import dagger.hilt.android.AndroidEntryPoint;

import javax.inject.Inject;

/**
 * Story maker, step 5: a saved story (extra "path", its folder) shown full screen frame by frame;
 * a tap moves to the next frame, after the last back to the first.
 */
@AndroidEntryPoint
public class NV_FullViewDataActivity_KRT extends Hilt_NV_FullViewDataActivity_KRT {
    @Inject
    public AK__WMyPreferenceManager prefenrencHoyMyPreferenceManager;

    private File[] frames;
    private int index;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nv_full_view_data_krt);
        String path = getIntent().getStringExtra("path");
        frames = path == null ? null : new File(path).listFiles();
        if (frames == null) frames = new File[0];
        Arrays.sort(frames);
        findViewById(R.id.nv_full_image).setOnClickListener(v -> {
            if (frames.length > 0) show((index + 1) % frames.length);
        });
        show(0);
    }

    private void show(int i) {
        index = i;
        ((TextView) findViewById(R.id.nv_full_count)).setText(frames.length == 0 ? "0/0" : (i + 1) + "/" + frames.length);
        if (frames.length > 0) ((ImageView) findViewById(R.id.nv_full_image)).setImageBitmap(BitmapFactory.decodeFile(frames[i].getPath()));
    }
}
