/*
 * Maps a filter index to a GPUImage filter, creating a new filter object on every call. Indexes 1
 * to 11 map to effects. Any other index, including 0 and negative numbers, gets the base
 * GPUImageFilter, which draws the image unchanged. The context argument is not used.
 */
package com.gardavia.photoslide.util;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorInvertFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGrayscaleFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImagePosterizeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageRGBFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSepiaToneFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSketchFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageToonFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter;

/**
 * The 11 photo filters; index 0, the original, has none. Each call makes a new filter.
 */
public final class FilterCreator {
    public static GPUImageFilter createFilter(Context context, int index) {
        switch (index) {
            case 1: return new GPUImageSepiaToneFilter();
            case 2: return new GPUImageGrayscaleFilter();
            // 1.0 is neutral for contrast and saturation, so 1.8 strengthens the effect.
            case 3: return new GPUImageContrastFilter(1.8f);
            case 4: return new GPUImageSaturationFilter(1.8f);
            // warm and cool
            case 5: return new GPUImageRGBFilter(1.2f, 1.0f, 0.8f);
            case 6: return new GPUImageRGBFilter(0.8f, 1.0f, 1.2f);
            case 7: return new GPUImageVignetteFilter();
            case 8: return new GPUImageSketchFilter();
            case 9: return new GPUImageToonFilter();
            // Each color channel is reduced to 6 levels.
            case 10: return new GPUImagePosterizeFilter(6);
            case 11: return new GPUImageColorInvertFilter();
            default: return new GPUImageFilter();
        }
    }
}
