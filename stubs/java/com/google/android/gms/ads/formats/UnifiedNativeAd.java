// Stand-in for Google Mobile Ads: a native ad; the app makes its own placeholder ones.
package com.google.android.gms.ads.formats;

import android.os.Bundle;

import com.google.android.gms.ads.VideoController;

import java.util.List;

public abstract class UnifiedNativeAd {
    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }

    public interface UnconfirmedClickListener {
        void onUnconfirmedClickReceived(String assetName);
    }

    public abstract NativeAd.Image getIcon();

    protected abstract Object zzbe();

    public abstract String getBody();

    public abstract Object zzbh();

    public abstract void performClick(Bundle bundle);

    public abstract void cancelUnconfirmedClick();

    public abstract boolean recordImpression(Bundle bundle);

    public abstract List<NativeAd.Image> getImages();

    public abstract String getHeadline();

    public abstract String getCallToAction();

    public abstract Double getStarRating();

    public abstract String getStore();

    public abstract String getPrice();

    public abstract String getAdvertiser();

    public abstract void reportTouchEvent(Bundle bundle);

    public abstract void setUnconfirmedClickListener(UnconfirmedClickListener listener);

    public abstract VideoController getVideoController();

    public abstract NativeAd.AdChoicesInfo getAdChoicesInfo();

    public abstract void destroy();

    public abstract Bundle getExtras();

    public abstract String getMediationAdapterClassName();
}
