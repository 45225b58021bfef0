package com.alvotec.translatorturkishhungarian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.PreferenceManager;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

/**
 * The app's jobs, each through MainActivity as the launcher starts it. Translations need the
 * translation stand-in of stubs/translate running (the README's test command starts it).
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
    private static Context app()
    {
    return RuntimeEnvironment.getApplication();
    }

    private static void setting(String key, Object value)
    {
    if (value instanceof Boolean)
    {
    PreferenceManager.getDefaultSharedPreferences(app()).edit().putBoolean(key, (Boolean) value).commit();
    }
    else
    {
    PreferenceManager.getDefaultSharedPreferences(app()).edit().putString(key, (String) value).commit();
    }
    }

    private static MainActivity start()
    {
    return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static EditText field(Activity a, int n)
    {
    return a.findViewById(n == 1 ? R.id.editText1 : R.id.editText2);
    }

    private static String text(Activity a, int n)
    {
    return field(a, n).getText().toString();
    }

    private static void menuItem(Activity a, int button, int item)
    {
    a.findViewById(button).performClick();
    PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
    shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
    }

    private static AlertDialog dialog()
    {
    return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static void press(int button)
    {
    dialog().getButton(button).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent started(Activity a)
    {
    return shadowOf(a).getNextStartedActivity();
    }

    // classic puts the bar above the panels, horizontal puts the panels side by side
    private static void assertLayout(Activity a, String view, String pos, float textSize)
    {
    LinearLayout panels = (LinearLayout) a.findViewById(R.id.viewA).getParent();
    assertEquals(pos.equals("horizontal") ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL, panels.getOrientation());
    assertEquals(view.equals("classic") ? 1 : 0, ((ViewGroup) panels.getParent()).indexOfChild(panels));
    assertEquals(textSize, field(a, 1).getTextSize(), 0.01);
    assertEquals(textSize, field(a, 2).getTextSize(), 0.01);
    }

    // the flags and panel backgrounds: Turkish in the first panel, or Hungarian after a swap
    private static void assertDirection(Activity a, boolean turkishFirst)
    {
    int[] tr = {R.drawable.icon_tr, R.drawable.flagflattr};
    int[] hu = {R.drawable.icon_en, R.drawable.flagflaten};
    int[][] panels = turkishFirst ? new int[][] {tr, hu} : new int[][] {hu, tr};
    int[][] ids = {{R.id.flag1, R.id.viewA}, {R.id.flag2, R.id.viewB}};
    for (int i = 0; i < 2; i++)
    {
    assertEquals(panels[i][0], shadowOf(((ImageButton) a.findViewById(ids[i][0])).getDrawable()).getCreatedFromResId());
    assertEquals(panels[i][1], shadowOf(a.findViewById(ids[i][1]).getBackground()).getCreatedFromResId());
    }
    }

    @Test
    public void startPicksLayoutAndTextSizeFromSettings()
    {
    String[][] cases = {{"classic", "horizontal", "small"}, {"classic", "vertical", "large"},
        {"modern", "horizontal", "medium"}, {"modern", "vertical", "small"}};
    for (String[] c : cases)
    {
    setting("screenview", c[0]);
    setting("screenpos", c[1]);
    setting("textsize", c[2]);
    assertLayout(start(), c[0], c[1], c[2].equals("small") ? 16 : c[2].equals("medium") ? 22 : 30);
    }
    }

    @Test
    public void startShowsBannerOnlineUnlessAdFreeAndToastOffline()
    {
    LinearLayout ads = start().findViewById(R.id.ad_layout);
    assertEquals(1, ads.getChildCount());
    assertTrue(ads.getChildAt(0) instanceof AdView);
    setting("ads", true);
    assertEquals(0, ((LinearLayout) start().findViewById(R.id.ad_layout)).getChildCount());
    setting("ads", false);
    shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    Activity offline = start();
    assertEquals(0, ((LinearLayout) offline.findViewById(R.id.ad_layout)).getChildCount());
    assertEquals(offline.getString(R.string.nointernet), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void translateFillsFieldTwoSpeaksAndHidesKeyboard()
    {
    setting("speakAuto", true);
    MainActivity a = start();
    field(a, 2).setText("eski");
    a.langtolang(field(a, 1));
    assertEquals("eski", text(a, 2));
    a.write1(null);
    field(a, 1).setText("Merhaba dünya\nev");
    a.langtolang(field(a, 1));
    assertEquals("szia világ\nház", text(a, 2));
    assertEquals("szia világ\nház", shadowOf(a.ttobj).getLastSpokenText());
    assertFalse(shadowOf((InputMethodManager) a.getSystemService(Context.INPUT_METHOD_SERVICE)).isSoftInputVisible());
    }

    @Test
    public void failedFetchEndsWithEmptyResult() throws Exception
    {
    HandleJSON obj = new HandleJSON("https://translate.yandex.net/api/v1.5/tr.json/translate?lang=xx-yy&text=ev");
    obj.fetchJSON();
    while (obj.parsingInProgress)
    {
    Thread.sleep(10);
    }
    assertEquals("[\"\"]", obj.getTranslation());
    }

    @Test
    public void swapTurnsDirectionAndBack()
    {
    MainActivity a = start();
    field(a, 1).setText("ev");
    field(a, 2).setText("ház");
    a.findViewById(R.id.btReorder).performClick();
    assertEquals("", text(a, 1));
    assertEquals("", text(a, 2));
    assertDirection(a, false);
    field(a, 1).setText("szép ház");
    a.langtolang(field(a, 1));
    assertEquals("güzel ev", text(a, 2));
    a.findViewById(R.id.btReorder).performClick();
    assertDirection(a, true);
    field(a, 1).setText("iyi kitap");
    a.langtolang(field(a, 1));
    assertEquals("jó könyv", text(a, 2));
    }

    @Test
    public void speakSendsTurkishToISpeechAndHungarianToTextToSpeech()
    {
    MainActivity a = start();
    field(a, 1).setText("merhaba");
    field(a, 2).setText("szia");
    a.speakLanguage1(field(a, 1));
    TextToSpeech turkish = a.synthesis.getTTSEngine();
    shadowOf(turkish).getOnInitListener().onInit(TextToSpeech.SUCCESS);
    assertEquals("merhaba", shadowOf(turkish).getLastSpokenText());
    assertNotNull(field(a, 1).getAnimation());
    a.speakLanguage(field(a, 2));
    assertEquals("szia", shadowOf(a.ttobj).getLastSpokenText());
    assertNotNull(field(a, 2).getAnimation());
    a.findViewById(R.id.btReorder).performClick();
    field(a, 1).setText("ház");
    field(a, 2).setText("ev");
    a.speakLanguage1(field(a, 1));
    assertEquals("ház", shadowOf(a.ttobj).getLastSpokenText());
    a.speakLanguage(field(a, 2));
    assertEquals("ev", shadowOf(turkish).getLastSpokenText());
    }

    @Test
    public void voiceInputRecognizesInDirectionsLanguageAndTranslates()
    {
    setting("micison", true);
    MainActivity a = start();
    field(a, 1).performClick();
    Intent recognize = shadowOf(a).getNextStartedActivityForResult().intent;
    assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, recognize.getAction());
    assertEquals("tr-TR", recognize.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
    Intent result = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList("bir ev", "bir")));
    shadowOf(a).receiveResult(recognize, Activity.RESULT_OK, result);
    assertEquals("bir ev", text(a, 1));
    assertEquals("egy ház", text(a, 2));
    a.findViewById(R.id.btReorder).performClick();
    field(a, 1).performClick();
    assertEquals("hu-HU", shadowOf(a).getNextStartedActivityForResult().intent.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
    // without a recognizer a dialog offers its install
    shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
    field(a, 1).performClick();
    assertEquals("Install Voice Search from Google Play?", shadowOf(dialog()).getTitle());
    }

    @Test
    public void fieldMenusShareCopyDeleteAndPaste()
    {
    MainActivity a = start();
    field(a, 1).setText("merhaba");
    menuItem(a, R.id.menu1, R.id.exportlang1);
    Intent chooser = started(a);
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals("merhaba", send.getStringExtra(Intent.EXTRA_TEXT));
    assertEquals(a.getString(R.string.sendto), send.getStringExtra(Intent.EXTRA_SUBJECT));
    menuItem(a, R.id.menu1, R.id.copylang1);
    ClipboardManager clipboard = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
    assertEquals("merhaba", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    assertEquals(a.getString(R.string.textcopied), ShadowToast.getTextOfLatestToast());
    menuItem(a, R.id.menu2, R.id.pastelang2);
    assertEquals("merhaba", text(a, 2));
    assertEquals(a.getString(R.string.textpasted), ShadowToast.getTextOfLatestToast());
    menuItem(a, R.id.menu2, R.id.deletelang2);
    assertEquals("", text(a, 2));
    }

    @Test
    public void keyboardButtonsAndFlagsFocusFieldsAndTapClears()
    {
    setting("deleteonclick", true);
    MainActivity a = start();
    InputMethodManager imm = (InputMethodManager) a.getSystemService(Context.INPUT_METHOD_SERVICE);
    a.write2(null);
    assertTrue(field(a, 2).hasFocus());
    assertTrue(shadowOf(imm).isSoftInputVisible());
    a.write1(null);
    assertTrue(field(a, 1).hasFocus());
    assertFalse(shadowOf(imm).isSoftInputVisible());
    field(a, 1).setText("ev");
    field(a, 2).setText("ház");
    a.language2focus(null);
    assertTrue(field(a, 2).hasFocus());
    assertEquals("ev", text(a, 1));
    assertEquals("ház", text(a, 2));
    a.language1focus(null);
    assertTrue(field(a, 1).hasFocus());
    field(a, 1).setText("ev");
    field(a, 2).setText("ház");
    field(a, 1).performClick();
    assertEquals("", text(a, 1));
    assertEquals("", text(a, 2));
    }

    @Test
    public void addToDictionaryStoresConfirmedPairs()
    {
    MainActivity a = start();
    String[][] pairs = {{"ev", "ház"}, {"su", "víz"}, {"iyi", "jó"}};
    for (String[] pair : pairs)
    {
    field(a, 1).setText(pair[0]);
    field(a, 2).setText(pair[1]);
    a.addtodictionary(null);
    press(pair[0].equals("iyi") ? DialogInterface.BUTTON_NEGATIVE : DialogInterface.BUTTON_POSITIVE);
    }
    AlertDialog last = dialog();
    field(a, 2).setText("");
    a.addtodictionary(null);
    assertSame(last, dialog());
    assertEquals(a.getString(R.string.notexttoadd), ShadowToast.getTextOfLatestToast());
    Cursor c = new Database(a).getReadableDatabase().rawQuery("SELECT lang1, lang2 FROM dictionary ORDER BY _id", null);
    assertEquals(2, c.getCount());
    c.moveToFirst();
    assertEquals("ev ház", c.getString(0) + " " + c.getString(1));
    c.moveToNext();
    assertEquals("su víz", c.getString(0) + " " + c.getString(1));
    c.close();
    }

    @Test
    public void mainMenuShowsAboutHelpAndOpensStoreAndSettings()
    {
    MainActivity a = start();
    menuItem(a, R.id.menu, R.id.about);
    assertEquals(a.getString(R.string.aboutus), shadowOf(dialog()).getMessage());
    press(DialogInterface.BUTTON_POSITIVE);
    assertEquals("http://www.vendor-site.example", started(a).getDataString());
    menuItem(a, R.id.menu, R.id.help);
    assertEquals(a.getString(R.string.helptxt), shadowOf(dialog()).getMessage());
    menuItem(a, R.id.menu, R.id.otherApps);
    assertEquals("market://search?q=pub:Sample Publisher", started(a).getDataString());
    // without a store app the same search opens on the web
    shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
    Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/search?q=pub:Sample Publisher"));
    shadowOf(a.getPackageManager()).addResolveInfoForIntent(web, new ResolveInfo());
    menuItem(a, R.id.menu, R.id.otherApps);
    assertEquals(web.getDataString(), started(a).getDataString());
    }

    @Test
    public void settingsFromMainMenuRestartTheAppWithTheNewLayout()
    {
    ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    menuItem(controller.get(), R.id.menu, R.id.settings);
    Intent intent = started(controller.get());
    assertEquals(Settings.class.getName(), intent.getComponent().getClassName());
    Settings settings = Robolectric.buildActivity(Settings.class, intent).setup().get();
    ((ListPreference) settings.findPreference("textsize")).setValue("large");
    ((ListPreference) settings.findPreference("screenpos")).setValue("vertical");
    controller.pause().stop().restart().resume();
    assertTrue(controller.get().isFinishing());
    Intent restart = started(controller.get());
    assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
    assertLayout(Robolectric.buildActivity(MainActivity.class, restart).setup().get(), "classic", "vertical", 30);
    }

    @Test
    public void actionBarMenuOpensSettingsAndAbout()
    {
    MainActivity a = start();
    shadowOf(a).clickMenuItem(R.id.settings);
    assertEquals(Settings.class.getName(), started(a).getComponent().getClassName());
    shadowOf(a).clickMenuItem(R.id.about);
    About about = Robolectric.buildActivity(About.class, started(a)).setup().get();
    assertEquals(a.getString(R.string.about), about.getTitle().toString());
    TextView text = (TextView) ((ViewGroup) about.findViewById(android.R.id.content)).getChildAt(0);
    assertEquals(a.getString(R.string.aboutus), text.getText().toString());
    }

    @Test
    public void settingsScreenHoldsTheKeysAndItsChoicesReachTheApp()
    {
    Settings settings = Robolectric.buildActivity(Settings.class).setup().get();
    for (String key : new String[] {"micison", "speakAuto", "deleteonclick", "ads", "screenpos", "screenview", "textsize"})
    {
    assertNotNull(key, settings.findPreference(key));
    }
    ((ListPreference) settings.findPreference("screenview")).setValue("modern");
    ((CheckBoxPreference) settings.findPreference("ads")).setChecked(true);
    MainActivity a = start();
    assertLayout(a, "modern", "horizontal", 22);
    assertEquals(0, ((LinearLayout) a.findViewById(R.id.ad_layout)).getChildCount());
    }

    @Test
    public void backAsksBeforeExit()
    {
    MainActivity a = start();
    a.onBackPressed();
    assertTrue(dialog().isShowing());
    assertEquals(a.getString(R.string.exitquestion), shadowOf(dialog()).getMessage());
    }

    @Test
    public void leavingPostsNotificationThatOpensTheApp()
    {
    ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    controller.userLeaving();
    NotificationManager nm = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
    android.app.Notification n = shadowOf(nm).getNotification("exercnotify", 1100);
    assertEquals(app().getString(R.string.app_name), shadowOf(n).getContentTitle());
    Intent open = shadowOf(n.contentIntent).getSavedIntent();
    assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
    }
}
