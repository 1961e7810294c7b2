package com.videolib.libffmpeg;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the ffmpeg wrapper library's runner: runs the machine's ffmpeg binary (system
 * property "ffmpeg.binary", else "ffmpeg" from PATH), one job at a time, jobs queued.
 */
public class FFmpegRunner {
    private static FFmpegRunner instance;
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private final Handler main = new Handler(Looper.getMainLooper());
    private volatile Process process;

    public static synchronized FFmpegRunner getInstance(Context context) {
        if (instance == null) instance = new FFmpegRunner();
        return instance;
    }

    /**
     * Runs ffmpeg with the arguments (without "ffmpeg"). onStart comes at once; the output lines,
     * then onSuccess (exit code 0) or onFailure, then onFinish come on the main looper. Never
     * throws.
     */
    public void execute(final String[] args, final ResponseHandler handler) {
        handler.onStart();
        worker.execute(() -> {
            StringBuilder output = new StringBuilder();
            boolean ok = false;
            try {
                List<String> command = new ArrayList<String>(Arrays.asList(System.getProperty("ffmpeg.binary", "ffmpeg"), "-nostdin", "-y", "-hide_banner"));
                command.addAll(Arrays.asList(args));
                process = new ProcessBuilder(command).redirectErrorStream(true).start();
                process.getOutputStream().close();
                BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
                for (String line; (line = reader.readLine()) != null; ) {
                    output.append(line).append('\n');
                    final String progress = line;
                    main.post(() -> handler.onProgress(progress));
                }
                ok = process.waitFor() == 0;
            } catch (Exception e) {
                output.append(e);
            }
            process = null;
            final boolean success = ok;
            main.post(() -> {
                if (success) handler.onSuccess(output.toString());
                else handler.onFailure(output.toString());
                handler.onFinish();
            });
        });
    }

    /** Stops the job that runs now; it then ends with onFailure. */
    public boolean killRunningProcesses() {
        Process running = process;
        if (running != null) running.destroy();
        return running != null;
    }
}
