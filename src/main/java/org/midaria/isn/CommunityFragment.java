/*
 * Shows the community screen, whose social-media icons and two text links each open an address
 * read from RemoteConfig. The fragment opens nothing itself: it passes the address to the host
 * activity through OnCommunityFragmentListener. onAttach takes the host as that listener and
 * onDetach clears it, so the click handlers only work while the fragment is attached.
 */
package org.midaria.isn;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import org.midaria.isn.utils.RemoteConfig;

public class CommunityFragment extends Fragment {

    /**
     * Host activity captured in onAttach and cleared in onDetach; every click handler below calls
     * through it.
     */
    private OnCommunityFragmentListener mListener;

    public CommunityFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_community, container, false);
        // Each handler reads its URL from RemoteConfig when tapped, not when the view is built, so
        // a tap always uses the value RemoteConfig holds at that moment.
        view.findViewById(R.id.imageViewTiktok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.openSocialMediaLink(RemoteConfig.getInstance().getSocialTikTokUrl());
            }
        });
        view.findViewById(R.id.imageViewFb).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.openSocialMediaLink(RemoteConfig.getInstance().getSocialFacebookUrl());
            }
        });
        view.findViewById(R.id.imageViewTw).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.openSocialMediaLink(RemoteConfig.getInstance().getSocialTwitterUrl());
            }
        });
        view.findViewById(R.id.imageViewIg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.openSocialMediaLink(RemoteConfig.getInstance().getSocialInstagramUrl());
            }
        });
        view.findViewById(R.id.imageViewYt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.openSocialMediaLink(RemoteConfig.getInstance().getSocialYoutubeUrl());
            }
        });
        // The two text links go through openOfferLink rather than openSocialMediaLink, so the host
        // can open them differently from the social icons.
        view.findViewById(R.id.textViewPrayerOfferLink).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.openOfferLink(RemoteConfig.getInstance().getPrayerRequestUrl());
            }
        });
        view.findViewById(R.id.textViewStudioAudienceLink).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.openOfferLink(RemoteConfig.getInstance().getSignupStudioUrl());
            }
        });
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The hosting context must implement the listener; any other host makes attaching fail
        // with a RuntimeException before a view is created.
        if (context instanceof OnCommunityFragmentListener) {
            mListener = (OnCommunityFragmentListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnLiveFragmentListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the reference keeps the fragment from holding on to the activity once it is
        // detached.
        mListener = null;
    }

    /**
     * Implemented by the hosting activity. It receives raw URL strings and decides how each kind
     * of link is opened.
     */
    public interface OnCommunityFragmentListener {
        void openSocialMediaLink(String url);

        void openOfferLink(String url);
    }
}
