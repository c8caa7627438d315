/*
 * Shows one video's details and manages an offline copy of it on the device. The VideoRecord
 * arrives serialized in the fragment arguments. onViewCreated fills the views and sets the button
 * states through getMediaStat. downloadMedia enqueues a DownloadManager request and stores its id
 * in the "VideoDownloadID" preferences under the video id. getMediaStat, the completion receiver
 * (live between onResume and onPause), playMedia and deleteMedia all read that entry and the file
 * named after the video id in the app's external files directory, and the host activity must
 * implement OnVideoInfoFragmentListener.
 */
package org.midaria.isn;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.io.File;

import org.midaria.isn.utils.VideoRecord;

public class VideoInfoFragment extends Fragment {

    /**
     * Download id last read from preferences or returned by enqueue; 0 means no download is
     * recorded, because 0 is both the default for a missing key and the value written on delete or
     * reset.
     */
    private long downloadID;
    /**
     * Assigned in getMediaStat, playMedia and downloadMedia; the receiver uses it without fetching
     * it, relying on getMediaStat having run in onViewCreated, which comes before onResume.
     */
    DownloadManager downloadManager;
    BroadcastReceiver onVideoDownloadComplete;

    @Override
    public void onResume() {
        super.onResume();

        // A new receiver is built on each resume and unregistered in onPause, so buttons are only
        // updated while the fragment is in the foreground.
        this.onVideoDownloadComplete = new BroadcastReceiver() {
            public void onReceive(Context context, Intent intent) {
                // Defaults to -1 when the extra is missing, which never equals a stored id, since
                // stored ids are 0 or an id returned by enqueue.
                long downloadedID = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                //Get the shared preferences stroing the map of download id and video id
                SharedPreferences sharedPed = getActivity().getSharedPreferences("VideoDownloadID", Context.MODE_PRIVATE);
                //Get the download id from the shared preferences
                downloadID = sharedPed.getLong(mVideo.getId(), 0);

                //Check the path and file to store the downloaded file
                File outputFile = new File(getActivity().getExternalFilesDir(null), mVideo.getId());

                //Make sure the downloaded file received is for this video id.
                if (downloadID == downloadedID) {
                    //check the download status
                    DownloadManager.Query query = new DownloadManager.Query();
                    query.setFilterById(downloadID);
                    Cursor c = downloadManager.query(query);
                    // No row means DownloadManager no longer has this id, so the stored id is
                    // reset to 0 and the video is treated as never downloaded.
                    if (c.moveToFirst()) {
                        //Get the download status
                        int columnIndex = c.getColumnIndex(DownloadManager.COLUMN_STATUS);
                        int status = c.getInt(columnIndex);
                        // In-progress states show the download button disabled. Success with the
                        // file present shows delete instead. Failure, unknown states, and success
                        // with the file missing all re-enable download.
                        switch (status) {
                            case DownloadManager.STATUS_PAUSED:
                            case DownloadManager.STATUS_PENDING:
                            case DownloadManager.STATUS_RUNNING:
                                buttonDownload.setVisibility(View.VISIBLE);
                                buttonDownload.setEnabled(false);
                                buttonDelete.setVisibility(View.INVISIBLE);
                                break;
                            case DownloadManager.STATUS_SUCCESSFUL:
                                //the downloaded file may no longer exist, so check it
                                if (outputFile.exists()) {
                                    Toast.makeText(getActivity(), "Download Completed", Toast.LENGTH_SHORT).show();
                                    buttonDownload.setVisibility(View.INVISIBLE);
                                    buttonDownload.setEnabled(false);
                                    buttonDelete.setVisibility(View.VISIBLE);
                                } else {
                                    buttonDownload.setVisibility(View.VISIBLE);
                                    buttonDownload.setEnabled(true);
                                    buttonDelete.setVisibility(View.INVISIBLE);
                                }
                                break;
                            case DownloadManager.STATUS_FAILED:
                                buttonDownload.setVisibility(View.VISIBLE);
                                buttonDownload.setEnabled(true);
                                buttonDelete.setVisibility(View.INVISIBLE);
                                break;
                            default:
                                buttonDownload.setVisibility(View.VISIBLE);
                                buttonDownload.setEnabled(true);
                                buttonDelete.setVisibility(View.INVISIBLE);
                                break;
                        }
                    } else {
                        SharedPreferences.Editor ed = sharedPed.edit();
                        ed.putLong(mVideo.getId(), 0);
                        ed.commit();
                        buttonDownload.setVisibility(View.VISIBLE);
                        buttonDownload.setEnabled(true);
                        buttonDelete.setVisibility(View.INVISIBLE);
                    }
                    // The cursor is closed on both the found and the empty branch, but only when
                    // the ids matched, since the query is only made then.
                    c.close();
                }
            }
        };
        getActivity().registerReceiver(this.onVideoDownloadComplete, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregisters the instance created in the matching onResume; the two calls must stay
        // paired or registration fails or leaks.
        getActivity().unregisterReceiver(onVideoDownloadComplete);
    }

    /**
     * Bundle key under which newInstance stores the serialized VideoRecord.
     */
    public static final String ARG_PARAM_VIDEO = "video";

    private VideoRecord mVideo;

    private OnVideoInfoFragmentListener mListener;
    ImageView imageView;
    ImageView imageViewPlayMedia;
    TextView textViewTitle;
    TextView textViewDate;

    TextView textViewSummary;
    TextView textViewOffer;
    Button buttonDownload;
    Button buttonDelete;

    public VideoInfoFragment() {
        // Required empty public constructor
    }

    /**
     * Puts the video into the fragment arguments rather than a field, so the framework can restore
     * it when it recreates the fragment.
     */
    public static VideoInfoFragment newInstance(VideoRecord video) {
        VideoInfoFragment fragment = new VideoInfoFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM_VIDEO, video);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mVideo is only assigned here, and every later method dereferences it, so the fragment
        // must be created with arguments through newInstance.
        if (getArguments() != null) {
            mVideo = (VideoRecord)getArguments().getSerializable(ARG_PARAM_VIDEO);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_video_info, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        textViewTitle = view.findViewById(R.id.textViewTitle);
        textViewDate = view.findViewById(R.id.textViewSummaryTitle);
        textViewSummary = view.findViewById(R.id.textViewSummary);
        textViewOffer = view.findViewById(R.id.textViewOffer);
        buttonDownload = view.findViewById(R.id.buttonDownload);
        buttonDelete = view.findViewById(R.id.buttonDelete);
        imageView = view.findViewById(R.id.imageView);
        imageViewPlayMedia= view.findViewById(R.id.imageViewPlayMedia);

        //Get the media download and delete option
        getMediaStat();

        textViewTitle.setText(mVideo.getName());

        // The air date is shown only when custom fields exist and the value is not blank; GONE
        // removes its space from the layout.
        if(mVideo.getCustom_fields() != null && mVideo.getCustom_fields().getAir_date_time() != null && !mVideo.getCustom_fields().getAir_date_time().trim().isEmpty()) {
            textViewDate.setText(mVideo.getCustom_fields().getAir_date_time());
            textViewDate.setVisibility(View.VISIBLE);
        } else {
            textViewDate.setText("");
            textViewDate.setVisibility(View.GONE);
        }

        if (mVideo.getDescription() != null && !mVideo.getDescription().trim().isEmpty()) {
            textViewSummary.setText(mVideo.getDescription());
            textViewSummary.setVisibility(View.VISIBLE);
        } else {
            textViewSummary.setText("");
            textViewSummary.setVisibility(View.GONE);
        }

        // A null, blank, or literal "null" offer link hides the offer text; the click handler
        // checks the link again before passing it to the host.
        if (mVideo.getCustom_fields() != null && mVideo.getCustom_fields().getOffer_link() != null && !mVideo.getCustom_fields().getOffer_link().trim().isEmpty() && !mVideo.getCustom_fields().getOffer_link().equals("null")) {
            textViewOffer.setVisibility(View.VISIBLE);
            textViewOffer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.d("demo", "onClick: " + mVideo.getCustom_fields().getOffer_link());
                    if (mVideo.getCustom_fields().getOffer_link() != null && !mVideo.getCustom_fields().getOffer_link().trim().isEmpty() && !mVideo.getCustom_fields().getOffer_link().equals("null")) {
                        mListener.openOfferLink(mVideo.getCustom_fields().getOffer_link());
                    }
                }
            });
        } else {
            textViewOffer.setVisibility(View.GONE);
        }

        if (mVideo.getPoster() != null && !mVideo.getPoster().isEmpty()) {

            // onLoadFailed returns true so the manually set error drawable stays; onResourceReady
            // returns false so Glide places the loaded image into imageView itself.
            Glide.with(view).load(mVideo.getPoster() + "").fitCenter().addListener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    imageView.setImageResource(R.drawable.thumnail_error);
                    return true;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    return false;
                }
            }).into(imageView);
        } else {
            imageView.setImageResource(R.drawable.thumnail_error);
        }
        // The button and the preview image both call playMedia, so they behave the same.
        view.findViewById(R.id.buttonPlayMedia).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playMedia();
            }
        });

        buttonDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteMedia();
            }
        });

        buttonDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                downloadMedia();
            }
        });

        imageViewPlayMedia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playMedia();
            }
        });


        // Runs after getMediaStat, so a video without downloadable sources ends with a disabled,
        // relabelled download button whatever state getMediaStat set.
        if(mVideo.getDownloadable_srcs() == null || mVideo.getDownloadable_srcs().size() == 0) {
            buttonDownload.setText("Unable to Download Episode");
            buttonDownload.setEnabled(false);
        }
    }

    /**
     * Plays the local file only when the stored id is above 0, DownloadManager reports
     * STATUS_SUCCESSFUL for it, and the file exists; every other path streams by video id.
     * Analytics are sent before each playback with an id of "id-" plus the name. For example,
     * stored id 42 with status RUNNING takes the default branch and streams.
     */
    public void playMedia() {
        //Check if there is file in the outputfile
        File outputFile = new File(getActivity().getExternalFilesDir(null), mVideo.getId());
        //Get the download manager object.
        downloadManager = (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);
        //Get the download id of the downloaded file from shared preferences.
        SharedPreferences sharedPed = getActivity().getSharedPreferences("VideoDownloadID", Context.MODE_PRIVATE);
        downloadID = sharedPed.getLong(mVideo.getId(), 0);
        if (downloadID > 0) {
            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(downloadID);
            Cursor c = downloadManager.query(query);
            if (c.moveToFirst()) {
                int columnIndex = c.getColumnIndex(DownloadManager.COLUMN_STATUS);
                int status = c.getInt(columnIndex);
                switch (status) {
                    case DownloadManager.STATUS_SUCCESSFUL:
                        //the downloaded file may no longer exist, so check it before playing
                        if (outputFile.exists()) {
                            mListener.sendAnalytics("id-" + mVideo.getName(), mVideo.getName(), "video");
                            mListener.onPlayVideo(Uri.fromFile(outputFile));
                        } else {
                            mListener.sendAnalytics("id-" + mVideo.getName(), mVideo.getName(), "video");
                            mListener.onPlayVideo(mVideo.getId());
                        }
                        break;
                    default:
                        mListener.sendAnalytics("id-" + mVideo.getName(), mVideo.getName(), "video");
                        mListener.onPlayVideo(mVideo.getId());
                        break;
                }
            } else {
                mListener.sendAnalytics("id-" + mVideo.getName(), mVideo.getName(), "video");
                mListener.onPlayVideo(mVideo.getId());
            }
            // Closed on both branches; the empty-cursor branch does not reset the stored id here,
            // unlike getMediaStat.
            c.close();
        } else {
            mListener.sendAnalytics("id-" + mVideo.getName(), mVideo.getName(), "video");
            mListener.onPlayVideo(mVideo.getId());
        }
    }

    /**
     * Deletes the local file and resets the stored id to 0; the buttons then follow whether the
     * file is really gone, so a failed delete keeps the delete button visible.
     */
    public void deleteMedia() {
        File outputFile = new File(getActivity().getExternalFilesDir(null), mVideo.getId());
        outputFile.delete();
        SharedPreferences sharedPed = getActivity().getSharedPreferences("VideoDownloadID", Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = sharedPed.edit();
        ed.putLong(mVideo.getId(), 0);
        ed.commit();

        if (!outputFile.exists()) {
            buttonDownload.setVisibility(View.VISIBLE);
            buttonDownload.setEnabled(true);
            buttonDelete.setVisibility(View.INVISIBLE);
        } else {
            buttonDownload.setVisibility(View.INVISIBLE);
            buttonDownload.setEnabled(false);
            buttonDelete.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Applies the same status-to-button mapping as the completion receiver, but without the
     * broadcast id check, from preferences and the file alone. It runs each time the view is
     * created, so the "Download Completed" toast reappears on every visit while the file exists.
     */
    public void getMediaStat() {
        //Get the Download manager object.
        downloadManager = (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);
        //Get the shared preferences.
        SharedPreferences sharedPed = getActivity().getSharedPreferences("VideoDownloadID", Context.MODE_PRIVATE);
        //check the dowload id  from prefences
        downloadID = sharedPed.getLong(mVideo.getId(), 0);
        File outputFile = new File(getActivity().getExternalFilesDir(null), mVideo.getId());

        //If the id is greater than 0 then the file was downloaded or download is in progress
        if (downloadID > 0) {
            //Create a query
            DownloadManager.Query query = new DownloadManager.Query();
            //Set the query for ID in download manager
            query.setFilterById(downloadID);
            //Extract a cursor
            Cursor c = downloadManager.query(query);
            // An empty cursor resets the stored id to 0, so later calls skip the query.
            if (c.moveToFirst()) {
                //Get the status
                int columnIndex = c.getColumnIndex(DownloadManager.COLUMN_STATUS);
                int status = c.getInt(columnIndex);
                // Handle different states
                switch (status) {
                    case DownloadManager.STATUS_PAUSED:
                    case DownloadManager.STATUS_PENDING:
                    case DownloadManager.STATUS_RUNNING:
                        buttonDownload.setVisibility(View.VISIBLE);
                        buttonDownload.setEnabled(false);
                        buttonDelete.setVisibility(View.INVISIBLE);
                        break;
                    case DownloadManager.STATUS_SUCCESSFUL:
                        if (outputFile.exists()) {
                            Toast.makeText(getActivity(), "Download Completed", Toast.LENGTH_SHORT).show();
                            buttonDownload.setVisibility(View.INVISIBLE);
                            buttonDownload.setEnabled(false);
                            buttonDelete.setVisibility(View.VISIBLE);
                        } else {
                            buttonDownload.setVisibility(View.VISIBLE);
                            buttonDownload.setEnabled(true);
                            buttonDelete.setVisibility(View.INVISIBLE);
                        }
                        break;
                    case DownloadManager.STATUS_FAILED:
                        buttonDownload.setVisibility(View.VISIBLE);
                        buttonDownload.setEnabled(true);
                        buttonDelete.setVisibility(View.INVISIBLE);
                        break;
                    default:
                        buttonDownload.setVisibility(View.VISIBLE);
                        buttonDownload.setEnabled(true);
                        buttonDelete.setVisibility(View.INVISIBLE);
                        break;
                }
            } else {
                SharedPreferences.Editor ed = sharedPed.edit();
                ed.putLong(mVideo.getId(), 0);
                ed.commit();
                buttonDownload.setVisibility(View.VISIBLE);
                buttonDownload.setEnabled(true);
                buttonDelete.setVisibility(View.INVISIBLE);
            }
            c.close();
        } else {
            buttonDownload.setVisibility(View.VISIBLE);
            buttonDownload.setEnabled(true);
            buttonDelete.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Downloads only the first downloadable source, to the same file path that playMedia,
     * deleteMedia and getMediaStat check.
     */
    public void downloadMedia() {
        //Check the path and file to store the downloaded file
        File outputFile = new File(getActivity().getExternalFilesDir(null), mVideo.getId());
        if (mVideo.getDownloadable_srcs() != null && mVideo.getDownloadable_srcs().size() > 0) {
            //Get the url to download the file
            String videoUrl = mVideo.getDownloadable_srcs().get(0).getSrc();
            //Create a download request object
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(videoUrl))
                    .setTitle(mVideo.getName())
                    .setDescription("Downloading..")
                    .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE)
                    .setDestinationUri(Uri.fromFile(outputFile))
                    .setAllowedOverMetered(true)
                    .setAllowedOverRoaming(true);
            downloadManager = (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);
            //First we will check if there is a chance that the file already exists. If so then delete it
            if (outputFile.exists()) {
                outputFile.delete();
            }
            // enqueue returns the id that the completion broadcast will carry. Disabling the
            // button blocks a second request until the receiver or getMediaStat re-enables it. For
            // example, video "123" with returned id 57 is stored as "123" to 57, and a later
            // broadcast with 57 matches.
            downloadID = downloadManager.enqueue(request);
            buttonDownload.setEnabled(false);

            SharedPreferences sharedPed = getActivity().getSharedPreferences("VideoDownloadID", Context.MODE_PRIVATE);
            SharedPreferences.Editor ed = sharedPed.edit();
            ed.putLong(mVideo.getId(), downloadID);
            // commit writes synchronously, so the id is saved before any completion broadcast
            // reads it.
            ed.commit();
        } else {
            // Without sources there is nothing to enqueue, so the button is just disabled.
            buttonDownload.setEnabled(false);
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host activity must implement the listener; otherwise attaching fails at once with a
        // RuntimeException rather than later at a click.
        if (context instanceof OnVideoInfoFragmentListener) {
            mListener = (OnVideoInfoFragmentListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnVideoInfoFragmentListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared on detach so the fragment holds no reference to the old activity.
        mListener = null;
    }

    /**
     * playMedia calls the String form with the video id for streaming and the Uri form with the
     * local file; it also calls sendAnalytics before each playback.
     */
    public interface OnVideoInfoFragmentListener {
        public void onPlayVideo(String videoId);

        public void onPlayVideo(Uri videoPath);

        public void sendAnalytics(String id, String name, String contentType);

        public void openOfferLink(String link);
    }
}
