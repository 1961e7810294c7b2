/*
 * Makes a slideshow in two stages. A background Renderer thread writes numbered PNG pictures into
 * the theme's folder and adds each path to app.generatedImages. Then, on the main thread,
 * rendered() passes that picture sequence and the current music to FFmpegRunner and follows the
 * run with an Encoder. The static running flag and progressScreen are shared beyond this instance:
 * the renderer thread and the encoder callbacks both report progress to progressScreen.
 * onStartCommand reuses a rendering job for the same theme if it is still running or already
 * finished. A cancel broadcast stops whichever stage is active, and done() clears the video
 * request and stops the service.
 */
package com.gardavia.photoslide.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;

import com.gardavia.photoslide.MyApplication;
import com.gardavia.photoslide.activity.ActPro;
import com.gardavia.photoslide.model.ImageItem;
import com.slideshow.data.model.Theme;
import com.videolib.libffmpeg.FFmpegPaths;
import com.videolib.libffmpeg.FFmpegRunner;
import com.videolib.libffmpeg.ResponseHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Renders one picture per tick of the story for the theme given as "selected_theme" into the
 * theme's folder; with "video_name" it then encodes them with the music into
 * FFmpegPaths.outputDir/<name>.mp4 and broadcasts Finish_create. cancel_video stops it.
 */
public class SerCreatorIma extends Service {
    /** True while pictures or a video are being made. */
    public static boolean running;
    /** The progress screen while it is open; it gets the progress of both steps. */
    public static ActPro progressScreen;
    /**
     * Picks the frame count out of ffmpeg progress lines such as "frame=  66 fps=...", capturing
     * 66.
     */
    private static final Pattern FRAME = Pattern.compile("frame=\\s*(\\d+)");
    /**
     * The Handler is created when the service is constructed, on the main thread, so the
     * renderer's completion post runs on the main thread.
     */
    private final Handler handler = new Handler();
    private MyApplication app;
    /**
     * Set back to null by stopRendering or by the completion post. A thread that ends early on an
     * IOException stays referenced, although it is no longer alive.
     */
    private Thread renderer;
    private String themeName;
    private String videoName;
    /**
     * Not null only while ffmpeg is encoding; onStartCommand ignores new jobs during that time.
     */
    private Encoder encoder;

    private final BroadcastReceiver cancelReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // stopRendering sets renderer to null, so a completion that the thread had already
            // posted finds renderer != self and does nothing.
            stopRendering();
            videoName = null;
            if (encoder != null) {
                // The flag makes onFinish delete the output even if ffmpeg reports success after
                // the kill.
                encoder.cancelled = true;
                FFmpegRunner.getInstance(context).killRunningProcesses();
                FFmpegPaths.deleteFile(encoder.output);
            } else {
                // With no encoding running, the service stops straight away; otherwise the
                // encoder's onFinish calls done.
                done();
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        app = MyApplication.getInstance();
        IntentFilter filter = new IntentFilter("cancel_video");
        // From API 33 the receiver is registered as not exported, so broadcasts from other apps do
        // not reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) registerReceiver(cancelReceiver, filter, RECEIVER_NOT_EXPORTED);
        else registerReceiver(cancelReceiver, filter);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String theme = intent.getStringExtra("selected_theme");
        // The name is only replaced when the extra is present, so a later start without it keeps
        // an earlier request to make a video.
        if (intent.hasExtra("video_name")) videoName = intent.getStringExtra("video_name");
        // Set before the early returns, so even an ignored start marks the service as running.
        running = true;
        // A start during encoding can only change videoName; the running encode keeps its own
        // output file.
        if (encoder != null) return START_NOT_STICKY;
        boolean sameTheme = theme.equals(themeName);
        // The job of this theme goes on unless its pictures were cleared since.
        if (sameTheme && renderer != null && renderer.isAlive() && !app.generatedImages.isEmpty()) return START_NOT_STICKY;
        // Skips rendering when the last job for this theme finished and left exactly the number of
        // pictures the current selection needs, and goes straight to encoding.
        if (sameTheme && renderer == null && MyApplication.imagesReady && app.generatedImages.size() == tickCount(app.selectedImages.size())) {
            rendered();
            return START_NOT_STICKY;
        }
        stopRendering();
        themeName = theme;
        MyApplication.imagesReady = false;
        app.generatedImages.clear();
        // The selection is copied, so changes made to it later do not alter the list a running
        // thread is drawing.
        renderer = new Renderer(Theme.valueOf(theme), new ArrayList<ImageItem>(app.selectedImages));
        renderer.start();
        return START_NOT_STICKY;
    }

    /** Ticks of the story: itemWidth still ticks per photo and 21 between two photos. */
    private static int tickCount(int photos) {
        // With itemWidth 30, three photos give 3*30 + 2*21 = 132 pictures. Zero photos give 0
        // rather than -21.
        return photos == 0 ? 0 : photos * MyApplication.itemWidth + (photos - 1) * 21;
    }

    private void stopRendering() {
        if (renderer != null) {
            // The thread checks isInterrupted once per picture. join therefore waits at most for
            // the picture being written, and after that no more paths are added to
            // generatedImages.
            renderer.interrupt();
            try {
                renderer.join();
            } catch (InterruptedException e) {
            }
            renderer = null;
        }
    }

    /** On the main thread once all pictures are made: encodes them when a video is asked for. */
    private void rendered() {
        if (videoName == null) {
            done();
            return;
        }
        File output = new File(FFmpegPaths.outputDir, videoName + ".mp4");
        FFmpegPaths.outputDir.mkdirs();
        // Each picture lasts secondsUnit seconds, so the input frame rate is its reciprocal.
        String fps = String.valueOf(1 / MyApplication.secondsUnit);
        ArrayList<String> args = new ArrayList<String>();
        // The %05d pattern matches the names the renderer writes, starting from 00000.png.
        Collections.addAll(args, "-framerate", fps, "-i", new File(FFmpegPaths.getThemeDir(themeName), "%05d.png").getPath());
        // With no current music the video has no audio track.
        String music = app.currentMusic == null ? null : app.currentMusic.path;
        // The music repeats as long as the pictures last.
        if (music != null) Collections.addAll(args, "-stream_loop", "-1", "-i", music, "-c:a", "aac", "-shortest");
        // yuv420p is the pixel format that common players decode from H.264.
        Collections.addAll(args, "-c:v", "libx264", "-preset", "veryfast", "-pix_fmt", "yuv420p", output.getPath());
        // The picture count is kept as the denominator for encoding progress.
        encoder = new Encoder(output, app.generatedImages.size());
        // encoder is set before execute, so a cancel during encoding takes the encoder branch.
        FFmpegRunner.getInstance(this).execute(args.toArray(new String[args.size()]), encoder);
    }

    private void done() {
        // Clearing the name means a later start without video_name only renders pictures.
        videoName = null;
        running = false;
        stopSelf();
    }

    @Override
    public void onDestroy() {
        // Stops the thread so it cannot keep writing files or posting after the service is gone.
        stopRendering();
        unregisterReceiver(cancelReceiver);
        running = false;
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** Draws the ticks in order, the photos scaled to the video size and the chosen frame on top. */
    private final class Renderer extends Thread {
        final Theme theme;
        final ArrayList<ImageItem> images;

        Renderer(Theme theme, ArrayList<ImageItem> images) {
            this.theme = theme;
            this.images = images;
        }

        @Override
        public void run() {
            int width = MyApplication.videoWidth, height = MyApplication.videoHeight;
            File dir = FFmpegPaths.getThemeDir(theme.toString());
            // The old folder is removed first, so pictures left over from a longer earlier job
            // cannot extend the %05d sequence that ffmpeg reads.
            FFmpegPaths.deleteFile(dir);
            dir.mkdirs();
            // The overlay is only used when a frame is chosen and its file exists; it is stretched
            // over the whole picture at 405.
            Bitmap frame = app.selectedFrameId != 0 && FFmpegPaths.frameFile.exists() ? BitmapFactory.decodeFile(FFmpegPaths.frameFile.getPath()) : null;
            // One bitmap and canvas are reused for every picture, and the canvas is filled with
            // black before each draw.
            Bitmap picture = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(picture);
            Rect bounds = new Rect(0, 0, width, height);
            int total = tickCount(images.size()), tick = 0;
            Bitmap current = null;
            for (int i = 0; i < images.size(); i++) {
                if (current == null) current = load(images.get(i), width, height);
                // Each photo is decoded once: next becomes current at the end of the loop, so at
                // most two photos are held in memory.
                Bitmap next = i + 1 < images.size() ? load(images.get(i + 1), width, height) : null;
                // The last photo gets only its still ticks, which matches tickCount.
                int ticks = MyApplication.itemWidth + (next == null ? 0 : 21);
                for (int k = 0; k < ticks; k++, tick++) {
                    if (isInterrupted()) return;
                    canvas.drawColor(Color.BLACK);
                    if (k < MyApplication.itemWidth) canvas.drawBitmap(current, 0, 0, null);
                    else theme.drawTransition(canvas, current, next, (k - MyApplication.itemWidth + 1) / 22f);
                    if (frame != null) canvas.drawBitmap(frame, null, bounds, null);
                    // tick counts on across all photos, so the file names form one unbroken
                    // sequence.
                    File file = new File(dir, String.format(Locale.US, "%05d.png", tick));
                    try (FileOutputStream out = new FileOutputStream(file)) {
                        picture.compress(Bitmap.CompressFormat.PNG, 100, out);
                    } catch (IOException e) {
                        // A write failure ends the thread without posting, which leaves
                        // imagesReady false.
                        return;
                    }
                    app.generatedImages.add(file.getAbsolutePath());
                    ActPro screen = progressScreen;
                    // The field is read into a local once, so it cannot become null between the
                    // check and the call. For example, tick 65 of 132 reports 50%.
                    if (screen != null) screen.onImageProgress(100f * (tick + 1) / total);
                }
                current = next;
            }
            // Set before the post, so the reuse check in onStartCommand finds the pictures ready
            // once renderer has been set to null.
            MyApplication.imagesReady = true;
            final Thread self = this;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // A thread that was replaced or stopped after posting is ignored.
                    if (renderer != self) return;
                    renderer = null;
                    rendered();
                }
            });
        }

        private Bitmap load(ImageItem image, int width, int height) {
            // Scales to the exact video size, so the photo's aspect ratio is not kept.
            return Bitmap.createScaledBitmap(BitmapFactory.decodeFile(image.imagePath), width, height, true);
        }
    }

    /** Follows the encoding; a cancelled or failed video leaves no file. */
    private final class Encoder extends ResponseHandler {
        final File output;
        final int frames;
        boolean cancelled;
        boolean success;

        Encoder(File output, int frames) {
            this.output = output;
            this.frames = frames;
        }

        @Override
        public void onProgress(String line) {
            Matcher matcher = FRAME.matcher(line);
            if (matcher.find() && progressScreen != null) {
                // Capped at 100 because ffmpeg can report more frames than there are pictures.
                // Frame 66 of 132 shows 50%.
                progressScreen.onVideoProgress(Math.min(100f, 100f * Integer.parseInt(matcher.group(1)) / frames));
            }
        }

        @Override
        public void onSuccess(String text) {
            success = true;
        }

        @Override
        public void onFinish() {
            encoder = null;
            // Any run that did not report success, or was cancelled, leaves no output file.
            if (cancelled || !success) {
                FFmpegPaths.deleteFile(output);
            } else {
                sendBroadcast(new Intent("Finish_create").putExtra("File_path", output.getAbsolutePath()));
            }
            done();
        }
    }
}
