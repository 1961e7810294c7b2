package com.gardavia.photoslide.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.exemple.editor.videostars.R;
import com.gardavia.photoslide.MyApplication;
import com.gardavia.photoslide.model.ImageItem;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.videolib.libffmpeg.FFmpegPaths;

import java.io.File;
import java.util.ArrayList;

/**
 * Start and end title frames in two tabs; Done saves both and opens the preview with them as the
 * story's first and last pictures.
 */
public class ActTitleNew extends AppCompatActivity implements View.OnClickListener {
    public static int selectedFramePosition;
    public static boolean isFrameChanged;
    /** Bottom tool bar (frames, text, style), shared by both tabs. */
    static ViewGroup toolBar;

    TabLayout tabLayout;
    FrameTabSelectedListener tabListener;
    ViewPager viewPager;
    int selectedTab;
    boolean ignoreTabSelect;
    int menuId;
    InterstitialAd interstitial;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.act_title_new);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(new FrameTabsAdapter(this, getSupportFragmentManager()));
        tabLayout = findViewById(R.id.tabLayout);
        tabLayout.addTab(tabLayout.newTab().setText(R.string.start_frame));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.end_frame));
        tabListener = new FrameTabSelectedListener(this);
        tabLayout.setOnTabSelectedListener(tabListener);
        // A swipe selects the matching tab, so selectedTab follows the pager.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        toolBar = findViewById(R.id.toolBar);
        for (int i = 0; i < toolBar.getChildCount(); i++) {
            toolBar.getChildAt(i).setOnClickListener(this);
        }
        selectGalleryButton(R.id.imgEditGallery);
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(getString(R.string.admob_full_id));
        interstitial.setAdListener(new TitleAdsCallback(this));
        loadInterstitialAd();
    }

    /** A tool button opens its panel on the fragment of the current tab. */
    @Override
    public void onClick(View view) {
        selectGalleryButton(view.getId());
        int tab = toolBar.indexOfChild(view);
        if (selectedTab == 0) {
            StartFrameFrag.getInstance().showTab(tab);
        } else {
            EndFrameFrag.getInstance().showTab(tab);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_title_new, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        menuId = item.getItemId();
        if (menuId != R.id.action_done) {
            return super.onOptionsItemSelected(item);
        }
        if (interstitial.isLoaded()) {
            interstitial.show();
        } else {
            save();
        }
        return true;
    }

    /** Asks to create the preview now or, from the start tab, to go on to the end frame. */
    void save() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this).setMessage(R.string.create_preview_ask)
                .setPositiveButton(R.string.create_preview, new PreviewCreateClickListener(this))
                .setOnDismissListener(new TabDismissListener(this));
        if (selectedTab == 0) {
            builder.setNeutralButton(R.string.end_frame, new ResetTabClickListener(this));
        }
        builder.show();
    }

    /** Loads the next interstitial. */
    void loadInterstitialAd() {
        interstitial.loadAd(new AdRequest.Builder().build());
    }

    /** Runs on the saving thread: the frames become the pinned ends of the story, then the preview opens. */
    void onFramesSaved() {
        ArrayList<ImageItem> images = MyApplication.getInstance().selectedImages;
        if (MyApplication.framesEnabled) {
            images.remove(images.size() - 1);
            images.remove(0);
        }
        images.add(0, frameItem(true));
        images.add(frameItem(false));
        MyApplication.framesEnabled = true;
        MyApplication.isStartFirst = true;
        runOnUiThread(new ReturnToPreviewRunnable(this));
    }

    private static ImageItem frameItem(boolean start) {
        ImageItem item = new ImageItem();
        item.imagePath = frameFile(start).getAbsolutePath();
        return item;
    }

    /** Where the start or end frame is saved. */
    static File frameFile(boolean start) {
        return new File(FFmpegPaths.directory, start ? "title_start.png" : "title_end.png");
    }

    /** The frames are saved: nothing of this screen counts as changed any more. */
    static void clearPreview() {
        isFrameChanged = false;
    }

    static void selectGalleryButton(int viewId) {
        for (int i = 0; i < toolBar.getChildCount(); i++) {
            toolBar.getChildAt(i).setSelected(toolBar.getChildAt(i).getId() == viewId);
        }
    }
}
