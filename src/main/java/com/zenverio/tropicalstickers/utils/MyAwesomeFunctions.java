/*
 * Static helpers for two storage paths. listAssetFiles reads a folder in the app's assets, and
 * getStickersFromAssets filters that listing into sticker paths. saveBitmap writes a finished
 * picture as a uniquely named PNG into the app's folder on external storage.
 */
package com.zenverio.tropicalstickers.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Asset listing and picture saving shared by the screens.
 */
public class MyAwesomeFunctions {

    /**
     * The names in the given asset folder; empty when it cannot be read.
     */
    public static String[] listAssetFiles(Context context, String folder) {
        try {
            String[] names = context.getAssets().list(folder);
            // Guards against a null listing so callers can loop without a check.
            return names != null ? names : new String[0];
        } catch (IOException e) {
            e.printStackTrace();
            return new String[0];
        }
    }

    /**
     * "/android_asset/folder/name" for each .png or .jpg in the asset folder, the form that
     * StickersAdapter loads with "file://" and that the favorites keep.
     */
    public static ArrayList<String> getStickersFromAssets(Context context, String folder) {
        ArrayList<String> stickers = new ArrayList<>();
        for (String name : listAssetFiles(context, folder)) {
            // The suffix test is case-sensitive, so a.PNG or b.jpeg is left out.
            if (name.endsWith(".png") || name.endsWith(".jpg")) {
                // For example, folder pack_3 and name circle.png give
                // /android_asset/pack_3/circle.png.
                stickers.add("/android_asset/" + folder + "/" + name);
            }
        }
        return stickers;
    }

    /**
     * Writes the bitmap as a PNG named Picture_... into the app's folder in external storage and
     * returns the file's path, or null when it cannot be written.
     */
    public static String saveBitmap(Bitmap bitmap) {
        File folder = new File(Environment.getExternalStorageDirectory(), AppConstants.PHOTO_FOLDER_NAME);
        folder.mkdirs();
        try {
            // createTempFile keeps the prefix and .png and puts a unique part between them, so
            // saves never overwrite each other.
            File file = File.createTempFile(AppConstants.PHOTO_FOLDER_PICTURE_PREFIX, ".png", folder);
            FileOutputStream out = new FileOutputStream(file);
            try {
                // PNG is lossless, so the quality value of 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } finally {
                out.close();
            }
            return file.getPath();
        } catch (IOException e) {
            e.printStackTrace();
            // A null return means no file was written.
            return null;
        }
    }
}
