// Stand-in for the image loader's scale-type enum: maps by name onto Universal Image Loader's ImageScaleType.
package com.c.a.b.a;

public enum e {
    EXACTLY_STRETCHED
}
