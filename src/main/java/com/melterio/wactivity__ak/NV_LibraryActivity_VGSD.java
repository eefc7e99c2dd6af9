package com.melterio.wactivity__ak;

import android.Manifest;
import android.content.ContentUris;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.zenmenix.goblins.krt_utils.AK__WMyPreferenceManager;
import com.zenmenix.staatus.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import dagger.hilt.android.AndroidEntryPoint;

import javax.inject.Inject;

/**
 * Story maker, step 1 (the start hub's story tile): the device's photo albums, newest first. An
 * album opens WNV_AlbumdataActivity_AK with its photos.
 */
@AndroidEntryPoint
public class NV_LibraryActivity_VGSD extends Hilt_NV_LibraryActivity_VGSD {
    @Inject
    public AK__WMyPreferenceManager prefenrencHoyMyPreferenceManager;

    private final Map<String, ArrayList<String>> albums = new LinkedHashMap<>();

    private final String permission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
            ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nv_library_vgsd);
        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
            loadAlbums();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{permission}, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) loadAlbums();
        else findViewById(R.id.nv_empty).setVisibility(View.VISIBLE);
    }

    /** Groups the images of MediaStore by album (bucket) and lists the albums with their counts. */
    private void loadAlbums() {
        albums.clear();
        String[] projection = {MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        try (Cursor c = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (c != null && c.moveToNext()) {
                String name = c.getString(c.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));
                long id = c.getLong(c.getColumnIndexOrThrow(MediaStore.Images.Media._ID));
                String uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id).toString();
                if (!albums.containsKey(name)) albums.put(name, new ArrayList<>());
                albums.get(name).add(uri);
            }
        }
        final List<String> names = new ArrayList<>(albums.keySet());
        List<String> rows = new ArrayList<>();
        for (String name : names) rows.add(name + " (" + albums.get(name).size() + ")");
        ListView list = findViewById(R.id.nv_album_list);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        list.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent(this, WNV_AlbumdataActivity_AK.class);
            intent.putExtra("albumName", names.get(position));
            intent.putExtra("images", albums.get(names.get(position)).toArray(new String[0]));
            startActivity(intent);
        });
        findViewById(R.id.nv_empty).setVisibility(names.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
