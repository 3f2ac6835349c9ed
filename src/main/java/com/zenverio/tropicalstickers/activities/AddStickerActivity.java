/*
 * Lets the user place stickers over a chosen picture and save the result. onCreate loads the
 * picture whose path is held by the Global application object, lists sticker images from five
 * asset folders in a horizontal list, and wires the toolbar buttons; onResume rebuilds the
 * favorites list. Tapping an item in either list loads that asset with Picasso and hands the
 * bitmap to the PhotoSortrView. Saving captures the collage wrapper's drawing cache, writes it on
 * a background AsyncTask and then finishes, and finishing deletes the temporary picture file named
 * in the intent. The packs button shows whichever of three preloaded interstitials is ready, and
 * each one's close callback opens the sticker-pack screen.
 */
package com.zenverio.tropicalstickers.activities;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinSdk;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.zenverio.tropicalstickers.R;
import com.zenverio.tropicalstickers.adapters.AdapterHorizontalItem;
import com.zenverio.tropicalstickers.uielements.PhotoSortrView;
import com.zenverio.tropicalstickers.uielements.SquareFrameLayout;
import com.zenverio.tropicalstickers.utils.AppConstants;
import com.zenverio.tropicalstickers.utils.Global;
import com.zenverio.tropicalstickers.utils.MyAwesomeFunctions;
import com.zenverio.tropicalstickers.utils.MyUtility;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.meetme.android.horizontallistview.HorizontalListView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;
import java.util.ArrayList;

/**
 * Serves as the item click listener for both horizontal lists; onItemClick reads the path from the
 * adapter of whichever list was tapped, so both lists must hold paths in the same asset-relative
 * form.
 */
public class AddStickerActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {

private static final String TAG = "Touch";

    private HorizontalListView hListSticker;
    private HorizontalListView hListFavoriteSticker;
    private PhotoSortrView pStickerView;
    private ImageView ivCollage;

    private ImageButton btn_cancel;
    private ImageButton btn_all_stickers;
    private ImageButton btn_remove_sticker;
    private ImageButton btn_save;
    private ImageButton btn_favorites;
    private ImageButton btn_packs;

    /**
     * Loaded once in initAnimation, which onCreate calls before showToolBox can need them.
     */
    private Animation animShow, animHide;
    Context m_context;

    RelativeLayout main_relative;
    RelativeLayout horizontal_scrool_bar;
    RelativeLayout horizontal_scrool_bar_favorites;
    private boolean isShare = false;
    private boolean isWallpaper = false;
    private boolean isSaveOrShareClicked = false;
    /**
     * Replaced in onCreate by the intent extra; removeTempImage treats the empty string as nothing
     * to delete.
     */
    String bitmapPath = "";
    private String[] strAllStickers;
    private ArrayList<String> strArrayAssetSticker;

    Global m_global;
    LinearLayout sticker_tollbar;

    /**
     * Assigned only at the end of onCreate, which works because only the save click reads it and a
     * click cannot arrive before onCreate returns.
     */
    RelativeLayout collage_wrapper;
    InterstitialAd mInterstitialAdFacebookPacks;
    SquareFrameLayout squareFrameLayout;

    AdView adView;
    AdRequest adRequest;
    AdRequest admob_ad_request;
    com.google.android.gms.ads.InterstitialAd mInterstitialAdMobPacks;
    private AppLovinInterstitialAdDialog appLovinPacks;
    // Picasso holds a Target only weakly, so each pending sticker load is kept here until it ends.
    private final ArrayList<Target> stickerTargets = new ArrayList<Target>();



    /**
     * Creates the Facebook interstitial for the packs button and starts loading it. Dismissing the
     * ad opens the sticker-pack screen, so the ad sits in front of that screen; the other
     * callbacks do nothing.
     */
    public void loadInterstitialAdFacebookPacks() {
        AdSettings.addTestDevice("56b0570ba2057786b359f4d2bb7794d7");
        mInterstitialAdFacebookPacks = new InterstitialAd(this, getResources().getString(R.string.facebook_interstitial_2));
        mInterstitialAdFacebookPacks.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback

                Intent i = new Intent(AddStickerActivity.this,SelectStickerPackageActivity.class);
                startActivity(i);
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        });

        mInterstitialAdFacebookPacks.loadAd();
    }


    /**
     * Creates the AppLovin interstitial dialog for the packs button; as with the other two ads,
     * hiding it opens the sticker-pack screen.
     */
    private void loadAppLovinPacks() {
        appLovinPacks = AppLovinInterstitialAd.create(AppLovinSdk.getInstance(this), this);
        appLovinPacks.setAdDisplayListener(new AppLovinAdDisplayListener() {
            @Override
            public void adDisplayed(AppLovinAd appLovinAd) {

            }

            @Override
            public void adHidden(AppLovinAd appLovinAd) {
                Intent i = new Intent(AddStickerActivity.this,SelectStickerPackageActivity.class);
                startActivity(i);
            }
        });



    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features have to be requested before any content is set, so this runs ahead of
        // setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_stickers);
        initAnimation();
        m_context = this;
        // The application object must be a Global; it supplies the selected picture path here and
        // the favorites source in onResume.
        m_global = (Global) getApplication();

        btn_cancel = (ImageButton) findViewById(R.id.stickers_btn_cancel);
        btn_save = (ImageButton) findViewById(R.id.stickers_btn_save);
        btn_all_stickers = (ImageButton) findViewById(R.id.stickers_btn_scroll_view);
        btn_remove_sticker = (ImageButton) findViewById(R.id.stickers_horizontal_list_cluster_remove_image);
        btn_favorites = (ImageButton) findViewById(R.id.favorites_stickers_btn_scroll_view);
        btn_packs = (ImageButton) findViewById(R.id.stickers_btn_pack);

        loadInterstitialAdFacebookPacks();
        loadAppLovinPacks();

        mInterstitialAdMobPacks = new com.google.android.gms.ads.InterstitialAd(this);
        mInterstitialAdMobPacks.setAdUnitId(this.getResources().getString(R.string.admob_interstitial_2));
        mInterstitialAdMobPacks.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Reloading on close, with the same request, lets a later press of the packs
                // button show an AdMob ad again.
                mInterstitialAdMobPacks.loadAd(adRequest);
                Intent i = new Intent(AddStickerActivity.this,SelectStickerPackageActivity.class);
                startActivity(i);
                super.onAdClosed();
            }
        });
        // The listener above reads adRequest, which is assigned before the first load, and
        // onAdClosed can only fire after an ad has loaded.
        adRequest = new AdRequest.Builder().build();
        mInterstitialAdMobPacks.loadAd(adRequest);

        ivCollage = (ImageView) findViewById(R.id.ivFrame);
        pStickerView = (PhotoSortrView) findViewById(R.id.photoSorterStickerView);
        horizontal_scrool_bar = (RelativeLayout) findViewById(R.id.scrool_view_bar);
        horizontal_scrool_bar_favorites = (RelativeLayout) findViewById(R.id.scrool_view_bar_favorite);
        sticker_tollbar = (LinearLayout) findViewById(R.id.sticker_tollbar);
        bitmapPath = getIntent().getStringExtra(
                AppConstants.SAVED_FILE_PATH_FOR_STICKER);

        // The picture bypasses Glide's disk cache; the bitmap is set and the orientation chosen
        // only once decoding finishes, in the callback.
        Glide.with(m_context).load("file://" +  m_global.getSelectedPicturePath()).asBitmap().diskCacheStrategy(DiskCacheStrategy.NONE).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                ivCollage.setImageBitmap(resource);
                int width = resource.getWidth();
                int height = resource.getHeight();
                // Lock the orientation to match the picture's aspect
                if (height > width) {
                    // A 1080x1920 picture gives portrait. A square one, where height equals width,
                    // falls through to landscape. Changing the orientation may recreate the
                    // activity, which onDestroy allows for.
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                }else {setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);}
            }
        });

        // Has an effect only if the layout starts the toolbar as INVISIBLE.
        showToolBox();

        hListSticker = (HorizontalListView)findViewById(R.id.hlvCustomList);
        hListFavoriteSticker = (HorizontalListView)findViewById(R.id.hlvCustomList_favorite);
        hListFavoriteSticker.setOnItemClickListener(this);
        hListSticker.setOnItemClickListener(this);
        String[] pathsAll = {AppConstants.ASSET_PACK_1_FOLDER, AppConstants.ASSET_PACK_2_FOLDER,
                AppConstants.ASSET_PACK_3_FOLDER, AppConstants.ASSET_PACK_4_FOLDER, AppConstants.ASSET_PACK_5_FOLDER};
        // Each entry has the form folder/name, which onItemClick turns into an android_asset URI.
        strArrayAssetSticker = loadImagesFromAssets(pathsAll);

        hListSticker.setAdapter (new AdapterHorizontalItem(this, strArrayAssetSticker.toArray(new String[strArrayAssetSticker.size()])));


        btn_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                createYesNoDialog().show();
            }
        });
        btn_all_stickers.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Only one sticker bar shows at a time: opening this one hides the favorites bar,
                // and a second press hides this one again.
                if(horizontal_scrool_bar.getVisibility() == View.VISIBLE )
                    horizontal_scrool_bar.setVisibility(View.INVISIBLE);
                else{
                    horizontal_scrool_bar_favorites.setVisibility(View.INVISIBLE);
                    horizontal_scrool_bar.setVisibility(View.VISIBLE);
                }
            }
        });

        btn_save.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The selection is cleared and the toolbar hidden before the cache is built, so
                // the capture shows the view in that state.
                isShare = false;
                pStickerView.deseletAllImages();
                hideToolBox();
                collage_wrapper.setDrawingCacheEnabled(true);
                collage_wrapper.buildDrawingCache();
                // The bitmap is taken while the drawing cache is still enabled; the cache is
                // disabled only afterwards.
                Bitmap b = Bitmap.createBitmap(collage_wrapper.getDrawingCache());
                collage_wrapper.setDrawingCacheEnabled(false);
                // Saving runs off the UI thread; StoreImage finishes the activity once the file is
                // written.
                new StoreImage().execute(b);
            }
        });

        btn_remove_sticker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pStickerView.unloadImages();
            }
        });
        btn_favorites.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirrors the all-stickers toggle, with the two bars swapped.
                if(horizontal_scrool_bar_favorites.getVisibility() == View.VISIBLE)
                    horizontal_scrool_bar_favorites.setVisibility(View.INVISIBLE);
                else {
                    horizontal_scrool_bar.setVisibility(View.INVISIBLE);
                    horizontal_scrool_bar_favorites.setVisibility(View.VISIBLE);
                }
            }
        });

        btn_packs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Show the first loaded interstitial, otherwise open the packs screen directly
                if (mInterstitialAdMobPacks.isLoaded()) {
                    mInterstitialAdMobPacks.show();
                } else {

                    if (mInterstitialAdFacebookPacks.isAdLoaded()) {
                        mInterstitialAdFacebookPacks.show();
                    }else {
                        if (appLovinPacks.isAdReadyToDisplay()){
                            appLovinPacks.show();
                        }else{
                            Intent i = new Intent(AddStickerActivity.this,SelectStickerPackageActivity.class);
                            startActivity(i);
                        }
                    }

                }
            }
        });

        collage_wrapper = (RelativeLayout)findViewById(R.id.stickers_collage_wrapper);
    }

    /**
     * Deletes the file only when a path was passed. A null extra makes equals throw inside the
     * try, and the exception is printed.
     */
    private void removeTempImage() {
        try {
            if (!bitmapPath.equals("")) {
                File file = new File(bitmapPath);
                file.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onBackPressed() {
        // Back goes through the same confirmation as the cancel button instead of leaving at once.
        createYesNoDialog().show();
    }

    /**
     * Returns the builder, and the caller shows it. Because it is not cancelable, only Yes or No
     * can close it. Yes finishes the activity, which leads onDestroy to delete the temporary
     * picture.
     */
    private AlertDialog.Builder createYesNoDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(
                this);
        dialog.setMessage("Are you sure you want to go back? All of your unsaved changes will be lost.").setCancelable(false)
                .setPositiveButton("Yes",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {

                                hideToolBox();
                                dialog.dismiss();
                                finish();
                            }
                        })
                .setNegativeButton("No",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
        return dialog;
    }



    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);

        Picasso.with(m_context)
                .load("file:///android_asset/" + parent.getAdapter().getItem(position))
                .placeholder(R.drawable.loading)
                .into(new Target() {
                    @Override
                    public void onBitmapLoaded (final Bitmap bitmap, Picasso.LoadedFrom from){
                        // Drops the strong reference once the load ends. If onPrepareLoad never
                        // ran, the target is not in the list and remove does nothing.
                        stickerTargets.remove(this);
                        pStickerView.loadImages(m_context, bitmap);
                    }

                    @Override
                    public void onBitmapFailed (Drawable errorDrawable){
                        stickerTargets.remove(this);
                        Log.d("TAG", "FAILED");
                    }

                    @Override
                    public void onPrepareLoad (Drawable placeHolderDrawable){
                        // Called just before the load is submitted; not called on a cache hit.
                        stickerTargets.add(this);
                        Log.d("TAG", "Prepare Load");
                    }
                });

    }

    /**
     * Runs on a single captured bitmap. A progress dialog blocks the UI while the bitmap is
     * written in the background, and the activity finishes afterwards.
     */
    class StoreImage extends AsyncTask<Bitmap, Void, Void> {
        ProgressDialog pDialog;

        @Override
        protected void onPreExecute() {
            // On Honeycomb and later the dialog is wrapped in the Holo dialog theme; older
            // versions use the activity context as is.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
            {
                pDialog = new ProgressDialog(new ContextThemeWrapper(m_context,android.R.style.Theme_Holo_Dialog));
            }
            else
            {
                pDialog = new ProgressDialog(m_context);
            }
            pDialog.setTitle("Saving Image");
            pDialog.setMessage("Please wait while your picture is being saved.");
            // Not cancelable, so the user cannot dismiss the dialog before the save completes.
            pDialog.setCancelable(false);
            pDialog.show();
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Bitmap... params) {
            // Only the first bitmap passed to execute is saved.
            String otherPath = MyAwesomeFunctions.saveBitmap(params[0]);
            // Asks the media scanner to index the returned path, so the saved picture shows up in
            // media listings.
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + otherPath)));

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            pDialog.dismiss();
            Toast.makeText(m_context, "Your picture is successfully saved.", Toast.LENGTH_SHORT).show();
            // Finishing sends onDestroy down its isFinishing path, which deletes the temporary
            // picture.
            finish();

            super.onPostExecute(result);
        }

    }

    /**
     * Lists every given asset folder in order and keeps names that contain .png or .jpg anywhere,
     * each prefixed with its folder. If listing throws, the trace is printed and null is returned
     * instead of the list.
     */
    private ArrayList<String> loadImagesFromAssets(String[] path) {
        try {
            Resources res = getResources();
            AssetManager am = res.getAssets();
            ArrayList<String> list = new ArrayList<>();
            for(int j=0; j<path.length; j++){

                String fileList[] = am.list(path[j]);
                if (fileList != null) {
                for (int i = 0; i < fileList.length; i++) {

                    // For example, leaf.png in folder X becomes X/leaf.png, while readme.txt is
                    // only logged.
                    if (fileList[i].contains(".png") || fileList[i].contains(".jpg")) {

                        list.add(path[j] + File.separator + fileList[i]);
                    }
                    Log.d("", fileList[i]);
                }
                }
            }
            return list;
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    @Override
    protected void onResume() {

        // Rebuilt on every resume, so the list shows the current favorites after returning from
        // another screen.
        String[] strings = MyUtility.getFavoriteList(m_global.main);
        for (int i= 0; i< strings.length; i++){

            // Removes each /android_asset/ occurrence, e.g. /android_asset/X/a.png becomes
            // X/a.png, which is the same shape as the all-stickers entries.
            strings[i] =strings[i].replace("/android_asset/","");
        }
        hListFavoriteSticker .setAdapter (new AdapterHorizontalItem(this, strings));


        super.onResume();
    }

    /**
     * Scales only when either side exceeds 1280; otherwise it returns bm as is. It applies the
     * smaller of the two ratios to both axes, which keeps the aspect ratio. For example, 2560x1440
     * with a target of 1280x1280 gives ratios 0.5 and about 0.89, so 0.5 is used and the result is
     * 1280x720.
     */
    public Bitmap getResizedBitmap(Bitmap bm, int newWidth, int newHeight) {
        int width = bm.getWidth();
        int height = bm.getHeight();
        if(width > 1280 || height> 1280){
            float scaleWidth = ((float) newWidth) / width;
            float scaleHeight = ((float) newHeight) / height;
            // CREATE A MATRIX FOR THE MANIPULATION
            Matrix matrix = new Matrix();
            // RESIZE THE BIT MAP
            if(scaleHeight < scaleWidth){
                matrix.postScale(scaleHeight, scaleHeight);
            }else{
                matrix.postScale(scaleWidth, scaleWidth);
            }


            // "RECREATE" THE NEW BITMAP
            bm = Bitmap.createBitmap(
                    bm, 0, 0, width, height, matrix, false);
        }
        return bm;
    }

    /**
     * Draws the view into a new ARGB_8888 bitmap of its current size, painting the background
     * first when there is one. The view needs a non-zero size, because Bitmap.createBitmap rejects
     * a width or height of zero.
     */
    public Bitmap getBitmapFromView(View view) {
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(),view.getHeight(),Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        Drawable bgDrawable =view.getBackground();
        if (bgDrawable!=null)  {
            bgDrawable.draw(canvas);
        }   else{
            canvas.drawColor(Color.TRANSPARENT);
        }
        view.draw(canvas);
        return returnedBitmap;
    }

    @Override
    protected void onDestroy() {
        // Releases the Facebook interstitial along with the activity.
        if (mInterstitialAdFacebookPacks != null) {
            mInterstitialAdFacebookPacks.destroy();
        }
        // Skipped when the activity is only being recreated, for example after
        // setRequestedOrientation, so the new instance can still load the picture.
        if (isFinishing()) {
            // The picture is a temporary copy that Main made for this screen.
            removeTempImage();
        }
        super.onDestroy();
    }


    /**
     * Must run before showToolBox or hideToolBox, since both start these animations.
     */
    private void initAnimation(){
        animShow = AnimationUtils.loadAnimation(this, R.anim.view_show);
        animHide = AnimationUtils.loadAnimation(this, R.anim.view_hide);
    }

    /**
     * Acts only when the visibility actually changes, so repeated calls do not replay the
     * animation.
     */
    private void showToolBox() {
        if (sticker_tollbar.getVisibility() == View.INVISIBLE) {
            sticker_tollbar.setVisibility(View.VISIBLE);
            sticker_tollbar.startAnimation(animShow);
        }
    }

    /**
     * Like showToolBox, this does nothing when the toolbar is already hidden, so the save click
     * and the Yes button can both call it safely.
     */
    private void hideToolBox() {
        if (sticker_tollbar.getVisibility() == View.VISIBLE) {
            sticker_tollbar.setVisibility(View.INVISIBLE);
            sticker_tollbar.startAnimation(animHide);
        }
    }

}
