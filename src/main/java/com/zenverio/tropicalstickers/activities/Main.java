/*
 * Entry screen of the picture flow. onCreate puts this activity in Global and wires two paths. The
 * choose button starts a content picker, and onActivityResult copies its result into the Temp
 * subfolder, stores the copy's path in Global and hands it to AddStickerActivity. A grid tap
 * starts Preview with the tapped position. onResume rebuilds the grid from the photo folder every
 * time the screen returns, so new saves appear.
 */
package com.zenverio.tropicalstickers.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.zenverio.tropicalstickers.R;
import com.zenverio.tropicalstickers.adapters.GalleryAdapter;
import com.zenverio.tropicalstickers.utils.AppConstants;
import com.zenverio.tropicalstickers.utils.Global;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Start screen: picks a picture for the sticker screen and lists the saved pictures, each of which
 * opens in Preview.
 */
public class Main extends AppCompatActivity {

    private static final int PICK_PICTURE_REQUEST = 1;

    Global m_global;
    GridView grid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        m_global = (Global) getApplication();
        m_global.main = this;

        findViewById(R.id.main_btn_choose_picture).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
                pick.setType("image/*");
                startActivityForResult(pick, PICK_PICTURE_REQUEST);
            }
        });

        grid = (GridView) findViewById(R.id.main_grid_pictures);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent preview = new Intent(Main.this, Preview.class);
                // Only the index is sent, so it must match the order onResume gives the list.
                preview.putExtra(AppConstants.PREVIEW_INTENT_ID, position);
                startActivity(preview);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Regular files only, in Preview's order (reverse name order), so that position N is the
        // same picture in both.
        ArrayList<String> pictures = new ArrayList<>();
        File[] files = new File(Environment.getExternalStorageDirectory(), AppConstants.PHOTO_FOLDER_NAME).listFiles();
        // listFiles returns null when the folder is missing or unreadable; the grid then stays
        // empty.
        if (files != null) {
            for (File file : files) {
                // Leaves out the Temp subfolder, where picked copies wait.
                if (file.isFile()) {
                    pictures.add("file://" + file.getPath());
                }
            }
        }
        // Sorts the whole string in reverse: of Picture_a and Picture_b, Picture_b lands at
        // position 0.
        Collections.sort(pictures, Collections.<String>reverseOrder());
        grid.setAdapter(new GalleryAdapter(this, pictures));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, another request code or a result without a URI opens nothing.
        if (requestCode != PICK_PICTURE_REQUEST || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        try {
            // Global and AddStickerActivity get the path of the local copy, not the picker's
            // content URI.
            String path = copyToTemp(data.getData()).getPath();
            m_global.setSelectedPicturePath(path);
            Intent edit = new Intent(this, AddStickerActivity.class);
            edit.putExtra(AppConstants.SAVED_FILE_PATH_FOR_STICKER, path);
            startActivity(edit);
        } catch (IOException e) {
            // When the copy fails, nothing opens and the user stays on this screen.
            e.printStackTrace();
        }
    }

    /**
     * Copies the picked picture into the Temp folder under a new name each time, since Glide
     * caches by path.
     */
    private File copyToTemp(Uri picture) throws IOException {
        File folder = new File(Environment.getExternalStorageDirectory(),
                AppConstants.PHOTO_FOLDER_NAME + File.separator + AppConstants.TEMP_FOLDER_NAME);
        // Makes both folder levels when needed; if that fails, createTempFile throws and
        // onActivityResult catches the IOException.
        folder.mkdirs();
        // A null suffix gives .tmp, and the random middle part, as in picture_123.tmp, gives each
        // pick a fresh path.
        File copy = File.createTempFile("picture_", null, folder);
        InputStream in = getContentResolver().openInputStream(picture);
        OutputStream out = new FileOutputStream(copy);
        try {
            byte[] buffer = new byte[8192];
            int read;
            // Copies 8 KB at a time until read returns -1 at the end of the stream.
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
        } finally {
            in.close();
            out.close();
        }
        return copy;
    }
}
