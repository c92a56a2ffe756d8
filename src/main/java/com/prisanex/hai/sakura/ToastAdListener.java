/*
 * Ad lifecycle listener whose callbacks all do nothing; the failure callback switches on the error
 * code, but its only branch is a default that returns.
 */
package com.prisanex.hai.sakura;

import android.content.Context;

import com.google.android.gms.ads.AdListener;

public class ToastAdListener extends AdListener {
    private Context mContext;

    /**
     * Keeps the given context in a field that none of the callbacks here read.
     */
    public ToastAdListener(Context context) {
        this.mContext = context;
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        switch (errorCode) {
            default:
                return;
        }
    }

    @Override
    public void onAdOpened() {
    }

    @Override
    public void onAdLeftApplication() {
    }

    @Override
    public void onAdClosed() {
    }

}
