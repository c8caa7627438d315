/*
 * Shows the playlists from the activity-scoped VideoViewModel as a vertical list. Each row holds a
 * horizontal list of that playlist's videos, and a tapped video is passed to the host activity.
 * onAttach takes the host as the OnVideoFragmentListener. onCreateView wires the outer
 * RecyclerView to PlaylistAdapter and copies each observed update into the playlists field. Each
 * bound row then builds a fresh VideoAdapter over its playlist's videos. playlists is the only
 * data PlaylistAdapter reads, so updates clear and refill it in place and then redraw the whole
 * adapter.
 */
package org.midaria.isn;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import org.midaria.isn.databinding.FragmentVideosBinding;
import org.midaria.isn.databinding.VideoChildItemBinding;
import org.midaria.isn.databinding.VideoParentItemBinding;
import org.midaria.isn.utils.PlaylistRecord;
import org.midaria.isn.utils.VideoRecord;
import org.midaria.isn.viewmodel.VideoViewModel;

/**
 * Lists the playlists of VideoViewModel, one row each with its videos side by side. Tapping a
 * video passes it to the host through OnVideoFragmentListener.
 */
public class VideosFragment extends Fragment {
    /**
     * Host activity, set in onAttach and cleared in onDetach; the click handlers in VideoAdapter
     * call it directly.
     */
    private OnVideoFragmentListener mListener;
    /**
     * Backing list of PlaylistAdapter. It is final and only its contents change, so the adapter
     * keeps reading the same list across updates.
     */
    private final ArrayList<PlaylistRecord> playlists = new ArrayList<>();
    /**
     * Created once with the fragment, so the same adapter instance is reattached each time
     * onCreateView builds a new view.
     */
    private final PlaylistAdapter adapter = new PlaylistAdapter();

    /**
     * The host activity must implement this, or onAttach throws.
     */
    public interface OnVideoFragmentListener {
        void gotoVideoInfo(VideoRecord videoRecord);
    }

    public VideosFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        FragmentVideosBinding binding = FragmentVideosBinding.inflate(inflater, container, false);
        binding.parentRecyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.parentRecyclerview.setAdapter(adapter);
        // The view model belongs to the activity, so coming back to this tab shows the list
        // already loaded.
        VideoViewModel videoViewModel = new ViewModelProvider(requireActivity()).get(VideoViewModel.class);
        // Observing with the view lifecycle owner stops updates once this view is destroyed, so a
        // later onCreateView does not leave an observer bound to an old view.
        videoViewModel.getVideoListObservable().observe(getViewLifecycleOwner(), records -> {
            playlists.clear();
            playlists.addAll(records);
            // notifyDataSetChanged rebinds every row, so each playlist row gets a new VideoAdapter
            // even when only one playlist changed.
            adapter.notifyDataSetChanged();
        });
        return binding.getRoot();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Checking the host at attach time makes a wrong host fail at once rather than on the
        // first tap.
        if (context instanceof OnVideoFragmentListener) {
            mListener = (OnVideoFragmentListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnVideoFragmentListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the host reference here releases the activity once the fragment is detached.
        mListener = null;
    }

    class PlaylistAdapter extends RecyclerView.Adapter<PlaylistAdapter.ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(VideoParentItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            PlaylistRecord playlist = playlists.get(position);
            holder.binding.parentItemTitle.setText(playlist.getTitle());
            // A new child adapter on every bind replaces whatever adapter the recycled row held,
            // so a reused row never shows the previous playlist's videos.
            holder.binding.childRecyclerview.setAdapter(new VideoAdapter(playlist.getVideos()));
        }

        @Override
        public int getItemCount() {
            return playlists.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            final VideoParentItemBinding binding;

            ViewHolder(VideoParentItemBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
                // The horizontal layout manager is set once per holder rather than per bind,
                // because the holder and its child RecyclerView are reused across playlists.
                binding.childRecyclerview.setLayoutManager(
                        new LinearLayoutManager(binding.getRoot().getContext(), LinearLayoutManager.HORIZONTAL, false));
            }
        }
    }

    class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.ViewHolder> {
        private final ArrayList<VideoRecord> videos;

        VideoAdapter(ArrayList<VideoRecord> videos) {
            // A null videos list from a playlist becomes an empty list, so getItemCount returns 0
            // instead of failing.
            this.videos = videos == null ? new ArrayList<>() : videos;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(VideoChildItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            VideoRecord video = videos.get(position);
            holder.binding.childItemTitle.setText(video.getName());
            holder.binding.childItemSubTitle.setText(video.getDescription());
            // When custom_fields is absent the date is set to empty text, which also clears any
            // date left over in a recycled holder.
            holder.binding.childItemDate.setText(video.getCustom_fields() == null ? "" : video.getCustom_fields().getAir_date_time());
            // If the poster fails to load, thumnail_error is shown in its place.
            Glide.with(holder.binding.imgChildItem).load(video.getPoster())
                    .error(R.drawable.thumnail_error).into(holder.binding.imgChildItem);
            // Each bind sets a new listener that captures this position's video, so a recycled row
            // opens the video it now shows.
            holder.binding.getRoot().setOnClickListener(view -> mListener.gotoVideoInfo(video));
        }

        @Override
        public int getItemCount() {
            return videos.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            final VideoChildItemBinding binding;

            ViewHolder(VideoChildItemBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }
}
