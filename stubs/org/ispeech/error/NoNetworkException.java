// Stand-in for the iSpeech SDK's NoNetworkException.
package org.ispeech.error;

public class NoNetworkException extends Exception
{
}
