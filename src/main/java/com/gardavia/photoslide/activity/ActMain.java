package com.gardavia.photoslide.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.exemple.editor.videostars.R;
import com.gardavia.photoslide.MyApplication;
import com.gardavia.photoslide.util.ActivityLauncher;
import com.gardavia.photoslide.util.AdsUtils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Home screen: create a video or open the created ones; Back asks before leaving.
 */
public class ActMain extends AppCompatActivity implements View.OnClickListener {
    /** Set when the user leaves the app; screens still open finish when they resume. */
    static boolean exitRequested;
    static int pageIndex;
    static int pageCount;
    /** Id of the button tapped, acted on when the interstitial closes. */
    int selectedAction;
    AlertDialog exitDialog;
    View adContainer;
    View bannerContainer;
    private InterstitialAd interstitial;
    private final Handler handler = new Handler();
    private Runnable autoScroll;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        exitRequested = false;
        setContentView(R.layout.act_main);
        findViewById(R.id.btnCreateVideo).setOnClickListener(this);
        findViewById(R.id.btnViewVideo).setOnClickListener(this);
        adContainer = findViewById(R.id.adContainer);
        bannerContainer = findViewById(R.id.bannerContainer);
        AdsUtils adsUtils = new AdsUtils(this);
        AdView banner = findViewById(R.id.adViewBanner);
        banner.setAdListener(new BannerAdLoadListener(this));
        adsUtils.loadBanner(banner);
        AdView adView = findViewById(R.id.adViewMain);
        adView.setAdListener(new AdShownListener(this));
        adsUtils.loadBanner(adView);
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(getString(R.string.admob_full_id));
        interstitial.setAdListener(new MenuAdClosedListener(this));
        reloadInterstitial();
        InterstitialAd interstitial2 = new InterstitialAd(this);
        interstitial2.setAdUnitId(getString(R.string.admob_full_id));
        interstitial2.setAdListener(new InterstitialReloadListener(this, interstitial2));
        interstitial2.loadAd(new AdRequest.Builder().build());
        ViewPager pager = findViewById(R.id.pagerMain);
        ImagePagerAdapter pagerAdapter = new ImagePagerAdapter(this);
        pager.setAdapter(pagerAdapter);
        pageCount = pagerAdapter.getCount();
        final PagerAutoScrollTask scrollTask = new PagerAutoScrollTask(this, pager);
        autoScroll = new Runnable() {
            @Override
            public void run() {
                scrollTask.run();
                handler.postDelayed(this, 3000);
            }
        };
        String read = Manifest.permission.READ_EXTERNAL_STORAGE, write = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        if (ContextCompat.checkSelfPermission(this, read) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, write) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[] {read, write}, 1);
        }
    }

    @Override
    public void onClick(View view) {
        selectedAction = view.getId();
        if (interstitial.isLoaded()) interstitial.show();
        else if (selectedAction == R.id.btnCreateVideo) createVideo();
        else viewVideo();
    }

    /** Starts a new video: edit mode off, no music, then the photo selection. */
    void createVideo() {
        MyApplication.isEditMode = false;
        MyApplication.getInstance().setMusic(null);
        ActivityLauncher.launch(this, new Intent(this, ActSelectionIma.class));
    }

    void viewVideo() {
        ActivityLauncher.launch(this, new Intent(this, ActAlbumVideo.class));
    }

    static void resumeAfterAd(ActMain activity) {
        activity.selectedAction = 0;
        activity.reloadInterstitial();
    }

    void reloadInterstitial() {
        interstitial.loadAd(new AdRequest.Builder().build());
    }

    static void restartSlideshow() {
        pageIndex = 0;
    }

    @Override
    public void onBackPressed() {
        exitDialog = new AlertDialog.Builder(this).setMessage(R.string.exit_app)
                .setPositiveButton(R.string.st_yes, new MainExitConfirmListener(this))
                .setNegativeButton(R.string.st_no, new MainDialogDismissListener(this)).create();
        exitDialog.show();
    }

    void onExitConfirmed() {
        exitRequested = true;
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        handler.postDelayed(autoScroll, 3000);
    }

    @Override
    protected void onPause() {
        handler.removeCallbacks(autoScroll);
        super.onPause();
    }
}
