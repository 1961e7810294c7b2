/*
 * Builds the end-frame tab: a preview image as background, an overlay view group that collects
 * text views, and a tool panel whose three panes are switched by showTab. The instance and the
 * panel are kept in static fields so ActTitleNew reaches the current fragment through
 * getInstance(). The background comes from app.endFrameId, either a drawable id or 0 for the last
 * selected photo. save() redraws background and overlay at MyApplication.videoWidth by videoHeight
 * and writes them as a PNG to ActTitleNew.frameFile(false).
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
 * The closing title frame: a background (a design, or the last photo) with texts on it.
 */
public class EndFrameFrag extends Fragment implements FontSetter {
    /**
     * Static, so it holds the panel of the most recently created view of this class.
     */
    static View panel;
    static boolean rebuildNeeded;
    /**
     * Set in onCreateView; getInstance() returns null until a view has been created, and the
     * latest fragment afterwards.
     */
    private static EndFrameFrag instance;

    public MyApplication app;
    /**
     * The end designs offered in the frame list; the first is the fallback background.
     */
    public ArrayList<Integer> frameIds = new ArrayList<>(Arrays.asList(R.drawable.title_end_1,
            R.drawable.title_end_2, R.drawable.title_end_3, R.drawable.title_end_4));
    public ImageView previewImage;
    TextView selectedText;
    EditText endInput;
    /**
     * endSizeSource is the preview image, whose on-screen size save() uses to scale up to the
     * video size.
     */
    View endEditor, colorBar, endLabel, endPreview, endSizeSource;
    /** Frame list, text input, style editor: the panes of the tool panel. */
    private View[] panes;
    private RecyclerView frames;

    public static EndFrameFrag getInstance() {
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        instance = this;
        app = MyApplication.getInstance();
        View view = inflater.inflate(R.layout.lay_title_frame, container, false);
        panel = view.findViewById(R.id.toolPanel);
        previewImage = view.findViewById(R.id.framePreview);
        endSizeSource = previewImage;
        endPreview = view.findViewById(R.id.textOverlay);
        endInput = view.findViewById(R.id.textInput);
        endEditor = view.findViewById(R.id.textEditor);
        endLabel = view.findViewById(R.id.styleLabel);
        colorBar = view.findViewById(R.id.colorBar);
        frames = view.findViewById(R.id.frameList);
        // Order matters: showTab's index 0, 1 and 2 makes the frame list, the input and the style
        // editor visible in this order.
        panes = new View[] {frames, endInput, endEditor};
        // Passes false where the start fragment passes true.
        frames.setAdapter(new StoryThemeAdapter(frameIds, this, false));
        FontAdapter fontAdapter = new FontAdapter(getActivity());
        fontAdapter.listener = this;
        ((RecyclerView) view.findViewById(R.id.fontList)).setAdapter(fontAdapter);
        ((ColorSeekBar) colorBar).setOnColorChangeListener(new EndColorPickListener(this));
        endInput.setOnEditorActionListener(new EndTextEditorListener(this));
        // Shows the stored frame; 0 is the last photo, offered only when isStartFirst.
        if (app.endFrameId == 0 && !MyApplication.isStartFirst) {
            // When the last photo is not offered, a stored 0 becomes the first design, and that id
            // is written back into the app.
            app.endFrameId = frameIds.get(0);
        }
        if (app.endFrameId == 0) {
            // Needs a non-empty selection; the last image's path is parsed as a URI and shown as
            // the background.
            previewImage.setImageURI(Uri.parse(app.selectedImages.get(app.selectedImages.size() - 1).imagePath));
        } else {
            previewImage.setImageResource(app.endFrameId);
        }
        // The sizing runnable is posted rather than run, so it runs after the views just inflated
        // are attached; rebuildNeeded is set first so that runnable sees it.
        updatePreview();
        return view;
    }

    /** The start frame changed: the list is bound again. */
    public void refreshFrames() {
        frames.getAdapter().notifyDataSetChanged();
    }

    public void updatePreview() {
        rebuildNeeded = true;
        endPreview.post(new EndFrameSizeRunnable(this));
    }

    /** 0 frames, 1 text input (with the keyboard), 2 font and colour of the tapped text. */
    void showTab(int tab) {
        panel.setVisibility(View.VISIBLE);
        // Exactly one pane is visible; any tab index outside 0 to 2 hides all three but still
        // shows the panel.
        for (int i = 0; i < panes.length; i++) {
            panes[i].setVisibility(i == tab ? View.VISIBLE : View.GONE);
        }
        if (tab == 1) {
            endInput.requestFocus();
            // The keyboard request is posted after requestFocus so it runs once focus has moved to
            // the input.
            endInput.post(new ShowKeyboardEndRunnable(this));
        }
    }

    void hideKeyboard(View view) {
        view.post(new HideKeyboardEndRunnable(this, view));
    }

    void addText(String text) {
        // Each call appends another 28sp white centered view to the overlay; taps on it go to
        // EndTextClickListener.
        TextView textView = new TextView(getActivity());
        textView.setText(text);
        textView.setTextSize(28);
        textView.setTextColor(Color.WHITE);
        textView.setGravity(Gravity.CENTER);
        textView.setOnClickListener(new EndTextClickListener(this));
        ((ViewGroup) endPreview).addView(textView);
    }

    @Override
    public void setTypeface(Typeface typeface) {
        // Until a text has been tapped, a font pick changes nothing.
        if (selectedText != null) {
            selectedText.setTypeface(typeface);
        }
    }

    /** Draws the frame and its texts at the video size into the end frame file. */
    void save() {
        Bitmap bitmap = Bitmap.createBitmap(MyApplication.videoWidth, MyApplication.videoHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Maps preview pixels onto video pixels: a 640 by 360 preview with a 1280 by 720 video
        // gives a scale of 2.0 on both axes.
        canvas.scale((float) MyApplication.videoWidth / endSizeSource.getWidth(), (float) MyApplication.videoHeight / endSizeSource.getHeight());
        endSizeSource.draw(canvas);
        // Drawn after the background so the texts land on top.
        endPreview.draw(canvas);
        // The stream is closed by try-with-resources; a write error is only printed, so callers
        // are not told the file is missing.
        try (FileOutputStream out = new FileOutputStream(ActTitleNew.frameFile(false))) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
