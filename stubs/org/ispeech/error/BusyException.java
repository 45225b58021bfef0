// Stand-in for the iSpeech SDK's BusyException.
package org.ispeech.error;

public class BusyException extends Exception
{
}
