/*
 * No-argument callback for the local music list that does one of two jobs chosen by type: 0
 * toggles playback of the shared view model, and 1 trims the selected track. Trimming either posts
 * the track unchanged when the range covers all of it, or runs an FFmpeg task whose ExportListener
 * receives the output path. The fragment is held as Object and cast to MusicLocalFragment on each
 * use.
 */
package app.music.callbacks;

import android.util.Log;

import app.editor.model.Song;
import app.media.FFmpegTask;
import app.music.viewmodel.ExportListener;
import app.music.viewmodel.MusicViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.math.MathKt;

public final class LocalMusicActionHandler extends Lambda implements Function0 {
    public final int type;
    public final Object fragment;

    public LocalMusicActionHandler(int type, Object fragment) {
        super(0);
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (type) {
            case 0:
                Log.d("MusicLocalFragment", "jdoe onPause: ");
                if (MusicLocalFragment.getViewModel((MusicLocalFragment) fragment).isPlaying()) {
                    MusicLocalFragment.getViewModel((MusicLocalFragment) fragment).pausePlayback();
                } else {
                    MusicLocalFragment.getViewModel((MusicLocalFragment) fragment).startPlayback();
                }
                return Unit.INSTANCE;
            case 1:
                Log.d("MusicLocalFragment", "jdoe onTrim: ");
                MusicLocalFragment.getViewModel((MusicLocalFragment) fragment).pausePlayback();
                MusicViewModel vm = MusicLocalFragment.getViewModel((MusicLocalFragment) fragment);
                Song selectedSong = vm.selectedTrack;
                if (selectedSong != null) {
                    // A range from 0 to the track's full duration means there is nothing to cut,
                    // so the song is posted to trackLive as is and no FFmpeg task runs.
                    if (vm.trimStart == 0.0F) {
                        float trimEnd = vm.trimEnd;
                        if (trimEnd == selectedSong.duration) {
                            Log.d("MusicViewModel", "jdoe return luon song");
                            vm.trackLive.postValue(vm.selectedTrack);
                            return Unit.INSTANCE;
                        }
                    }

                    final String outputPath = vm.buildOutputPath(vm.selectedTrack);
                    FFmpegTask.Params params = new FFmpegTask.Params();
                    // Length of the cut, rounded: a range of 1000.0 to 4500.6 gives 3501.
                    params.duration = MathKt.roundToLong(vm.trimEnd - vm.trimStart);
                    Song track = vm.selectedTrack;
                    // The bounds are truncated to long for the command, while the duration above
                    // is rounded, so the two can differ by one: 1000.0 to 4500.6 becomes 1000 to
                    // 4500.
                    String[] command = vm.buildTrimArgs(track.path, (long) vm.trimStart, (long) vm.trimEnd, outputPath);
                    params.command = command;
                    params.listener = new ExportListener(params, vm, outputPath);
                    (new FFmpegTask(params, null)).execute();
                    return Unit.INSTANCE;
                }

                // With no selected track, trackLive receives null.
                Log.d("MusicViewModel", "jdoe return luon song");
                vm.trackLive.postValue(vm.selectedTrack);
                return Unit.INSTANCE;
            default:
                throw null;
        }
    }
}
