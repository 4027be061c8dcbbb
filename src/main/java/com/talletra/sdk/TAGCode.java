/*
 * Holds two public string tag constants shared across the package.
 */
package com.talletra.sdk;

public class TAGCode {
    public static final String TAG = "Track";
    public static final String TAG_PICPHOTO = "PicPhoto";
}
