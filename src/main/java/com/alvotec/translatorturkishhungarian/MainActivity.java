/*
 * Runs a two-field translator screen: text typed or dictated into the first field goes to a web
 * translation service in the current direction, and the result fills the second field, where it
 * can be spoken. onCreate reads preferences to pick one of four layouts, the text size and
 * behaviours such as clearing fields on tap, starting speech recognition on focus and speaking
 * results automatically. onResume rereads part of them and rebuilds the activity after a visit to
 * Settings. The reorder button swaps the direction fields that langtolang, speechRecognize and
 * speakLanguage1 read. Turkish speech uses the SpeechSynthesis library; other speech uses the
 * platform TextToSpeech with a Hungarian locale.
 */
package com.alvotec.translatorturkishhungarian;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Locale;

import org.ispeech.SpeechSynthesis;
import org.ispeech.SpeechSynthesisEvent;
import org.ispeech.error.BusyException;
import org.ispeech.error.InvalidApiKeyException;
import org.ispeech.error.NoNetworkException;

@SuppressLint("NewApi")
public class MainActivity extends AppCompatActivity 
{
	/**
	 * Application context, used for the toast raised when SpeechSynthesis setup rejects its key.
	 */
	Context _context;
    Database dbHelper;
	/**
	 * Both set to null at the start of every translation in langtolang.
	 */
	String trreturn;
	String enreturn;
    SpeechSynthesis synthesis;
    /**
     * When true, tapping or focusing the first field opens the speech recognizer.
     */
    boolean micison;
    /**
     * When true, every translation is spoken as soon as it is shown.
     */
    boolean speakauto;
    /**
     * Text size in sp for both fields: 16, 22 or 30 depending on the textsize preference.
     */
    private int textSize;
    /**
     * Holds the request for the current translation; langtolang waits on its parsingInProgress
     * flag before reading the result.
     */
    private HandleJSON obj;
    private EditText language1;
    private EditText language2;
    ImageButton btMenu;
    ImageButton btMenu1;
    ImageButton btMenu2;
    /**
     * The fixed pair: two-letter codes join into the translation pair, and locale tags go to the
     * speech recognizer.
     */
    String lang1 = "tr";
    String lang2 = "hu";
    String langcode1 = "tr-TR";
    String langcode2 = "hu-HU";
    /**
     * Current direction: reorderlang1 and reorderlang2 form the pair sent for translation, and
     * reorderlangcode is the recognizer language; reorderLanguage keeps them consistent with
     * langreorder.
     */
    String reorderlang1;
    String reorderlang2;
    String reorderlangcode;
    String screenpos;
    String screenview;
    LinearLayout llayout1;
    LinearLayout llayout2;
    /**
     * Set when Settings is opened from the popup menu, so that onResume on return rebuilds the
     * activity.
     */
    boolean appresume;
    /**
     * Request code that onActivityResult matches to recognizer results.
     */
    protected static final int RESULT_SPEECH = 1;
    boolean lang1focus;
    boolean lang2focus;
    /**
     * Inverted sense: true means the banner is not loaded.
     */
    boolean ads;
    /**
     * When true, tapping or focusing the first field, or launching the recognizer, clears both
     * fields.
     */
    boolean deleteonclick;
    NotificationManager notificationManager;
    /**
     * Set by showNotification so that doExit knows there is a notification to cancel.
     */
    boolean notify;
    TextToSpeech ttobj;
    private AdView adView;
	String adunitid ="ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    /**
     * Locale for the platform TextToSpeech; it is reapplied before each platform speak call.
     */
    Locale lc = new Locale("hu");
    FloatingActionButton btReorder;
    ImageButton ibtFlag1;
    ImageButton ibtFlag2;
    /**
     * True means the first field holds lang1 and translates to lang2; it starts true, matching the
     * reorder fields set in onCreate.
     */
    boolean langreorder = true;
    boolean screentype;
	@Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        _context=getApplicationContext();
        appresume=false; //check if we left the app through Settings option
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this); //method for Settings        
		// Defaults when a key was never saved: micison false, speakAuto true, deleteonclick true,
		// ads false.
		if (sharedPrefs.getBoolean("micison", false))
		{
		micison  =true;
		}
		else
		{
		micison  =false;
		}				
		if (sharedPrefs.getBoolean("speakAuto", true))
		{
		speakauto  =true;
		}
		else
		{
		speakauto=false;
		}
		if (sharedPrefs.getBoolean("deleteonclick", true))
		{
		deleteonclick  =true;
		}
		else
		{
		deleteonclick=false;
		}
		if (sharedPrefs.getBoolean("ads", false))
		{
		ads  =true;
		}
		else
		{
	    ads  =false;
		}

		// Only "horizontal" and "vertical" are recognised, with horizontal as the default.
		String screenposi = sharedPrefs.getString("screenpos", "horizontal"); 
        if (screenposi.equals("horizontal"))
        { 
        screenpos="horizontal" ;
        }
         if (screenposi.equals("vertical"))
        { 
        screenpos = "vertical" ;
        } 
		String screenviews = sharedPrefs.getString("screenview", "classic");
		if (screenviews.equals("classic"))
        { 
         screenview ="classic" ;
        }
         if (screenviews.equals("modern"))
        { 
         screenview = "modern"; 
        }
        // Maps small, medium and large to 16, 22 and 30; any other value leaves textSize
        // unchanged.
        String texts = sharedPrefs.getString("textsize", "medium");
        if (texts.equals("small"))
        { 
         textSize =16;
        }
        if (texts.equals("medium"))
        { 
         textSize =22;
        }
        if (texts.equals("large"))
        { 
         textSize =30;
        }

        // Selects among activity_main3 (classic horizontal), activity_main4 (classic vertical),
        // activity_main2 (modern horizontal) and activity_main (modern vertical). setContentView
        // has to run before the findViewById calls below, since every view reference comes from
        // the chosen layout.
        if (screenview == "classic")
        {
        	if (screenpos=="horizontal")
        	{
   		    setContentView(R.layout.activity_main3); //layout for horizontal TextViews  
        	}
        	else
        	{
        	setContentView(R.layout.activity_main4); //layout for vertical TextViews  
        	}
        }
        if (screenview == "modern")
        {
        	if (screenpos=="horizontal")
        	{
   		    setContentView(R.layout.activity_main2); //layout for horizontal TextViews  
        	}
        	else
        	{
        	setContentView(R.layout.activity_main);  //layout for vertical TextViews  
        	}
        }
        // These containers and flag buttons get their backgrounds and icons swapped by
        // reorderLanguage.
        llayout1 = findViewById(R.id.viewA);
        llayout2 = findViewById(R.id.viewB);
        ibtFlag1 = findViewById(R.id.flag1);
        ibtFlag2 = findViewById(R.id.flag2);

		//AdMob Start
		  if(isNetworkAvailable())
		   {
			// The banner is built only with a connection and with the ads preference off; with no
			// connection a toast is shown instead and no banner is built.
			if(!ads)
			{
		  adView = new AdView(this);
		  adView.setAdSize(AdSize.SMART_BANNER);
		  adView.setAdUnitId(adunitid);
		  LinearLayout layout = findViewById(R.id.ad_layout);
		  layout.addView(adView);
		  AdRequest adRequest = new AdRequest.Builder().build();
		  adView.loadAd(adRequest);
			}
		   }
		   else
		   {
		  nointernet();
		   }
		//AdMob End

		KeyboardUtil keyboardUtil = new KeyboardUtil(this, findViewById(android.R.id.content));
        keyboardUtil.enable();

        language1 = findViewById (R.id.editText1);        
        language2 = findViewById (R.id.editText2);
        language1.setTextSize(textSize);
        language2.setTextSize(textSize);
        // The initial direction is lang1 to lang2, which agrees with langreorder starting as true.
        reorderlang1 = lang1;
        reorderlang2 = lang2;
        reorderlangcode = langcode1;
        
    	btMenu = findViewById(R.id.menu);    	
    	btMenu.setOnClickListener( new View.OnClickListener() {
      @SuppressLint("NewApi") public void onClick(View v) {
       PopupMenu popup = new PopupMenu(MainActivity.this, btMenu);

       popup.getMenuInflater().inflate(R.menu.main, popup.getMenu());

      popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
      public boolean onMenuItemClick(MenuItem item) {       
       switch (item.getItemId()) {
       case R.id.about:
       	aboutUs();
      	break;
        case R.id.help:
        help();
    	break;
    	case R.id.settings:
    	Intent myIntent2 = new Intent(MainActivity.this, Settings.class);
        MainActivity.this.startActivity(myIntent2);
        // screenpos, screenview and ads are read only in onCreate, so this flag makes onResume
        // restart the activity and apply any change made in Settings.
        appresume=true;
	    break;
    	case R.id.otherApps:
	    try 
	    {
	        // Tries the store app first; when no app handles the market scheme, the same search
	        // opens in the browser.
	        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:Sample Publisher")));
	    } catch (android.content.ActivityNotFoundException anfe)
	    {
	    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/search?q=pub:Sample Publisher")));
	    }
	    break;
        case R.id.exit:
    	finish();
   		// finish alone would only close this screen; System.exit then ends the whole process.
   		System.exit(0);
      	break;
       }
       return true;
      }
     });
      popup.show(); 
     }
    });
        	
        btReorder = findViewById(R.id.btReorder);
        btReorder.setOnClickListener(new View.OnClickListener() {
	    @SuppressLint("NewApi") public void onClick(View v) {
	    reorderLanguage();
	    }
	    });
        
    	btMenu1 = findViewById(R.id.menu1);    	
    	btMenu1.setOnClickListener( new View.OnClickListener() {
      @SuppressLint("NewApi") public void onClick(View v) {
       PopupMenu popup = new PopupMenu(MainActivity.this, btMenu1);
       popup.getMenuInflater().inflate(R.menu.language1menu, popup.getMenu());
       popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
       public boolean onMenuItemClick(MenuItem item) {       
       switch (item.getItemId()) {
       case R.id.exportlang1:
       	exporttext1(language1);
      	break;
        case R.id.copylang1:
        copy1(language1);
    	break;
    	case R.id.deletelang1:
	    delete1(language1);
	    break;
    	case R.id.pastelang1:
	    paste1(language1);
	    break;
       }
       return true;
      }
     });
      popup.show(); //Menu popup
     }
    });
    	
    	btMenu2 = findViewById(R.id.menu2);    	
    	btMenu2.setOnClickListener( new View.OnClickListener() {
      @SuppressLint("NewApi") public void onClick(View v) {
       PopupMenu popup = new PopupMenu(MainActivity.this, btMenu2);
       popup.getMenuInflater().inflate(R.menu.language2menu, popup.getMenu());
       popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
       public boolean onMenuItemClick(MenuItem item) {       
       switch (item.getItemId()) {
       case R.id.exportlang2:
       	exporttext2(language2);
      	break;
        case R.id.copylang2:
        copy2(language2);
    	break;
    	case R.id.deletelang2:
	    delete2(language2);
	    break;
    	case R.id.pastelang2:
	    paste2(language2);
	    break;
       }
       return true;
      }
     });
      popup.show(); 
     }
    });
    	
        // Tapping a field that already has focus fires only this listener, while the focus
        // listener below covers the first focus, so both apply the same clearing and recognizer
        // rules.
        language1.setOnClickListener(new View.OnClickListener() {
         @Override public void onClick (View v) {
    	    	 lang1focus=true;
                 lang2focus=false;
                 if(deleteonclick)
                 {
                 language1.setText("");
			     language2.setText("");
                }
                 if(micison)
		    	 {
		      	 speechRecognize(v);
		       	 }
    	    }
    	    });
        // Acts only when field 1 gains focus; leaving the field changes nothing.
        language1.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus)
                {
                return;
                }
    	    	lang1focus=true;
                lang2focus=false;
                if(deleteonclick)
                {
                language1.setText("");
			    language2.setText("");
                }
			    if(micison)
		    	{
		        speechRecognize(v);
		       	}
		    	   }
		    	    });

        // Engine setup is asynchronous; the locale is applied only when init does not report
        // ERROR. Each speak call also sets the locale again before speaking.
        ttobj=new TextToSpeech(getApplicationContext(),
      new TextToSpeech.OnInitListener() {
      @Override
      public void onInit(int status) {
         if(status != TextToSpeech.ERROR){
         ttobj.setLanguage(lc);
      }            
         }
      });


    }
    
	/**
	 * Inflates the same menu resource as the popup. Unlike the popup, onOptionsItemSelected opens
	 * About as an activity and does not set appresume, so a visit to Settings from here is not
	 * followed by a rebuild.
	 */
	public boolean onCreateOptionsMenu(Menu menu) 
	{
	getMenuInflater().inflate(R.menu.main, menu);
	return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{
	switch (item.getItemId()) 
	{
	case R.id.settings:
	startActivity(new Intent(this, Settings.class)); //Settings 
	break;
	case R.id.about:
	Intent dialogIntent = new Intent(this, About.class); // About Us
	startActivity(dialogIntent);
	break;
	case R.id.exit:
	finish();
   	System.exit(0);
	break;
	}
	return true;
	}
	
	/**
	 * Does nothing when field one is empty or there is no connection; no message is shown for
	 * either case.
	 */
	@SuppressLint("NewApi") public void langtolang (View view)
	{
    	String text = language1.getText().toString();
        String finalUrl;
        if (text!=null && text.length() > 0)
        {
		enreturn=null;
		trreturn=null;
    	if (isNetworkAvailable())
		  {
			//Translate text in the current language direction
            String baseUrl = "https://translate.yandex.net/api/v1.5/tr.json/translate?key=YOUR_YANDEX_API_KEY&lang="+reorderlang1+"-"+reorderlang2+"&text=";
		    
			try 
			{
		    // URLEncoder uses form encoding, so "jó reggelt" becomes "j%C3%B3+reggelt".
		    finalUrl = baseUrl + URLEncoder.encode(text,"UTF-8");
			obj = new HandleJSON(finalUrl);
			obj.fetchJSON();
			}
			catch (UnsupportedEncodingException e) 
			{
			e.printStackTrace();
		    }
			while(obj.parsingInProgress);
		   String withline = cleartext(obj.getTranslation());
		   // Turns literal backslash-n pairs into real line breaks before display.
		   String cleantext = withline.replace("\\n", "\n");
		   language2.setText(cleantext); 
		   if (speakauto)
		   {
		   // Passing the second field as the view makes the shake animation play on it.
		   speakLanguage(language2);
		   }
		   // Hides the keyboard that typing into field one left open.
		   InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		   imm.hideSoftInputFromWindow(language1.getWindowToken(), 0);
           }						
        }
	}	
	
    /**
     * Speaks field two, and only when a connection is present, even on the platform engine. When
     * langreorder is false the second field holds Turkish, since lang1 is "tr", so the Turkish
     * library voice is used. Every other case uses the platform engine with the Hungarian locale.
     */
    public void speakLanguage(View view) //TTS 
	{
	   if(isNetworkAvailable())
		{
		String text = language2.getText().toString();	   
		String cleantext = text.replace("\\n", "\n");
		if (cleantext!=null && cleantext.length() > 0)
        { 
        if(!langreorder)
        {
        if(lang1=="tr")
        { 
        //tts code turkish start
        prepareTTSEngine();   
        if (synthesis == null) //the key was rejected, the toast has told it
        {
        return;
        }
    	synthesis.setVoiceType("eurturkishmale"); //male turkish voice 1
        synthesis.setStreamType(AudioManager.STREAM_MUSIC);
		try {
			synthesis.speak(cleantext);
		} catch (BusyException e) {
			e.printStackTrace();
		} catch (NoNetworkException e) {
	    	e.printStackTrace();
		}			
		synthesis.getTTSEngine();
       //tts code turkish end
        }
        else
        {
        //tts code native language start
        ttobj.setLanguage(lc);
        // QUEUE_FLUSH drops any speech still playing, so repeated taps restart rather than queue.
        ttobj.speak(cleantext, TextToSpeech.QUEUE_FLUSH, null);
        //tts code native language end
         } 
        }
        else
        {
        //tts code native language start
        ttobj.setLanguage(lc);
        ttobj.speak(cleantext, TextToSpeech.QUEUE_FLUSH, null);
        //tts code native language end
		}
        Animation animationShake = AnimationUtils.loadAnimation(this, R.anim.shake);
        view.startAnimation(animationShake); //shake animation on the speaker button
        }      
        }
	}
	
    /**
     * Speaks field one. The engine is chosen from reorderlang1, so Turkish text from the initial
     * direction uses the library voice and Hungarian text uses the platform engine.
     */
    public void speakLanguage1(View view) //TTS 
	{
	   if(isNetworkAvailable())
		{
		String text = language1.getText().toString();	   
		String cleantext = text.replace("\\n", "\n");
		if (cleantext!=null && cleantext.length() > 0)
        { 
        if(reorderlang1=="tr")
        { 
        //tts code turkish start
        prepareTTSEngine();   
        if (synthesis == null) //the key was rejected, the toast has told it
        {
        return;
        }
    	synthesis.setVoiceType("eurturkishmale"); //male turkish voice 1
        synthesis.setStreamType(AudioManager.STREAM_MUSIC);
		try {
			synthesis.speak(cleantext);
		} catch (BusyException e) {
			e.printStackTrace();
		} catch (NoNetworkException e) {
	    	e.printStackTrace();
		}			
		synthesis.getTTSEngine();
       //tts code turkish end
        }
        else
        {
        //tts code native language start
        ttobj.setLanguage(lc);
        ttobj.speak(cleantext, TextToSpeech.QUEUE_FLUSH, null);
        //tts code native language end
        }
        Animation animationShake = AnimationUtils.loadAnimation(this, R.anim.shake);
        view.startAnimation(animationShake); //shake animation on the speaker button
        }      
        }
	}

	/**
	 * toggleSoftInput shows the keyboard when it is hidden and hides it when it is shown, so a
	 * second tap closes it.
	 */
	@SuppressLint("NewApi") public void write1(View view)
	{
    language1.requestFocus();
	InputMethodManager inputMgr = (InputMethodManager) getSystemService(
	        Context.INPUT_METHOD_SERVICE);
	inputMgr.toggleSoftInput(0, 0);
	}
	
	@SuppressLint("NewApi") public void write2(View view)
	{
    language2.requestFocus();
	InputMethodManager inputMgr = (InputMethodManager) getSystemService(
	        Context.INPUT_METHOD_SERVICE);
	inputMgr.toggleSoftInput(0, 0);
	}
	
	/**
	 * Clears only its own field, unlike the deleteonclick behaviour, which clears both.
	 */
	@SuppressLint("NewApi") public void delete1(View view)
	{
    language1.setText("");
	}
	
	@SuppressLint("NewApi") public void delete2(View view)
	{
    language2.setText("");
	}

	/**
	 * Recognition uses reorderlangcode, so the spoken language follows the current direction
	 * (tr-TR at start, hu-HU after one reorder). Results come back through onActivityResult under
	 * RESULT_SPEECH.
	 */
	@SuppressLint("NewApi") 
	public void speechRecognize(View view) 
	{
	Intent intent = new  Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH); // intent to start google default speech  
	intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, reorderlangcode); //intent to set speech language
	try 
    {
	startActivityForResult(intent, RESULT_SPEECH); //method to call back
	// Clearing happens only after the launch succeeds, so a missing recognizer leaves the text in
	// place.
	if(deleteonclick)
		{
		language1.setText("");
		language2.setText("");
	    }	
    }
    catch (ActivityNotFoundException e)
	{
	// With no recognizer installed, a toast and then a dialog offer the store page for voice
	// search; a failure to open that page is ignored.
	Toast t= Toast.makeText(getApplicationContext(),"You need Google Speech Recognition in your Device!", Toast.LENGTH_SHORT);
	t.show();
	AlertDialog alertDialog = new AlertDialog.Builder(this)
	.setMessage("For recognition it\u0092s necessary to install \"Google Voice Search\"")
	.setTitle("Install Voice Search from Google Play?")
	.setPositiveButton("Install", new  DialogInterface.OnClickListener() {			        
	public void onClick(DialogInterface dialog, int which) {
	try
	{
	    Intent viewIntent = new Intent(
    	"android.intent.action.VIEW",
		Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.voicesearch&hl=en"));
        startActivity(viewIntent);	    
	}
	catch(Exception e)
	{ }
	}
	}).setNegativeButton("Cancel", null).create();
	alertDialog.show();
	}
	}
			 
	@Override 
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{ 
	  super.onActivityResult(requestCode, resultCode, data); 
	  switch (requestCode) 
	  { 
	    case RESULT_SPEECH: { 
	    // A cancelled recognition or one without data changes nothing.
	    if (resultCode == RESULT_OK && null != data) 
	    { 
	    ArrayList<String> text = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS); 
		// Appends the first candidate to what the field already holds: "jó " plus "reggelt" gives
		// "jó reggelt", which is then translated at once.
		String fcleantext = (language1.getText() + text.get(0)).replace("\\n", "\n");
        language1.setText(fcleantext);    
        langtolang(language1);
	    }
	  	break; 
	    } 
	  }
	} 

	/**
	 * Empty text is not copied and shows no toast.
	 */
	@SuppressLint("NewApi") public void copy1(View view) //copy textview text to clipboard
	{
	String txt = language1.getText().toString();
	if (txt!=null && txt.length() > 0)
    {
	ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
	ClipData clip = ClipData.newPlainText("text", txt);
	clipboard.setPrimaryClip(clip);
    Toast.makeText(getApplicationContext(),R.string.textcopied, Toast.LENGTH_SHORT).show();
    }
	}	
	
	@SuppressLint("NewApi") public void copy2(View view) //copy textview text to clipboard
	{
	String txt = language2.getText().toString();
	if (txt!=null && txt.length() > 0)
    {
	ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
	ClipData clip = ClipData.newPlainText("text", txt);
	clipboard.setPrimaryClip(clip);
    Toast.makeText(getApplicationContext(),R.string.textcopied, Toast.LENGTH_LONG).show();
    }
	}	
	
	/**
	 * Only the first clip item is used, and only if it carries text; it replaces the field's
	 * content rather than inserting at the cursor. A non-text clip is ignored without a message.
	 */
	@SuppressLint("NewApi") public void paste1(View view) //paste clipboard text to textview
	{
	ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
	if (clipboard.hasPrimaryClip())
	{
	ClipData clip =  clipboard.getPrimaryClip();
	if (clip != null && clip.getItemCount() != 0) 
    {
    if (clip.getItemCount() > 0) 
    { 
    ClipData.Item item = clip.getItemAt(0); //get the first item in clip
    if (item.getText()!= null) //only text clips are pasted
    {
    String text = item.getText().toString();
    language1.setText(text);//paste text into the first field
    Toast.makeText(getApplicationContext(),R.string.textpasted, Toast.LENGTH_LONG).show();
    }
    }
    }
	}
	}
	
	@SuppressLint("NewApi") public void paste2(View view) //paste clipboard text to textview
	{
	ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
	if (clipboard.hasPrimaryClip())
	{
	ClipData clip =  clipboard.getPrimaryClip();
	if (clip != null && clip.getItemCount() != 0) 
    {
    if (clip.getItemCount() > 0) 
    { 
    ClipData.Item item = clip.getItemAt(0); //get the first item in clip
    if (item.getText()!= null) //only text clips are pasted
    {
    String text = item.getText().toString();
    language2.setText(text);//paste text into the second field
    Toast.makeText(getApplicationContext(),R.string.textpasted, Toast.LENGTH_LONG).show();
    }
    }
    }
	}
	}

	/**
	 * Sends the field through a chooser, even when the field is empty; the same string serves as
	 * subject and chooser title.
	 */
	@SuppressLint("NewApi") public void exporttext1(View view) //share text through a chooser
	{
	String shareBody = language1.getText().toString();
	Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
	sharingIntent.setType("text/plain");
	sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, getResources().getString(R.string.sendto));
	sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
	startActivity(Intent.createChooser(sharingIntent, getResources().getString(R.string.sendto)));
	}
	
	@SuppressLint("NewApi") public void exporttext2(View view) //share text through a chooser
	{
	String shareBody = language2.getText().toString();
	Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
	sharingIntent.setType("text/plain");
	sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, getResources().getString(R.string.sendto));
	sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
	startActivity(Intent.createChooser(sharingIntent, getResources().getString(R.string.sendto)));
	}

    // strips the two leading and two trailing characters around the translated text
    private static String cleartext(String str)
    {
      // For "[\"szia\"]" the first cut gives "szia\"]" and the second gives "szia". The input must
      // be at least four characters long, since a shorter one makes substring throw
      // StringIndexOutOfBoundsException.
      String stringremove = str.substring(2);
      return stringremove.substring(0, stringremove.length() - 2);
    }

    /**
     * The fields are read when the button is pressed, not when the dialog opened, so edits made
     * while it is showing are what gets stored.
     */
    DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener()
    {
      public void onClick(DialogInterface dialog, int which)
      {
        switch (which)
        {
          case DialogInterface.BUTTON_POSITIVE:
        	String tr = language1.getText().toString(); //lang1 means turkish-english-hungarian etc
        	String en = language2.getText().toString(); 
            insertNewWord(tr, en);
            break;
          case DialogInterface.BUTTON_NEGATIVE:
            break;
        } 
      }
      };

     /**
      * The confirmation dialog appears only when both fields hold text; if either is empty, check
      * stays 0 and a toast says there is nothing to add.
      */
     @SuppressLint("NewApi") public void addtodictionary(View view)
     {
    String tr = language1.getText().toString(); //lang1 means turkish-english-hungarian etc
  	String en = language2.getText().toString(); 
    Integer check = 0;
    if (tr!=null && tr.length() > 0)
    { 
    if (en!=null && en.length() > 0)
    { 
     check = 1;
     AlertDialog.Builder builder = new AlertDialog.Builder(this);
     builder.setMessage("Bu çeviri sözlüðe eklenecek").setPositiveButton("Evet", dialogClickListener)
     .setNegativeButton("Hayýr", dialogClickListener).show();
     }
     }	
     if (check == 0)
     {
    	 Toast.makeText(getApplicationContext(),R.string.notexttoadd, Toast.LENGTH_LONG).show();  
     }
  }
 
  @Override
  public void onResume()  //reloads the settings, since they may have changed in Settings
  { 
  // Rereads only the flags and the text size; layout, orientation and ads need the restart below,
  // which runs onCreate again. onResume also follows onCreate on first start, so the text size is
  // applied twice then.
  super.onResume();
  SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this); //method for Settings  
  //method for Settings start      
  if (sharedPrefs.getBoolean("micison", false))
  {
  micison  =true;
  }
  else
  {
  micison  =false;
  }
  if (sharedPrefs.getBoolean("speakAuto", true))
  {
  speakauto  =true;
  }
  else
  {
  speakauto=false;
  }
  if (sharedPrefs.getBoolean("deleteonclick", true))
  {
  deleteonclick  =true;
  }
  else
  {
  deleteonclick=false;
  }
  if (sharedPrefs.getBoolean("screentype", false))
  {
  screentype  =true;
  }
  else
  {
  screentype  =false;
  }
  String texts = sharedPrefs.getString("textsize", "medium");
  if (texts.equals("small"))
  { 
    textSize =16;
  }
  if (texts.equals("medium"))
  { 
     textSize =22;
  }
  if (texts.equals("large"))
  { 
     textSize =30;
  }
  language1.setTextSize(textSize);
  language2.setTextSize(textSize);
  //method for Settings end  
  if (appresume)
  {
  // The new instance starts with appresume false, so this restart happens once per visit to
  // Settings.
  Intent intent = new Intent(this, MainActivity.class);
  startActivity(intent);
  finish();
  }
  }
	
	@Override
	public void onStart()
	{
	super.onStart();
	}

	@Override
	public void onStop()
	{
	super.onStop();
	}

	@Override
	public void onDestroy()
	{
	// Releases the platform speech engine created in onCreate.
	ttobj.shutdown(); //releases this instance's engine
	super.onDestroy();
	}
	
    private boolean isNetworkAvailable() //method for checking network connection
    {
    ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
    // No active network gives null, which counts as offline.
    return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

	private void nointernet()
	{
    Toast.makeText(getApplicationContext(),R.string.nointernet , Toast.LENGTH_LONG).show(); 
	}

    /**
     * Fetches the library instance on every call and attaches a listener that shows any playback
     * failure in a dialog. On InvalidApiKeyException, synthesis keeps its earlier value, which is
     * null if setup never succeeded; both speak methods check for that.
     */
    private void prepareTTSEngine() 
    {
    try
	{
	synthesis = SpeechSynthesis.getInstance(this);		
	synthesis.setSpeechSynthesisEvent(new SpeechSynthesisEvent() {
		public void onPlaySuccessful() {}
		public void onPlayStopped() {}
		@Override
		public void onPlayFailed(Exception e) {
			AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
			builder.setMessage("Error[TTSActivity]: " + e.toString())
			.setCancelable(false)
			.setPositiveButton("OK", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					           }
			});
			AlertDialog alert = builder.create();
			alert.show();
		}
		public void onPlayStart() {}

		@Override
		public void onPlayCanceled() {
		}
    });
	}
	catch (InvalidApiKeyException e)
	{
	Log.e("", "Invalid API key\n"+e.getStackTrace());
	Toast.makeText(_context, "ERROR: Invalid API key", Toast.LENGTH_LONG).show();
	}
    }
    
    /**
     * Opens a writable database through the Database helper, stores the pair as one row in the
     * dictionary table under lang1 and lang2, and closes the connection again.
     */
    private void insertNewWord(String tr, String en)
    {
    Database database = new Database(this);
    SQLiteDatabase db = database.getWritableDatabase();
    ContentValues cv = new ContentValues();
    cv.put("lang1", tr);
    cv.put("lang2", en);
    db.insert("dictionary", "lang1", cv);
    db.close();    
    }

    /**
     * The positive button opens the website; any exception while launching it is shown in a second
     * dialog.
     */
    private void aboutUs()
    {
    new AlertDialog.Builder(this)
		.setTitle(R.string.about)
		.setMessage(R.string.aboutus)
		.setNegativeButton(R.string.close,new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int whichButton) {
		// Do nothing.
			}
		}).setPositiveButton(R.string.gotowebsite, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
			try
			{
			    Intent viewIntent = new Intent(
			    "android.intent.action.VIEW",
				Uri.parse("http://www.vendor-site.example"));
		    startActivity(viewIntent);				
			}
			catch(Exception ex)
			{
		    AlertDialog.Builder b = new android.app.AlertDialog.Builder(MainActivity.this);
			b.setMessage(ex.toString());
			b.show();

			}
			}
			}).show(); 
    }
    
    private void help()
    {
    new AlertDialog.Builder(this)
    .setTitle(R.string.help)
    .setMessage(R.string.helptxt)
    .setNegativeButton(R.string.close,new DialogInterface.OnClickListener() {
    public void onClick(DialogInterface dialog, int whichButton) {
    // Do nothing.
    }
    }).show();
    }
    
    public void language1focus(View view)
    {
	 language1.requestFocus();
    }
    
    public void language2focus(View view)
    {
  	 language2.requestFocus();
    }
    
    /**
     * Back asks for confirmation through doExit instead of closing the screen directly.
     */
    @Override 
    public void onBackPressed() 
    {
    doExit();
    }
  
    /**
     * Called when the user leaves the screen, for example with Home, and posts a notification that
     * leads back to this activity.
     */
    @Override 
    public void onUserLeaveHint() //method for notification  
    {
    showNotification(getResources().getString(R.string.app_name), " "+getResources().getString(R.string.continues));
    }
    
    /**
     * Opens the listing for the package named below, first in the store app and then, if none is
     * installed, in the browser. Any other exception is shown in a dialog.
     */
    private void proVersion() 
    {
    new AlertDialog.Builder(this)
    .setTitle(R.string.proversion)
    .setMessage(R.string.upgradetoprotxt)
    .setNegativeButton(R.string.close,new DialogInterface.OnClickListener() {
    public void onClick(DialogInterface dialog, int whichButton) {
    }
    }).setPositiveButton(R.string.upgradetopro, new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int whichButton) {
    	try
    	{
    		String packageName = "com.alvotec.translatorpro";
    		   try 
    		   {
    		      startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" 
    		            + packageName)));
    		   } 
    		   catch (android.content.ActivityNotFoundException anfe) 
    		   {
    		      startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" 
    		            + packageName)));
    		   }
		}
		catch(Exception ex)
		{
	    AlertDialog.Builder b = new android.app.AlertDialog.Builder(MainActivity.this);
		b.setMessage(ex.toString());
		b.show();

		}
		}
		}).show(); 
	}

    public void showNotification(String header,String message) 
    {
    Intent intent = new Intent(this, MainActivity.class);
    PendingIntent pIntent = PendingIntent.getActivity(this, Intent.FLAG_ACTIVITY_NEW_TASK, intent, 0);
    // Ongoing, so the user cannot swipe it away; auto-cancel removes it when tapped.
    Notification mNotification = new Notification.Builder(this)
    .setContentTitle(header)
    .setContentText(message)
    .setSmallIcon(R.drawable.ic_stat_name)
    .setContentIntent(pIntent)
    .setAutoCancel(true)
    .setOngoing(true)
    .build();
    notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
    // The fixed tag and id make each new call replace the earlier notification instead of adding
    // another.
    notificationManager.notify("exercnotify", 1100, mNotification);
    notify=true;
    }

    /**
     * Yes removes the app's notifications if one was posted, then closes the screen and ends the
     * process; No only dismisses the dialog.
     */
    private void doExit() 
    {
    AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
    alertDialog.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
    public void onClick(DialogInterface dialog, int which) {
    if(notify)
    {
    notificationManager.cancelAll();  
    }
    finish();    
  	System.exit(0);
    }
    });
    alertDialog.setNegativeButton(R.string.no,null);
    alertDialog.setMessage(R.string.exitquestion);
    alertDialog.setTitle(R.string.app_name);
    alertDialog.show(); 
    }
    
    /**
     * Each call flips the direction. From the start state, one call sets reorderlang1 to "hu",
     * reorderlang2 to "tr" and the recognizer to hu-HU, and swaps the flags and backgrounds. Both
     * fields are cleared each time, so no old text keeps the wrong direction.
     */
    @SuppressLint("NewApi") public void reorderLanguage()
    {
    langreorder = !langreorder; 
    if(langreorder)
    {
    reorderlang1 = lang1;
    reorderlang2 = lang2;
    reorderlangcode = langcode1;
    ibtFlag1.setImageResource(R.drawable.icon_tr);  
    ibtFlag2.setImageResource(R.drawable.icon_en);
    language1.setText("");     
    llayout1.setBackgroundResource(R.drawable.flagflattr);
    language2.setText("");     
    llayout2.setBackgroundResource(R.drawable.flagflaten);
    }
    else
    {
    reorderlang1 = lang2;
    reorderlang2 = lang1;
    reorderlangcode = langcode2;
    ibtFlag1.setImageResource(R.drawable.icon_en);  
    ibtFlag2.setImageResource(R.drawable.icon_tr);
    language1.setText("");     
    llayout1.setBackgroundResource(R.drawable.flagflaten);
    language2.setText("");     
    llayout2.setBackgroundResource(R.drawable.flagflattr);
   }
   }
   
}
