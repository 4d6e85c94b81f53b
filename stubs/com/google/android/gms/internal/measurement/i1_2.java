// Stand-in for a Play services / SDK helper merged under one name; kind 14 takes a model task's rule file, and a settings call reads the crash SDK's settings.
package com.google.android.gms.internal.measurement;

import java.io.File;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import download.FileCallback;
import http.HttpGetRequest;
import settings.AppRequestData;

public class i1_2 implements FileCallback {
    public final int kind;
    /** Kind 14: the model task; a settings call: its URL. */
    public final Object k;
    /** Kind 14: the model; a settings call: its clock. */
    public final Object l;
    public File ruleFile;

    public i1_2(int kind, Object k, Object l) {
        this.kind = kind;
        this.k = k;
        this.l = l;
    }

    @Override
    public void readCacheFile(File file) {
        this.ruleFile = file;
    }

    /** The query parameters of a settings request. */
    public static HashMap<String, String> l(AppRequestData appData) {
        HashMap<String, String> params = new HashMap<>();
        if (appData.instanceId != null) {
            params.put("instance", appData.instanceId);
        }
        return params;
    }

    /** Adds the app's headers to a settings request. */
    public static void b(HttpGetRequest request, AppRequestData appData) {
        // Only the installation id header is set; the crash SDK also sends app id, client type,
        // version, user agent, Accept and device headers.
        if (appData.instanceId != null) {
            request.headers.put("X-CRASHLYTICS-INSTALLATION-ID", appData.instanceId);
        }
    }

    /** The settings in a successful answer, otherwise null. */
    public JSONObject o(HttpGetRequest.Response response) throws JSONException {
        if (response.code >= 200 && response.code <= 203) {
            return new JSONObject(response.body);
        }
        return null;
    }
}
