package com.gardavia.photoslide;

import static org.junit.Assert.*;

import com.gardavia.photoslide.model.ImageItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {
    @Test
    public void setDurationKeepsTicksPerPhotoAndSetsTickLength() {
        int width = MyApplication.itemWidth;
        float unit = MyApplication.secondsUnit;
        MyApplication.getInstance().setDuration(2.5f);
        assertEquals(width, MyApplication.itemWidth);
        assertEquals(2.5f, (MyApplication.itemWidth + 21) * MyApplication.secondsUnit, 1e-4f);
        MyApplication.secondsUnit = unit;
    }

    @Test
    public void removeSelectedImageLowersItsCount() {
        MyApplication app = MyApplication.getInstance();
        ImageItem photo = new ImageItem(), other = new ImageItem();
        app.selectedImages.add(photo);
        app.selectedImages.add(other);
        app.selectedImages.add(photo);
        photo.selectedCount = 2;
        other.selectedCount = 1;
        app.removeSelectedImage(2);
        assertEquals(1, photo.selectedCount);
        assertEquals(1, other.selectedCount);
        assertEquals(2, app.selectedImages.size());
        assertSame(other, app.selectedImages.get(1));
    }
}
