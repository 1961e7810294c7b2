/*
 * Builds the start-frame tab: a preview image as background, an overlay view group that gathers
 * text views, and a tool panel whose three panes showTab switches. The instance and panel sit in
 * static fields, so ActTitleNew reaches the live fragment through getInstance(). The background
 * comes from app.startFrameId, a drawable id, or 0 for the first selected photo. save() redraws
 * background and overlay at MyApplication.videoWidth by videoHeight into a bitmap and writes it as
 * a PNG to ActTitleNew.frameFile(true).
 */
package com.gardavia.photoslide.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.exemple.editor.videostars.R;
import com.gardavia.photoslide.FontSetter;
import com.gardavia.photoslide.MyApplication;
import com.gardavia.photoslide.adapter.FontAdapter;
import com.gardavia.photoslide.adapter.StoryThemeAdapter;
import com.rtugeek.android.colorseekbar.ColorSeekBar;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The opening title frame: a background (a design, or the first photo) with texts on it.
 */
public class StartFrameFrag extends Fragment implements FontSetter {
    /**
     * Static, so it holds the panel of the most recently created view of this class.
     */
    static View panel;
    static boolean rebuildNeeded;
    /**
     * Set in onCreateView; getInstance() is null before the first view is created and returns the
     * latest fragment afterwards.
     */
    private static StartFrameFrag instance;

    public MyApplication app;
    /**
     * The start designs offered in the frame list; the first is the fallback background.
     */
    public ArrayList<Integer> frameIds = new ArrayList<>(Arrays.asList(R.drawable.title_start_1,
            R.drawable.title_start_2, R.drawable.title_start_3, R.drawable.title_start_4));
    public ImageView previewImage;
    TextView selectedText;
    EditText startInput;
    /**
     * startSizeSource is the preview image; save() divides the video size by its on-screen size.
     */
    View startEditor, startColorBar, startLabel, startPreview, startSizeSource;
    /** Frame list, text input, style editor: the panes of the tool panel. */
    private View[] panes;

    public static StartFrameFrag getInstance() {
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        instance = this;
        app = MyApplication.getInstance();
        View view = inflater.inflate(R.layout.lay_title_frame, container, false);
        panel = view.findViewById(R.id.toolPanel);
        previewImage = view.findViewById(R.id.framePreview);
        startSizeSource = previewImage;
        startPreview = view.findViewById(R.id.textOverlay);
        startInput = view.findViewById(R.id.textInput);
        startEditor = view.findViewById(R.id.textEditor);
        startLabel = view.findViewById(R.id.styleLabel);
        startColorBar = view.findViewById(R.id.colorBar);
        RecyclerView frames = view.findViewById(R.id.frameList);
        // Order matters: showTab's index 0, 1 and 2 shows the frame list, the input and the style
        // editor respectively.
        panes = new View[] {frames, startInput, startEditor};
        // Passes true where the end fragment passes false.
        frames.setAdapter(new StoryThemeAdapter(frameIds, this, true));
        FontAdapter fontAdapter = new FontAdapter(getActivity());
        fontAdapter.listener = this;
        ((RecyclerView) view.findViewById(R.id.fontList)).setAdapter(fontAdapter);
        ((ColorSeekBar) startColorBar).setOnColorChangeListener(new TextColorListener(this));
        startInput.setOnEditorActionListener(new StartTextEditorListener(this));
        // Shows the stored frame; 0 is the first photo, offered only when isStartFirst.
        if (app.startFrameId == 0 && !MyApplication.isStartFirst) {
            // When the first photo is not offered, a stored 0 becomes the first design, and that
            // id is written back into the app.
            app.startFrameId = frameIds.get(0);
        }
        if (app.startFrameId == 0) {
            // Needs a non-empty selection; the first image's path is parsed as a URI and shown as
            // the background.
            previewImage.setImageURI(Uri.parse(app.selectedImages.get(0).imagePath));
        } else {
            previewImage.setImageResource(app.startFrameId);
        }
        // rebuildNeeded is set before the runnable is posted, and posting lets it run after the
        // views just inflated are attached.
        updatePreview();
        return view;
    }

    public void updatePreview() {
        rebuildNeeded = true;
        startPreview.post(new StartFrameSizeRunnable(this));
    }

    /** 0 frames, 1 text input (with the keyboard), 2 font and colour of the tapped text. */
    void showTab(int tab) {
        panel.setVisibility(View.VISIBLE);
        for (int i = 0; i < panes.length; i++) {
            // Exactly one pane is visible; an index outside 0 to 2 hides all three while the panel
            // is still shown.
            panes[i].setVisibility(i == tab ? View.VISIBLE : View.GONE);
        }
        if (tab == 1) {
            startInput.requestFocus();
            // Posted after requestFocus so the keyboard is requested once the input holds focus.
            startInput.post(new ShowKeyboardStartRunnable(this));
        }
    }

    void hideKeyboard(View view) {
        view.post(new HideKeyboardStartRunnable(this, view));
    }

    void addText(String text) {
        // Every call appends a further 28sp white centered view to the overlay; taps on it go to
        // StartTextClickListener.
        TextView textView = new TextView(getActivity());
        textView.setText(text);
        textView.setTextSize(28);
        textView.setTextColor(Color.WHITE);
        textView.setGravity(Gravity.CENTER);
        textView.setOnClickListener(new StartTextClickListener(this));
        ((ViewGroup) startPreview).addView(textView);
    }

    @Override
    public void setTypeface(Typeface typeface) {
        // Until a text has been tapped, choosing a font has no effect.
        if (selectedText != null) {
            selectedText.setTypeface(typeface);
        }
    }

    /** Draws the frame and its texts at the video size into the start frame file. */
    void save() {
        Bitmap bitmap = Bitmap.createBitmap(MyApplication.videoWidth, MyApplication.videoHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Scales the preview to the video size, for example a 540 by 960 preview with a 1080 by
        // 1920 video gives 2.0 on both axes.
        canvas.scale((float) MyApplication.videoWidth / startSizeSource.getWidth(), (float) MyApplication.videoHeight / startSizeSource.getHeight());
        startSizeSource.draw(canvas);
        // Drawn after the background so the texts sit on top.
        startPreview.draw(canvas);
        // try-with-resources closes the stream; an IOException is only printed, leaving callers
        // unaware the file was not written.
        try (FileOutputStream out = new FileOutputStream(ActTitleNew.frameFile(true))) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
