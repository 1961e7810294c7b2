package com.gardavia.photoslide.adapter;

import android.view.View;

/**
 * Told when an item of a selection adapter was tapped (folder picked, image added or removed).
 */
public interface ViewCallback {
    void onItemClicked(View view);
}
