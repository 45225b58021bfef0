// Stand-in for the iSpeech SDK's SpeechSynthesisEvent: the callbacks of one spoken text.
package org.ispeech;

public interface SpeechSynthesisEvent
{
    void onPlaySuccessful();

    void onPlayStopped();

    void onPlayFailed(Exception e);

    void onPlayStart();

    void onPlayCanceled();
}
