/*
 * Lets the user pick one of five sticker packs and opens the sticker picker for it. Each pack
 * button starts SelectStickerActivity with one extra that carries that pack's asset folder, and
 * each extra has its own key. A banner ad loads on creation. When the ad arrives, the pack layout
 * is moved to sit above the ad instead of at the bottom of the screen.
 */
package com.zenverio.tropicalstickers.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.zenverio.tropicalstickers.R;
import com.zenverio.tropicalstickers.utils.AppConstants;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class SelectStickerPackageActivity extends AppCompatActivity {

    /**
     * One button per pack; their order matches the numbers in the extra keys and the folder
     * constants they send.
     */
    ImageButton btn_pack_1, btn_pack_2, btn_pack_3, btn_pack_4, btn_pack_5;
    ImageButton btn_back;
    AdView adView;
    AdRequest adRequest1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_select_sticker_package);

        btn_pack_1 = (ImageButton) findViewById(R.id.btn_pack_1);
        btn_pack_2 = (ImageButton) findViewById(R.id.btn_pack_2);
        btn_pack_3 = (ImageButton) findViewById(R.id.btn_pack_3);
        btn_pack_4 = (ImageButton) findViewById(R.id.btn_pack_4);
        btn_pack_5 = (ImageButton) findViewById(R.id.btn_pack_5);
        btn_back = (ImageButton) findViewById(R.id.back_to_start);

        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes this screen and returns to the activity below it on the back stack.
                finish();
            }
        });

        adView = (AdView) findViewById(R.id.activity_packs_adView);
        adRequest1 = new AdRequest.Builder().build();
        adView.loadAd(adRequest1);
        // Until an ad loads, the layout keeps its original anchoring, so the space the banner will
        // take is not reserved yet.
        adView.setAdListener(new AdListener() {
            @Override public void onAdLoaded() {
                RelativeLayout packsLayout = (RelativeLayout) findViewById(R.id.packs_relative_layout);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) packsLayout.getLayoutParams();
                // addRule with 0 removes the ALIGN_PARENT_BOTTOM rule. The next rule then anchors
                // the packs above the ad view, so the loaded banner does not cover the buttons.
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
                params.addRule(RelativeLayout.ABOVE, R.id.activity_packs_adView);
                packsLayout.setLayoutParams(params);
                // The base callback still runs after the layout change.
                super.onAdLoaded();
            }
            });

        btn_pack_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The key carries the pack number, here package_1_intent, so SelectStickerActivity
                // has to check which key is present to learn the folder, not read one shared key.
                Intent i = new Intent(getApplicationContext(),SelectStickerActivity.class);
                i.putExtra("package_1_intent", AppConstants.ASSET_PACK_1_FOLDER);
                startActivity(i);
            }
        });

        btn_pack_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(),SelectStickerActivity.class);
                i.putExtra("package_2_intent", AppConstants.ASSET_PACK_2_FOLDER);
                startActivity(i);
            }
        });

        btn_pack_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(),SelectStickerActivity.class);
                i.putExtra("package_3_intent", AppConstants.ASSET_PACK_3_FOLDER);
                startActivity(i);
            }
        });

        btn_pack_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(),SelectStickerActivity.class);
                i.putExtra("package_4_intent", AppConstants.ASSET_PACK_4_FOLDER);
                startActivity(i);
            }
        });

        btn_pack_5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(),SelectStickerActivity.class);
                // Same pattern for the last pack: ASSET_PACK_5_FOLDER is sent under
                // package_5_intent.
                i.putExtra("package_5_intent", AppConstants.ASSET_PACK_5_FOLDER);
                startActivity(i);
            }
        });
    }
}
