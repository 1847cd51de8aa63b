// Stand-in for mobile-ffmpeg 4.3 (com.arthenica.mobileffmpeg.Config): holds the statistics
// callback that FFmpeg.execute reports to.
package com.arthenica.mobileffmpeg;

public class Config {
    static StatisticsCallback statisticsCallback;

    public static void enableStatisticsCallback(StatisticsCallback statisticsCallback) {
        Config.statisticsCallback = statisticsCallback;
    }
}
