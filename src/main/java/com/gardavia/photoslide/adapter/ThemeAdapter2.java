/*
 * Shows every Theme value as a thumbnail row for ActPre. The row holding MyApplication's
 * selectedTheme is checked and shows its checkbox. The checkbox is hidden on every other row, and
 * the theme name text is set but never shown. A tap is passed to ThemeClickListener2, which
 * switches the theme and rebuilds the preview.
 */
package com.gardavia.photoslide.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.bumptech.glide.Glide;
import com.exemple.editor.videostars.R;
import com.slideshow.data.model.Theme;
import com.gardavia.photoslide.MyApplication;
import com.gardavia.photoslide.activity.ActPre;

import java.util.ArrayList;
import java.util.Arrays;

public final class ThemeAdapter2 extends RecyclerView.Adapter {
    public ThemeAdapter2(ActPre activity) {
        this.activity = activity;
        this.app = MyApplication.getInstance();
        // The rows follow the Theme declaration order, and each position is an index into this
        // list.
        this.themes = new ArrayList(Arrays.asList(Theme.values()));
        this.inflater = LayoutInflater.from(activity);
    }

    public final int getItemCount()
    {
        return themes.size();
    }

    public final void onBindViewHolder(RecyclerView.ViewHolder viewholder, int i)
    {
        ThemeViewHolder2 themeviewholder = (ThemeViewHolder2)viewholder;
        Theme theme = (Theme)themes.get(i);
        // Glide is bound to the application object, so thumbnail loads do not follow this
        // activity's lifecycle.
        Glide.with(app).load(theme.getThumbnailRes()).into(themeviewholder.thumbnail);
        themeviewholder.nameText.setSelected(true);
        themeviewholder.nameText.setText(theme.toString());
        // 8 is View.GONE, so the name label is filled but kept hidden.
        themeviewholder.nameText.setVisibility(8);
        CheckBox checkbox = themeviewholder.selectCheckBox;
        boolean flag;
        if(theme == app.selectedTheme)
            flag = true;
        else
            flag = false;
        // The checkbox is checked only when this row's theme is the app's current one. Its
        // visibility then follows that state, with 0 as View.VISIBLE and 8 as View.GONE.
        checkbox.setChecked(flag);
        if(themeviewholder.selectCheckBox.isChecked())
            themeviewholder.selectCheckBox.setVisibility(0);
        else
            themeviewholder.selectCheckBox.setVisibility(8);
        themeviewholder.clickArea.setOnClickListener(new ThemeClickListener2(this, i));
    }

    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewgroup, int i)
    {
        return new ThemeViewHolder2(this, inflater.inflate(R.layout.item_theme_mov, viewgroup, false));
    }

    ActPre activity;
    MyApplication app;
    ArrayList themes;
    private LayoutInflater inflater;
}
