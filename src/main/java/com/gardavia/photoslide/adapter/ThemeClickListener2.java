/*
 * Switches the slideshow theme when a different theme row is tapped. It starts a background delete
 * of the old theme's files, stores the new theme in MyApplication and in the "theme" preferences,
 * and resets ActPre's preview. The reset stops the ticker, clears Glide and temp files, shows the
 * loader and calls applyTheme. It then starts SerCreatorIma with the new theme name and refreshes
 * the list. Tapping the already selected theme does nothing.
 */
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

final class ThemeClickListener2 implements android.view.View.OnClickListener {
    ThemeClickListener2(ThemeAdapter2 adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public final void onClick(View view)
    {
        if(adapter.themes.get(position) != adapter.app.selectedTheme)
        {
            // The old theme's name is read before selectedTheme is replaced, so the thread deletes
            // the previous theme's files.
            new ThemeApplyThread(adapter, adapter.app.selectedTheme.toString()).start();
            adapter.app.generatedImages.clear();
            adapter.app.selectedTheme = (Theme) adapter.themes.get(position);
            SharedPreferences.Editor editor = adapter.app.getSharedPreferences("theme", Context.MODE_PRIVATE).edit();
            editor.putString("current_theme", adapter.app.selectedTheme.toString());
            // commit writes the preference synchronously, so the new theme is stored before the
            // service below starts.
            editor.commit();
            ActPre activity = adapter.activity;
            MyApplication.imagesReady = false;
            activity.app.generatedImages.clear();
            // The pending ticker callback is removed before the ticker stops, so no stale frame is
            // posted while images are regenerated.
            activity.handler.removeCallbacks(activity.ticker);
            activity.ticker.stop();
            Glide.get(activity).clearMemory();
            new GlideCacheClearThread(activity).start();
            FFmpegPaths.deleteTempFiles();
            activity.glideManager = Glide.with(activity);
            // 0 is View.VISIBLE. The loader is shown while the new theme's images are generated.
            activity.loaderView.setVisibility(0);
            activity.applyTheme();
            AnalyticsTracker.getInstance().put("STOP", Boolean.valueOf(false));
            Intent intent = new Intent(adapter.app, SerCreatorIma.class);
            // The service gets the theme name from getSelectedThemeName, which is read after
            // selectedTheme has been updated.
            intent.putExtra("selected_theme", adapter.app.getSelectedThemeName());
            adapter.app.startService(intent);
            adapter.notifyDataSetChanged();
        }
    }

    final ThemeAdapter2 adapter;
    final int position;
}
