package com.alvotec.translatorturkishhungarian;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

/**
 * Fetches one reply of the translation API on a background thread. The reply's "text" array is
 * kept as JSON text (["..."]) for getTranslation, and parsingInProgress stays true until the
 * fetch has ended, whatever its outcome.
 */
public class HandleJSON
{
    private String urlString;
    // An array with one empty text until a reply is read, so a failed fetch gives an empty result.
    private String translation = "[\"\"]";
    public volatile boolean parsingInProgress = true;

    public HandleJSON(String url)
    {
    urlString = url;
    }

    public String getTranslation()
    {
    return translation;
    }

    public void fetchJSON()
    {
    Thread thread = new Thread(new Runnable() {
        @Override public void run() {
        try
        {
        HttpURLConnection conn = (HttpURLConnection) new URL(urlString).openConnection();
        conn.setReadTimeout(10000);
        conn.setConnectTimeout(15000);
        InputStream stream = conn.getInputStream();
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = stream.read(buffer)) != -1; )
        {
        data.write(buffer, 0, n);
        }
        stream.close();
        translation = new JSONObject(data.toString("UTF-8")).getJSONArray("text").toString();
        }
        catch (Exception e)
        {
        e.printStackTrace();
        }
        finally
        {
        parsingInProgress = false;
        }
        }
    });
    thread.start();
    }
}
