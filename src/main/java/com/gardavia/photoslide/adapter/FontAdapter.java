/*
 * Fills a RecyclerView with one row per entry of FontNames.fileNames. Each row previews its font
 * through a Typeface loaded from the asset path "fonts/" plus the file name. A tap is handed to
 * FontClickListener, which rebuilds the same typeface and passes it to the host screen. When the
 * host is ActTitleNew, the caller must assign listener before any row is tapped.
 */
package com.gardavia.photoslide.adapter;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.exemple.editor.videostars.R;
import com.gardavia.photoslide.FontSetter;
import com.gardavia.photoslide.util.FontNames;

public final class FontAdapter extends android.support.v7.widget.RecyclerView.Adapter{
    Context context;
    /**
     * Read only by FontClickListener, and only when context is an ActTitleNew.
     */
    public FontSetter listener;
    String textStickerPackage;

    public FontAdapter(Context context)
    {
        textStickerPackage = "com.example.textnsticker";
        this.context = context;
    }

    public final int getItemCount()
    {
        // The row count always equals the number of font file names, so position indexes that
        // array directly.
        return FontNames.fileNames.length;
    }

    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        FontViewHolder viewHolder = (FontViewHolder)holder;
        AssetManager assetmanager = context.getAssets();
        // A new Typeface is created from assets on every bind, using the same path format as the
        // click handler.
        viewHolder.previewText.setTypeface(Typeface.createFromAsset(assetmanager, (new StringBuilder("fonts/")).append(FontNames.fileNames[position]).toString()));
        viewHolder.itemView.setOnClickListener(new FontClickListener(this, position));
    }

    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        return new FontViewHolder(this, LayoutInflater.from(context).inflate(R.layout.lay_font_style_raw, parent, false));
    }
}
