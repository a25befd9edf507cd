// Stand-in for Firebase Remote Config (firebase-config, not served by any registry here): no server. Defaults come
// from the app's <defaultsMap> XML resource; fetch-and-activate reads a local JSON object of key -> value from the
// file that the system property stub.remoteconfig.file names (a relative path is taken under the app's files
// directory) and makes its values active, or fails when the property names no readable file.
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.content.res.XmlResourceParser;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Pattern;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

public class FirebaseRemoteConfig {
    public static final String FILE_PROPERTY = "stub.remoteconfig.file";
    private static final Pattern TRUE = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);
    private static FirebaseRemoteConfig instance;

    private Map<String, String> defaults = new HashMap<>();
    private Map<String, String> active = new HashMap<>();

    private FirebaseRemoteConfig() {
    }

    /**
     * A plain singleton, unlike the SDK, whose getInstance needs the default FirebaseApp to be
     * initialized.
     */
    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    /** setConfigSettingsAsync, as the app's code calls it. */
    public Task<Void> u(FirebaseRemoteConfigSettings settings) {
        // The settings are dropped, unlike the SDK, where they set the fetch timeout and minimum
        // fetch interval.
        return Tasks.forResult(null);
    }

    /** Replaces the defaults with the entries of an XML resource: defaultsMap / entry / key, value. */
    public Task<Void> setDefaultsAsync(int resourceId) {
        Map<String, String> parsed = new HashMap<>();
        try (XmlResourceParser parser = application().getResources().getXml(resourceId)) {
            String key = null;
            String value = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    switch (parser.getName()) {
                        case "entry" -> {
                            key = null;
                            value = null;
                        }
                        case "key" -> key = parser.nextText();
                        case "value" -> value = parser.nextText();
                        default -> {
                        }
                    }
                } else if (event == XmlPullParser.END_TAG && "entry".equals(parser.getName()) && key != null) {
                    parsed.put(key, value != null ? value : "");
                }
            }
        } catch (Exception e) {
            return Tasks.forException(e);
        }
        synchronized (this) {
            defaults = parsed;
        }
        return Tasks.forResult(null);
    }

    /** fetchAndActivate, as the app's code calls it: true when the file's values differ from the active ones. */
    public Task<Boolean> i() {
        String path = System.getProperty(FILE_PROPERTY);
        if (path == null || path.isEmpty()) {
            return Tasks.forException(new IOException("stand-in remote config: " + FILE_PROPERTY + " names no file"));
        }
        Map<String, String> fetched = new HashMap<>();
        try {
            File file = new File(path);
            if (!file.isAbsolute()) {
                file = new File(application().getFilesDir(), path);
            }
            JSONObject json = new JSONObject(readText(file));
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                fetched.put(key, String.valueOf(json.get(key)));
            }
        } catch (Exception e) {
            return Tasks.forException(e);
        }
        boolean changed;
        synchronized (this) {
            changed = !fetched.equals(active);
            active = fetched;
        }
        return Tasks.forResult(changed);
    }

    /** The active value, else the default, else "". */
    public synchronized String getString(String key) {
        String value = active.get(key);
        if (value == null) {
            value = defaults.get(key);
        }
        return value != null ? value : "";
    }

    public boolean getBoolean(String key) {
        return TRUE.matcher(getString(key)).matches();
    }

    /** The running application: set before Application.onCreate, on devices and in Robolectric. */
    private static Context application() throws ReflectiveOperationException {
        Context app = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        if (app == null) {
            throw new IllegalStateException("stand-in remote config: no application yet");
        }
        return app;
    }

    private static String readText(File file) throws IOException {
        StringBuilder text = new StringBuilder();
        try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            char[] buffer = new char[4096];
            for (int n = reader.read(buffer); n != -1; n = reader.read(buffer)) {
                text.append(buffer, 0, n);
            }
        }
        return text.toString();
    }
}
