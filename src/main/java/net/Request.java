/*
 * Sends one RequestMeta as a UTF-8 JSON POST to the server URL read from resources. It returns the
 * whole response body as one string and throws IOException on any status other than 200.
 */
package net;

import android.content.Context;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import open.lib.supplies.R;

/**
 * Posts the meta as JSON to the ad server (lsad_server_url) and gives back the answer's text.
 */
public class Request {
    private final Context context;
    /**
     * Package-private, so NativeAdTest in the same package can read the body and queryType that
     * were built.
     */
    final RequestMeta meta;

    public Request(Context context, RequestMeta meta) {
        this.context = context;
        this.meta = meta;
    }

    public String send() throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(context.getString(R.string.lsad_server_url)).openConnection();
        conn.setRequestMethod("POST");
        conn.setDoOutput(true);
        conn.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = conn.getOutputStream()) {
            // Gson writes every field of the meta, so body travels as a JSON string embedded in
            // the outer object.
            out.write(new Gson().toJson(meta).getBytes("UTF-8"));
        }
        if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
            throw new IOException("HTTP " + conn.getResponseCode());
        }
        // The \\A delimiter makes Scanner return the whole stream as one token; an empty body
        // yields no token, hence the empty string.
        try (Scanner in = new Scanner(conn.getInputStream(), "UTF-8").useDelimiter("\\A")) {
            return in.hasNext() ? in.next() : "";
        }
    }
}
