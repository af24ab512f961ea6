/*
 * Lists the match schedule in a ListView, with a Google banner and interstitial and MobileCore
 * APP_EXIT and APP_START interstitials. onCreate binds a CustomAdapter to the empty matchModels
 * list, then starts a thread that builds one MatchModel per entry of the MatchContant arrays. The
 * UI thread appends that batch to the shared list and notifies the adapter. Back presses show the
 * first ready ad in the order APP_EXIT, APP_START, Google interstitial, then close the screen.
 */
package com.t20.wc;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.ironsource.mobilcore.MobileCore;

import java.util.ArrayList;

public class MatchActivity  extends AppCompatActivity {
    /**
     * Shared with the adapter by reference; it starts empty, so the list shows no rows until the
     * thread's batch is added.
     */
    ArrayList<MatchModel> matchModels=new ArrayList<>();
    AdView adView;
    String banner_ads2 = "YOUR_BANNER_2_AD_UNIT_ID";
    String interstitial_ads2 ="YOUR_INTERSTITIAL_2_AD_UNIT_ID";
    InterstitialAd interstitialAd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.matches);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ListView listView = (ListView) findViewById(R.id.matchesListview);
        // This screen neither sets a listener nor calls init; it only requests the two triggers
        // that onBackPressed checks.
        MobileCore.loadAdUnit(MobileCore.AD_UNITS.INTERSTITIAL, MobileCore.AD_UNIT_TRIGGER.APP_EXIT, MobileCore.AD_UNIT_TRIGGER.APP_START);
        // Bound before the data exists: the adapter holds matchModels by reference, so the later
        // addAll shows up without a new adapter.
        final CustomAdapter customAdapter = new CustomAdapter(MatchActivity.this, matchModels);
        listView.setAdapter(customAdapter);
        new Thread(new Runnable() {
            public void run() {
                // Rows gather in this local list first, so the shared matchModels changes in a
                // single step.
                final ArrayList<MatchModel> loadedModels = new ArrayList<>();
                // date.length sets the row count. match, time and venue are read at the same index,
                // so each needs at least that many entries or the thread throws.
                for (int i = 0; i < MatchContant.date.length; ++i) {
                    MatchModel matchModel = new MatchModel();
                    matchModel.setDate(MatchContant.date[i]);
                    matchModel.setMatch(MatchContant.match[i]);
                    matchModel.setTime(MatchContant.time[i]);
                    matchModel.setVenue(MatchContant.venue[i]);
                    loadedModels.add(matchModel);
                }

                // the adapter's list may only change on the UI thread
                runOnUiThread(new Runnable() {
                    public void run() {
                        // Example: with five dates, five models are appended and getCount goes
                        // from 0 to 5.
                        matchModels.addAll(loadedModels);
                        Log.e("Error", "matchModel Size: " + matchModels.size());
                        // notifyDataSetChanged makes the ListView ask getCount and getView again,
                        // so the new rows are drawn.
                        customAdapter.notifyDataSetChanged();
                        customAdapter.notifyDataSetInvalidated();
                    }
                });
            }
        }).start();
        // The banner is built while the loader thread may still be running; neither waits for the
        // other.
        RelativeLayout layout = (RelativeLayout) findViewById(R.id.banner_match);
        adView = new AdView(this);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(banner_ads2);
        adView.loadAd(new AdRequest.Builder().build());
        layout.addView(adView);
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(interstitial_ads2);
        AdRequest requestInter = new AdRequest.Builder().build();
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
    }

    /** Called before the activity is destroyed. */
    @Override
    protected void onDestroy() {
        // Destroy the AdView.
        super.onDestroy();
        if (adView != null) {
            adView.destroy();
        }
    }
    @Override
    public void onBackPressed() {
        // APP_EXIT first, then APP_START, then the Google interstitial; the MobileCore trigger
        // that was shown is requested again for a later press.
        if (MobileCore.isReady(MobileCore.AD_UNITS.INTERSTITIAL, MobileCore.AD_UNIT_TRIGGER.APP_EXIT)) {
            MobileCore.showInterstitial(this, MobileCore.AD_UNIT_TRIGGER.APP_EXIT, null);
            MobileCore.loadAdUnit(MobileCore.AD_UNITS.INTERSTITIAL, MobileCore.AD_UNIT_TRIGGER.APP_EXIT);

        }else if(MobileCore.isReady(MobileCore.AD_UNITS.INTERSTITIAL, MobileCore.AD_UNIT_TRIGGER.APP_START)){
            MobileCore.showInterstitial(this, MobileCore.AD_UNIT_TRIGGER.APP_START, null);
            MobileCore.loadAdUnit(MobileCore.AD_UNITS.INTERSTITIAL, MobileCore.AD_UNIT_TRIGGER.APP_START);

        }else{
            interstitialAd.show();
        }
        // Reached on every branch, so the screen closes after asking for an ad.
        super.onBackPressed();
    }

}
