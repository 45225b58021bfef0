package com.alvotec.translatorturkishhungarian;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * Settings screen: its choices go to the default SharedPreferences, which MainActivity reads.
 */
public class Settings extends PreferenceActivity
{
	@Override
    protected void onCreate(Bundle savedInstanceState)
    {
    super.onCreate(savedInstanceState);
    addPreferencesFromResource(R.xml.settings);
    }
}
