// Stand-in for the ads SDK's (obfuscated) ad request: carries nothing.
package com.google.android.gms.ads;

public class d_2 {
}
