// Stand-in for MobileCore's ad SDK, which no registry here serves: there is no ad network, so the
// only event ever sent is AD_UNIT_INIT_SUCCEEDED, from MobileCore.init.
package com.ironsource.mobilcore;

public abstract class AdUnitEventListener {

    public enum EVENT_TYPE { AD_UNIT_INIT_SUCCEEDED, AD_UNIT_READY }

    public abstract void onAdUnitEvent(MobileCore.AD_UNITS adUnit, EVENT_TYPE eventType,
                                       MobileCore.AD_UNIT_TRIGGER... triggers);
}
