// Stand-in for mobile-ffmpeg 4.3 (com.arthenica.mobileffmpeg.FFmpeg): runs the command with the
// system's ffmpeg program instead of the bundled native library. It never asks for input
// (-nostdin, -y) and reads ffmpeg's -progress output to report Statistics while it runs.
package com.arthenica.mobileffmpeg;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FFmpeg {

    /** Returns ffmpeg's exit code: 0 on success. */
    public static int execute(String[] arguments) {
        // Unlike mobile-ffmpeg, which runs the arguments in its bundled native library, this stub
        // runs the system ffmpeg with -nostdin, -y and -progress pipe:1 first, so outputs are
        // always overwritten.
        List<String> command = new ArrayList<>(Arrays.asList("ffmpeg", "-nostdin", "-y", "-progress", "pipe:1"));
        command.addAll(Arrays.asList(arguments));
        try {
            Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            int time = 0;
            double speed = 0;
            String line;
            while ((line = reader.readLine()) != null) {
                // "N/A" values keep the last figure.
                if (line.startsWith("out_time_us=") && !line.endsWith("N/A")) {
                    time = (int) (Long.parseLong(line.substring(12).trim()) / 1000);
                } else if (line.startsWith("speed=") && !line.endsWith("N/A")) {
                    speed = Double.parseDouble(line.substring(6).replace("x", "").trim());
                } else if (line.startsWith("progress=")) {
                    StatisticsCallback callback = Config.statisticsCallback;
                    if (callback != null) {
                        callback.apply(new Statistics(time, speed));
                    }
                } else {
                    Log.d("mobile-ffmpeg", line);
                }
            }
            return process.waitFor();
        } catch (IOException | InterruptedException e) {
            Log.e("mobile-ffmpeg", "ffmpeg could not run", e);
            return 1;
        }
    }
}
