// Stand-in for mobile-ffmpeg 4.3 (com.arthenica.mobileffmpeg.StatisticsCallback).
package com.arthenica.mobileffmpeg;

public interface StatisticsCallback {

    void apply(Statistics statistics);
}
