/*
 * Stand-in for the Firebase Remote Config client, which no registry here serves. It keeps the
 * client's rules: defaults come from an XML resource of key and value entries; fetch reads the
 * values that the backend holds, and activate makes them the ones that the getters read; until
 * then the defaults answer. The backend is a properties file, named by path or URL in the system
 * property "remoteconfig.backend"; with none, fetch fails and the defaults stay.
 */
package com.google.firebase.remoteconfig;

import android.app.ActivityThread;
import android.app.Application;
import android.content.res.XmlResourceParser;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.xmlpull.v1.XmlPullParser;

public class FirebaseRemoteConfig {
    public static final String BACKEND_PROPERTY = "remoteconfig.backend";
    private static FirebaseRemoteConfig instance;

    private final Application application;
    private final Map<String, String> defaults = new HashMap<>();
    private Map<String, String> active = new HashMap<>();
    private Map<String, String> fetched;

    private FirebaseRemoteConfig(Application application) {
        this.application = application;
    }

    /** One client for each application, as Firebase keeps one for each app. */
    public static synchronized FirebaseRemoteConfig getInstance() {
        Application application = ActivityThread.currentApplication();
        if (instance == null || instance.application != application) {
            instance = new FirebaseRemoteConfig(application);
        }
        return instance;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        return Tasks.forResult(null);
    }

    public Task<Void> setDefaultsAsync(int resourceId) {
        try (XmlResourceParser parser = application.getResources().getXml(resourceId)) {
            String key = null;
            for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG) {
                    continue;
                }
                if (parser.getName().equals("key")) {
                    key = parser.nextText().trim();
                } else if (parser.getName().equals("value")) {
                    defaults.put(key, parser.nextText().trim());
                }
            }
            return Tasks.forResult(null);
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }

    /** Reads the backend each time: this stand-in has no quota to spare by waiting. */
    public Task<Void> fetch(long minimumFetchIntervalInSeconds) {
        String backend = System.getProperty(BACKEND_PROPERTY);
        if (backend == null) {
            return Tasks.forException(new IOException("No Remote Config backend is set"));
        }
        try (InputStream in = backend.contains("://") ? new URL(backend).openStream() : new FileInputStream(backend)) {
            Properties values = new Properties();
            values.load(in);
            fetched = new HashMap<>();
            for (String key : values.stringPropertyNames()) {
                fetched.put(key, values.getProperty(key));
            }
            return Tasks.forResult(null);
        } catch (IOException e) {
            return Tasks.forException(e);
        }
    }

    /** Makes the last fetched values active; answers false when there is nothing new. */
    public Task<Boolean> activate() {
        if (fetched == null || fetched.equals(active)) {
            return Tasks.forResult(false);
        }
        active = fetched;
        return Tasks.forResult(true);
    }

    public String getString(String key) {
        String value = active.containsKey(key) ? active.get(key) : defaults.get(key);
        return value == null ? "" : value;
    }

    /** The active value, else the default, whichever reads as a double first; else 0. */
    public double getDouble(String key) {
        for (Map<String, String> values : Arrays.asList(active, defaults)) {
            try {
                if (values.containsKey(key)) {
                    return Double.parseDouble(values.get(key));
                }
            } catch (NumberFormatException e) {
                // not a number: the next source answers
            }
        }
        return 0;
    }
}
