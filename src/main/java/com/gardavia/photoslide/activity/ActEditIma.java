package com.gardavia.photoslide.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.Menu;
import android.view.MenuItem;

import com.exemple.editor.videostars.R;
import com.gardavia.photoslide.MyApplication;
import com.gardavia.photoslide.adapter.SelectedImageAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Arranges the chosen photos: drag to reorder, remove, or open one in the editor; Next offers the
 * title frames or the preview. Opened from the preview with extra "ISFROMPREVIEW".
 */
public class ActEditIma extends AppCompatActivity {
    /** Selected rows show their edit button only on this screen. */
    public static boolean isEditable;
    SelectedImageAdapter adapter;
    MyApplication application;
    Activity activity;
    boolean isFromPreview;
    boolean fromSelection;
    private InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.edit_images_act);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        activity = this;
        application = MyApplication.getInstance();
        isFromPreview = getIntent().getBooleanExtra("ISFROMPREVIEW", false);
        fromSelection = !isFromPreview;
        isEditable = true;
        RecyclerView recyclerView = findViewById(R.id.rvSelected);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new SelectedImageAdapter(this);
        adapter.listener = new ImageClickListener(this);
        recyclerView.setAdapter(adapter);
        new ItemTouchHelper(new ImageDragCallback(this)).attachToRecyclerView(recyclerView);

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.admob_full_id));
        interstitialAd.setAdListener(new ImageAdListener(this));
        loadInterstitialAd();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Shows a photo the editor has replaced.
        adapter.notifyDataSetChanged();
    }

    /** The first photo is the saved start frame: it stays first while title frames are on. */
    static boolean isStartPinned() {
        return MyApplication.startFrameDone;
    }

    /** The last photo is the saved end frame: it stays last while title frames are on. */
    static boolean isEndPinned() {
        return MyApplication.endFrameDone;
    }

    void loadInterstitialAd() {
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_edit_images, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_next) {
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            } else {
                showNextDialog();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** Offers the title frames, or the preview without them. */
    void showNextDialog() {
        new AlertDialog.Builder(this).setMessage(R.string.arrange_add_titles)
                .setPositiveButton(R.string.st_yes, new OpenTitleListener(this))
                .setNegativeButton(R.string.st_no, new EditorCloseListener(this)).show();
    }

    /** Leaves with the arranged photos for the preview. */
    void saveChanges() {
        startActivity(new Intent(this, ActPre.class));
        finish();
    }

    @Override
    public void onBackPressed() {
        new AlertDialog.Builder(this).setMessage(R.string.arrange_leave)
                .setPositiveButton(R.string.st_yes, new ImageEditBackListener(this))
                .setNegativeButton(R.string.st_no, null).show();
    }
}
