/*
 * Shows one audio item's title, date and summary, and lets the user play, download or delete it.
 * Each item is keyed by the MD5 hex of its enclosure link. That key is both the file name in the
 * app's external files directory and the key under which the DownloadManager id is kept in the
 * "AudioDownloadID" preferences. getMediaStat reads that stored id, asks DownloadManager for the
 * download's status and sets the Download and Delete buttons from it. downloadMedia and
 * deleteMedia write the id, and while the fragment is resumed a completion receiver repeats the
 * same status check. Playback goes to the host activity through OnAudioInfoFragmentListener, with
 * the local file when it exists and the remote link otherwise.
 */
package org.midaria.isn;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.midaria.isn.utils.Audio;

public class AudioInfoFragment extends Fragment {
    String TAG="demo";
    TextView textViewTitle;
    TextView textViewDate;
    TextView textViewSummary;
    Button buttonDownload;
    Button buttonDelete;
    MessageDigest messageDigest = null;
    /**
     * Set in onCreateView before any other method uses it, since every file path and preference
     * lookup below depends on it.
     */
    String audioHashCode;
    /**
     * Each method reads this again from preferences before using it. A value of 0 means no
     * download is recorded for this audio.
     */
    private long downloadID;
    /**
     * Fetched again in getMediaStat, playMedia and downloadMedia, but the receiver uses it without
     * fetching, so it relies on one of those having run first.
     */
    DownloadManager downloadManager;
    BroadcastReceiver onAudioDownloadComplete;
    @Override
    public void onResume() {
        super.onResume();
        // The receiver is created in onResume and unregistered in onPause, so it only updates the
        // buttons while the fragment is resumed. A download may have ended while it was paused, so
        // getMediaStat first sets the buttons again, and downloadManager with them.
        getMediaStat();
        onAudioDownloadComplete = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // With no id extra the value is -1, and the check below ignores the broadcast.
                long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                SharedPreferences prefs = getActivity().getSharedPreferences("AudioDownloadID", Context.MODE_PRIVATE);
                // The stored id is read at receive time because downloadMedia or deleteMedia may
                // have changed it after the receiver was created.
                downloadID = prefs.getLong(audioHashCode, 0);
                File file = new File(getActivity().getExternalFilesDir(null), audioHashCode);

                // Only the download recorded for this audio changes the buttons. Completions of
                // other downloads fall through and do nothing.
                if (downloadID==id) {
                    DownloadManager.Query query = new DownloadManager.Query();
                    query.setFilterById(downloadID);
                    Cursor c = downloadManager.query(query);
                    // No row means DownloadManager no longer knows this id, which the else branch
                    // treats as no download at all.
                    if (c.moveToFirst()) {
                        int columnIndex = c.getColumnIndex(DownloadManager.COLUMN_STATUS);
                        int status = c.getInt(columnIndex);
                        switch (status) {
                            case DownloadManager.STATUS_SUCCESSFUL: {
                                // A successful status is trusted only if the file is still on
                                // disk. If the file is gone, Download is offered again.
                                if (file.exists()) {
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
                            }
                            case DownloadManager.STATUS_FAILED: {
                                buttonDownload.setVisibility(View.VISIBLE);
                                buttonDownload.setEnabled(true);
                                buttonDelete.setVisibility(View.INVISIBLE);
                                break;
                            }
                            case DownloadManager.STATUS_PAUSED:
                            case DownloadManager.STATUS_PENDING:
                            // While the download is under way the Download button stays visible
                            // but disabled, so the same audio cannot be queued twice.
                            case DownloadManager.STATUS_RUNNING: {
                                buttonDownload.setVisibility(View.VISIBLE);
                                buttonDownload.setEnabled(false);
                                buttonDelete.setVisibility(View.INVISIBLE);
                                break;
                            }
                            default:
                                buttonDownload.setVisibility(View.VISIBLE);
                                buttonDownload.setEnabled(true);
                                buttonDelete.setVisibility(View.INVISIBLE);
                                break;
                        }
                    }
                    else{
                        // Resetting the stored id to 0 makes later getMediaStat calls skip the
                        // query and show Download directly.
                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putLong(audioHashCode,0);
                        editor.commit();

                        buttonDownload.setVisibility(View.VISIBLE);
                        buttonDownload.setEnabled(true);
                        buttonDelete.setVisibility(View.INVISIBLE);
                    }
                    c.close();
                }
            }
        };
        // Registered here and unregistered in onPause, so each resume creates and registers one
        // fresh receiver.
        getActivity().registerReceiver(onAudioDownloadComplete,new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    @Override
    public void onPause() {
        super.onPause();
        getActivity().unregisterReceiver(onAudioDownloadComplete);
    }

    private static final String ARG_PARAM_AUDIO = "audio";
    private Audio audio;

    private OnAudioInfoFragmentListener mListener;

    public AudioInfoFragment() {
        // Required empty public constructor
    }
    /**
     * The Audio travels in the arguments Bundle as a Serializable, so it is restored when the
     * system recreates the fragment. onCreate reads it back.
     */
    public static AudioInfoFragment newInstance(Audio audio) {
        AudioInfoFragment fragment = new AudioInfoFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM_AUDIO, audio);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            audio = (Audio) getArguments().getSerializable(ARG_PARAM_AUDIO);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_audio_info, container, false);
        textViewTitle = view.findViewById(R.id.textViewTitle);
        textViewDate = view.findViewById(R.id.textViewSummaryTitle);
        textViewSummary = view.findViewById(R.id.textViewSummary);
        buttonDownload = view.findViewById(R.id.buttonDownload);
        buttonDelete = view.findViewById(R.id.buttonDelete);
        // Assumes onCreate found the argument set by newInstance. Without it, audio is null here.
        textViewTitle.setText(audio.getTitle());
        textViewDate.setText(audio.getPubDate());
        textViewSummary.setText(audio.getDescription());
        // The key must exist before getMediaStat runs, because that method builds the file path
        // and preference key from it.
        audioHashCode = md5(audio.getOrigEnclosureLink());
        getMediaStat();

        view.findViewById(R.id.buttonPlayMedia).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playMedia();
            }
        });
        buttonDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                downloadMedia();
            }
        });
        buttonDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteMedia();
            }
        });
        return view;
    }

    /**
     * Hashes the UTF-16 string's default-charset bytes with MD5 and returns them as lowercase hex.
     * If MD5 is unavailable, it returns "" after printing the stack trace.
     */
    public String md5(String s) {
        try {
            // Create MD5 Hash
            MessageDigest digest = java.security.MessageDigest
                    .getInstance("MD5");
            digest.update(s.getBytes());
            byte messageDigest[] = digest.digest();

            // Create Hex String
            StringBuffer hexString = new StringBuffer();
            for (int i=0; i<messageDigest.length; i++)
                hexString.append(Integer.toHexString(0xFF & messageDigest[i]));
            return hexString.toString();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }
    /**
     * Plays the downloaded copy only when the stored download reports success and the file exists.
     * In every other case, including no stored id or no DownloadManager row, it streams the
     * original enclosure link.
     */
    private void playMedia(){
        File file = new File(getActivity().getExternalFilesDir(null), audioHashCode);
        downloadManager = (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);
        SharedPreferences prefs = getActivity().getSharedPreferences("AudioDownloadID", Context.MODE_PRIVATE);
        downloadID = prefs.getLong(audioHashCode, 0);
        if (downloadID > 0) {
            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(downloadID);
            Cursor c = downloadManager.query(query);
            if (c.moveToFirst()) {
                int columnIndex = c.getColumnIndex(DownloadManager.COLUMN_STATUS);
                int status = c.getInt(columnIndex);
                switch (status) {
                    case DownloadManager.STATUS_SUCCESSFUL:
                        if(file.exists()){
                            // The file Uri is handed to the host, which does the actual playback.
                            mListener.onPlayVideo(Uri.fromFile(file));
                        }
                        else{
                            mListener.onPlayVideo(Uri.parse(audio.getOrigEnclosureLink()));
                        }
                        break;
                    case DownloadManager.STATUS_FAILED:
                    case DownloadManager.STATUS_PAUSED:
                    case DownloadManager.STATUS_PENDING:
                    case DownloadManager.STATUS_RUNNING:
                    default:
                        mListener.onPlayVideo(Uri.parse(audio.getOrigEnclosureLink()));
                        break;
                }
            }
            else{
                mListener.onPlayVideo(Uri.parse(audio.getOrigEnclosureLink()));
            }
            c.close();
        } else {
            mListener.onPlayVideo(Uri.parse(audio.getOrigEnclosureLink()));
        }
    }

    /**
     * Sets the Download and Delete buttons from the stored download's status, using the same
     * mapping as the completion receiver. Called from onCreateView and onResume.
     */
    public void getMediaStat() {
        downloadManager = (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);
        SharedPreferences prefs = getActivity().getSharedPreferences("AudioDownloadID", Context.MODE_PRIVATE);
        File file = new File(getActivity().getExternalFilesDir(null), audioHashCode);
        downloadID = prefs.getLong(audioHashCode, 0);

        // Only a positive stored id is queried. 0, the default and the value written after a
        // delete or a lost download, means nothing to look up.
        if (downloadID > 0) {
            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(downloadID);
            Cursor c = downloadManager.query(query);
            if (c.moveToFirst()) {
                int columnIndex = c.getColumnIndex(DownloadManager.COLUMN_STATUS);
                int status = c.getInt(columnIndex);
                switch (status) {
                    case DownloadManager.STATUS_SUCCESSFUL: {
                        if (file.exists()) {
                            buttonDownload.setVisibility(View.INVISIBLE);
                            buttonDownload.setEnabled(false);
                            buttonDelete.setVisibility(View.VISIBLE);
                        } else {
                            buttonDownload.setVisibility(View.VISIBLE);
                            buttonDownload.setEnabled(true);
                            buttonDelete.setVisibility(View.INVISIBLE);
                        }
                        break;
                    }
                    case DownloadManager.STATUS_FAILED: {
                        buttonDownload.setVisibility(View.VISIBLE);
                        buttonDownload.setEnabled(true);
                        buttonDelete.setVisibility(View.INVISIBLE);
                        break;
                    }
                    case DownloadManager.STATUS_PAUSED:
                    case DownloadManager.STATUS_PENDING:
                    case DownloadManager.STATUS_RUNNING: {
                        buttonDownload.setVisibility(View.VISIBLE);
                        buttonDownload.setEnabled(false);
                        buttonDelete.setVisibility(View.INVISIBLE);
                        break;
                    }
                    default:
                        buttonDownload.setVisibility(View.VISIBLE);
                        buttonDownload.setEnabled(true);
                        buttonDelete.setVisibility(View.INVISIBLE);
                        break;
                }
            }
            else{
                // The stored id points to a download DownloadManager no longer has, so it is
                // cleared to 0.
                SharedPreferences.Editor editor = prefs.edit();
                editor.putLong(audioHashCode,0);
                editor.commit();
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
     * Removes the local copy and forgets the stored download id. Then it sets the buttons from
     * whether the file is really gone.
     */
    public void deleteMedia() {
        File file = new File(getActivity().getExternalFilesDir(null), audioHashCode);
        // The boolean result is not used. The exists check below decides the button state instead.
        file.delete();
        SharedPreferences prefs = getActivity().getSharedPreferences("AudioDownloadID", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // With the id reset to 0, getMediaStat and playMedia later treat this audio as never
        // downloaded.
        editor.putLong(audioHashCode,0);
        editor.commit();
        if(!file.exists()) {
            buttonDownload.setVisibility(View.VISIBLE);
            buttonDownload.setEnabled(true);
            buttonDelete.setVisibility(View.INVISIBLE);
        } else{
            // The file still exists after the delete attempt, so Delete stays available.
            buttonDownload.setVisibility(View.INVISIBLE);
            buttonDownload.setEnabled(false);
            buttonDelete.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Queues a DownloadManager request that writes the enclosure into the hashed file path. Then
     * it stores the returned id, so the receiver and getMediaStat can follow that download.
     */
    private void downloadMedia(){
        File file = new File(getActivity().getExternalFilesDir(null), audioHashCode);
        DownloadManager.Request request = new DownloadManager.Request(
                Uri.parse(audio.getOrigEnclosureLink()))
                .setTitle(audio.getTitle()) // Title of the Download Notification
                .setDescription("Downloading..") // Description of the Download Notification
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE) // Visibility of the download Notification
                .setDestinationUri(Uri.fromFile(file)) // Uri of the destination file
                .setAllowedOverMetered(true) // Set if download is allowed on Mobile network
                .setAllowedOverRoaming(true); // Set if download is allowed on roaming network
        downloadManager = (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);
        // An earlier copy at the same path is removed before the new download is queued into it.
        if(file.exists()){
            file.delete();
        }
        downloadID = downloadManager.enqueue(request);
        // Only Download is disabled here. The receiver or the next getMediaStat sets the full
        // button state once the status is known.
        buttonDownload.setEnabled(false);
        SharedPreferences prefs = getActivity().getSharedPreferences("AudioDownloadID", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // commit writes before returning, so the id is in preferences by the time the completion
        // receiver reads it.
        editor.putLong(audioHashCode, downloadID);
        editor.commit();
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement the listener. Otherwise attaching fails at once rather
        // than when Play is pressed.
        if (context instanceof OnAudioInfoFragmentListener) {
            mListener = (OnAudioInfoFragmentListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnAudioInfoFragmentListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the detached fragment holds no reference to the activity.
        mListener = null;
    }

    /**
     * Implemented by the host activity. It receives either a local file Uri or the remote
     * enclosure Uri.
     */
    public interface OnAudioInfoFragmentListener {
        void onPlayVideo(Uri uri);
    }
}
