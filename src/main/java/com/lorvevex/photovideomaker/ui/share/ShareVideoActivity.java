/*
 * Plays a saved video from the path in the "VideoPath" extra and offers back, home, delete and
 * share actions for it. initViews reads the path and its duration, gives the duration to the seek
 * controller and calls preparePlayer. preparePlayer builds the player, routes its state changes to
 * onPlayingChanged and onComplete, and starts playback after a 500 ms delay. The activity, the
 * listener and the lifecycle callbacks share player and timer. onPause pauses playback, onResume
 * restarts the timer, and onDestroy releases the player and sets it to null, so every later null
 * check skips the work. Views are looked up through findCachedView, which remembers each
 * findViewById result.
 */
package com.lorvevex.photovideomaker.ui.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.exoplayer2.ui.PlayerView;
import com.lorvevex.photovideomaker.R;
import com.lorvevex.photovideomaker.application.VideoMakerApplication;
import com.lorvevex.photovideomaker.ui.customview.VideoControllerView;

import app.base.BaseActivity;
import app.base.ViewUtils;
import app.ads.AdManager;
import app.share.sender.ShareIntentSender;
import app.ui.home.callbacks.HomeRefreshAction;
import app.ui.home.callbacks.ShareVideoCountdownTimer;
import app.ui.home.callbacks.VideoControllerResetRunnable;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.BasePlayer;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;

import java.io.File;
import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class ShareVideoActivity extends BaseActivity {
   public static final int INITIAL_INDEX = 0;
   /**
    * Null until preparePlayer runs and again after onDestroy; every use checks for null first.
    */
   public SimpleExoPlayer player;
   /**
    * Created in preparePlayer. It is started when playback begins or on resume, and cancelled on
    * pause, on destroy and in hideCenterPlayIcon.
    */
   public CountDownTimer timer;
   /**
    * Stays empty if the extra is missing. The delete action and the share actions read it at click
    * time.
    */
   public String videoPath = "";
   /**
    * Milliseconds read from the file's metadata. It is 0 when the metadata can't be read and 1
    * when setup after the read throws; seek requests are clamped and scaled by it.
    */
   public int maxDuration;
   public final ShareIntentSender sharer = new ShareIntentSender();
   public final kotlin.jvm.functions.Function0<Unit> onComplete;
   public final kotlin.jvm.functions.Function1<Boolean, Unit> onPlayingChanged;
   /**
    * Created lazily by findCachedView and keyed by view id.
    */
   public HashMap viewCache;

   public ShareVideoActivity() {
	  onComplete = new PlayerCompletionAction();
	  onPlayingChanged = new PlayingStateListener();
   }

   /**
    * Puts the path under "VideoPath", the key that initViews reads back.
    */
   public static final void start(Activity activity, String videoPath) {
	  Intent intent = new Intent(activity, ShareVideoActivity.class);
	  intent.putExtra("VideoPath", videoPath);
	  activity.startActivity(intent);
   }

   @Override
   public void initViews() {
	  String stringExtra = this.getIntent().getStringExtra("VideoPath");
	  // Without the extra, the player is never prepared and maxDuration stays 0, but the
	  // controller and labels below are still set up.
	  if (stringExtra != null) {
		 this.videoPath = stringExtra;
		 try {
			int duration = 0;
			try {
			   // Any failure while reading, such as a missing value or non-numeric text, is
			   // swallowed and leaves duration at 0.
			   MediaMetadataRetriever retriever = new MediaMetadataRetriever();
			   retriever.setDataSource(stringExtra);
			   String durationText = retriever.extractMetadata(9);
			   if (durationText != null) {
				  duration = Integer.parseInt(durationText);
			   }
			} catch (Exception ignored) {
			}

			this.maxDuration = duration;
			((VideoControllerView) this.findCachedView(R.id.videoControllerView)).setMaxDuration(this.maxDuration);
			preparePlayer(this.videoPath);
		 } catch (Exception e) {
			// Reached only if the controller lookup or preparePlayer throws, because the metadata
			// read has its own catch.
			this.maxDuration = 1;
		 }
	  }

	  ((VideoControllerView) this.findCachedView(R.id.videoControllerView)).setOnChangeListener(new VideoControllerView.OnChangeListener() {
		 @Override
		 public void onChange(int progress) {
			// Clamps to the range 0 to maxDuration before seeking. With maxDuration 8000, a
			// progress of 9000 seeks to 8000 and a progress of -5 seeks to 0.
			if (progress < 0) {
			   progress = 0;
			} else if (progress > maxDuration) {
			   progress = maxDuration;
			}

			BasePlayer player = ShareVideoActivity.this.player;
			if (player != null) {
			   player.seekTo((long) progress);
			}
		 }

		 @Override
		 public void onProgress(float progress) {
			BasePlayer player = ShareVideoActivity.this.player;
			if (player != null) {
			   // Treats progress as a percentage. With progress 25.0 and maxDuration 8000, 25.0 *
			   // 8000 / 100 = 2000.0, which seeks to 2000 ms; any fraction is truncated by the
			   // cast.
			   player.seekTo((long) (progress * maxDuration / 100));
			}
		 }
	  });

	  Context context = null;
	  // The condition is always true, so context is always the application context from
	  // VideoMakerApplication.
	  if ((1 & 1) != 0) {
		 VideoMakerApplication application = VideoMakerApplication.instance;
		 context = VideoMakerApplication.getAppContext();
	  }

	  Resources resources = context.getResources();
	  int screenWidth = resources.getDisplayMetrics().widthPixels;
	  // Each share label may take at most a fifth of the screen width
	  int listenerWidth = screenWidth / 5;
	  TextView txtMessenger = (AppCompatTextView) this.findCachedView(R.id.txtMessenger);
	  txtMessenger.setMaxWidth(listenerWidth);
	  TextView txtYoutube = (AppCompatTextView) this.findCachedView(R.id.txtYoutube);
	  txtYoutube.setMaxWidth(listenerWidth);
	  TextView txtFacebook = (AppCompatTextView) this.findCachedView(R.id.txtFacebook);
	  txtFacebook.setMaxWidth(listenerWidth);
	  TextView txtInstagram = (AppCompatTextView) this.findCachedView(R.id.txtInstagram);
	  txtInstagram.setMaxWidth(listenerWidth);
	  TextView txtMore = (AppCompatTextView) this.findCachedView(R.id.txtMore);
	  txtMore.setMaxWidth(listenerWidth);
   }

   @Override
   public void setupListeners() {
	  AppCompatImageView backBtn = (AppCompatImageView) this.findCachedView(R.id.backBtn);
	  ViewUtils.setOnSafeClickListener(backBtn, new BackClickAction());
	  ((AppCompatImageView) this.findCachedView(R.id.btnDeleteVideo)).setOnClickListener(new View.OnClickListener() {
		 @Override
		 public final void onClick(View view) {
			ShareVideoActivity activity = ShareVideoActivity.this;
			String title = activity.getString(R.string.warning);
			String message = ShareVideoActivity.this.getString(R.string.do_you_want_delete_this_video);
			BaseActivity.showConfirmDialog(activity, title, message, new DeleteConfirmAction(), null, false, 24, null);
		 }
	  });
	  AppCompatImageView btnHome = (AppCompatImageView) this.findCachedView(R.id.btnHome);
	  ViewUtils.setOnSafeClickListener(btnHome, new HomeClickAction());
	  // The indices match the switch in ShareClickListener: tapping the background toggles
	  // playback, and each share group sends the video path.
	  this.findCachedView(R.id.bgViewInShare).setOnClickListener(new ShareClickListener(0, this));
	  ((ConstraintLayout) this.findCachedView(R.id.groupMessenger)).setOnClickListener(new ShareClickListener(1, this));
	  ((ConstraintLayout) this.findCachedView(R.id.groupYoutube)).setOnClickListener(new ShareClickListener(2, this));
	  ((ConstraintLayout) this.findCachedView(R.id.groupInstagram)).setOnClickListener(new ShareClickListener(3, this));
	  ((ConstraintLayout) this.findCachedView(R.id.groupFacebook)).setOnClickListener(new ShareClickListener(4, this));
	  ((ConstraintLayout) this.findCachedView(R.id.groupMoreApps)).setOnClickListener(new ShareClickListener(5, this));
   }

   @Override
   public int getLayoutResId() {
	  return R.layout.activity_share_video;
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
	  super.onCreate(savedInstanceState);
	  // Creates the shared AdManager on first use, so the banner can load even if no earlier
	  // screen created it.
	  if (AdManager.instance == null) {
		 AdManager.instance = new AdManager();
	  }
	  AdManager adManager = AdManager.instance;
	  FrameLayout frameLayout = (FrameLayout) this.findCachedView(R.id.adBannerShareVideo);
	  adManager.loadBannerAd(frameLayout);
   }

   @Override
   public void onDestroy() {
	  super.onDestroy();
	  CountDownTimer countDownTimer = this.timer;
	  if (countDownTimer != null) {
		 countDownTimer.cancel();
	  }

	  SimpleExoPlayer exoPlayer = this.player;
	  if (exoPlayer != null) {
		 exoPlayer.release();
	  }

	  // Clearing the reference makes the delayed start runnable and the player callbacks skip
	  // their work after release.
	  this.player = null;
   }

   public final void preparePlayer(String videoPath) {
	  // A local file is played, so the DRM session manager is the dummy one.
	  DrmSessionManager bandwidthMeter = DrmSessionManager.DUMMY;
	  VideoMakerApplication application = VideoMakerApplication.instance;
	  Context appContext = VideoMakerApplication.getAppContext();
	  DefaultRenderersFactory rendersFactory = new DefaultRenderersFactory(appContext);
	  DefaultTrackSelector trackSelectorFactory = new DefaultTrackSelector(appContext);
	  DefaultLoadControl defaultLoadControl = new DefaultLoadControl();
	  DefaultBandwidthMeter cacheHelper = DefaultBandwidthMeter.getSingletonInstance(appContext);
	  Looper ld = Looper.myLooper();
	  // The player runs on the calling thread's looper and falls back to the main looper when that
	  // thread has none.
	  Looper playerLooper = ld == null ? Looper.getMainLooper() : ld;
	  com.google.android.exoplayer2.util.Clock clock;
	  // The same default clock goes to the analytics collector and to the player builder.
	  com.google.android.exoplayer2.analytics.AnalyticsCollector collector = new com.google.android.exoplayer2.analytics.AnalyticsCollector(clock = com.google.android.exoplayer2.util.Clock.DEFAULT);
	  this.player = new SimpleExoPlayer.Builder(appContext, rendersFactory).setTrackSelector(trackSelectorFactory).setLoadControl(defaultLoadControl).setBandwidthMeter(cacheHelper).setAnalyticsCollector(collector).setClock(clock).setLooper(playerLooper).build();
	  PlayerView playerView = (PlayerView) this.findCachedView(R.id.exoPlayerView);
	  playerView.setPlayer(this.player);
	  DefaultBandwidthMeter.Builder builder = new DefaultBandwidthMeter.Builder(VideoMakerApplication.getAppContext());
	  DefaultBandwidthMeter builtHelper = builder.build();
	  // The data source factory gets its own bandwidth meter, separate from the singleton given to
	  // the player, and the user agent "videomaker-2".
	  DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(this, "videomaker-" + "2", builtHelper);
	  com.google.android.exoplayer2.extractor.DefaultExtractorsFactory extractor = new com.google.android.exoplayer2.extractor.DefaultExtractorsFactory();
	  DefaultLoadErrorHandlingPolicy errorPolicy = new DefaultLoadErrorHandlingPolicy();
	  Uri uri = Uri.fromFile(new File(videoPath));
	  // The file URI is wrapped as a progressive source that checks whether to keep loading every
	  // 1048576 bytes (1 MiB).
	  ProgressiveMediaSource dataSourceMediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory, extractor).setDrmSessionManager(bandwidthMeter).setLoadErrorHandlingPolicy(errorPolicy).setContinueLoadingCheckIntervalBytes(1048576).createMediaSource(MediaItem.fromUri(uri));
	  SimpleExoPlayer exoPlayer = this.player;
	  if (exoPlayer != null) {
		 // Starts paused; the delayed thread below sets playWhenReady to true after 500 ms.
		 exoPlayer.setPlayWhenReady(false);
	  }

	  playerView = (PlayerView) this.findCachedView(R.id.exoPlayerView);
	  // The built-in controls are hidden, so seeking goes through VideoControllerView and play
	  // toggling through the background tap.
	  playerView.setUseController(false);
	  exoPlayer = this.player;
	  if (exoPlayer != null) {
		 exoPlayer.setRepeatMode(0);
	  }

	  exoPlayer = this.player;
	  if (exoPlayer != null) {
		 Player.EventListener eventListener = new Player.EventListener() {
			@Override
			public void onPlayerStateChanged(boolean playing, int state) {
			   ShareVideoActivity.this.onPlayingChanged.invoke(playing);
			   // State 4 triggers onComplete, which rewinds and pauses the player.
			   if (state == 4) {
				  ShareVideoActivity.this.onComplete.invoke();
			   }
			}

			@Override
			public void onTracksChanged(TrackGroupArray groups, com.google.android.exoplayer2.trackselection.TrackSelectionArray selections) {
			}

			@Override
			public void onShuffleModeEnabledChanged(boolean enabled) {
			}

			@Override
			public void onPlaybackParametersChanged(PlaybackParameters parameters) {
			}

			@Override
			public void onIsPlayingChanged(boolean enabled) {
			}

			@Override
			public void onSeekProcessed() {
			}

			@Override
			public void onPlaybackSuppressionReasonChanged(int value) {
			}

			@Override
			public void onLoadingChanged(boolean enabled) {
			}

			@Override
			public void onPositionDiscontinuity(int reason) {
			}

			@Override
			public void onTimelineChanged(Timeline timeline, Object data, int reason) {
			}

			@Override
			public void onRepeatModeChanged(int mode) {
			}

			@Override
			public void onPlayerError(com.google.android.exoplayer2.ExoPlaybackException error) {
			}

			@Override
			public void onTimelineChanged(Timeline timeline, int reason) {
			}
		 };
		 exoPlayer.addListener(eventListener);
	  }

	  exoPlayer = this.player;
	  if (exoPlayer != null) {
		 // The source is prepared with its position and state reset, so playback begins from the
		 // start.
		 exoPlayer.prepare(dataSourceMediaSource, true, true);
	  }

	  // Ticks every 100 ms for up to 120000000 ms (about 33 hours). It is only created here;
	  // PlayingStateListener or onResume starts it.
	  this.timer = new ShareVideoCountdownTimer(this, 120000000L, 100L);
	  (new Thread(new Runnable() {
		 @Override
		 public final void run() {
			try {
			   // Waits on a background thread and then posts the start to the UI thread. If the
			   // activity is destroyed during the wait, player is null and the post does nothing.
			   Thread.sleep(500L);
			   ShareVideoActivity.this.runOnUiThread(new Runnable() {
				  @Override
				  public final void run() {
					 SimpleExoPlayer exoPlayer = ShareVideoActivity.this.player;
					 if (exoPlayer != null) {
						exoPlayer.setPlayWhenReady(true);
					 }
				  }
			   });
			} catch (Throwable thrown) {
			   // An interrupt during sleep is rethrown unchecked through sneakyThrow and ends this
			   // thread.
			   throw sneakyThrow(thrown);
			}
		 }

		 // Rethrows a checked exception without declaring it
		 @SuppressWarnings("unchecked")
		 private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
			// The cast is erased at run time, so the original throwable is thrown unchanged.
			throw (T) thrown;
		 }
	  })).start();
   }

   /**
    * Despite the name, this shows the center play icon. It also cancels the timer and clears
    * window flag 128, the flag PlayingStateListener adds when playback begins.
    */
   public final void hideCenterPlayIcon() {
	  CountDownTimer countDownTimer = this.timer;
	  if (countDownTimer != null) {
		 countDownTimer.cancel();
	  }

	  AppCompatImageView icPlayCenter = (AppCompatImageView) this.findCachedView(R.id.icPlayCenter);
	  ViewUtils.showView(icPlayCenter);
	  this.getWindow().clearFlags(128);
   }

   @Override
   public void onPause() {
	  super.onPause();
	  // hideCenterPlayIcon already cancels the timer, so the cancel below repeats it.
	  this.hideCenterPlayIcon();
	  CountDownTimer countDownTimer = this.timer;
	  if (countDownTimer != null) {
		 countDownTimer.cancel();
	  }

	  SimpleExoPlayer exoPlayer = this.player;
	  if (exoPlayer != null) {
		 exoPlayer.setPlayWhenReady(false);
	  }
   }

   @Override
   public void onResume() {
	  super.onResume();
	  CountDownTimer countDownTimer = this.timer;
	  if (countDownTimer != null) {
		 // CountDownTimer.start restarts the full countdown, and it does so even if the video is
		 // paused.
		 countDownTimer.start();
	  }
   }

   @Override
   public void onBackPressed() {
	  this.finish();
   }

   @Override
   public View findCachedView(int id) {
	  if (this.viewCache == null) {
		 this.viewCache = new HashMap();
	  }

	  View view = (View) this.viewCache.get(id);
	  // A null lookup is stored as null, so the next call for that id searches again instead of
	  // returning a cached miss.
	  if (view == null) {
		 view = this.findViewById(id);
		 this.viewCache.put(id, view);
	  }

	  return view;
   }

   /**
    * Runs when playback ends. It rewinds to 0, pauses, and resets the controller on the UI thread
    * through VideoControllerResetRunnable.
    */
   public final class PlayerCompletionAction extends Lambda<Unit> implements kotlin.jvm.functions.Function0<Unit> {
	  public final ShareVideoActivity activity = ShareVideoActivity.this;

	  @Override
	  public Unit invoke() {
		 BasePlayer player = ShareVideoActivity.this.player;
		 if (player != null) {
			player.seekTo(0L);
		 }
		 SimpleExoPlayer player2 = ShareVideoActivity.this.player;
		 if (player2 != null) {
			player2.setPlayWhenReady(false);
		 }
		 ShareVideoActivity.this.runOnUiThread(new VideoControllerResetRunnable(this));
		 return Unit.INSTANCE;
	  }

	  public PlayerCompletionAction() {
		 super(0);
	  }
   }

   public final class PlayingStateListener extends Lambda<Unit> implements kotlin.jvm.functions.Function1<Boolean, Unit> {
	  @Override
	  public Unit invoke(Boolean began) {
		 // When play is requested, the timer starts, the center icon hides and flag 128 is added;
		 // otherwise hideCenterPlayIcon undoes all three. A null argument would throw on unboxing.
		 if ((Boolean) began) {
			ShareVideoActivity activity = ShareVideoActivity.this;
			CountDownTimer countDownTimer = activity.timer;
			if (countDownTimer != null) {
			   countDownTimer.start();
			}
			AppCompatImageView icPlayCenter = (AppCompatImageView) activity.findCachedView(R.id.icPlayCenter);
			ViewUtils.hideView(icPlayCenter);
			activity.getWindow().addFlags(128);
		 } else {
			ShareVideoActivity activity = ShareVideoActivity.this;
			int initialIndex = ShareVideoActivity.INITIAL_INDEX;
			activity.hideCenterPlayIcon();
		 }
		 return Unit.INSTANCE;
	  }

	  public PlayingStateListener() {
		 super(1);
	  }
   }

   public final class BackClickAction extends Lambda<Unit> implements kotlin.jvm.functions.Function1<View, Unit> {
	  @Override
	  public Unit invoke(View it) {
		 ShareVideoActivity.this.finish();
		 return Unit.INSTANCE;
	  }

	  public BackClickAction() {
		 super(1);
	  }
   }

   public final class DeleteConfirmAction extends Lambda<Unit> implements kotlin.jvm.functions.Function0<Unit> {
	  @Override
	  public Unit invoke() {
		 // The activity finishes only when the file existed, whatever delete returns. If the file
		 // is already gone, the screen stays open after the user confirms.
		 File file = new File(ShareVideoActivity.this.videoPath);
		 if (file.exists()) {
			file.delete();
			ShareVideoActivity.this.finish();
		 }
		 return Unit.INSTANCE;
	  }

	  public DeleteConfirmAction() {
		 super(0);
	  }
   }

   public final class HomeClickAction extends Lambda<Unit> implements kotlin.jvm.functions.Function1<View, Unit> {
	  public final ShareVideoActivity activity = ShareVideoActivity.this;

	  @Override
	  public Unit invoke(View it) {
		 BaseActivity activity = ShareVideoActivity.this;
		 HomeRefreshAction action = new HomeRefreshAction(this);
		 int initialIndex = ShareVideoActivity.INITIAL_INDEX;
		 // Builds a HomeRefreshAction around this action and hands it to the base activity's
		 // runAction.
		 activity.runAction(action);
		 return Unit.INSTANCE;
	  }

	  public HomeClickAction() {
		 super(1);
	  }
   }
}
