/*
 * Builds the photo-picking screen from three lists that read the application's shared selection: a
 * horizontal strip from PathAdapter, and two three-column grids, one from FolderAdapter and one
 * from SelectedImageAdapter inside a SlidingSheet. Unless the intent carries
 * isFromImageEditActivity as true, onCreate empties application.selectedImages and sets the four
 * frame flags of MyApplication to false before any list is bound. Each adapter is given a listener
 * object built on this activity. Done shows the interstitial if one has loaded, otherwise it calls
 * done(), which opens ActEditIma and finishes this screen.
 */
package com.gardavia.photoslide.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import com.exemple.editor.videostars.R;
import com.gardavia.photoslide.MyApplication;
import com.gardavia.photoslide.adapter.FolderAdapter;
import com.gardavia.photoslide.adapter.PathAdapter;
import com.gardavia.photoslide.adapter.SelectedImageAdapter;
import com.gardavia.photoslide.view.SlidingSheet;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Picks photos folder by folder: folders on top, the photos of the chosen one below, and the
 * chosen photos in a sheet that slides open. A fresh start empties the selection; coming back
 * from arranging keeps it.
 */
public class ActSelectionIma extends AppCompatActivity {
    MyApplication application;
    FolderAdapter listAdapter;
    SelectedImageAdapter gridAdapter;
    TextView countText;
    ImageView arrowIcon;
    int selectedMenuId;
    private InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.sel_images_act);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        application = MyApplication.getInstance();
        // Reset on every creation, whether or not the selection is kept.
        ActEditIma.isEditable = false;
        if (!getIntent().getBooleanExtra("isFromImageEditActivity", false)) {
            // Removes index 0 until the list is empty, going through removeSelectedImage for each
            // image rather than clearing the list at once; with an empty selection the loop does
            // not run.
            while (!application.selectedImages.isEmpty()) {
                application.removeSelectedImage(0);
            }
            // Chained assignment: all four static flags end up false.
            MyApplication.framesEnabled = MyApplication.isStartFirst = MyApplication.startFrameDone = MyApplication.endFrameDone = false;
        }
        countText = findViewById(R.id.tvCount);
        arrowIcon = findViewById(R.id.ivArrow);
        // Starts at the size of the kept selection, which is 0 after a fresh start.
        countText.setText(String.valueOf(application.selectedImages.size()));

        PathAdapter pathAdapter = new PathAdapter(this);
        pathAdapter.listener = new SelectionAdapterRefreshListener(this);
        listAdapter = new FolderAdapter(this);
        listAdapter.listener = new SelectionCountAndGridRefreshListener(this);
        gridAdapter = new SelectedImageAdapter(this);
        gridAdapter.listener = new SelectionCountAndListRefreshListener(this);
        showList(R.id.rvFolders, pathAdapter, new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        showList(R.id.rvFolderImages, listAdapter, new GridLayoutManager(this, 3));
        // The chosen-photos grid lives inside the sheet, whose state changes go to
        // SheetStateChangeListener.
        showList(R.id.rvSelected, gridAdapter, new GridLayoutManager(this, 3));
        ((SlidingSheet) findViewById(R.id.sheet)).setSheetStateCallback(new SheetStateChangeListener(this, this));

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.admob_full_id));
        interstitialAd.setAdListener(new SelectionDoneAdsCallback(this));
        // Requested at once so an ad may already be loaded by the time Done is tapped.
        loadInterstitialAd();
    }

    /**
     * Sets the layout manager before the adapter, so the list is laid out with its final manager
     * from the first bind.
     */
    private void showList(int id, RecyclerView.Adapter adapter, RecyclerView.LayoutManager layoutManager) {
        RecyclerView recyclerView = findViewById(id);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Shows the picture the editor put in place of a photo, and that photo's lowered badge.
        gridAdapter.notifyDataSetChanged();
        listAdapter.notifyDataSetChanged();
    }

    void loadInterstitialAd() {
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_selection, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The tapped id is stored in selectedMenuId before the Done check.
        selectedMenuId = item.getItemId();
        if (selectedMenuId == R.id.menu_done) {
            // When the ad is shown, this method does not call done() itself; when none has loaded,
            // the ad step is skipped and arranging opens at once.
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            } else {
                done();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** Goes on to arranging. */
    void done() {
        startActivity(new Intent(this, ActEditIma.class));
        // finish() removes this screen from the back stack, so Back from arranging does not come
        // back here.
        finish();
    }
}
