package com.melterio.wactivity__ak;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.zenmenix.goblins.krt_utils.AK__WMyPreferenceManager;
import com.zenmenix.staatus.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

import dagger.hilt.android.AndroidEntryPoint;

import javax.inject.Inject;

/**
 * Story maker, step 4: saves the story (extra "images", in order) as its frame sequence
 * frame_001.jpg, frame_002.jpg, ... in a new folder Stories/Story_<time> of the app's movies
 * folder; "view" opens it in NV_FullViewDataActivity_KRT.
 */
@AndroidEntryPoint
public class AK_NV_SaveVideoFileActivity extends Hilt_AK_NV_SaveVideoFileActivity {
    @Inject
    public AK__WMyPreferenceManager prefenrencHoyMyPreferenceManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nv_save_video_file_ak);
        TextView status = findViewById(R.id.nv_save_status);
        View view = findViewById(R.id.nv_view);
        String[] images = getIntent().getStringArrayExtra("images");
        File base = getExternalFilesDir(Environment.DIRECTORY_MOVIES);
        File story = new File(base != null ? base : getFilesDir(), "Stories/Story_" + System.currentTimeMillis());
        try {
            if (images == null || images.length == 0 || !story.mkdirs()) throw new Exception("nothing to save");
            for (int i = 0; i < images.length; i++) {
                try (InputStream in = getContentResolver().openInputStream(Uri.parse(images[i]));
                     OutputStream out = new FileOutputStream(new File(story, String.format(Locale.US, "frame_%03d.jpg", i + 1)))) {
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
                }
            }
            status.setText("Story saved: " + story.getAbsolutePath());
            view.setOnClickListener(v -> startActivity(
                    new Intent(this, NV_FullViewDataActivity_KRT.class).putExtra("path", story.getAbsolutePath())));
        } catch (Exception e) {
            status.setText(getString(R.string.something_went_wrong) + ": " + e.getMessage());
            view.setVisibility(View.GONE);
        }
    }
}
