package com.gardavia.photoslide.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.bumptech.glide.Glide;
import com.slideshow.data.model.Theme;
import com.videolib.libffmpeg.FFmpegPaths;
import com.gardavia.photoslide.MyApplication;
import com.gardavia.photoslide.activity.ActPre;
import com.gardavia.photoslide.activity.GlideCacheClearThread;
import com.gardavia.photoslide.service.SerCreatorIma;
import com.gardavia.photoslide.util.AnalyticsTracker;

import java.util.ArrayList;

/**
 * Applies the theme at a fixed list position. Tapping the theme that is already selected does
 * nothing.
 */
final class ThemeClickListener2 implements android.view.View.OnClickListener {
    ThemeClickListener2(ThemeAdapter2 adapter2, int position) {
        adapter = adapter2;
        this.position = position;
    }

    public final void onClick(View view)
    {
        if(adapter.themes.get(position) != adapter.app.selectedTheme)
        {
            // The previous theme's name is taken before selectedTheme is replaced below. That
            // theme's files are deleted on a background thread.
            ThemeApplyThread themeapplythread = new ThemeApplyThread(adapter, adapter.app.selectedTheme.toString());
            themeapplythread.start();
            adapter.app.generatedImages.clear();
            MyApplication application = adapter.app;
            ArrayList arraylist = adapter.themes;
            int i = position;
            Theme theme = (Theme)arraylist.get(i);
            application.selectedTheme = theme;
            MyApplication myapplication = adapter.app;
            String s = adapter.app.selectedTheme.toString();
            // commit() writes synchronously, so the stored current_theme matches selectedTheme
            // before rendering restarts.
            SharedPreferences.Editor editor = myapplication.getSharedPreferences("theme", 0).edit();
            editor.putString("current_theme", s);
            editor.commit();
            ActPre activity = adapter.activity;
            MyApplication.imagesReady = false;
            activity.app.generatedImages.clear();
            // Preview playback, image caches and temp files are cleared before applyTheme, so no
            // frames of the old theme remain.
            activity.handler.removeCallbacks(activity.ticker);
            activity.ticker.stop();
            Glide.get((Context) activity).clearMemory();
            new GlideCacheClearThread(activity).start();
            FFmpegPaths.deleteTempFiles();
            activity.glideManager = Glide.with(activity);
            activity.loaderView.setVisibility(0);
            activity.applyTheme();
            AnalyticsTracker.getInstance().put("STOP", Boolean.valueOf(false));
            // The service is started with the new theme name to create its images.
            Intent intent = new Intent(adapter.app, SerCreatorIma.class);
            intent.putExtra("selected_theme", adapter.app.getSelectedThemeName());
            adapter.app.startService(intent);
            // Rebinds all rows so the visible check moves to the new selection.
            adapter.notifyDataSetChanged();
        }
    }

    final ThemeAdapter2 adapter;
    final int position;
}
