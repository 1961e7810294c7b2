/*
 * PagerAdapter for the main screen that builds one padded ImageView for each entry of imageIds,
 * using that entry as the view's background; the view itself serves as the page key.
 */
package com.gardavia.photoslide.activity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.exemple.editor.videostars.R;

final class ImagePagerAdapter extends PagerAdapter {
    final int[] imageIds = new int[0];
    final ActMain activity;

    ImagePagerAdapter(ActMain activity) {
        this.activity = activity;
    }

    /**
     * The page count follows imageIds, so instantiateItem only gets positions below its length.
     */
    @Override public final int getCount() { return imageIds.length; }

    /**
     * instantiateItem returns the view itself as the page object, so an identity comparison is
     * enough here.
     */
    @Override public final boolean isViewFromObject(View view, Object object) {
        return view == (ImageView) object;
    }

    @Override public final Object instantiateItem(ViewGroup container, int position) {
        ActMain context = activity;
        ImageView imageView = new ImageView(context);
        int padding = context.getResources().getDimensionPixelSize(R.dimen.padding_medium);
        imageView.setPadding(padding, padding, padding, padding);
        imageView.setBackgroundResource(imageIds[position]);
        ((ViewPager) container).addView(imageView, 0);
        return imageView;
    }

    @Override public final void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((ImageView) object);
    }
}
