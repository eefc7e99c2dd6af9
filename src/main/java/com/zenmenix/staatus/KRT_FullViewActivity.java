/*
 * Shows a list of files from the intent in a swipeable pager, starting at the given position. Each
 * page is a FrameLayout built in code: names ending in ".mp4", in any case, get a VideoView that
 * plays or pauses on tap, and all others get an ImageView filled by Glide. The share and repost
 * buttons both build a send intent for the file at the pager's current index, exposed through a
 * FileProvider URI with read permission granted. Repost targets the WhatsApp package and shows a
 * toast when no app takes the intent.
 */
package com.zenmenix.staatus;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;

/**
 * Full-screen pager over the downloaded files of the gallery (extra "ImageDataFile", an
 * ArrayList of File) opened at extra "Position". Images show through Glide; a video plays and
 * pauses on tap. Share and repost (to WhatsApp) send the shown file.
 */
public class KRT_FullViewActivity extends AppCompatActivity {
    private ArrayList<File> files;
    private ViewPager vpView;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_view_insta_krt);
        files = (ArrayList<File>) getIntent().getSerializableExtra("ImageDataFile");
        // A missing extra gives an empty list, so the adapter reports zero pages instead of
        // failing on a null list.
        if (files == null) files = new ArrayList<>();
        vpView = findViewById(R.id.vp_view);
        vpView.setAdapter(new FilesPagerAdapter());
        // The value false skips the scroll animation. ViewPager clamps an out-of-range position,
        // so 7 with 3 files opens the last page.
        vpView.setCurrentItem(getIntent().getIntExtra("Position", 0), false);
        vpView.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Pages next to the shown one stay alive, so a video left playing is paused.
                for (int i = 0; i < vpView.getChildCount(); i++) {
                    // Each pager child is the FrameLayout made in instantiateItem, so its first
                    // child is the VideoView or the ImageView.
                    View page = ((ViewGroup) vpView.getChildAt(i)).getChildAt(0);
                    if (page instanceof VideoView) ((VideoView) page).pause();
                }
            }
        });
        findViewById(R.id.im_close).setOnClickListener(v -> finish());
        // The shown files are already downloaded.
        findViewById(R.id.im_download).setVisibility(View.GONE);
        findViewById(R.id.im_share).setOnClickListener(v ->
                startActivity(Intent.createChooser(shareIntent(), getString(R.string.ShareFile))));
        findViewById(R.id.im_repost).setOnClickListener(v -> {
            try {
                // setPackage limits the intent to that one app. If the app is absent,
                // startActivity throws ActivityNotFoundException, which the catch turns into a
                // toast.
                startActivity(shareIntent().setPackage("com.whatsapp"));
            } catch (ActivityNotFoundException e) {
                Toast.makeText(this, "WhatsApp is not installed", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private Intent shareIntent() {
        // The file is looked up at click time, so it always matches the page currently shown.
        File file = files.get(vpView.getCurrentItem());
        // The authority must match a FileProvider declared for the app, and getUriForFile throws
        // for a file outside that provider's configured paths.
        Uri uri = FileProvider.getUriForFile(this, "com.zenmenix.staatus.provider", file);
        // The MIME type is guessed from the extension, so "clip.mp4" gives video/mp4. The read
        // flag lets the receiving app open the content URI.
        return new Intent(Intent.ACTION_SEND)
                .setType(URLConnection.guessContentTypeFromName(file.getName()))
                .putExtra(Intent.EXTRA_STREAM, uri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }

    private class FilesPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return files.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the page view itself as its key object, so identity
            // comparison is enough.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            File file = files.get(position);
            FrameLayout page = new FrameLayout(KRT_FullViewActivity.this);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);
            if (file.getName().toLowerCase().endsWith(".mp4")) {
                VideoView video = new VideoView(KRT_FullViewActivity.this);
                video.setVideoPath(file.getAbsolutePath());
                video.setOnClickListener(v -> {
                    if (video.isPlaying()) video.pause();
                    else video.start();
                });
                page.addView(video, params);
            } else {
                ImageView image = new ImageView(KRT_FullViewActivity.this);
                Glide.with(KRT_FullViewActivity.this).load(file).into(image);
                page.addView(image, params);
            }
            // PagerAdapter requires the page to be added to the container here, and destroyItem
            // removes the same view.
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
