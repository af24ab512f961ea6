// Stand-in for MobileCore's ad SDK, which no registry here serves. There is no ad network: init
// tells the listener set before it that init succeeded, and no ad ever becomes ready, so
// isReady answers false and showInterstitial shows nothing.
package com.ironsource.mobilcore;

import android.app.Activity;

public class MobileCore {

    public enum AD_UNITS { INTERSTITIAL }

    public enum AD_UNIT_TRIGGER { MAIN_MENU, APP_EXIT, APP_START, DEFAULT }

    public enum LOG_TYPE { DEBUG }

    private static AdUnitEventListener listener;

    public static void setAdUnitEventListener(AdUnitEventListener adUnitEventListener) {
        listener = adUnitEventListener;
    }

    public static void init(Activity activity, String devHash, LOG_TYPE logType, AD_UNITS... adUnits) {
        if (listener != null) {
            for (AD_UNITS adUnit : adUnits) {
                listener.onAdUnitEvent(adUnit, AdUnitEventListener.EVENT_TYPE.AD_UNIT_INIT_SUCCEEDED);
            }
        }
    }

    public static void loadAdUnit(AD_UNITS adUnit, AD_UNIT_TRIGGER... triggers) {
    }

    public static boolean isReady(AD_UNITS adUnit, AD_UNIT_TRIGGER trigger) {
        return false;
    }

    public static void showInterstitial(Activity activity, AD_UNIT_TRIGGER trigger, Object callback) {
    }
}
