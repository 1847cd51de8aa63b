/*
 * Runs one mobile-ffmpeg command on a new single-thread executor and reports to an optional
 * listener. Progress arrives as a percentage of the known total duration, then onSuccess on return
 * code 0 or onError otherwise. The constructor copies the duration, argument array and listener
 * from a Params. execute returns at once, and the listener is called on background threads. The
 * statistics callback is registered through mobile-ffmpeg's static Config, not per command.
 */
package app.media;

import com.arthenica.mobileffmpeg.Config;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.jvm.internal.Intrinsics;

public final class FFmpegTask {
   /**
    * Divides the progress time, so it must use the same unit as Statistics.getTime, which is
    * milliseconds.
    */
   public final long totalDuration;
   public final String[] command;
   public final FFmpegTask.ProgressListener listener;

   public FFmpegTask(FFmpegTask.Params builder, kotlin.jvm.internal.DefaultConstructorMarker marker) {
      long duration = builder.duration;
      String[] command = builder.command;
      FFmpegTask.ProgressListener listener = builder.listener;
      Intrinsics.checkNotNullParameter(command, "cmd");
      this.totalDuration = duration;
      this.command = command;
      this.listener = listener;
   }

   public final void execute() {
      for (String part : this.command) {
         Intrinsics.checkNotNullParameter(part, "message");
      }

      // Each call creates its own executor, and the task shuts it down after the command, so its
      // thread ends.
      final ExecutorService executor = Executors.newSingleThreadExecutor();
      executor.execute(new Runnable() {
         @Override
         public final void run() {
            Config.enableStatisticsCallback(new com.arthenica.mobileffmpeg.StatisticsCallback() {
               @Override
               public final void apply(com.arthenica.mobileffmpeg.Statistics statistics) {
                  Intrinsics.checkNotNullExpressionValue(statistics, "newStatistics");
                  Intrinsics.checkNotNullParameter("time = " + statistics.getTime() + " , speed = " + statistics.getSpeed() + " , totalDuration = " + totalDuration, "message");
                  FFmpegTask.ProgressListener progressListener = FFmpegTask.this.listener;
                  if (progressListener != null) {
                     // Progress is time / totalDuration x 100 in float arithmetic, so 15000 ms
                     // into a 60000 ms job gives 25.0. A totalDuration of 0 yields Infinity or NaN
                     // rather than an exception.
                     progressListener.onProgress((double)((float)statistics.getTime() / (float)totalDuration * (float)100));
                  }

               }
            });
            String[] args = command;
            // Blocks this worker thread until FFmpeg exits; a return code of 0 means success.
            int returnCode = com.arthenica.mobileffmpeg.FFmpeg.execute(args);
            FFmpegTask.ProgressListener progressListener;
            if (returnCode != 0) {
               progressListener = listener;
               if (progressListener != null) {
                  progressListener.onError("");
               }
            } else {
               progressListener = listener;
               if (progressListener != null) {
                  progressListener.onSuccess();
               }
            }
            // Shutting down from inside the executor's own task lets this task finish, after which
            // the thread ends.
            executor.shutdown();
         }
      });
   }

   /**
    * Mutable settings read once by the constructor. command defaults to an empty array and
    * listener to null, which means no callbacks.
    */
   public static final class Params {
      public long duration;
      public String[] command = new String[0];
      public FFmpegTask.ProgressListener listener;
   }

   /**
    * Callbacks for one run, each called on a background thread.
    */
   public interface ProgressListener {
      void onProgress(double progress);

      void onError(String message);

      void onSuccess();
   }

}
