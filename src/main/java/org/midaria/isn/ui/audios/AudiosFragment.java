/*
 * Lists audio items taken from a remote XML feed and hands a tapped item to the host activity
 * through OnAudioFragmentListener. getAudios downloads the feed with OkHttp on a background thread
 * and parses it with AudioXMLParser. It then swaps the new items into the list the adapter was
 * built on, on the UI thread. AudioAdapter draws each row through a ViewHolder and alternates two
 * background colours.
 */
package org.midaria.isn.ui.audios;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.midaria.isn.R;
import org.midaria.isn.org.midaria.isn.utils.Constants;
import org.midaria.isn.utils.Audio;
import org.midaria.isn.utils.AudioXMLParser;
import org.xmlpull.v1.XmlPullParserException;

public class AudiosFragment extends Fragment {
    private final OkHttpClient client = new OkHttpClient();

    private OnAudioFragmentListener mListener;
    /**
     * The adapter is built on this same list object, so its contents are only ever replaced in
     * place. Assigning a new list here would leave the adapter on the old one.
     */
    ArrayList<Audio> audios = new ArrayList<>();
    ListView listView;
    AudioAdapter adapter;

    public interface OnAudioFragmentListener {
        void gotoAudioInfo(Audio audio);
    }

    public AudiosFragment() {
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
        View view = inflater.inflate(R.layout.fragment_audios, container, false);
        listView = view.findViewById(R.id.listView);
        adapter = new AudioAdapter(getContext(), R.layout.audio_list_item, audios);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter returns the Audio from the shared list at the tapped position, and
                // it is passed on unchanged.
                Audio audio = adapter.getItem(position);
                mListener.gotoAudioInfo(audio);
            }
        });
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the adapter exists by the time the response is applied. The
        // fetch runs each time this is called, and the clear below keeps items from repeating.
        getAudios();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnAudioFragmentListener) {
            mListener = (OnAudioFragmentListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnAudioFragmentListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * Fetches the feed asynchronously. OkHttp calls back on its own thread, so parsing happens off
     * the UI thread and only the list update is posted back.
     */
    private void getAudios() {
        Request request = new Request.Builder()
                .url(Constants.audio_xml_url)
                .build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure is only logged, and the list keeps whatever it showed before,
                // empty on first load.
                Log.d("demo", "onFailure: " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    // try-with-resources closes the body after parsing, including when the parser
                    // throws.
                    try (ResponseBody body = response.body()) {
                        // This local list shadows the field, which is why the UI update below
                        // names AudiosFragment.this.audios.
                        ArrayList<Audio> audios = AudioXMLParser.parse(body.byteStream());
                        // The fragment may have been detached before the response arrived. In that
                        // case the list is left as it is.
                        if (getActivity() != null)
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Clearing before adding replaces the list rather than
                                    // appending, so a repeated fetch does not duplicate rows.
                                    AudiosFragment.this.audios.clear();
                                    AudiosFragment.this.audios.addAll(audios);
                                    adapter.notifyDataSetChanged();
                                }
                            });
                    } catch (XmlPullParserException e) {
                        e.printStackTrace();
                    }
                } else {
                    // An unsuccessful response is closed here to free the connection, and the list
                    // is left unchanged.
                    response.close();
                }
            }
        });
    }

    class AudioAdapter extends ArrayAdapter<Audio> {

        public AudioAdapter(@NonNull Context context, int resource, @NonNull List<Audio> objects) {
            super(context, resource, objects);
        }

        @NonNull
        @Override
        public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            ViewHolder viewHolder = null;
            // A new row view is inflated and its TextViews looked up only once. Recycled rows get
            // them back from the tag, which avoids repeated findViewById calls.
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.audio_list_item, parent, false);
                viewHolder = new ViewHolder();
                viewHolder.textViewDate = convertView.findViewById(R.id.textViewSummaryTitle);
                viewHolder.textViewTitle = convertView.findViewById(R.id.textViewTitle);
                viewHolder.textViewSummary = convertView.findViewById(R.id.textViewSummary);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            Audio audio = getItem(position);
            viewHolder.textViewDate.setText(audio.getPubDate());
            viewHolder.textViewSummary.setText(audio.getDescription());
            viewHolder.textViewTitle.setText(audio.getTitle());
            // The background is set on every call because a recycled view may carry the other
            // colour. Positions 0, 2 and 4 are grey, and 1 and 3 are white.
            if (position % 2 == 0) {
                convertView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.greyBackground));
            } else {
                convertView.setBackgroundColor(Color.WHITE);
            }
            return convertView;
        }

        private class ViewHolder {
            TextView textViewTitle;
            TextView textViewDate;
            TextView textViewSummary;
        }
    }
}
