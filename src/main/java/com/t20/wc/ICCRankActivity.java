/*
 * Shows the rank layout full-screen with a Google Mobile Ads banner and interstitial, plus
 * MobileCore interstitials chosen by trigger. onCreate registers the MobileCore listener before
 * calling init, then requests the APP_EXIT and APP_START ads and builds the Google ads. onResume
 * asks for an APP_START interstitial each time the screen returns, and onBackPressed shows the
 * first ready source in the order APP_EXIT, APP_START, Google interstitial before leaving.
 * onDestroy releases the banner and clears the listener set in onCreate.
 */
package com.t20.wc;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.ironsource.mobilcore.AdUnitEventListener;
import com.ironsource.mobilcore.MobileCore;

public class ICCRankActivity extends AppCompatActivity {

    AdView adView;
    /**
     * Ad unit ID given to the banner built in onCreate.
     */
    String banner_ads2 = "YOUR_RANK_BANNER_AD_UNIT_ID";
    /**
     * Ad unit ID of the Google interstitial that onBackPressed falls back to.
     */
    String interstitial_ads2 ="YOUR_RANK_INTERSTITIAL_AD_UNIT_ID";
    InterstitialAd interstitialAd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        MobileCore.setAdUnitEventListener(
                new AdUnitEventListener() {
                    @Override //CONFIGURE THE SUCCESS / FAILURE / READY CALLBACK FOR EACH AD UNIT
                    public void onAdUnitEvent(MobileCore.AD_UNITS adType,
                                              EVENT_TYPE eventType,
                                              MobileCore.AD_UNIT_TRIGGER... adUnitTriggers) {

                        //only interstitial events are handled
                        if (adType == MobileCore.AD_UNITS.INTERSTITIAL) {

                            //test what type of event was dispatched
                            if (eventType == EVENT_TYPE.AD_UNIT_INIT_SUCCEEDED) {
                                //Initialization was successful, preload the interstitial for main menu and exit
                                MobileCore.loadAdUnit(MobileCore.AD_UNITS.INTERSTITIAL, MobileCore.AD_UNIT_TRIGGER.MAIN_MENU, MobileCore.AD_UNIT_TRIGGER.APP_EXIT);

                            } else if (adType == MobileCore.AD_UNITS.INTERSTITIAL && eventType == EVENT_TYPE.AD_UNIT_READY) {
                                //The interstitial became ready, show it for each requested trigger

                                for (MobileCore.AD_UNIT_TRIGGER myTrigger : adUnitTriggers) {

                                    // Only APP_START and APP_EXIT are shown here; a ready event
                                    // carrying only MAIN_MENU, which the init branch requests,
                                    // passes both checks and shows nothing.
                                    if (myTrigger.equals(MobileCore.AD_UNIT_TRIGGER.APP_START)) {
                                        MobileCore.showInterstitial(ICCRankActivity.this, MobileCore.AD_UNIT_TRIGGER.APP_START, null);
                                    } else if (myTrigger.equals(MobileCore.AD_UNIT_TRIGGER.APP_EXIT)) {
                                        MobileCore.showInterstitial(ICCRankActivity.this, MobileCore.AD_UNIT_TRIGGER.APP_EXIT, null);
                                    }
                                }
                            }
                        }
                    }
                }
        );
        // Init follows the listener registration, so the init-succeeded event can reach the
        // callback above, which then requests MAIN_MENU and APP_EXIT.
        MobileCore.init(this, "YOUR_MOBILECORE_DEV_HASH", MobileCore.LOG_TYPE.DEBUG, MobileCore.AD_UNITS.INTERSTITIAL);

        // Requests the two triggers this screen shows; when the callback receives a ready event
        // for either, it shows that ad at once.
        MobileCore.loadAdUnit(MobileCore.AD_UNITS.INTERSTITIAL, MobileCore.AD_UNIT_TRIGGER.APP_EXIT, MobileCore.AD_UNIT_TRIGGER.APP_START);


        setContentView(R.layout.rank);
        // FLAG_FULLSCREEN hides the status bar for this window; it is applied after the layout is
        // set.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // banner_rank must be a RelativeLayout in the rank layout, or the cast or the addView call
        // below throws.
        RelativeLayout layout = (RelativeLayout) findViewById(R.id.banner_rank);

        adView = new AdView(this);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(banner_ads2);
        adView.loadAd(new AdRequest.Builder().build());
        layout.addView(adView);


        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(interstitial_ads2);
        AdRequest requestInter = new AdRequest.Builder().build();
        // Loaded here so it has time to be ready by the time onBackPressed falls back to it.
        interstitialAd.loadAd(requestInter);
    }
    @Override
    protected void onPause() {
        super.onPause();
        if (adView != null) {
            adView.pause();
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
        // Runs on every resume, including the first one right after onCreate, so each return to
        // this screen asks MobileCore for an APP_START interstitial.
        MobileCore.showInterstitial(this, MobileCore.AD_UNIT_TRIGGER.APP_START,null);
    }

    /** Called before the activity is destroyed. */
    @Override
    protected void onDestroy() {
        // Destroy the AdView.
        super.onDestroy();
        if (adView != null) {
            adView.destroy();
        }
        // The listener is static in MobileCore; let it go with this screen.
        MobileCore.setAdUnitEventListener(null);
    }
    @Override
    public void onBackPressed() {
        // An APP_EXIT ad is preferred, then APP_START, then the Google interstitial; the
        // MobileCore trigger that was shown is requested again so a later back press can find it
        // ready.
        if (MobileCore.isReady(MobileCore.AD_UNITS.INTERSTITIAL, MobileCore.AD_UNIT_TRIGGER.APP_EXIT)) {
            MobileCore.showInterstitial(this, MobileCore.AD_UNIT_TRIGGER.APP_EXIT, null);
            MobileCore.loadAdUnit(MobileCore.AD_UNITS.INTERSTITIAL, MobileCore.AD_UNIT_TRIGGER.APP_EXIT);

        }else if(MobileCore.isReady(MobileCore.AD_UNITS.INTERSTITIAL, MobileCore.AD_UNIT_TRIGGER.APP_START)){
            MobileCore.showInterstitial(this, MobileCore.AD_UNIT_TRIGGER.APP_START, null);
            MobileCore.loadAdUnit(MobileCore.AD_UNITS.INTERSTITIAL, MobileCore.AD_UNIT_TRIGGER.APP_START);

        }else{
            interstitialAd.show();
        }
        // Reached on every branch, so the screen closes right after whichever ad was asked for.
        super.onBackPressed();
    }
}
