/*
 * Lists the videos this app has made in its FFmpeg output folder, newest first, on a single-column
 * grid, with an empty view, a banner, an interstitial ad and a rate prompt. onCreate first asks
 * the media scanner to index the folder, then loads the list with loadVideos and hands that same
 * list to VideoAlbumAdapter. The list is built only when both storage permissions are held. The
 * banner is shown only for short lists. The adView state follows the activity through onPause,
 * onResume and onDestroy. When the screen was opened with EXTRA_FROM_VIDEO, leaving it restarts
 * ActMain as a fresh task.
 */
package com.gardavia.photoslide.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.exemple.editor.videostars.R;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.AdRequest;
import com.videolib.libffmpeg.FFmpegPaths;
import com.gardavia.photoslide.MyApplication;
import com.gardavia.photoslide.adapter.VideoAlbumAdapter;
import com.gardavia.photoslide.model.VideoItem;
import com.gardavia.photoslide.util.AdsUtils;
import com.gardavia.photoslide.util.RateDialogConfig;
import com.gardavia.photoslide.util.RateThisAppHelper;
import com.gardavia.photoslide.view.EmptyRecyclerView;
import com.gardavia.photoslide.view.SpacingItemDecoration;

import java.io.File;
import java.util.ArrayList;

public class ActAlbumVideo extends AppCompatActivity {
    public ActAlbumVideo()
    {
        fromVideo = false;
    }

    public View onCreateView(View view, String s, Context context, AttributeSet attributeset)
    {
        return super.onCreateView(view, s, context, attributeset);
    }

    public View onCreateView(String s, Context context, AttributeSet attributeset)
    {
        return super.onCreateView(s, context, attributeset);
    }

    protected void onCreate(Bundle bundle)
    {
        // ask the media scanner to pick up the output folder
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            // Below KitKat the folder URI is sent as ACTION_MEDIA_MOUNTED. From KitKat on, the
            // single-file scan intent below is sent with the same folder URI.
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.fromFile(FFmpegPaths.outputDir)));
        }
        else {
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            intent.setData(Uri.fromFile(FFmpegPaths.outputDir));
            sendBroadcast(intent);
        }

        // The field is set before super.onCreate so that the interstitial code below can use it.
        context = this;
        super.onCreate(bundle);
        // Only whether the extra is present counts. Its value is never read.
        fromVideo = getIntent().hasExtra("EXTRA_FROM_VIDEO");
        setContentView(R.layout.alb_movie_act);
        adView = (AdView)findViewById(R.id.adView);
        adsUtils = new AdsUtils(this);
        // The banner loads whatever the permission result is. Its visibility is decided only after
        // the list is built.
        adsUtils.loadBanner(adView);
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(context.getString(R.string.admob_full_id));
        // The interstitial starts loading here and is passed to the adapter once the list exists.
        interstitialAd.loadAd((new AdRequest.Builder()).build());
        int writePerm = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Without both permissions, only a short toast is shown. videoList,
        // recyclerView and adapter stay null.
        if(ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                writePerm == PackageManager.PERMISSION_GRANTED) {
            toolbar = (Toolbar)findViewById(R.id.toolbar);
            recyclerView = (EmptyRecyclerView)findViewById(R.id.rvVideoAlbum);
            // This must run before the adapter is built, because VideoAlbumAdapter receives the
            // videoList reference that this call creates.
            loadVideos();
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            TextView titleText = (TextView)toolbar.findViewById(R.id.toolbar_title);
            titleText.setText(getString(R.string.created_videos));
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            // A span count of 1 gives one video per row.
            GridLayoutManager layoutManager = new GridLayoutManager(getApplicationContext(), 1);
            recyclerView.setLayoutManager(layoutManager);
            // The empty view is shown while the adapter has no rows. Tapping it runs
            // OpenSelectionListener.
            recyclerView.setEmptyView(findViewById(R.id.list_empty));

            DefaultItemAnimator defaultItemAnimator = new DefaultItemAnimator();
            recyclerView.setItemAnimator(defaultItemAnimator);
            SpacingItemDecoration decoration = new SpacingItemDecoration(getResources().getDimensionPixelSize(R.dimen.spacing));
            recyclerView.addItemDecoration(decoration);
            adapter = new VideoAlbumAdapter(this, videoList, interstitialAd);
            recyclerView.setAdapter(adapter);
            findViewById(R.id.list_empty).setOnClickListener(new OpenSelectionListener(this));
        } else {
            Toast.makeText(this, getString(R.string.grand_permission), Toast.LENGTH_SHORT).show();
        }
        // The banner shows only for a list of zero to two videos. For example, 2 videos means
        // VISIBLE and 3 means GONE. Without permission videoList is null, so the banner is GONE.
        if(videoList != null && videoList.size() <= 2)
            adView.setVisibility(View.VISIBLE);
        else
            adView.setVisibility(View.GONE);
        // The rate prompt is set up only while the rta_opt_out flag in the RateThisApp preferences
        // is false. The default is false.
        if(!getSharedPreferences("RateThisApp", Context.MODE_PRIVATE).getBoolean("rta_opt_out", false))
        {
            RateDialogConfig rateConfig = new RateDialogConfig(1, 3);
            rateConfig.titleRes = R.string.my_own_title;
            rateConfig.messageRes = R.string.my_own_message;
            // The store page address is built from this app's own package name.
            rateConfig.url = (new StringBuilder("https://play.google.com/store/apps/details?id=")).append(getPackageName()).toString();
            RateThisAppHelper.init(rateConfig);
            // The launch is recorded before the check that may show the dialog.
            RateThisAppHelper.recordLaunch((Context) this);
            // Any exception from showing the dialog is swallowed, so onCreate still reaches its
            // last step.
            try
            {
                RateThisAppHelper.showRateDialogIfNeeded(this);
            }
            catch(Exception exception) { }
        }
        // onResume sets the same value each time the screen comes back.
        MyApplication.currentScreen = 8;
    }
    /**
     * Builds a new videoList on each call. Rows come from the external MediaStore video table
     * whose _data path contains the output folder's absolute path anywhere (a LIKE match on
     * %path%), sorted by datetaken descending. If the cursor is null or empty the list stays empty
     * but non-null. Only duration, path, title and date are copied into each VideoItem.
     */
    private void loadVideos() {
        videoList = new ArrayList();
        String projection[] = {"_data", "_id", "bucket_display_name", "duration", "title", "datetaken", "_display_name"};
        Cursor cursor = getContentResolver().query(android.provider.MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection,
                "_data like ?", new String[] {(new StringBuilder("%")).append(FFmpegPaths.outputDir.getAbsolutePath()).append("%").toString()}, "datetaken DESC");
        if(cursor != null && cursor.moveToFirst())
        {
            int indexDuration = cursor.getColumnIndex("duration");
            int indexFile = cursor.getColumnIndex("_data");
            int indexTitle = cursor.getColumnIndex("title");
            int indexDate = cursor.getColumnIndex("datetaken");
            do
            {
                VideoItem videoItem = new VideoItem();
                videoItem.duration = cursor.getLong(indexDuration);
                videoItem.path = cursor.getString(indexFile);
                videoItem.title = cursor.getString(indexTitle);
                videoItem.dateTaken = cursor.getLong(indexDate);
                // A MediaStore row can outlive its file, so rows whose path no longer exists on
                // disk are skipped.
                File fileItem = new File(videoItem.path);
                if(fileItem.exists())
                    videoList.add(videoItem);
            } while(cursor.moveToNext());
        }
        // The cursor is closed here whether it had rows or not.
        if(cursor != null)
            cursor.close();
    }
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch(item.getItemId()) {
            // The toolbar's up arrow behaves the same as the back key. The superclass result is
            // still returned.
            case android.R.id.home:
                onBackPressed();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    public void onBackPressed()
    {
        super.onBackPressed();
        // The normal back step runs first. When opened from a video, ActMain is then started in a
        // new, cleared task (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK).
        if(fromVideo) {
            Intent intent = new Intent(this, ActMain.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        }
    }

    protected void onDestroy()
    {
        // This is guarded for null, although onCreate always looks the view up.
        if(adView != null)
            adView.destroy();
        super.onDestroy();
    }

    protected void onPause()
    {
        if(adView != null)
            adView.pause();
        super.onPause();
    }

    public void onResume()
    {
        super.onResume();
        // When ActMain has flagged an exit, this screen closes instead of resuming its banner.
        if(ActMain.exitRequested)
            finish();
        else
        {
            if(adView != null)
                adView.resume();
            MyApplication.currentScreen = 8;
        }
    }

    private VideoAlbumAdapter adapter;
    private Context context;
    private InterstitialAd interstitialAd;
    private boolean fromVideo;
    private AdView adView;
    /**
     * Holds VideoItem entries. The adapter is given this same list object.
     */
    private ArrayList videoList;
    private AdsUtils adsUtils;
    private EmptyRecyclerView recyclerView;
    private Toolbar toolbar;
}
