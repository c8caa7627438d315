/*
 * Shows a static information screen. Three topics each have an image and a summary text, and both
 * open the same link through the host activity. A button asks the host to delete all cached data.
 * All clicks are forwarded through OnInfoFragmentListener, so the host activity does the actual
 * link opening and deleting.
 */
package org.midaria.isn.ui.info;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.midaria.isn.R;

public class InfoFragment extends Fragment {
    ImageView imageViewRateApp;
    TextView ourMissionSummary;
    TextView technicalSummary;
    TextView rateAppSummary;
    ImageView imageViewTechnical;
    ImageView imageViewOurMission;
    Button deleteCache;
    private OnInfoFragmentListener mListener;

    public InfoFragment() {
      }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_info, container, false);
        // All six views share one handler, which picks the link by view id.
        view.findViewById(R.id.textViewOurMissionSummary).setOnClickListener(this::onClickListener);
        view.findViewById(R.id.textViewTechnicalSummary).setOnClickListener(this::onClickListener);
        view.findViewById(R.id.textViewRateOurAppSummary).setOnClickListener(this::onClickListener);
        view.findViewById(R.id.imageViewOurMission).setOnClickListener(this::onClickListener);
        view.findViewById(R.id.imageViewTechnical).setOnClickListener(this::onClickListener);
        view.findViewById(R.id.imageViewRateOurApp).setOnClickListener(this::onClickListener);
        deleteCache = view.findViewById(R.id.buttonDeleteCache);
        // The fragment deletes nothing itself. The host's deleteAllCached decides what is removed.
        deleteCache.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.deleteAllCached();
            }
        });
        return view;
    }

    /**
     * Maps each clickable view to its topic's URL string resource, so an image and its summary
     * open the same link. Ids not listed here do nothing.
     */
    public void onClickListener(View view) {
        switch (view.getId()) {
            case R.id.imageViewOurMission: {
                mListener.openOfferLink(getString(R.string.ourMissionURL));
                break;
            }
            case R.id.imageViewRateOurApp: {
                mListener.openOfferLink(getString(R.string.rateOurAppURL));
                break;
            }
            case R.id.imageViewTechnical: {
                mListener.openOfferLink(getString(R.string.technicalURL));
                break;
            }
            case R.id.textViewOurMissionSummary: {
                mListener.openOfferLink(getString(R.string.ourMissionURL));
                break;
            }
            case R.id.textViewTechnicalSummary: {
                mListener.openOfferLink(getString(R.string.technicalURL));
                break;
            }
            case R.id.textViewRateOurAppSummary: {
                mListener.openOfferLink(getString(R.string.rateOurAppURL));
                break;
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement the listener, or attaching throws at once.
        if (context instanceof InfoFragment.OnInfoFragmentListener) {
            mListener = (InfoFragment.OnInfoFragmentListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnLiveFragmentListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared on detach, so clicks are only handled while the fragment is attached.
        mListener = null;
    }

    /**
     * Implemented by the host activity. openOfferLink receives the full URL text from string
     * resources.
     */
    public interface OnInfoFragmentListener {
        void deleteAllCached();
        void openOfferLink(String sURL);
    }
}
