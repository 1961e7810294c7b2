package com.gardavia.photoslide.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.exemple.editor.videostars.R;
import com.gardavia.photoslide.MyApplication;
import com.gardavia.photoslide.adapter.FontAdapter;
import com.gardavia.photoslide.adapter.GalleryAdapter;
import com.gardavia.photoslide.model.ImageItem;
import com.gardavia.photoslide.util.ImageEditor;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.rtugeek.android.colorseekbar.ColorSeekBar;
import com.videolib.libffmpeg.FFmpegPaths;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.Executor;

/**
 * Edits one photo: a filter, captions with colour and font. Done saves the picture as shown and
 * puts it in place of the photo at MyApplication.editPosition.
 */
public class ActEditorIma extends AppCompatActivity implements View.OnClickListener,
        View.OnLayoutChangeListener, RecyclerView.OnChildAttachStateChangeListener {
    /** The filter previews: 0 is the photo itself, 1 to 11 the filtered copies. */
    public static final ArrayList<Bitmap> filterBitmaps = new ArrayList<Bitmap>();
    /** Runs the previews; without OpenGL ES 2.0 GPUImage throws, and only the original is offered. */
    private static final Executor FILTER_EXECUTOR = new Executor() {
        @Override
        public void execute(final Runnable task) {
            AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        task.run();
                    } catch (RuntimeException e) {
                        Log.w("ActEditorIma", "No filter previews", e);
                    }
                }
            });
        }
    };
    GalleryAdapter filterAdapter;
    RecyclerView filterList;
    TextView selectedTextView;
    EditText textInput;
    int clickedMenuId;
    ViewGroup overlayLayout;
    View measureLayout;
    ImageView previewImage;
    View textEditLayout;
    View bottomMenuLayout;
    View colorSeekBarLayout;
    View textButton;
    View filterButton;
    private InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.editor_ima_act);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        previewImage = findViewById(R.id.previewImage);
        overlayLayout = findViewById(R.id.overlayLayout);
        measureLayout = findViewById(R.id.measureLayout);
        textInput = findViewById(R.id.textInput);
        textEditLayout = findViewById(R.id.textEditLayout);
        bottomMenuLayout = findViewById(R.id.bottomMenuLayout);
        colorSeekBarLayout = findViewById(R.id.colorSeekBarLayout);
        textButton = findViewById(R.id.textButton);
        filterButton = findViewById(R.id.filterButton);
        filterButton.setSelected(true);

        Bitmap source = decode(getIntent().getStringExtra(ImageEditor.EXTRA_PATH));
        previewImage.setImageBitmap(source);
        previewImage.post(new ViewSizeRunnable(this));
        measureLayout.addOnLayoutChangeListener(this);
        filterAdapter = new GalleryAdapter(this);
        filterList = (RecyclerView) bottomMenuLayout;
        filterList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        filterList.setAdapter(filterAdapter);
        filterList.addOnChildAttachStateChangeListener(this);
        RecyclerView fontList = findViewById(R.id.rvFonts);
        fontList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        fontList.setAdapter(new FontAdapter(this));
        ((ColorSeekBar) findViewById(R.id.colorSeekBar)).setOnColorChangeListener(new ColorSelectListener(this));
        textInput.setOnEditorActionListener(new EditorActionListener(this));
        new FilterBitmapTask(this).executeOnExecutor(FILTER_EXECUTOR, source);

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.admob_full_id));
        interstitialAd.setAdListener(new EditorAdListener(this));
        loadInterstitialAd();
    }

    /** Decodes the photo at most 1024 pixels a side, so that twelve previews fit in memory. */
    private static Bitmap decode(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > 1024) {
            options.inSampleSize *= 2;
        }
        return BitmapFactory.decodeFile(path, options);
    }

    void loadInterstitialAd() {
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_editor, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        clickedMenuId = item.getItemId();
        if (clickedMenuId == R.id.action_done) {
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            } else {
                finishEditing();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** The bottom tabs: the filter list, or the text tools with the caption input. */
    public void onTabClick(View view) {
        clearTabSelection();
        view.setSelected(true);
        boolean text = view == textButton;
        bottomMenuLayout.setVisibility(text ? View.GONE : View.VISIBLE);
        textEditLayout.setVisibility(text ? View.VISIBLE : View.GONE);
        textInput.setVisibility(text ? View.VISIBLE : View.GONE);
        if (text) {
            textInput.requestFocus();
            textInput.post(new ShowKeyboardRunnable(this));
        } else {
            closeInput(textInput);
        }
    }

    void clearTabSelection() {
        textButton.setSelected(false);
        filterButton.setSelected(false);
    }

    void closeInput(View view) {
        view.post(new HideKeyboardRunnable(this, view));
    }

    /** Puts a caption in the middle of the picture; a tap selects it for colour and font. */
    void addText(String text) {
        TextView textView = new TextView(this);
        textView.setText(text);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(28);
        textView.setOnClickListener(new TextSelectListener(this));
        overlayLayout.addView(textView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void applyTypeface(Typeface typeface) {
        if (selectedTextView != null) {
            selectedTextView.setTypeface(typeface);
        }
    }

    /** Saves the picture as shown, filter and captions, and puts it in place of the edited photo. */
    void finishEditing() {
        Bitmap picture = ((BitmapDrawable) previewImage.getDrawable()).getBitmap().copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(picture);
        float scale = (float) picture.getWidth() / overlayLayout.getWidth();
        canvas.scale(scale, scale);
        overlayLayout.draw(canvas);
        File file = new File(FFmpegPaths.directory, "edited/" + System.currentTimeMillis() + ".jpg");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.JPEG, 95, out);
        } catch (IOException e) {
            Toast.makeText(this, R.string.editor_save_error, Toast.LENGTH_SHORT).show();
            return;
        }
        // A new item: the old one is shared with its folder and maybe other positions.
        ImageItem item = new ImageItem();
        item.imagePath = file.getPath();
        MyApplication app = MyApplication.getInstance();
        app.selectedImages.set(MyApplication.editPosition, item).selectedCount--;
        app.minChangedPosition = Math.min(app.minChangedPosition, MyApplication.editPosition);
        MyApplication.imagesChanged = true;
        finish();
    }

    /** A tap on a filter preview shows it, once it is built, and moves the border to it. */
    @Override
    public void onClick(View view) {
        int position = filterList.getChildAdapterPosition(view);
        if (position >= 0 && position < filterBitmaps.size()) {
            filterAdapter.selectedIndex = position;
            previewImage.setImageBitmap(filterBitmaps.get(position));
            filterAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onChildViewAttachedToWindow(View view) {
        view.setOnClickListener(this);
    }

    @Override
    public void onChildViewDetachedFromWindow(View view) {
    }

    /** The picture area changed size (e.g. the keyboard came or went): the captions follow. */
    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop,
            int oldRight, int oldBottom) {
        if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
            view.post(new MeasuredSizeRunnable(this));
        }
    }
}
