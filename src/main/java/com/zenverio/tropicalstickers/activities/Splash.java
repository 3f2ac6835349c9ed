/*
 * Runs the launch screen: it prepares the photo folder and records the first launch, starts
 * loading interstitial ads from three networks, and then reveals a next button after a timed
 * sequence. A background thread sleeps twice, and through posts to the views it shows the wrapper
 * and a spinning loader, then hides the loader and shows the button. Pressing next shows the first
 * ad that is ready, in this order: Facebook, then AdMob, then AppLovin. If none is ready it goes
 * straight to Main. Each ad's dismiss callback also starts Main and finishes this activity, so
 * every path leaves through the same step.
 */
package com.zenverio.tropicalstickers.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinSdk;
import com.zenverio.tropicalstickers.R;
import com.zenverio.tropicalstickers.utils.AppConstants;
import com.zenverio.tropicalstickers.utils.Global;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.myawesomenotifications.AlarmReceiver;

import java.io.File;

public class Splash extends AppCompatActivity {

    LinearLayout ll_wrapper;
    ImageView loading;
    Global m_global;
    ImageButton btn_next;
    /**
     * Applied twice. The wrapper and spinner appear after about 3000 ms, and the spinner is
     * replaced by the next button after about 6000 ms.
     */
    protected int splash_time = 3000; // delay in ms before each splash step

    //admob ad instances
    com.google.android.gms.ads.InterstitialAd mInterstitialAdMobEntrance;
    AdRequest adRequest;

    //facebook ad instances
    InterstitialAd mInterstitialAdFacebookEntrance;

    private AppLovinInterstitialAdDialog appLovinEntrance;

    /**
     * Builds the Facebook interstitial and starts loading it. Only the dismiss callback acts;
     * loading errors are ignored, and the next button then falls through to the other networks.
     */
    public void loadInterstitialAdFacebookEntrance() {
        AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH");

        mInterstitialAdFacebookEntrance = new InterstitialAd(this, getResources().getString(R.string.facebook_interstitial_1));
        // Set listeners for the Interstitial Ad
        mInterstitialAdFacebookEntrance.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                Intent i = new Intent(Splash.this, Main.class);
                startActivity(i);
                finish();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        mInterstitialAdFacebookEntrance.loadAd();
    }


    /**
     * Only creates the AppLovin dialog and sets its display listener. Its readiness is checked
     * later with isAdReadyToDisplay when next is pressed.
     */
    private void loadAppLovinEntrance() {
        appLovinEntrance = AppLovinInterstitialAd.create(AppLovinSdk.getInstance(this), this);

        appLovinEntrance.setAdDisplayListener(new AppLovinAdDisplayListener() {
            @Override
            public void adDisplayed(AppLovinAd appLovinAd) {}

            @Override
            public void adHidden(AppLovinAd appLovinAd) {
                // Hiding the ad sends the user to Main, the same as the other two networks do.
                Intent i = new Intent(Splash.this, Main.class);
                startActivity(i);
                finish();
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        m_global = (Global) getApplication();


        //checks to see if the folder exists, if not it creates it
        File folder = new File(Environment.getExternalStorageDirectory() + "/" + AppConstants.PHOTO_FOLDER_NAME);
        if (!folder.exists()) {
            folder.mkdirs();
        }


        // Stores the first-launch flag: it defaults to true when missing and is written as false
        // on the first run, so later launches read false.
        SharedPreferences myPrefs = this.getSharedPreferences(AppConstants.SHARED_PREF_NAME, MODE_PRIVATE);
        boolean isFirstTime = myPrefs.getBoolean(AppConstants.MY_PREFERENCES_FIRST_TIME, true);
        if(isFirstTime) {
            SharedPreferences.Editor edit = myPrefs.edit();
            edit.putBoolean(AppConstants.MY_PREFERENCES_FIRST_TIME,false);
            edit.apply();
        }


        //Loads the ad
        loadInterstitialAdFacebookEntrance();

        //sets up the applovin ad
        AppLovinSdk.initializeSdk( this );
        loadAppLovinEntrance();

        //sets up and loads the admob ad
        mInterstitialAdMobEntrance = new com.google.android.gms.ads.InterstitialAd(this);
        mInterstitialAdMobEntrance.setAdUnitId(getResources().getString(R.string.admob_interstitial_1));
        mInterstitialAdMobEntrance.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // When ad is closed, a new ad request is made
                mInterstitialAdMobEntrance.loadAd(adRequest);
                Intent i = new Intent(Splash.this, Main.class);
                startActivity(i);
                finish();
                super.onAdClosed();
            }
        });
        // The request is built after the listener is registered. onAdClosed reads the field only
        // when it fires, and by then it has been set here.
        adRequest = new AdRequest.Builder().build();
        mInterstitialAdMobEntrance.loadAd(adRequest);

        ll_wrapper = (LinearLayout) findViewById(R.id.splash_ll_rotation_wrapper);
        loading = (ImageView) findViewById(R.id.loading_splash);
        btn_next = (ImageButton) findViewById(R.id.btn_next);
        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first network with a loaded ad wins. Each shown ad leads to Main through its
                // own dismiss callback rather than here.
                if (mInterstitialAdFacebookEntrance.isAdLoaded()) {
                    // Ad was loaded, show it!
                    mInterstitialAdFacebookEntrance.show();
                    // Else check if admob ad is there
                } else if (mInterstitialAdMobEntrance.isLoaded()) {
                    mInterstitialAdMobEntrance.show();
                    // Else check if applovin is there
                } else if (appLovinEntrance.isAdReadyToDisplay()) {
                    appLovinEntrance.show();
                    // if no ad is loaded, just continue
                } else {
                    // Without a ready ad the user moves on at once, so the button never leaves the
                    // app stuck.
                    Intent openstartingpoint = new Intent(Splash.this, Main.class);
                    startActivity(openstartingpoint);
                    finish();
                }
            }
        });

        //sets the initial notification
        AlarmReceiver.setNotificationAfterThreeDays(this, getResources().getString(R.string.app_name),
                getResources().getString(R.string.notification_text_content), false);


        final Animation rotateAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate);
        // Each rotation is set to 5000 ms, but the spinner is shown for only about splash_time
        // (3000 ms) before it is cleared.
        rotateAnimation.setDuration(5000);
        // Delays run off the main thread. Each view change is posted through the view itself,
        // because views may only be changed on the main thread; a view that is detached, as after
        // a rotation, keeps the change instead of having no handler to take it.
        Thread myThread = new Thread() {
            @Override
            public void run() {
                try {
                    // An interrupted sleep is swallowed, and the sequence carries on early.
                    sleep(splash_time);
                } catch (Exception e) {
                }
                ll_wrapper.post(new Runnable() {
                    @Override
                    public void run() {
                        ll_wrapper.setVisibility(View.VISIBLE);
                    }
                });
                loading.post(new Runnable() {
                    @Override
                    public void run() {
                        loading.setVisibility(View.VISIBLE);
                        loading.startAnimation(rotateAnimation);
                    }
                });
                try {
                    sleep(splash_time);
                } catch (Exception e) {
                }
                loading.post(new Runnable() {
                    @Override
                    public void run() {
                        loading.clearAnimation();
                        loading.setVisibility(View.GONE);
                    }
                });
                btn_next.post(new Runnable() {
                    @Override
                    public void run() {
                        btn_next.setVisibility(View.VISIBLE);
                    }
                });
            }
        };
        // The thread is not kept or stopped; if the activity finishes first, the remaining posts
        // still reach the views.
        myThread.start();

    }

    @Override
    protected void onDestroy() {
        // The ad is created in onCreate; destroying it here releases it along with the activity.
        if (mInterstitialAdFacebookEntrance != null) {
            mInterstitialAdFacebookEntrance.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
    }
}
