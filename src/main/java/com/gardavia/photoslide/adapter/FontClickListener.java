/*
 * Turns a tap on a font row into a typeface change on the host screen. It rebuilds the Typeface
 * from "fonts/" plus the file name at the saved position, then sends it to adapter.listener when
 * the host is ActTitleNew or to applyTypeface when the host is ActEditorIma. Any other host
 * ignores the tap.
 */
package com.gardavia.photoslide.adapter;

import android.graphics.Typeface;
import android.view.View;

import com.gardavia.photoslide.activity.ActEditorIma;
import com.gardavia.photoslide.activity.ActTitleNew;
import com.gardavia.photoslide.util.FontNames;

final class FontClickListener implements android.view.View.OnClickListener {
    FontClickListener(FontAdapter adapter, int position)
    {
        this.adapter = adapter;
        this.position = position;
    }

    public final void onClick(View view)
    {
        Typeface typeface = Typeface.createFromAsset(adapter.context.getAssets(), (new StringBuilder("fonts/")).append(FontNames.fileNames[position]).toString());
        if(adapter.context instanceof ActTitleNew)
            adapter.listener.setTypeface(typeface);
        else
        if(adapter.context instanceof ActEditorIma)
            ((ActEditorIma)adapter.context).applyTypeface(typeface);
    }

    final FontAdapter adapter;
    final int position;
}
