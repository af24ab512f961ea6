/*
 * Serves as the menu screen: four text labels each start one screen (matches, groups, point table,
 * ranks), surrounded by a Google banner and interstitial and MobileCore interstitials for the
 * MAIN_MENU and DEFAULT triggers. onCreate sets the MobileCore listener, calls init, builds the
 * ads and wires the click listeners. onResume asks both ad sources for an interstitial each time
 * the menu comes back. Back presses are counted, so the activity finishes on the second press and
 * shows a toast on the first.
 */
package com.t20.wc;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.ironsource.mobilcore.AdUnitEventListener;
import com.ironsource.mobilcore.MobileCore;

public class MainActivity extends AppCompatActivity {
    AdView adView;
    TextView matchTxt;

    TextView groupTxt;
    TextView pointTxt;
    TextView rankTxt;
    /**
     * Ad unit ID given to the banner in onCreate.
     */
    String Banner_1 = "YOUR_BANNER_1_AD_UNIT_ID";
    String Banner_2 = "YOUR_BANNER_2_AD_UNIT_ID";
    /**
     * Ad unit ID of the Google interstitial loaded in onCreate and shown from onResume and
     * onBackPressed.
     */
    String interstitial_1 ="YOUR_INTERSTITIAL_1_AD_UNIT_ID";
    String interstitial_2 ="YOUR_INTERSTITIAL_2_AD_UNIT_ID";
    InterstitialAd  interstitialAd;
    /**
     * Back presses since this activity was created; reaching 2 finishes it. It is never reset, so
     * the two presses need not be close together.
     */
    int count=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        MobileCore.setAdUnitEventListener(
                new AdUnitEventListener() {
                    // On init success the MAIN_MENU and DEFAULT interstitials are requested; ready
                    // events are not handled here, so showing is left to onResume and
                    // onBackPressed.
                    @Override //CONFIGURE THE SUCCESS / FAILURE / READY CALLBACK FOR EACH AD UNIT
                    public void onAdUnitEvent(MobileCore.AD_UNITS adType,
                                              EVENT_TYPE eventType,
                                              MobileCore.AD_UNIT_TRIGGER... adUnitTriggers) {

                        //only interstitial events are handled
                        if (adType == MobileCore.AD_UNITS.INTERSTITIAL) {

                            //test what type of event was dispatched
                            if (eventType == EVENT_TYPE.AD_UNIT_INIT_SUCCEEDED) {
                                //Initialization was successful, preload the interstitial for main menu and default
                                MobileCore.loadAdUnit(MobileCore.AD_UNITS.INTERSTITIAL, MobileCore.AD_UNIT_TRIGGER.MAIN_MENU,MobileCore.AD_UNIT_TRIGGER.DEFAULT);

                            }

                        }

                    }

                });
        // Called after the listener is registered so the init-succeeded event can reach the
        // callback above.
        MobileCore.init(this, "YOUR_MOBILECORE_DEV_HASH", MobileCore.LOG_TYPE.DEBUG, MobileCore.AD_UNITS.INTERSTITIAL);

        setContentView(R.layout.activity_main);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        RelativeLayout layout = (RelativeLayout) findViewById(R.id.banner_1);
        adView = new AdView(this);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(Banner_1);
        adView.loadAd(new AdRequest.Builder().build());
        layout.addView(adView);

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(interstitial_1);
        AdRequest requestInter = new AdRequest.Builder().build();
        interstitialAd.loadAd(requestInter);

        // Requests the same two triggers as the callback: onResume shows MAIN_MENU and
        // onBackPressed shows DEFAULT.
        MobileCore.loadAdUnit(MobileCore.AD_UNITS.INTERSTITIAL, MobileCore.AD_UNIT_TRIGGER.MAIN_MENU,MobileCore.AD_UNIT_TRIGGER.DEFAULT);

        // Each of these IDs must name a TextView in activity_main, or the cast or the
        // setOnClickListener calls below throw.
        matchTxt=(TextView)findViewById(R.id.matchTxt);
        groupTxt=(TextView)findViewById(R.id.groupTxt);
        pointTxt=(TextView)findViewById(R.id.pointTableTxt);
        rankTxt=(TextView)findViewById(R.id.rankTxt);


        matchTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each label opens its screen on top of this one; the menu stays in the back
                // stack, so coming back runs onResume and its ads again.
                Intent intent=new Intent(MainActivity.this,MatchActivity.class);
                startActivity(intent);
            }
        });
        groupTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(MainActivity.this,GroupActivity.class);
                startActivity(intent);
            }
        });
        pointTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(MainActivity.this,PointTableActivity.class);
                startActivity(intent);
            }
        });
        rankTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(MainActivity.this,ICCRankActivity.class);
                startActivity(intent);
            }
        });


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
        // Runs on every resume, so both ad sources are asked to show each time the user returns
        // from a screen opened above.
        interstitialAd.show();
        MobileCore.showInterstitial(this, MobileCore.AD_UNIT_TRIGGER.MAIN_MENU,null);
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
        // Counted before the ads are shown, so both presses show ads; the first then adds a toast
        // and the second finishes.
        count++;
        // The Google interstitial is shown only when loaded, while the MobileCore DEFAULT request
        // is made on every press.
        if(interstitialAd.isLoaded()){
            interstitialAd.show();
        }
        MobileCore.showInterstitial(this,MobileCore.AD_UNIT_TRIGGER.DEFAULT,null);


        // Example: on the first press count becomes 1 and the toast shows; on the second it
        // becomes 2 and finish closes the menu.
        if(count==2)
            finish();
        else
        Toast.makeText(this, "Press again to exit", Toast.LENGTH_LONG).show();
    }
}
