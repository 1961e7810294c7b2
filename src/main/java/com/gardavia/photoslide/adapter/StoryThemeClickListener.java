/*
 * Applies a tapped frame choice for a story's start or end. It stores the position in
 * ActTitleNew's static selectedFramePosition, writes the chosen id into app.startFrameId or
 * app.endFrameId, and updates the owning fragment's preview image before calling its
 * updatePreview. It then marks the frames as changed and refreshes the list so the check marks
 * move. The adapter's fragment must be a StartFrameFrag when isStart is true and an EndFrameFrag
 * otherwise, or the casts throw.
 */
package com.gardavia.photoslide.adapter;

import android.net.Uri;
import android.view.View;

import com.gardavia.photoslide.MyApplication;
import com.gardavia.photoslide.activity.ActTitleNew;
import com.gardavia.photoslide.activity.EndFrameFrag;
import com.gardavia.photoslide.activity.StartFrameFrag;
import com.gardavia.photoslide.model.ImageItem;

final class StoryThemeClickListener implements View.OnClickListener {

    final StoryThemeAdapter adapter;
    final int position;

    StoryThemeClickListener(StoryThemeAdapter adapter, int i) {
        this.adapter = adapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        ActTitleNew.selectedFramePosition = this.position;
        if (this.adapter.isStart) {
            // With isStartFirst, slot 1 stands for a selected photo rather than a drawable, so its
            // id is recorded as 0.
            if (MyApplication.isStartFirst && this.position == 1) {
                this.adapter.app.startFrameId = 0;
            } else {
                this.adapter.app.startFrameId = (Integer) this.adapter.items.get(this.position);
            }
            StartFrameFrag startFrameFrag = (StartFrameFrag) this.adapter.fragment;
            // This reads the static position set above, which here equals this.position. The
            // preview shows the fragment's frameIds entry at that index, or the first selected
            // photo for slot 1 under isStartFirst.
            if (!MyApplication.isStartFirst || ActTitleNew.selectedFramePosition != 1) {
                startFrameFrag.previewImage.setImageResource(((Integer) startFrameFrag.frameIds.get(ActTitleNew.selectedFramePosition)).intValue());
            } else {
                startFrameFrag.previewImage.setImageURI(Uri.parse(((ImageItem) startFrameFrag.app.selectedImages.get(0)).imagePath));
            }
            startFrameFrag.updatePreview();
            ActTitleNew.isFrameChanged = true;
            // Only a change to the start frame asks the end fragment, reached through its shared
            // instance, to refresh its frames.
            EndFrameFrag.getInstance().refreshFrames();
        } else {
            if (MyApplication.isStartFirst && this.position == 1) {
                this.adapter.app.endFrameId = 0;
            } else {
                this.adapter.app.endFrameId = (Integer) this.adapter.items.get(this.position);
            }

            EndFrameFrag endFrameFrag = (EndFrameFrag) this.adapter.fragment;
            if (!MyApplication.isStartFirst || ActTitleNew.selectedFramePosition != 1) {
                endFrameFrag.previewImage.setImageResource(((Integer) endFrameFrag.frameIds.get(ActTitleNew.selectedFramePosition)).intValue());
            } else {
                // The end preview uses the last selected image for the photo slot, matching what
                // the adapter shows in that cell.
                endFrameFrag.previewImage.setImageURI(Uri.parse(((ImageItem) endFrameFrag.app.selectedImages.get(endFrameFrag.app.selectedImages.size() - 1)).imagePath));
            }
            new StringBuilder().append("init EndFrame frame pos ").append(ActTitleNew.selectedFramePosition);
            endFrameFrag.updatePreview();
            ActTitleNew.isFrameChanged = true;
        }
        this.adapter.notifyDataSetChanged();
    }
}
