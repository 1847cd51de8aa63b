// Stand-in for mobile-ffmpeg 4.3 (com.arthenica.mobileffmpeg.Statistics): the progress of the
// running command, as read from ffmpeg's -progress output.
package com.arthenica.mobileffmpeg;

/**
 * Only time and speed, unlike mobile-ffmpeg's fuller Statistics.
 */
public class Statistics {
    private final int time;
    private final double speed;

    Statistics(int time, double speed) {
        this.time = time;
        this.speed = speed;
    }

    /** Output time reached so far, in milliseconds. */
    public int getTime() {
        return time;
    }

    public double getSpeed() {
        return speed;
    }
}
