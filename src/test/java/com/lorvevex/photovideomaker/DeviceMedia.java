/*
 * Answers MediaStore queries by walking a folder tree on each query and building a MatrixCursor
 * row per media file. register attaches the provider and installs it under the MediaStore
 * authority. query classifies files by extension, and for audio and video calls probe, which runs
 * ffprobe through run and parses its key=value output. path and run are also public helpers for
 * other code that reads media on this machine.
 */
package com.lorvevex.photovideomaker;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.util.ReflectionHelpers;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The device's media index for runs and tests: a MediaStore provider that lists the images,
 * videos and audio files found on external storage, with durations and sizes read by ffprobe
 * (ProbedMediaMetadataRetriever reads the same for MediaMetadataRetriever).
 */
public final class DeviceMedia extends ContentProvider {
    /**
     * Used when a query passes no projection; any requested column not handled in query's switch
     * gets null.
     */
    private static final String[] COLUMNS = {"_id", "_data", "_display_name", "title", "mime_type",
            "date_added", "date_modified", "bucket_id", "bucket_display_name", "duration", "_size",
            "width", "height", "artist", "album", "album_id"};
    private final File root;

    private DeviceMedia(File root) {
        this.root = root;
    }

    public static void register(Context context, File root) {
        DeviceMedia provider = new DeviceMedia(root);
        provider.attachInfo(context, null);
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, provider);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
        String wanted = uri.getPathSegments().size() > 1 ? uri.getPathSegments().get(1) : "file";
        String[] columns = projection == null ? COLUMNS : projection;
        MatrixCursor cursor = new MatrixCursor(columns);
        // Counts every file in the walk, skipped ones included, so a file's _id does not depend on
        // which table is queried.
        long id = 0;
        for (File file : files(root)) {
            id++;
            String kind = kind(file);
            if (!wanted.equals("file") && !wanted.startsWith(kind)) continue;
            // Images are not probed: their duration is "0", and width and height are null.
            String[] probe = kind.equals("image") ? new String[]{"0", null, null} : probe(file);
            // The selection is read only for a leading "duration", which drops zero-duration files
            // (images included); its args and the sort order are not used.
            if (selection != null && selection.startsWith("duration") && "0".equals(probe[0])) continue;
            File folder = file.getParentFile();
            List<Object> row = new ArrayList<>();
            for (String column : columns) {
                switch (column) {
                    case "_id": row.add(id); break;
                    case "_data": row.add(file.getPath()); break;
                    case "_display_name": row.add(file.getName()); break;
                    // Only the last extension is removed: "clip.final.mp4" gives "clip.final".
                    case "title": row.add(file.getName().replaceFirst("\\.[^.]*$", "")); break;
                    // Built from the kind and the raw extension, e.g. "video/mp4" or "image/jpg".
                    case "mime_type": row.add(kind + "/" + extension(file)); break;
                    // Seconds, as MediaStore's date columns use; both columns take the file's
                    // modification time.
                    case "date_added": case "date_modified": row.add(file.lastModified() / 1000); break;
                    // Derived from the folder path, so all files in one folder share a bucket.
                    case "bucket_id": row.add(folder.getPath().hashCode()); break;
                    case "bucket_display_name": row.add(folder.getName()); break;
                    case "duration": row.add(Long.parseLong(probe[0])); break;
                    case "_size": row.add(file.length()); break;
                    // Width and height are ffprobe's text, not numbers; null when nothing was
                    // probed.
                    case "width": row.add(probe[1]); break;
                    case "height": row.add(probe[2]); break;
                    default: row.add(null);
                }
            }
            cursor.addRow(row);
        }
        return cursor;
    }

    private static List<File> files(File dir) {
        List<File> found = new ArrayList<>();
        File[] list = dir.listFiles();
        // listFiles gives null for a non-folder or an unreadable one, which yields an empty list.
        if (list == null) return found;
        for (File file : list) {
            if (file.isDirectory()) {
                // Folders whose names start with '.' are not entered.
                if (!file.getName().startsWith(".")) found.addAll(files(file));
            } else if (!kind(file).isEmpty()) {
                found.add(file);
            }
        }
        return found;
    }

    private static String extension(File file) {
        String name = file.getName();
        // With no dot, the whole name is lowercased and used; kind then returns "" unless the name
        // matches one of the listed extensions.
        return name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
    }

    private static String kind(File file) {
        switch (extension(file)) {
            case "jpg": case "jpeg": case "png": case "webp": return "image";
            case "mp4": case "3gp": case "mkv": case "webm": return "video";
            case "mp3": case "m4a": case "aac": case "wav": case "ogg": return "audio";
            default: return "";
        }
    }

    /** Duration in ms, width, height, has audio and has video ("yes" or null), as ffprobe reads them. */
    public static String[] probe(File file) {
        // Slot 0 is the duration in ms, left at "0" when ffprobe prints none; the other slots stay
        // null until a line sets them.
        String[] result = {"0", null, null, null, null};
        String output;
        try {
            // With noprint_wrappers the default writer prints bare key=value lines, one per field,
            // which the loop below reads.
            output = run("ffprobe", "-v", "error", "-show_entries", "format=duration:stream=codec_type,width,height",
                    "-of", "default=noprint_wrappers=1", file.getPath());
        } catch (Exception e) {
            throw new IllegalStateException("ffprobe failed on " + file, e);
        }
        for (String line : output.split("\n")) {
            if (line.startsWith("duration=") && !line.endsWith("N/A")) {
                // Seconds become rounded milliseconds: "12.3456" gives 12346; a duration of N/A
                // leaves "0".
                result[0] = String.valueOf(Math.round(Double.parseDouble(line.substring(9)) * 1000));
            } else if (line.startsWith("width=") && result[1] == null) {
                result[1] = line.substring(6);
            } else if (line.startsWith("height=") && result[2] == null) {
                result[2] = line.substring(7);
            } else if (line.equals("codec_type=audio") || line.equals("codec_type=video")) {
                // Slot 3 marks an audio stream and slot 4 a video stream.
                result[line.endsWith("audio") ? 3 : 4] = "yes";
            }
        }
        return result;
    }

    /** The file a descriptor is open on, as Linux names it. */
    public static String path(FileDescriptor fd) throws IOException {
        // The descriptor number is read by reflection, and /proc/self/fd/N is a symbolic link to
        // the open file.
        return Files.readSymbolicLink(Paths.get("/proc/self/fd/" + ReflectionHelpers.getField(fd, "fd"))).toString();
    }

    /** Runs a program of this machine (ffmpeg, ffprobe) and returns its output; it must succeed. */
    public static String run(String... command) throws Exception {
        // stderr is merged into stdout, so one reader drains both streams and a failure message
        // includes the program's errors.
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        StringBuilder out = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
            String line;
            while ((line = reader.readLine()) != null) {
                out.append(line).append('\n');
            }
        }
        // waitFor runs only after the output is fully read; a nonzero exit throws with the command
        // and its output.
        if (process.waitFor() != 0) {
            throw new IllegalStateException(String.join(" ", command) + " failed: " + out);
        }
        return out.toString();
    }

    @Override
    public boolean onCreate() {
        // Returning true reports the provider ready; register does all the setup.
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
