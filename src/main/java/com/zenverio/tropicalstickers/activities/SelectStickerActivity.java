/*
 * A bare host screen: onCreate only inflates the layout, and the pack to show travels in the
 * intent that started it.
 */
package com.zenverio.tropicalstickers.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.zenverio.tropicalstickers.R;

/**
 * Shows the stickers of one pack. Its layout holds PackageFragmentList, which reads the
 * package_N_intent extra of this activity's intent.
 */
public class SelectStickerActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_sticker);
    }
}
