/*
 * Shows one media type as a three-column grid whose contents arrive in two ways: a whole album as
 * a MediaGroup EventBus event, or single new files through the shared view model's
 * mediaDataLiveData. Taps go through the adapter to PickMediaViewModel.addMedia, and the view
 * model's pick counts are pushed back into the adapter after every list change. The page registers
 * with EventBus in onCreate and unregisters in onDestroy, so it hears events for its whole life,
 * even while its view is gone.
 */
package app.medialist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.data.MediaData;
import app.data.MediaGroup;
import app.editor.model.MediaClip;
import app.media.model.MediaType;
import app.ui.adapter.MediaListAdapter;

import com.lorvevex.photovideomaker.R;
import com.lorvevex.photovideomaker.ui.pick_media.PickPhotoVideoActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;

import kotlin.Unit;

/**
 * One page of a picker: the grid of the current album's videos or photos, the camera tile first.
 * The screen sends the album's files as a MediaGroup event; a tap goes to the screen's
 * PickMediaViewModel.
 */
public final class MediaListFragment extends Fragment {
    public MediaListAdapter adapter;
    public MediaType mediaType;

    /**
     * The type goes into the arguments bundle, which the fragment keeps across recreation, and
     * onCreate reads it back, so pages must be built through here.
     */
    public static MediaListFragment newInstance(MediaType mediaType) {
        MediaListFragment fragment = new MediaListFragment();
        Bundle args = new Bundle();
        args.putSerializable("media_type", mediaType);
        fragment.setArguments(args);
        return fragment;
    }

    /** The view model of the screen the page is on (the screen made it with its factory). */
    public static PickMediaViewModel requireViewModel(MediaListFragment fragment) {
        // Scoped to the activity, so every page of a screen shares one instance and its pick
        // counts.
        return new ViewModelProvider(fragment.requireActivity()).get(PickMediaViewModel.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mediaType = (MediaType) requireArguments().getSerializable("media_type");
        adapter = new MediaListAdapter(clip -> {
            requireViewModel(this).addMedia(clip);
            return Unit.INSTANCE;
        });
        PickMediaViewModel viewModel = requireViewModel(this);
        viewModel.videoListLiveData.observe(this, new ListRefreshObserver<>(this));
        viewModel.removedLiveData.observe(this, new MediaRemovedObserver<>(this));
        // A camera shot arrives here: other types are ignored, a path already in the list stops
        // the update, and otherwise the new clip goes to the end.
        viewModel.mediaDataLiveData.observe(this, mediaData -> {
            if (mediaData.mediaKind != mediaType) {
                return;
            }
            ArrayList<MediaClip> clips = new ArrayList<>();
            for (MediaClip clip : adapter.items) {
                // Clips with an empty title are left out of the rebuilt list.
                if (clip.title.isEmpty()) {
                    continue;
                }
                if (clip.title.equals(mediaData.filePath)) {
                    return;
                }
                clips.add(clip);
            }
            clips.add(new MediaClip(mediaData, 0));
            adapter.setItems(clips);
            // Counts are applied again after setItems so the new list shows the right numbers.
            adapter.updateMediaCount(viewModel.pickedMedia);
        });
        EventBus.getDefault().register(this);
        // A page made after its album was sent asks for it again.
        if (getActivity() instanceof PickPhotoVideoActivity) {
            PickPhotoVideoActivity activity = (PickPhotoVideoActivity) getActivity();
            activity.sendNotifyUpdateListData(mediaType == MediaType.VIDEO ? activity.listFolderVideo : activity.listFolderPhoto, mediaType);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(requireContext());
        // Each type gets its own view id on a RecyclerView built in code, with no layout file.
        list.setId(mediaType == MediaType.VIDEO ? R.id.videoListView : R.id.photoListView);
        list.setLayoutManager(new GridLayoutManager(requireContext(), 3));
        list.setAdapter(adapter);
        return list;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMediaGroup(MediaGroup group) {
        if (group.kind != mediaType) {
            return;
        }
        ArrayList<MediaClip> clips = new ArrayList<>();
        // Replaces the whole list with the album's files, in the order they were sent.
        for (MediaData data : group.newList) {
            clips.add(new MediaClip(data, 0));
        }
        adapter.setItems(clips);
        adapter.updateMediaCount(requireViewModel(this).pickedMedia);
    }
}
