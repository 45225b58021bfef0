package com.alvotec.translatorturkishhungarian;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

/**
 * Shows the text about the app under the title about.
 */
public class About extends AppCompatActivity
{
	@Override
    protected void onCreate(Bundle savedInstanceState)
    {
    super.onCreate(savedInstanceState);
    setTitle(R.string.about);
    TextView text = new TextView(this);
    text.setText(R.string.aboutus);
    setContentView(text);
    }
}
