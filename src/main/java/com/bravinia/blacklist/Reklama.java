/*
 * Loads one banner ad into the AdView of its layout each time its view is created, and releases
 * the AdView when the fragment is destroyed.
 */
package com.bravinia.blacklist;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

public class Reklama extends Fragment {

    private AdView mAdView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.admob, container, false);
        mAdView = v.findViewById(R.id.adView);
        String appId = "ca-app-pub-0000000000000000~0000000000";
        // The Mobile Ads SDK is initialized with the app id before the request is built.
        MobileAds.initialize(getActivity(), appId);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees the ad view's resources once the fragment is gone.
        mAdView.destroy();
    }
}
