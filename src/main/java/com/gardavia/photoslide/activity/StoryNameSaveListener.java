/*
 * Dialog save handler that reads the typed story name into activity.outputName. It rejects an
 * empty name or one whose .mp4 already exists in FFmpegPaths.outputDir, and otherwise calls
 * saveStory.
 */
package com.gardavia.photoslide.activity;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.exemple.editor.videostars.R;
import com.videolib.libffmpeg.FFmpegPaths;

import java.io.File;

// Validates the entered story name before saving
final class StoryNameSaveListener implements DialogInterface.OnClickListener {
    final ActPre activity;
    final View nameView;

    StoryNameSaveListener(ActPre activity, View view) {
        this.activity = activity;
        this.nameView = view;
    }

    @Override public final void onClick(DialogInterface dialog, int which) {
        activity.outputName = "" + ((EditText) nameView).getText();
        // Only the empty string is rejected; a name made of spaces passes this check.
        if (activity.outputName.equals("")) {
            Toast.makeText(activity, R.string.please_enter_story_name_, Toast.LENGTH_SHORT).show();
            // On a rejected name the field is made focusable and selected, while outputName still
            // holds the rejected text.
            nameView.setFocusable(true);
            nameView.setSelected(true);
            return;
        }
        File dir = new File(FFmpegPaths.outputDir.getAbsolutePath());
        // Example: the name trip is checked as trip.mp4 inside the output folder.
        boolean exists = new File(dir, String.valueOf(activity.outputName) + ".mp4").exists();
        if (exists) {
            Toast.makeText(activity, R.string.video_name_already_exist_, Toast.LENGTH_SHORT).show();
            nameView.setFocusable(true);
            nameView.setSelected(true);
        } else {
            ActPre.saveStory(activity, (EditText) nameView);
        }
    }
}
