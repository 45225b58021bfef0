// Stand-in for the iSpeech SDK's InvalidApiKeyException.
package org.ispeech.error;

public class InvalidApiKeyException extends Exception
{
}
