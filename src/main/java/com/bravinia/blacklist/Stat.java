/*
 * Sends one statistics hit over HTTP from a background task, carrying a screen size and a page
 * value. Instances exist only to call the setters, which write shared static fields, so the last
 * values set are the ones the next task sends.
 */
package com.bravinia.blacklist;

import android.os.AsyncTask;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class Stat {

    public static String mSize;
    public static String mPage;

    private static final String TAG = "Stat";

    public void setSize(String size) {
        mSize = size;
    }

    public void setPage(String page) {
        mPage = page;
    }

    /**
     * Opens the connection and examines only the status, throwing IOException unless it is 200;
     * the connection is released in finally.
     */
    public static void getUrl(String urlSpec) throws IOException {
        URL url = new URL(urlSpec);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();

        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            InputStream in = connection.getInputStream();

            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK){
                throw new IOException(connection.getResponseMessage() + urlSpec);
            }

            out.close();
        } finally {
            connection.disconnect();
        }
    }

    public static long random(int min, int max) {
        // Returns values from min to max - 1 because Math.random is below 1; for 100000000 and
        // 999999999 the largest result is 999999998.
        return min + (int) (Math.random() * (max - min));
    }

    public static class FetchItem extends AsyncTask<Void, Void, Void>{
        @Override
        protected Void doInBackground(Void... params) {
            try {
                getUrl("https://stats.example/stat/piwik.php" +
                        "?idsite=8" +
                        "&rec=1" +
                        "&res=" + mSize +
                        "&url=" + mPage +
                        "&rand=" + random(100000000, 999999999)
                        );
                Log.i(TAG, "Подключились к stat");
            } catch (IOException ioe) {
                // Failures are only logged, so a failed hit never reaches the calling screen.
                Log.e(TAG, "Ошибка подключения к stat", ioe);
            }
            return null;
        }
    }
}
