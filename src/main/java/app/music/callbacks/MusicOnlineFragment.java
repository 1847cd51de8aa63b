/*
 * Fragment for the online music tab: it lists remote songs through MusicOnlineAdapter and routes
 * row events to the activity-scoped MusicViewModel. The adapter gets four callbacks in order:
 * selection through OnlineMusicActionHandler type 0, a seek that sets the trim range and restarts
 * playback, a play/pause toggle, and trim through type 1. onViewCreated sets up the list and three
 * observers that share small helpers for the no-internet, empty-list and loading messages. Every
 * callback reads musicViewModel, so onViewCreated must have run first.
 */
package app.music.callbacks;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import app.data.ItemMusicOnline;
import app.media.model.SourceType;
import app.music.viewmodel.MusicViewModel;
import app.ui.adapter.MusicOnlineAdapter;

import com.lorvevex.photovideomaker.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import java.util.HashMap;
import java.util.Iterator;

public final class MusicOnlineFragment extends Fragment {

    public SourceType sourceType;
    public MusicViewModel musicViewModel;
    public HashMap viewCache;
    public final MusicOnlineAdapter songAdapter;

    public MusicOnlineFragment() {
        super(R.layout.fragment_music);
        this.sourceType = SourceType.ONLINE;
        this.songAdapter = new MusicOnlineAdapter(
            new OnlineMusicActionHandler(0, this),
            new Function2<Long, Long, Unit>() {
                @Override
                public Unit invoke(Long trimStart, Long trimEnd) {
                    Log.d("MusicOnlineFragment", "jdoe onSeek: ");
                    MusicViewModel vm = MusicOnlineFragment.getViewModel(MusicOnlineFragment.this);
                    // The Long start is widened to float once and used for both trimStart and
                    // seekTo.
                    float start = trimStart;
                    vm.trimStart = start;
                    vm.trimEnd = trimEnd;
                    MusicOnlineFragment.getViewModel(MusicOnlineFragment.this).pausePlayback();
                    MusicOnlineFragment.getViewModel(MusicOnlineFragment.this).seekTo(start);
                    MusicOnlineFragment.getViewModel(MusicOnlineFragment.this).isPlaying();
                    MusicOnlineFragment.getViewModel(MusicOnlineFragment.this).startPlayback();
                    return Unit.INSTANCE;
                }
            },
            new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    boolean isPlaying = MusicOnlineFragment.getViewModel(MusicOnlineFragment.this).isPlaying();
                    if (isPlaying) {
                        Log.d("MusicOnlineFragment", "jdoe click pause");
                        MusicOnlineFragment.getViewModel(MusicOnlineFragment.this).pausePlayback();
                    } else {
                        Log.d("MusicOnlineFragment", "jdoe click play: ");
                        MusicOnlineFragment.getViewModel(MusicOnlineFragment.this).startPlayback();
                    }
                    return Unit.INSTANCE;
                }
            },
            new OnlineMusicActionHandler(1, this)
        );
    }

    /**
     * Static accessor for handlers outside this class; it returns null until onViewCreated has
     * run.
     */
    public static final MusicViewModel getViewModel(MusicOnlineFragment fragment) {
        return fragment.musicViewModel;
    }

    public final MusicViewModel getViewModel() {
        return this.musicViewModel;
    }

    public final MusicOnlineAdapter getMusicAdapter() {
        return this.songAdapter;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (this.getActivity() != null) {
            FragmentActivity activity = this.getActivity();
            // The activity's store and default factory give the same instance as the local tab, so
            // both tabs share one player and trim range.
            ViewModel viewModel = new ViewModelProvider(activity.getViewModelStore(), activity.getDefaultViewModelProviderFactory()).get(MusicViewModel.class);
            if (viewModel != null) {
                MusicViewModel vm = (MusicViewModel) viewModel;
                this.musicViewModel = vm;
                RecyclerView recyclerView2 = (RecyclerView) findCachedView(R.id.recyclerView);
                SimpleItemAnimator animator = (SimpleItemAnimator) recyclerView2.getItemAnimator();
                // Change animations are off, so single-row updates redraw in place.
                animator.setSupportsChangeAnimations(false);

                RecyclerView recyclerView = (RecyclerView) findCachedView(R.id.recyclerView);
                recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext()));
                recyclerView = (RecyclerView) findCachedView(R.id.recyclerView);
                recyclerView.setAdapter(this.songAdapter);
                recyclerView = (RecyclerView) findCachedView(R.id.recyclerView);
                recyclerView.setHasFixedSize(true);

                // The message helpers are built once and shared: the network check shows the
                // no-internet message, and both the songs observer and the load-state observer use
                // the check and the loading message.
                NoInternetMessage showNoInternetMessage = new NoInternetMessage(this);
                EmptyListMessage showEmptyListMessage = new EmptyListMessage(this);
                LoadingMessage showLoadingMessage = new LoadingMessage(this);
                NetworkAvailabilityCheck checkNetworkAndRefresh = new NetworkAvailabilityCheck(this, showNoInternetMessage);

                // All three observers follow the view lifecycle and are registered again each time
                // the view is created.
                this.musicViewModel.onlineSongsLive.observe(this.getViewLifecycleOwner(), new OnlineSongsObserver<>(this, checkNetworkAndRefresh, showEmptyListMessage, showLoadingMessage));

                this.musicViewModel.loadStateLive.observe(this.getViewLifecycleOwner(), new LoadStateObserver<>(this, checkNetworkAndRefresh, showLoadingMessage));

                this.musicViewModel.positionLive.observe(this.getViewLifecycleOwner(), new OnlinePlaybackObserver<>(this));
            } else {
                throw sneakyThrow(new Exception("Invalid Activity"));
            }
        } else {
            // sneakyThrow never returns normally; the throw only ends this path.
            throw sneakyThrow(new Exception("Invalid Activity"));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d("MusicOnlineFragment", "jdoe onPause: ");
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("MusicOnlineFragment", "jdoe onResume: ");
    }

    /**
     * Marks the first selected online item as not playing and redraws only that row; nothing
     * happens when no item is selected, and the player is not touched.
     */
    public final void pausePlayback() {
        MusicOnlineAdapter adapter = this.songAdapter;
        Iterator<ItemMusicOnline> iterator = adapter.songs.iterator();

        ItemMusicOnline selectedItem;
        while (true) {
            if (iterator.hasNext()) {
                ItemMusicOnline item = iterator.next();
                if (!item.isSelected) {
                    continue;
                }

                selectedItem = item;
                break;
            }

            selectedItem = null;
            break;
        }

        if (selectedItem != null) {
            selectedItem.isPlaying = false;
            adapter.notifyItemChanged(adapter.songs.indexOf(selectedItem));
        }
    }

    /**
     * Clears the selected song when the user switches to the other tab.
     */
    public final void resetSelection() {
        // Every row is redrawn, because the change is not tracked per row.
        this.songAdapter.applyToSelected();
        this.songAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Empties the cache, so views from the destroyed layout are not returned for the next one.
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    /**
     * Cached lookup by id against the root view; it returns null when there is no root view, and a
     * missing view is cached as null and looked up again on the next call.
     */
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }

        View view;
        if ((view = (View) (viewCache.get(id))) == null) {
            View rootView = this.getView();
            if (rootView == null) {
                return null;
            }

            view = rootView.findViewById(id);
            viewCache.put(id, view);
        }

        return view;
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
