/*
 * Stand-in for AdMob's ad request (an ad service, not served to this build).
 */
package com.google.android.gms.ads;

public class AdRequest {

    /** The code a failed load reports when the unit has no ad to serve. */
    public static final int ERROR_CODE_NO_FILL = 3;

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
