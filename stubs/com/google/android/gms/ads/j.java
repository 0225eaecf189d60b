// Stand-in for the ads SDK's interstitial ad: never loads, never shows.
package com.google.android.gms.ads;

import android.content.Context;

public class j {
    public j(Context context) {
    }

    public void a(String adUnitId) {
    }

    public void a(d_2 request) {
    }

    public boolean a() {
        return false;
    }

    public void b() {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
