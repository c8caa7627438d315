package org.midaria.isn.ui.live;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.brightcove.player.edge.Catalog;
import com.brightcove.player.edge.VideoListener;
import com.brightcove.player.event.EventEmitterImpl;
import com.brightcove.player.model.Video;

import org.midaria.isn.R;

/**
 * A simple {@link Fragment} subclass.
 * Activities that contain this fragment must implement
 * {@link LiveFragment.OnLiveFragmentListener} to handle interaction events.
 */
public class LiveFragment extends Fragment {
    Button buttonPlayMedia;
    ImageView imageViewPlayMedia;
    Video liveVideo;
    private LiveFragment.OnLiveFragmentListener mListener;


    /**
     * The framework recreates fragments through this no-argument constructor, so any setup belongs
     * in lifecycle methods.
     */
    public LiveFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live, container, false);
        buttonPlayMedia = view.findViewById(R.id.buttonPlayMedia);
        imageViewPlayMedia = view.findViewById(R.id.imageView);
        // A new emitter and catalog are built on every view creation, so each one starts a fresh
        // lookup of the configured video ID.
        EventEmitterImpl eventEmitter = new EventEmitterImpl();
        Catalog catalog = new Catalog(eventEmitter, getString(R.string.account), getString(R.string.policy));
        // The lookup is asynchronous. liveVideo stays null until onVideo runs, and the click
        // handlers pass the id of the video it holds at click time.
        catalog.findVideoByID(getString(R.string.videoId), new VideoListener() {
            @Override
            public void onVideo(Video video) {
                liveVideo = video;
            }
        });
        // The button and the image start the same action.
        buttonPlayMedia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onPlayVideo(liveVideo.getId());
            }
        });
        imageViewPlayMedia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onPlayVideo(liveVideo.getId());
            }
        });
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a host that does not implement the listener fails at once with a
        // RuntimeException.
        if (context instanceof LiveFragment.OnLiveFragmentListener) {
            mListener = (LiveFragment.OnLiveFragmentListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnLiveFragmentListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment keeps no reference to the detached host.
        mListener = null;
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     * <p/>
     * See the Android Training lesson <a href=
     * "http://developer.android.com/training/basics/fragments/communicating.html"
     * >Communicating with Other Fragments</a> for more information.
     */
    public interface OnLiveFragmentListener {
        void onPlayVideo(String videoId);
    }
}
