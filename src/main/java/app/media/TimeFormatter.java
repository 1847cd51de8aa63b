/*
 * Formats durations as colon-separated clock strings. formatMillisAsClock rounds milliseconds to
 * whole seconds and passes them to formatSecondsAsClock, which pads each field to two digits with
 * padTwoDigits and shows hours only from one hour up. formatMillisDetailed builds a similar string
 * from milliseconds by truncation, padding each field through explicit branches.
 */
package app.media;

import java.util.concurrent.TimeUnit;

import kotlin.math.MathKt;

public final class TimeFormatter {

    /**
     * Rounds to the nearest second rather than truncating: 1500 ms gives 1.5, which becomes 2 and
     * prints "00:02"; 1499 ms prints "00:01".
     */
    public static final String formatMillisAsClock(long durationMs) {
        return formatSecondsAsClock(MathKt.roundToInt(((float) durationMs) / 1000.0f));
    }

    /**
     * For 3725 seconds the hours field is 1, minutes 62 % 60 = 2 and seconds 5, giving "01:02:05";
     * 125 seconds gives "02:05". Hours above 99 print all their digits.
     */
    public static final String formatSecondsAsClock(int seconds) {
        String minutesText;
        StringBuilder sb = new StringBuilder();
        if (seconds >= 3600) {
            sb.append(padTwoDigits(String.valueOf(seconds / 3600)));
            sb.append(":");
            minutesText = String.valueOf((seconds % 3600) / 60);
        } else {
            // Below 3600, seconds % 3600 equals seconds, so this is plain whole minutes.
            minutesText = String.valueOf((seconds % 3600) / 60);
        }
        sb.append(padTwoDigits(minutesText));
        sb.append(":");
        sb.append(padTwoDigits(String.valueOf(seconds % 60)));
        String result = sb.toString();
        return result;
    }

    /**
     * Prefixes a single "0" to any string shorter than two characters, so an empty string becomes
     * "0".
     */
    public static final String padTwoDigits(String str) {
        return str.length() < 2 ? "0" + str : str;
    }

    /**
     * Produces "MM:SS" under an hour and "HH:MM:SS" otherwise, truncating rather than rounding:
     * 1999 ms gives "00:01". Minutes and seconds are remainders within the hour and minute;
     * 3725000 ms gives 1 hour, 62 - 60 = 2 minutes and 3725 - 3720 = 5 seconds, so "01:02:05".
     */
    public static final String formatMillisDetailed(long millis) {
        StringBuilder sb;
        long hours = TimeUnit.MILLISECONDS.toHours(millis);
        long minutes = TimeUnit.MILLISECONDS.toMinutes(millis) -
                TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millis));
        long seconds = TimeUnit.MILLISECONDS.toSeconds(millis) -
                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis));
        long ten = (long) 10;
        // Each branch writes the prefix for its case; a branch that must also pad the seconds
        // returns at once, and the others fall through to append the seconds unpadded.
        if (hours == 0) {
            if (minutes < ten) {
                if (seconds >= ten) {
                    sb = new StringBuilder();
                    sb.append('0');
                    sb.append(minutes);
                    sb.append(':');
                } else {
                    sb = new StringBuilder();
                    sb.append('0');
                    sb.append(minutes);
                    sb.append(':');
                    sb.append('0');
                    sb.append(seconds);
                    String text = sb.toString();
                    return text;
                }
            } else if (seconds >= ten) {
                sb = new StringBuilder();
                sb.append(minutes);
                sb.append(':');
            } else {
                sb = new StringBuilder();
                sb.append(minutes);
                sb.append(':');
                sb.append('0');
                sb.append(seconds);
                String text = sb.toString();
                return text;
            }
            // Reached only when seconds is 10 or more, so no padding is needed: 65000 ms ends as
            // "01:05".
            sb.append(seconds);
            String text = sb.toString();
            return text;
        }
        // Hours from 1 to 9 get a leading zero.
        if (hours < ten) {
            if (minutes >= ten) {
                if (seconds < ten) {
                    sb = new StringBuilder();
                    sb.append('0');
                    sb.append(hours);
                    sb.append(':');
                    sb.append(minutes);
                    sb.append(':');
                    sb.append('0');
                } else {
                    sb = new StringBuilder();
                    sb.append('0');
                    sb.append(hours);
                    sb.append(':');
                    sb.append(minutes);
                    sb.append(':');
                }
            } else if (seconds >= ten) {
                sb = new StringBuilder();
                sb.append('0');
                sb.append(hours);
                sb.append(':');
                sb.append('0');
                sb.append(minutes);
                sb.append(':');
            } else {
                sb = new StringBuilder();
                sb.append('0');
                sb.append(hours);
                sb.append(':');
                sb.append('0');
                sb.append(minutes);
                sb.append(':');
                sb.append('0');
                sb.append(seconds);
                String text = sb.toString();
                return text;
            }
            // The branches above either already appended the padding zero or have seconds of 10 or
            // more, so seconds are appended as they are.
            sb.append(seconds);
            String text = sb.toString();
            return text;

        }
        // From 10 hours on, the hour count prints as is: 36000000 ms gives "10:00:00".
        if (minutes >= ten) {
            if (seconds < ten) {
                sb = new StringBuilder();
                sb.append(hours);
                sb.append(':');
                sb.append(minutes);
                sb.append(':');
                sb.append('0');
            } else {
                sb = new StringBuilder();
                sb.append(hours);
                sb.append(':');
                sb.append(minutes);
                sb.append(':');
            }
        } else if (seconds >= ten) {
            sb = new StringBuilder();
            sb.append(hours);
            sb.append(':');
            sb.append('0');
            sb.append(minutes);
            sb.append(':');
        } else {
            sb = new StringBuilder();
            sb.append(hours);
            sb.append(':');
            sb.append('0');
            sb.append(minutes);
            sb.append(':');
            sb.append('0');
            sb.append(seconds);
            String text = sb.toString();
            return text;
        }
        // Shared tail for the branches above that did not return, each of which has already
        // handled any seconds padding.
        sb.append(seconds);
        String text = sb.toString();
        return text;

    }
}
