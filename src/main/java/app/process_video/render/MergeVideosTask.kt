package app.process_video.render

import android.media.MediaMetadataRetriever
import app.core.main.ffmpeg.FfmpegCommand
import app.media.StorageManager

/**
 * Joins the slide clips into one video with ffmpeg, then hands the result to ProcessPathTask.
 */
internal class MergeVideosTask(
    private val owner: MergeVideosOwner
) : Runnable {
    override fun run() {
        val activity = owner.activity
        activity.apply {
            println("join videos")
            // A single clip needs no joining, so it is saved as is and no ffmpeg run starts.
            if (mTempVideoSlidePathList.size == 1) {
                saveOutput(mTempVideoSlidePathList[0])
                return
            }
            val outPath = StorageManager.instance.createTempVideoPath()
            val inputPaths = mTempVideoSlidePathList
            val mutableList = mutableListOf<String>()
            mutableList.add("-y")
            inputPaths.forEach {
                mutableList.addAll(arrayOf("-i", it).asIterable())
            }
            // A 0.1 second silent source is added as the last input, so its index equals the clip
            // count. With three clips it is input 3.
            mutableList.addAll(arrayOf("-f", "lavfi", "-t", 0.1.toString(), "-i", "anullsrc").asIterable())
            mutableList.add("-filter_complex")
            var filterL = ""
            inputPaths.forEachIndexed { index, inputPath ->
                // Clips without sound take the silent source, which is the input after all clips
                filterL += if (inputPath.hasAudio()) {
                    "[$index:v][$index:a]"
                } else {
                    "[$index:v][${inputPaths.size}:a]"
                }
            }
            // Each clip gives one video and one audio stream, so concat always gets n pairs. For
            // two clips the filter reads "[0:v][0:a][1:v][1:a]concat=n=2:v=1:a=1[video][a]".
            filterL += "concat=n=${inputPaths.size}:v=1:a=1[video][a]"
            mutableList.add(filterL)
            // The mapped labels must match the outputs named in the concat filter above.
            mutableList.addAll(
                arrayOf(
                "-map", "[video]", "-map",
                "[a]", "-r", "24",
                "-pix_fmt", "yuv420p",
                "-c:v", "libx264",
                "-preset", "ultrafast",
                "-c:a", "aac", outPath).asIterable()
            )

            ffmpegTask = FfmpegCommand(*(mutableList.toTypedArray()))
            ffmpegTask!!.execute(ProcessPathTask(this, outPath))
        }
    }
}

// Tells from the file's metadata whether the clip has an audio track.
private fun String.hasAudio(): Boolean {
    val retriever = MediaMetadataRetriever()
    // Any failure while opening the file or reading metadata counts as no audio, so the clip takes
    // the silent source.
    return try {
        retriever.setDataSource(this)
        retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO)?.toLowerCase() == "yes"
    } catch (e: Exception) {
        false
    }
}
