/*
 * Shows one podcast episode's title, date and summary, and lets the user play, download or delete
 * its audio. The episode arrives as a serialized Audio argument. Its enclosure link is hashed with
 * MD5, and that hash names both the local file in the app's external files directory and the key
 * under which the DownloadManager ID is kept in the "AudioDownloadID" preferences, where 0 means
 * no download. getMediaStat and the download-complete receiver read that ID, ask DownloadManager
 * for its status and put the two buttons into one of three states: in progress, downloaded or
 * absent. Playback goes to the host activity through OnAudioInfoFragmentListener, using the local
 * file when it is usable and the remote link otherwise.
 */
package org.midaria.isn.ui.audio;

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

import org.midaria.isn.R;
import org.midaria.isn.utils.Audio;

/**
 * Show a podcast with a description, created using {@link AudioInfoFragment#newInstance(Audio)}.
 */
public class AudioInfoFragment extends Fragment {
    /**
     * Bundle key under which newInstance stores the Audio and onCreate reads it back.
     */
    public static final String ARG_PARAM_AUDIO = "audio";
    String TAG = "demo";
    private Audio mAudio;
    /**
     * MD5 hex of the enclosure link, set in onCreateView. It is both the preference key for the
     * download ID and the local file name, so every method that touches the file or the stored ID
     * depends on it being set first.
     */
    String md5String;
    TextView textViewTitle;
    TextView textViewDate;
    TextView textViewSummary;
    Button buttonDownload;
    Button buttonDelete;
    /**
     * Assigned by getMediaStat, playMedia and downloadMedia. The receiver uses it without
     * assigning it and relies on the getMediaStat call in onResume that runs before registration.
     */
    DownloadManager dm;
    /**
     * Each method that uses this field assigns it first, from preferences or from enqueue, so no
     * value carries over between calls.
     */
    private long downloadID;
    private OnAudioInfoFragmentListener mListener;
    /**
     * A new receiver is created in every onResume and unregistered in onPause.
     */
    BroadcastReceiver onAudioDownloadComplete;

    public AudioInfoFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided audio.
     * @return A new instance of fragment AudioInfoFragment.
     */
    public static AudioInfoFragment newInstance(Audio audio) {
        // The Audio travels as a Serializable in the arguments bundle, so it stays available when
        // the framework recreates the fragment with its arguments.
        AudioInfoFragment fragment = new AudioInfoFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM_AUDIO, audio);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments mAudio stays null, but onCreateView reads it unconditionally, so the
        // fragment has to be built through newInstance.
        if (getArguments() != null) {
            mAudio = (Audio) getArguments().getSerializable(ARG_PARAM_AUDIO);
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
        textViewTitle.setText(mAudio.getTitle());
        textViewDate.setText(mAudio.getPubDate());
        textViewSummary.setText(mAudio.getDescription());
        // The hash must exist before getMediaStat, which builds the file path and the preference
        // key from it.
        md5String = md5(mAudio.getOrigEnclosureLink());
        // Sets the initial button state from any download already recorded for this episode.
        getMediaStat();



        view.findViewById(R.id.buttonPlayMedia).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playMedia();
            }
        });

        buttonDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                downloadMedia();
            }
        });

        buttonDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteMedia();
            }
        });
        return view;
    }

    @Override
    public void onResume() {



        super.onResume();
        // A download may have ended while the fragment was paused, unseen by the receiver.
        getMediaStat();

        // registrando o receptor da conclusao de download
        onAudioDownloadComplete = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A broadcast without the ID extra yields -1.
                long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                // The ID is read fresh from preferences on every broadcast, so it reflects the
                // latest enqueue by downloadMedia.
                SharedPreferences prefs = getActivity().getSharedPreferences("AudioDownloadID", Context.MODE_PRIVATE);
                downloadID = prefs.getLong(md5String, 0);
                File file = new File(getActivity().getExternalFilesDir(null), md5String);

                // Only the download recorded for this episode is handled. For example, a stored ID
                // of 42 and a broadcast carrying 57 leave the buttons unchanged.
                if (downloadID == id) {
                    DownloadManager.Query query = new DownloadManager.Query();
                    query.setFilterById(downloadID);
                    Cursor c = dm.query(query);


                    if (c.moveToFirst()) {
                        int columnIndex = c.getColumnIndex(DownloadManager.COLUMN_STATUS);
                        int status = c.getInt(columnIndex);


                        // Same mapping as getMediaStat. Paused, pending and running keep Download
                        // visible but disabled. Success shows Delete only if the file is on disk.
                        // Failure and any other status re-enable Download.
                        switch (status) {
                            case DownloadManager.STATUS_PAUSED:
                                buttonDownload.setVisibility(View.VISIBLE);
                                buttonDownload.setEnabled(false);
                                buttonDelete.setVisibility(View.INVISIBLE);
                                break;
                            case DownloadManager.STATUS_PENDING:
                                buttonDownload.setVisibility(View.VISIBLE);
                                buttonDownload.setEnabled(false);
                                buttonDelete.setVisibility(View.INVISIBLE);
                                break;
                            case DownloadManager.STATUS_RUNNING:
                                buttonDownload.setVisibility(View.VISIBLE);
                                buttonDownload.setEnabled(false);
                                buttonDelete.setVisibility(View.INVISIBLE);
                                break;
                            case DownloadManager.STATUS_SUCCESSFUL:
                                // checar se o arquivo existe mesmo
                                if (file.exists()) {
                                    // The toast is raised only here, so it appears for a
                                    // completion received while the fragment is resumed, not for
                                    // one that getMediaStat finds later.
                                    Toast.makeText(getActivity(), "Download Completed", Toast.LENGTH_SHORT).show();
                                    buttonDownload.setVisibility(View.INVISIBLE);
                                    buttonDownload.setEnabled(false);
                                    buttonDelete.setVisibility(View.VISIBLE);
                                }
                                else {
                                    buttonDownload.setVisibility(View.VISIBLE);
                                    buttonDownload.setEnabled(true);
                                    buttonDelete.setVisibility(View.INVISIBLE);
                                }
                                break;
                            case DownloadManager.STATUS_FAILED:
                            default:
                                buttonDownload.setVisibility(View.VISIBLE);
                                buttonDownload.setEnabled(true);
                                buttonDelete.setVisibility(View.INVISIBLE);
                                break;
                        }
                    }
                    else {
                        // No row for the ID means DownloadManager has no record of it, so the
                        // stored ID is reset to 0 and the episode counts as not downloaded.
                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putLong(md5String, 0);
                        editor.commit();
                        buttonDownload.setVisibility(View.VISIBLE);
                        buttonDownload.setEnabled(true);
                        buttonDelete.setVisibility(View.INVISIBLE);
                    }
                    c.close();
                }
            }
        };

        // Registering after getMediaStat means dm is already assigned when the first broadcast
        // arrives.
        getActivity().registerReceiver(onAudioDownloadComplete, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregisters the receiver created in the most recent onResume.
        getActivity().unregisterReceiver(onAudioDownloadComplete);
    }

    /**
     * Hashes the string's bytes with MD5 and appends each digest byte as lowercase hex. Each byte
     * is masked with 0xFF first so negative bytes are read as unsigned: byte -1 becomes 255 and
     * appends "ff".
     */
    public String md5(String s) {
        String digest = "";
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(s.getBytes());
            byte[] digestArray = md.digest();

            // converte o array de bytes em um string
            StringBuffer ds = new StringBuffer();
            for (int i = 0; i < digestArray.length; i++) {
                ds.append(Integer.toHexString(0xFF & digestArray[i]));
            }
            digest = ds.toString();
        } catch (NoSuchAlgorithmException e) {
            // On NoSuchAlgorithmException the stack trace is printed and digest is returned with
            // its initial value.
            e.printStackTrace();
        }
        return digest;
    }

    /**
     * Plays the local copy only when DownloadManager reports success for the stored ID and the
     * file exists. Every other path (no stored ID, no row, another status, missing file) streams
     * the enclosure link. Each path first sends the same analytics event: a title "Ep 5" gives id
     * "id-Ep 5", name "Ep 5" and type "audio".
     */
    private void playMedia() {
        File file = new File(getActivity().getExternalFilesDir(null), md5String);
        dm = (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);
        SharedPreferences prefs = getActivity().getSharedPreferences("AudioDownloadID", Context.MODE_PRIVATE);
        downloadID = prefs.getLong(md5String, 0);
        // A stored value of 0, which is also the default, means no download is recorded.
        if (downloadID > 0) {
            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(downloadID);
            Cursor c = dm.query(query);

            if (c.moveToFirst()) {
                int columnIndex = c.getColumnIndex(DownloadManager.COLUMN_STATUS);
                int status = c.getInt(columnIndex);

                switch (status) {
                    case DownloadManager.STATUS_SUCCESSFUL:
                        // checar se o arquivo realmente existe
                        if (file.exists()) {
                            mListener.sendAnalytics("id-"+mAudio.getTitle(), mAudio.getTitle(), "audio");

                            // Hands a file-scheme Uri for the downloaded copy to the host
                            // activity.
                            mListener.onPlayVideo(Uri.fromFile(file));
                        }
                        else {
                            mListener.sendAnalytics("id-"+mAudio.getTitle(), mAudio.getTitle(), "audio");
                            mListener.onPlayVideo(Uri.parse(mAudio.getOrigEnclosureLink()));
                        }
                        break;
                    default:
                        // apenas consulta a url de midia diretamente
                        mListener.sendAnalytics("id-"+mAudio.getTitle(), mAudio.getTitle(), "audio");
                        mListener.onPlayVideo(Uri.parse(mAudio.getOrigEnclosureLink()));
                        break;
                }
            }
            else {
                // apenas consulta a url de midia diretamente
                mListener.sendAnalytics("id-"+mAudio.getTitle(), mAudio.getTitle(), "audio");
                mListener.onPlayVideo(Uri.parse(mAudio.getOrigEnclosureLink()));
            }
            // Runs after both branches of moveToFirst, so the cursor is closed whether or not a
            // row was found.
            c.close();
        }
        else {
            // apenas consulta a url de midia diretamente
            mListener.sendAnalytics("id-"+mAudio.getTitle(), mAudio.getTitle(), "audio");
            mListener.onPlayVideo(Uri.parse(mAudio.getOrigEnclosureLink()));
        }
    }

    /**
     * Called from onCreateView and from onResume. Besides setting the buttons it assigns dm, which
     * the receiver depends on.
     */
    public void getMediaStat ( ) {
        dm = (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);
        SharedPreferences prefs = getActivity().getSharedPreferences("AudioDownloadID", Context.MODE_PRIVATE);
        File file = new File(getActivity().getExternalFilesDir(null), md5String);
        downloadID = prefs.getLong(md5String, 0);
        if (downloadID > 0) {
            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(downloadID);
            Cursor c = dm.query(query);

            if (c.moveToFirst()) {
                int columnIndex = c.getColumnIndex(DownloadManager.COLUMN_STATUS);
                int status = c.getInt(columnIndex);

                switch (status) {
                    case DownloadManager.STATUS_PAUSED:
                        buttonDownload.setVisibility(View.VISIBLE);
                        buttonDownload.setEnabled(false);
                        buttonDelete.setVisibility(View.INVISIBLE);
                        break;
                    case DownloadManager.STATUS_PENDING:
                        buttonDownload.setVisibility(View.VISIBLE);
                        buttonDownload.setEnabled(false);
                        buttonDelete.setVisibility(View.INVISIBLE);
                        break;
                    case DownloadManager.STATUS_RUNNING:
                        buttonDownload.setVisibility(View.VISIBLE);
                        buttonDownload.setEnabled(false);
                        buttonDelete.setVisibility(View.INVISIBLE);
                        break;
                    // A successful record alone does not settle the state. The file check decides
                    // between the downloaded and absent states.
                    case DownloadManager.STATUS_SUCCESSFUL:
                        // checar se o arquivo realmente existe
                        if (file.exists()) {
                            buttonDownload.setVisibility(View.INVISIBLE);
                            buttonDownload.setEnabled(false);
                            buttonDelete.setVisibility(View.VISIBLE);


                        }
                        else {
                            buttonDownload.setVisibility(View.VISIBLE);
                            buttonDownload.setEnabled(true);
                            buttonDelete.setVisibility(View.INVISIBLE);


                        }
                        break;
                    case DownloadManager.STATUS_FAILED:
                    default:
                        buttonDownload.setVisibility(View.VISIBLE);
                        buttonDownload.setEnabled(true);
                        buttonDelete.setVisibility(View.INVISIBLE);
                        break;
                }
            }
            else {
                // As in the receiver, an ID with no record is cleared to 0, so later calls skip
                // the query and go straight to the absent state.
                SharedPreferences.Editor editor = prefs.edit();
                editor.putLong(md5String, 0);
                editor.commit();
                buttonDownload.setVisibility(View.VISIBLE);
                buttonDownload.setEnabled(true);
                buttonDelete.setVisibility(View.INVISIBLE);
            }
            c.close();
        }
        else {
            buttonDownload.setVisibility(View.VISIBLE);
            buttonDownload.setEnabled(true);
            buttonDelete.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Deletes the local file and clears the stored ID. The buttons then follow whether the file is
     * actually gone, so a failed delete leaves Delete visible.
     */
    public void deleteMedia() {
        File file = new File(getActivity().getExternalFilesDir(null), md5String);
        file.delete();
        SharedPreferences prefs = getActivity().getSharedPreferences("AudioDownloadID", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(md5String, 0);
        editor.commit();

        if (!file.exists()) {
            buttonDownload.setVisibility(View.VISIBLE);
            buttonDownload.setEnabled(true);
            buttonDelete.setVisibility(View.INVISIBLE);
        }
        else {
            buttonDownload.setVisibility(View.INVISIBLE);
            buttonDownload.setEnabled(false);
            buttonDelete.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Enqueues a new download of the enclosure link straight to the hashed file name and replaces
     * the stored ID for this episode.
     */
    private void downloadMedia() {
        File file = new File(getActivity().getExternalFilesDir(null), md5String);
        DownloadManager.Request r = new DownloadManager.Request(Uri.parse(mAudio.getOrigEnclosureLink()))
                .setTitle(mAudio.getTitle())
                .setDescription("Downloading..")
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE)
                .setDestinationUri(Uri.fromFile(file))
                .setAllowedOverMetered(true) // Set if download is allowed on Mobile network
                .setAllowedOverRoaming(true); // Set if download is allowed on roaming network

        dm = (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);
        // certificar de que qualquer arquivo antigo foi deletado
        if (file.exists()) {
            // An earlier copy is removed before enqueueing, so an old file is not taken for the
            // result of the new download.
            file.delete();
        }

        downloadID = dm.enqueue(r);

        // Only Download is disabled here. Delete keeps its current state until the receiver or
        // getMediaStat refreshes it.
        buttonDownload.setEnabled(false);

        // Obtendo referencia sobre o ID de download
        SharedPreferences prefs = getActivity().getSharedPreferences("AudioDownloadID", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // Guardando o valor do ID de download
        editor.putLong(md5String, downloadID);
        // commit writes synchronously, so the new ID is stored by the time this method returns and
        // the receiver will match it.
        editor.commit();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement the listener. Any other context fails at attach time
        // with a RuntimeException naming it.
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
        // Cleared so the fragment keeps no reference to the activity after detaching. playMedia
        // calls the listener, so it expects the fragment to be attached.
        mListener = null;
    }

    /**
     * Callbacks the host activity supplies: playback of a local or remote Uri, and the analytics
     * event that playMedia sends before each playback.
     */
    public interface OnAudioInfoFragmentListener {
        void onPlayVideo(Uri videoUri);
        void sendAnalytics(String id, String name, String type);
    }
}
