/*
 * Shows the pictures saved in the app's photo folder as a swipeable slider and lets the user share
 * the one on screen. onCreate lists the folder's files into pathArray, sorts them, and adds one
 * slide per path in that order, so slider position i always matches pathArray index i. The three
 * share buttons rely on that match: they read the slider's current position and use it to index
 * pathArray. The slide to open first comes from the launching intent. Every share handler returns
 * early when no pictures were found.
 */
package com.zenverio.tropicalstickers.activities;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.Toast;

import com.zenverio.tropicalstickers.R;
import com.zenverio.tropicalstickers.utils.AppConstants;
import com.zenverio.tropicalstickers.utils.Global;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.DefaultSliderView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class Preview extends AppCompatActivity {

    ImageButton btn_facebook;
    ImageButton btn_instagram;
    ImageButton btn_share;
    ImageButton btn_back;
    SliderLayout sliderShow;
    File mediaFiles[];
    File imageDir;
    /**
     * Absolute paths of the saved pictures in slide order, filled once in onCreate; the click
     * handlers index it with the slider's current position.
     */
    ArrayList<String> pathArray = new ArrayList<String>();
    Global mGlobal;
    Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content view is set, so this runs ahead of
        // super.onCreate and setContentView; the flag also hides the status bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview);
        // The same folder under external storage that the splash screen creates on launch.
        imageDir = new File(Environment.getExternalStorageDirectory().toString() + "/" + AppConstants.PHOTO_FOLDER_NAME);
        mGlobal = (Global)getApplicationContext();
        mContext = this;

        btn_facebook = (ImageButton) findViewById(R.id.slider_btn_facebook);
        btn_instagram = (ImageButton) findViewById(R.id.slider_btn_instagram);
        btn_share = (ImageButton) findViewById(R.id.preview_btn_share);
        btn_back = (ImageButton) findViewById(R.id.preview_btn_back);
        sliderShow = (SliderLayout) findViewById(R.id.preview_slider);

        // list() returns null when the path is not a directory or cannot be read; then no slides
        // are added, pathArray stays empty, and the button handlers return at their guards.
        if (!imageDir.exists() || imageDir.list() == null) {
        } else {
            mediaFiles = imageDir.listFiles();
            for (File file : mediaFiles) {
                // Subdirectories are skipped, so only plain files become slides.
                if (file.isFile()) {
                    pathArray.add(file.getPath());
                }
            }

            // Reverse natural string order: paths ending a.png, c.png and b.png become c, b, a,
            // and the slides follow that order.
            Collections.sort(pathArray, Collections.<String>reverseOrder());

            for (int i=0; i < pathArray.size(); i++) {
                DefaultSliderView defSlider = new DefaultSliderView(this);
                defSlider.image("file://" + pathArray.get(i));
                defSlider.setScaleType(BaseSliderView.ScaleType.CenterInside);
                sliderShow.addSlider(defSlider);
            }

            // The slider refuses a position when it has no slides.
            if (!pathArray.isEmpty()) {
                // The extra is read as an index into the sorted list, so the caller must count
                // positions in this same reverse order.
                sliderShow.setCurrentPosition(getIntent().getExtras().getInt(AppConstants.PREVIEW_INTENT_ID));
            }
            // Uses preset transformer 0 and stops auto cycling, so slides change only when the
            // user swipes.
            sliderShow.setPresetTransformer(0);
            sliderShow.stopAutoCycle();
        }

        btn_instagram.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without this guard, get() on an empty list would throw, because the slider then
                // has no position to give.
                if (pathArray.isEmpty()) return;
                String package_name = "com.instagram.android";
                String sharePath = pathArray.get(sliderShow.getCurrentPosition());
                if (isAppInstalled(package_name)) {
                    String caption = getResources().getString(R.string.body_share);
                    Uri bmpUri = Uri.parse(sharePath);
                    Intent instagram = new Intent(Intent.ACTION_SEND);
                    instagram.setType("image/*");
                    instagram.putExtra(Intent.EXTRA_STREAM, bmpUri);
                    instagram.putExtra(Intent.EXTRA_TEXT, caption);
                    instagram.setPackage(package_name);
                    startActivity(instagram);
                } else {
                    Toast.makeText(mContext,getResources().getString(R.string.no_instagram), Toast.LENGTH_SHORT).show();
                }
            }
        });

        btn_facebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pathArray.isEmpty()) return;
                String package_name = "com.facebook.katana";
                // Follows the Instagram handler, but targets the Facebook package and shows its
                // own toast when that app is missing.
                String sharePath = pathArray.get(sliderShow.getCurrentPosition());
                if (isAppInstalled(package_name)) {
                    String caption= getResources().getString(R.string.body_share);
                    Uri bmpUri = Uri.parse(sharePath);
                    Intent instagram = new Intent(Intent.ACTION_SEND);
                    instagram.setType("image/*");
                    instagram.putExtra(Intent.EXTRA_STREAM, bmpUri);
                    instagram.putExtra(Intent.EXTRA_TEXT, caption);
                    instagram.setPackage(package_name);
                    startActivity(instagram);
                } else {
                    Toast.makeText(mContext,getResources().getString(R.string.no_facebook), Toast.LENGTH_SHORT).show();
                }
            }
        });

        btn_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no saved pictures there is nothing to share.
                if (pathArray.isEmpty()) return;
                Intent shareimage = new Intent(Intent.ACTION_SEND);
                // The wildcard MIME type lets every app that accepts a stream appear in the
                // chooser.
                shareimage.setType("*/*");
                shareimage.putExtra(Intent.EXTRA_STREAM,Uri.parse("file://" + pathArray.get(sliderShow.getCurrentPosition())));
                shareimage.putExtra(Intent.EXTRA_TEXT, "I have shared this using " + getString(R.string.app_name) + ", download it at: "+getString(R.string.share_link));
                // Always shows a chooser, with its own title, instead of sending to one fixed app.
                startActivity(Intent.createChooser(shareimage, getString(R.string.share_popup_title)));
            }
        });

        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /**
     * Asks the package manager for the package; getPackageInfo throws NameNotFoundException when
     * the package is not installed, and that case returns false.
     */
    private boolean isAppInstalled(String packageName) {
        PackageManager pm = getPackageManager();
        boolean installed = false;
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }

    @Override
    protected void onStop() {
        // Stops cycling when the activity leaves the screen, in addition to the stop done in
        // onCreate.
        sliderShow.stopAutoCycle();
        super.onStop();
    }
}
