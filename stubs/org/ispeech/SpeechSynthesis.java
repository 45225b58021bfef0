// Stand-in for the iSpeech SDK's SpeechSynthesis, whose voice service can't be had here. It makes
// no key check, and hands the speaking on to Android's TextToSpeech in Turkish, the language of
// eurturkishmale, the one voice that the app sets.
package org.ispeech;

import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import java.util.Locale;

import org.ispeech.error.BusyException;
import org.ispeech.error.InvalidApiKeyException;
import org.ispeech.error.NoNetworkException;

public class SpeechSynthesis
{
    private static SpeechSynthesis instance;
    private Context context;
    private TextToSpeech engine;
    private SpeechSynthesisEvent event;
    private int streamType = AudioManager.STREAM_MUSIC;
    private boolean ready;
    // text asked for before the engine was ready, spoken once it is
    private String pending;

    public static SpeechSynthesis getInstance(Context context) throws InvalidApiKeyException
    {
    Context app = context.getApplicationContext();
    if (instance == null || instance.context != app)
    {
    instance = new SpeechSynthesis(app);
    }
    return instance;
    }

    private SpeechSynthesis(Context context)
    {
    this.context = context;
    engine = new TextToSpeech(context, new TextToSpeech.OnInitListener() {
        @Override public void onInit(int status) {
        ready = status == TextToSpeech.SUCCESS;
        if (ready)
        {
        engine.setLanguage(new Locale("tr"));
        if (pending != null)
        {
        say(pending);
        }
        }
        else if (pending != null && event != null)
        {
        event.onPlayFailed(new Exception("Text to speech engine failed to start"));
        }
        pending = null;
        }
    });
    engine.setOnUtteranceProgressListener(new UtteranceProgressListener() {
        @Override public void onStart(String id) { if (event != null) event.onPlayStart(); }
        @Override public void onDone(String id) { if (event != null) event.onPlaySuccessful(); }
        @Override public void onError(String id) { if (event != null) event.onPlayFailed(new Exception("Speech failed")); }
        @Override public void onStop(String id, boolean interrupted) { if (event != null) event.onPlayStopped(); }
    });
    }

    public void setSpeechSynthesisEvent(SpeechSynthesisEvent event)
    {
    this.event = event;
    }

    public void setVoiceType(String voiceType)
    {
    // every voice is spoken in Turkish by the engine
    }

    public void setStreamType(int streamType)
    {
    this.streamType = streamType;
    }

    public void speak(String text) throws BusyException, NoNetworkException
    {
    if (ready)
    {
    say(text);
    }
    else
    {
    pending = text;
    }
    }

    private void say(String text)
    {
    Bundle params = new Bundle();
    params.putInt(TextToSpeech.Engine.KEY_PARAM_STREAM, streamType);
    engine.speak(text, TextToSpeech.QUEUE_FLUSH, params, "ispeech");
    }

    public TextToSpeech getTTSEngine()
    {
    return engine;
    }
}
