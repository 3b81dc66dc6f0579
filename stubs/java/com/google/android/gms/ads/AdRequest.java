/*
 * Builder lacks the library's setters.
 */
package com.google.android.gms.ads;

/**
 * Stand-in for the ad service's request (the ad service is not rebuilt here), made by
 * {@code new AdRequest.Builder().build()}.
 */
public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
