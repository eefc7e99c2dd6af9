package com.zenmenix.kethy.wastickers_krt.Utils__vgsd;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.widget.Toast;

import com.zenmenix.kethy.vgsd__utils.AK_StorageUtilsK;
import com.zenmenix.staatus.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Imports a shared zip of images as a sticker pack: the images are unpacked into a folder named
 * after the zip inside the sticker folder, where the sticker maker tab lists them.
 */
public class DataArchiver_AK {

    public static void importZipFileToStickerPack(Uri uri, Activity activity) {
        File pack = new File(AK_StorageUtilsK.INSTANCE.getAppNameStickerFolder(activity), packName(uri, activity));
        int count = 0;
        File current = null;
        boolean fresh = !pack.exists();
        try (InputStream in = activity.getContentResolver().openInputStream(uri);
             ZipInputStream zip = new ZipInputStream(in)) {
            byte[] buffer = new byte[8192];
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                // Only the entry's file name is kept: folders inside the zip are flattened.
                String name = new File(entry.getName()).getName();
                if (entry.isDirectory() || !isImage(name)) {
                    continue;
                }
                pack.mkdirs();
                current = new File(pack, name);
                try (OutputStream out = new FileOutputStream(current)) {
                    int n;
                    while ((n = zip.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                    }
                }
                count++;
                current = null;
            }
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            if (current != null) {
                current.delete();
            }
            // A pack folder that this import created is removed whole, so the maker tab lists no part of it.
            File[] written = fresh ? pack.listFiles() : null;
            if (written != null) {
                for (File f : written) {
                    f.delete();
                }
                pack.delete();
            }
            count = 0;
        }
        Toast.makeText(activity, count > 0 ? R.string.sticker_pack_imported : R.string.sticker_pack_import_failed,
                Toast.LENGTH_SHORT).show();
    }

    private static boolean isImage(String name) {
        String n = name.toLowerCase(Locale.ROOT);
        return n.endsWith(".png") || n.endsWith(".webp") || n.endsWith(".jpg") || n.endsWith(".jpeg");
    }

    /** The zip's display name without ".zip"; a time-stamped name when the name is unknown. */
    private static String packName(Uri uri, Activity activity) {
        String name = null;
        try (Cursor c = activity.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (c != null && c.moveToFirst()) {
                name = c.getString(0);
            }
        } catch (RuntimeException ignored) {
            // Not a content provider Uri: the path's last segment is used.
        }
        if (name == null) {
            name = uri.getLastPathSegment();
        }
        if (name == null) {
            return "Stickers_" + System.currentTimeMillis();
        }
        name = new File(name).getName();
        return name.toLowerCase(Locale.ROOT).endsWith(".zip") ? name.substring(0, name.length() - 4) : name;
    }
}
