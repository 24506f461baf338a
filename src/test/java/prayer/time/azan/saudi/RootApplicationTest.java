/*
 * Checks RootApplication's startup work and preference handling through the static
 * RootApplication.preferences. Robolectric creates a fresh application for each test, so the
 * defaults seeded at startup are already stored when a test begins, and calls to initPrefsSetting
 * show how later starts treat stored values.
 */
package prayer.time.azan.saudi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Environment;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Locale;
import java.util.TimeZone;

import prayer.time.azan.saudi.ui.dialogs.RateDialog;
import prayer.time.azan.saudi.utils.LocaleManager;

@RunWith(RobolectricTestRunner.class)
public class RootApplicationTest {
    private final RootApplication app = (RootApplication) RuntimeEnvironment.getApplication();
    /**
     * Read after the application exists, since the static field is set during its startup.
     */
    private final SharedPreferences prefs = RootApplication.preferences;

    private String key(int id) {
        return app.getString(id);
    }

    @Test
    public void startSeedsDefaultsOpensDatabaseAndMakesFolder() {
        assertEquals("1", prefs.getString("pref_prayer_setting_method", null));
        assertEquals(5, prefs.getInt(key(R.string.activate_alert_time_adhan_fajr_key), 0));
        assertEquals(15, prefs.getInt(key(R.string.activate_alert_time_adhan_jumoua_key), 0));
        assertEquals("android.resource://prayer.time.azan.saudi/raw/azan1",
                prefs.getString(key(R.string.athan_sound_path_key_Jomooa), null));
        assertFalse(prefs.getBoolean(key(R.string.activate_adhan_jumoua_key), true));
        // The expected timezone is whole hours by integer division: a +3h offset gives 10800000 /
        // 3600000 = 3, and +5:30 would give 5.
        assertEquals(String.valueOf(TimeZone.getDefault().getRawOffset() / 3600000),
                prefs.getString(key(R.string.location_key_city_timezone), null));
        assertEquals("24.68773", prefs.getString(key(R.string.location_key_city_lat), null));
        assertEquals("46.72185", prefs.getString(key(R.string.location_key_city_lon), null));
        assertEquals(RateDialog.later_state, prefs.getString(key(R.string.rate_state_key), null));
        // The database file in the app's database folder shows the asset copy has already
        // happened.
        assertTrue(app.getDatabasePath("prayer.db").isFile());
        assertTrue(new File(Environment.getExternalStorageDirectory(), "AdhanMuslim").isDirectory());
    }

    @Test
    public void restartKeepsUserValuesAndMigratesAngleOnlyOnce() {
        String angle = key(R.string.angle_ajust_prayer_key);
        prefs.edit().putString("pref_prayer_setting_method", "4").putString(angle, "1").apply();
        // A second start must not overwrite values the user stored, because defaults are written
        // only for missing keys.
        app.initPrefsSetting();
        assertEquals("4", prefs.getString("pref_prayer_setting_method", null));
        assertEquals("1", prefs.getString(angle, null));

        // Removing "v1" makes the next initPrefsSetting run the angle migration again, which sets
        // "3"; once it has run, a later call keeps the user's "2".
        prefs.edit().remove("v1").apply();
        app.initPrefsSetting();
        assertEquals("3", prefs.getString(angle, null));
        prefs.edit().putString(angle, "2").apply();
        app.initPrefsSetting();
        assertEquals("2", prefs.getString(angle, null));
    }

    @Test
    public void storingLanguageSwitchesLocale() {
        for (String lang : new String[] {"ar", "fr"}) {
            prefs.edit().putString("perf_lang", lang).apply();
            // The app is registered as a change listener, and its callback runs on the paused main
            // looper only after idling.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(lang, Locale.getDefault().getLanguage());
            assertEquals(lang, app.getResources().getConfiguration().locale.getLanguage());
        }
    }

    @Test
    public void localeManagerAppliesOnlyAStoredLanguage() {
        // Unregistering the app's own listener ensures that only the direct LocaleManager calls
        // can change the locale.
        prefs.unregisterOnSharedPreferenceChangeListener(app);
        Locale before = app.getResources().getConfiguration().locale;
        // No "perf_lang" is stored yet, so the same context comes back with its locale unchanged.
        assertEquals(app, LocaleManager.setLocale(app));
        assertEquals(before, app.getResources().getConfiguration().locale);

        prefs.edit().putString("perf_lang", "ar").apply();
        LocaleManager.setLocale(app);
        assertEquals("ar", app.getResources().getConfiguration().locale.getLanguage());
        assertEquals("ar", Locale.getDefault().getLanguage());
    }
}
