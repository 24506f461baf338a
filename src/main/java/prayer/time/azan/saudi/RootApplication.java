/*
 * Sets up process-wide state when the app starts. It initialises the ad SDK, exposes the default
 * SharedPreferences and an opened DbHelper through static fields, then writes default values for
 * prayer calculation, adhan sounds, alerts, silent mode, adkar, location, display and rating
 * settings. The object also registers itself as a preference listener, so a change to the
 * "perf_lang" key re-applies the interface language. Its base context and configuration changes
 * are routed through LocaleManager. Other code reaches this state through the static fields and
 * instance(), which only hold values once onCreate has run.
 */
package prayer.time.azan.saudi;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Environment;
import android.preference.PreferenceManager;

import com.facebook.ads.AudienceNetworkAds;

import java.io.File;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import prayer.time.azan.saudi.ui.dialogs.RateDialog;
import prayer.time.azan.saudi.utils.LocaleManager;
import prayer.time.azan.saudi.utils.Prefs;
import prayer.time.azan.saudi.utils.Utils;
import prayer.time.azan.saudi.utils.db.DbHelper;
import prayer.time.azan.saudi.utils.db.SQLiteAssetHelper;

/**
 * Registered as its own listener in loadPrefs, so every key change in the default preferences
 * passes through onSharedPreferenceChanged below.
 */
public class RootApplication extends Application implements SharedPreferences.OnSharedPreferenceChangeListener{
	/**
	 * Shared database helper created and opened once in onCreate. If open throws an
	 * SQLiteAssetException, the field stays assigned and the exception is only printed.
	 */
	public static DbHelper DB;
	
	/**
	 * Default SharedPreferences, assigned in loadPrefs at the very start of onCreate.
	 */
	public static SharedPreferences preferences;

	/**
	 * Set in onCreate. instance(), getLang() and initPrefsSetting() all read it, so they depend on
	 * onCreate having assigned it first.
	 */
	private static RootApplication rootInstance;
	public static double[] method;
	/**
	 * Filled from the apigoogle string resource on every start.
	 */
	public static String APIGOOGLE;

	/**
	 * Order matters here: rootInstance must be assigned before initPrefsSetting, because that
	 * method reads resource strings through rootInstance rather than through this.
	 */
	public void onCreate() {
		super.onCreate();
		AudienceNetworkAds.initialize(this);
		loadPrefs();
		rootInstance = this;
		APIGOOGLE = getString(R.string.apigoogle);
		DB = new DbHelper(getApplicationContext());
		// A failed open does not stop startup; the stack trace is printed and initPrefsSetting
		// still runs.
		try {
			DB.open();
		} catch (SQLiteAssetHelper.SQLiteAssetException e) {
			e.printStackTrace();
		}
		initPrefsSetting();

	}

	/**
	 * Runs on every start and writes defaults for the setting keys through the Prefs.setDefault*
	 * calls; only the v1 block uses the plain setter. The general adhan sound keys come first
	 * because the per-prayer keys further down take their defaults by reading those general keys
	 * back.
	 */
	public void initPrefsSetting() {

		// create folder
		File folder = new File(Environment.getExternalStorageDirectory(), "/AdhanMuslim");
		// The folder under external storage is created only when it does not already exist.
		if (!folder.exists()) {
			// make folder
			folder.mkdirs();
		}

		// 1 ) prayer calculation method
		Prefs.setDefaultPrefString("pref_prayer_setting_method","1");
		Prefs.setDefaultPrefString("pref_prayer_setting_madhab", "1");
		// 2 ) tasbih counter
		Prefs.setDefaultPrefIntId(R.string.tasbih_counter_key, 0);

		// 3 ) audio settings adhan
		String defaultAdan = "android.resource://" + getPackageName() + "/raw/azan1";
		// The general position and path are written before the per-prayer block, because each
		// prayer copies its defaults from these two keys and from the general source key.
		Prefs.setDefaultPrefIntId(R.string.athan_sound_position_key, 0);
		Prefs.setDefaultPrefStringId(R.string.athan_sound_path_key, defaultAdan);

		// *************** Fajr
		Prefs.setDefaultPrefIntId(R.string.athan_sound_position_key_fajr, Prefs.getPrefIntId(R.string.athan_sound_position_key));
		Prefs.setDefaultPrefStringId(R.string.athan_sound_path_key_fajr, Prefs.getPrefStringId(R.string.athan_sound_path_key));
		Prefs.setDefaultPrefStringId(R.string.athan_sound_source_key_fajr, Prefs.getPrefStringId(R.string.athan_sound_source_key));

		Prefs.setDefaultPrefIntId(R.string.athan_sound_position_key_dohr ,  Prefs.getPrefIntId(R.string.athan_sound_position_key));
		Prefs.setDefaultPrefStringId(R.string.athan_sound_path_key_dohr , Prefs.getPrefStringId(R.string.athan_sound_path_key) );
		Prefs.setDefaultPrefStringId(R.string.athan_sound_source_key_dohr , Prefs.getPrefStringId(R.string.athan_sound_source_key));
		//
		Prefs.setDefaultPrefIntId(R.string.athan_sound_position_key_Asr ,  Prefs.getPrefIntId(R.string.athan_sound_position_key));
		Prefs.setDefaultPrefStringId(R.string.athan_sound_path_key_Asr , Prefs.getPrefStringId(R.string.athan_sound_path_key) );
		Prefs.setDefaultPrefStringId(R.string.athan_sound_source_key_Asr , Prefs.getPrefStringId(R.string.athan_sound_source_key));

		Prefs.setDefaultPrefIntId(R.string.athan_sound_position_key_Maghrib ,  Prefs.getPrefIntId(R.string.athan_sound_position_key));
		Prefs.setDefaultPrefStringId(R.string.athan_sound_path_key_Maghrib , Prefs.getPrefStringId(R.string.athan_sound_path_key) );
		Prefs.setDefaultPrefStringId(R.string.athan_sound_source_key_Maghrib , Prefs.getPrefStringId(R.string.athan_sound_source_key));

		Prefs.setDefaultPrefIntId(R.string.athan_sound_position_key_Isha ,  Prefs.getPrefIntId(R.string.athan_sound_position_key));
		Prefs.setDefaultPrefStringId(R.string.athan_sound_path_key_Isha , Prefs.getPrefStringId(R.string.athan_sound_path_key) );
		Prefs.setDefaultPrefStringId(R.string.athan_sound_source_key_Isha , Prefs.getPrefStringId(R.string.athan_sound_source_key));

		Prefs.setDefaultPrefIntId(R.string.athan_sound_position_key_Jomooa ,  Prefs.getPrefIntId(R.string.athan_sound_position_key));
		Prefs.setDefaultPrefStringId(R.string.athan_sound_path_key_Jomooa , Prefs.getPrefStringId(R.string.athan_sound_path_key) );
		Prefs.setDefaultPrefStringId(R.string.athan_sound_source_key_Jomooa , Prefs.getPrefStringId(R.string.athan_sound_source_key));

		Prefs.setDefaultPrefLong("Download_ID", -1);

		// Prayer alarms adhan  ********** activate  ********

		Prefs.setDefaultPrefBoolean(rootInstance.getString(R.string.activate_adhan_fajr_key), true);
		Prefs.setDefaultPrefBoolean(rootInstance.getString(R.string.activate_adhan_dohr_key), true);
		Prefs.setDefaultPrefBoolean(rootInstance.getString(R.string.activate_adhan_asr_key), true);
		Prefs.setDefaultPrefBoolean(rootInstance.getString(R.string.activate_adhan_maghrib_key), true);
		Prefs.setDefaultPrefBoolean(rootInstance.getString(R.string.activate_adhan_ishaa_key), true);
		Prefs.setDefaultPrefBoolean(rootInstance.getString(R.string.activate_adhan_jumoua_key), false);

		//
		Prefs.setDefaultPrefBoolean(rootInstance.getString(R.string.increase_volume_key), false);
		Prefs.setDefaultPrefBoolean(rootInstance.getString(R.string.adhan_alarm_clock_mode_key), false);
		// prayer state alarms  ********** activate ********
		Prefs.setDefaultPrefBoolean(rootInstance.getString(R.string.activate_alert_adhan_fajr_key), true);
		Prefs.setDefaultPrefBoolean(rootInstance.getString(R.string.activate_alert_adhan_dohr_key), true);
		Prefs.setDefaultPrefBoolean(rootInstance.getString(R.string.activate_alert_adhan_asr_key), true);
		Prefs.setDefaultPrefBoolean(rootInstance.getString(R.string.activate_alert_adhan_maghrib_key), true);
		Prefs.setDefaultPrefBoolean(rootInstance.getString(R.string.activate_alert_adhan_ishaa_key), true);
		Prefs.setDefaultPrefBoolean(rootInstance.getString(R.string.activate_alert_adhan_jumoua_key), false);

		// automatic method, daylight saving and time adjustment
		Prefs.setDefaultPrefBoolean(rootInstance.getString(R.string.activate_key_method_auto), true);	
		Prefs.setDefaultPrefBoolean(rootInstance.getString(R.string.activate_key_daylight_auto), true);
		Prefs.setDefaultPrefBoolean(rootInstance.getString(R.string.activate_key_daylight), false);
		Prefs.setDefaultPrefBoolean(rootInstance.getString(R.string.time_adjust_prayer_activate), false);

		// alert time before adhan

		Prefs.setDefaultPrefInt(rootInstance.getString(R.string.activate_alert_time_adhan_fajr_key), 5);
		Prefs.setDefaultPrefInt(rootInstance.getString(R.string.activate_alert_time_adhan_dohr_key), 5);
		Prefs.setDefaultPrefInt(rootInstance.getString(R.string.activate_alert_time_adhan_asr_key), 5);
		Prefs.setDefaultPrefInt(rootInstance.getString(R.string.activate_alert_time_adhan_maghrib_key), 5);
		Prefs.setDefaultPrefInt(rootInstance.getString(R.string.activate_alert_time_adhan_ishaa_key), 5);
		Prefs.setDefaultPrefInt(rootInstance.getString(R.string.activate_alert_time_adhan_jumoua_key), 15);

		Prefs.setDefaultPrefIntId(R.string.alert_sound_key, 2);

		Prefs.setDefaultPrefIntId(R.string.alert_vibrate_type_key, 1);
		Prefs.setDefaultPrefIntId(R.string.vibration_athan_type_key, 1);
		// notification volumes
		Prefs.setDefaultPrefIntId(R.string.activate_alert_volume_adhan_fajr_key, 6);
		Prefs.setDefaultPrefIntId(R.string.activate_alert_volume_adhan_dohr_key, 6);
		Prefs.setDefaultPrefIntId(R.string.activate_alert_volume_adhan_asr_key, 6);
		Prefs.setDefaultPrefIntId(R.string.activate_alert_volume_adhan_maghrib_key, 6);
		Prefs.setDefaultPrefIntId(R.string.activate_alert_volume_adhan_ishaa_key, 6);
		Prefs.setDefaultPrefIntId(R.string.activate_alert_volume_adhan_jumoua_key, 6);

		// time adjust Prayer Adan
		Prefs.setDefaultPrefIntId(R.string.time_adjust_prayer_fajr, 0);
		Prefs.setDefaultPrefIntId(R.string.time_adjust_prayer_shorok, 0);
		Prefs.setDefaultPrefIntId(R.string.time_adjust_prayer_duhr, 0);
		Prefs.setDefaultPrefIntId(R.string.time_adjust_prayer_asr, 0);
		Prefs.setDefaultPrefIntId(R.string.time_adjust_prayer_maghrib, 0);
		Prefs.setDefaultPrefIntId(R.string.time_adjust_prayer_ichaa, 0);
		Prefs.setDefaultPrefIntId(R.string.time_adjust_prayer_jumoua, 0);

		// alert types
		Prefs.setDefaultPrefStringId(R.string.activate_alert_type_adhan_fajr_key, "sv");
		Prefs.setDefaultPrefStringId(R.string.activate_alert_type_adhan_dohr_key, "sv");
		Prefs.setDefaultPrefStringId(R.string.activate_alert_type_adhan_asr_key, "sv");
		Prefs.setDefaultPrefStringId(R.string.activate_alert_type_adhan_maghrib_key, "sv");
		Prefs.setDefaultPrefStringId(R.string.activate_alert_type_adhan_ishaa_key, "sv");
		Prefs.setDefaultPrefStringId(R.string.activate_alert_type_adhan_jumoua_key, "sv");

		//audio settings
		Prefs.setDefaultPrefStringId(R.string.activate_type_adhan_fajr_key, "av");
		Prefs.setDefaultPrefStringId(R.string.activate_type_adhan_dohr_key, "av");
		Prefs.setDefaultPrefStringId(R.string.activate_type_adhan_asr_key, "av");
		Prefs.setDefaultPrefStringId(R.string.activate_type_adhan_maghrib_key, "av");
		Prefs.setDefaultPrefStringId(R.string.activate_type_adhan_ishaa_key, "av");
		Prefs.setDefaultPrefStringId(R.string.activate_type_adhan_jumoua_key, "av");
		// 4 ) volumes a & s
		Prefs.setDefaultPrefIntId(R.string.activate_volume_adhan_fajr_key, 11);
		Prefs.setDefaultPrefIntId(R.string.activate_volume_adhan_dohr_key, 11);
		Prefs.setDefaultPrefIntId(R.string.activate_volume_adhan_asr_key, 11);
		Prefs.setDefaultPrefIntId(R.string.activate_volume_adhan_maghrib_key, 11);
		Prefs.setDefaultPrefIntId(R.string.activate_volume_adhan_ishaa_key, 11);
		Prefs.setDefaultPrefIntId(R.string.activate_volume_adhan_jumoua_key, 11);
		// 4 ) Mode Silent
		Prefs.setDefaultPrefBooleanId(R.string.silent_mode_with_vibration_key, true);
		Prefs.setDefaultPrefBooleanId(R.string.silent_mode_key_activate_fajr, true);
		Prefs.setDefaultPrefBooleanId(R.string.silent_mode_key_activate_dohr, true);
		Prefs.setDefaultPrefBooleanId(R.string.silent_mode_key_activate_asr, true);
		Prefs.setDefaultPrefBooleanId(R.string.silent_mode_key_activate_maghrib, true);
		Prefs.setDefaultPrefBooleanId(R.string.silent_mode_key_activate_ichaa, true);
		Prefs.setDefaultPrefBooleanId(R.string.silent_mode_key_activate_jumoua, true);

		// The silent mode time and period both default to 10 for each prayer key.
		Prefs.setDefaultPrefIntId(R.string.silent_mode_key_time_fajr, 10);
		Prefs.setDefaultPrefIntId(R.string.silent_mode_key_time_dohr, 10);
		Prefs.setDefaultPrefIntId(R.string.silent_mode_key_time_asr, 10);
		Prefs.setDefaultPrefIntId(R.string.silent_mode_key_time_maghrib, 10);
		Prefs.setDefaultPrefIntId(R.string.silent_mode_key_time_ichaa, 10);
		Prefs.setDefaultPrefIntId(R.string.silent_mode_key_time_jumoua, 10);

		Prefs.setDefaultPrefIntId(R.string.silent_mode_key_period_fajr, 10);
		Prefs.setDefaultPrefIntId(R.string.silent_mode_key_period_dohr, 10);
		Prefs.setDefaultPrefIntId(R.string.silent_mode_key_period_asr, 10);
		Prefs.setDefaultPrefIntId(R.string.silent_mode_key_period_maghrib, 10);
		Prefs.setDefaultPrefIntId(R.string.silent_mode_key_period_ichaa, 10);
		Prefs.setDefaultPrefIntId(R.string.silent_mode_key_period_jumoua, 10);
		// 5) Prefs Adkars
		Prefs.setDefaultPrefIntId(R.string.adkars_key_wakeup_hour, 5);
		Prefs.setDefaultPrefIntId(R.string.adkars_key_wakeup_minute, 0);
		Prefs.setDefaultPrefIntId(R.string.adkars_key_sleeping_hour, 22);
		Prefs.setDefaultPrefIntId(R.string.adkars_key_sleeping_minute, 0);
		Prefs.setDefaultPrefIntId(R.string.adkars_key_morning_minute, 10);
		Prefs.setDefaultPrefIntId(R.string.adkars_key_evening_minute, 15);
		// adkar & voice Alert
		Prefs.setDefaultPrefBooleanId(R.string.adkars_key_active, true);
		Prefs.setDefaultPrefBooleanId(R.string.adkars_key_active_wakeup, true);
		Prefs.setDefaultPrefBooleanId(R.string.adkars_key_active_morning, true);
		Prefs.setDefaultPrefBooleanId(R.string.adkars_key_active_evening, true);
		Prefs.setDefaultPrefBooleanId(R.string.adkars_key_active_sleeping, true);
		Prefs.setDefaultPrefStringId(R.string.activate_type_alert_adkar, "sv");

		// This one Calendar instance supplies the time stamps for the ad view date here and for
		// the rate show time at the end of the method.
		Calendar calendar = Calendar.getInstance();
		// ad view
		Prefs.setDefaultPrefLongId(R.string.adview_date_show, calendar.getTimeInMillis());
		
		// get Timzone
		TimeZone tz = TimeZone.getDefault();
		// Integer division truncates the raw offset to whole hours and ignores daylight saving.
		// For example, 10800000 ms gives "3", 19800000 ms (+5:30) gives "5", and -12600000 ms
		// (-3:30) gives "-3".
		String currentTimeZone = String.valueOf(tz.getRawOffset() / (60 * 60 * 1000));
		Utils.logd(currentTimeZone + " " + tz.getRawOffset() + " " + tz.getDSTSavings());
		// default location

		Prefs.setDefaultPrefStringId(R.string.location_key_country_id, "194");
		Prefs.setDefaultPrefStringId(R.string.location_key_country_name, "Saudi Arabia");
		Prefs.setDefaultPrefStringId(R.string.location_key_country_p, "3");
		Prefs.setDefaultPrefStringId(R.string.location_key_city_name, "");
		Prefs.setDefaultPrefStringId(R.string.location_key_city_lat, "24.68773"); // Riyadh
		Prefs.setDefaultPrefStringId(R.string.location_key_city_lon, "46.72185");
		Prefs.setDefaultPrefStringId(R.string.location_key_city_alt, "200");
		Prefs.setDefaultPrefStringId(R.string.location_key_city_timezone, currentTimeZone);
		Prefs.setDefaultPrefStringId(R.string.location_key_city_timezone_name, "Asia/Riyadh"); // Default Timezone name
		
		// Location updating defaults to on, with an update time value of 60.
		Prefs.setDefaultPrefBooleanId(R.string.location_key_active_update, true);
		Prefs.setDefaultPrefIntId(R.string.location_key_time_update, 60);
		//

		Prefs.setDefaultPrefStringId(R.string.angle_ajust_prayer_key, "3");

		/** Update 1 App **/
		if(!Prefs.isExist("v1")){
			// The "v1" marker is written here, and the isExist check guards on that same key, so
			// this block only runs while the marker is absent. It sets the angle key through
			// setPrefStringId rather than through the default setter used just above.
			Prefs.setPrefString("v1", "ok");
			Prefs.setPrefStringId(R.string.angle_ajust_prayer_key, "3");
		}


		/***** Prefs 24 Hours clock *****/
		Prefs.setDefaultPrefBoolean(rootInstance.getString(R.string.prayer_time_24_key), false);
		/***** Prefs Local digit*****/
		Prefs.setDefaultPrefStringId(R.string.local_number_key, "fr");
		// The twelve-hour display and the non-local digit setting are the defaults, with "fr"
		// stored as the number key value.
		Prefs.setDefaultPrefBoolean(rootInstance.getString(R.string.is_local_number_key), false);

		// Both GPS coordinates start as the string "0.0".
		Prefs.setDefaultPrefStringId(R.string.location_key_city_lat_gps, "0.0");
		Prefs.setDefaultPrefStringId(R.string.location_key_city_lon_gps, "0.0");
		Prefs.setDefaultPrefIntId(R.string.time_hijri_offset, 0);

		// Sound mode compass
		Prefs.setDefaultPrefIntId(R.string.sound_compass_mode, 0);
		// Rate mdoe

		Prefs.setDefaultPrefStringId(R.string.rate_state_key, RateDialog.later_state);
		// The later time uses a fresh Calendar, while the show time reuses the instance from
		// above. Both hold roughly the moment this method ran.
		Prefs.setDefaultPrefLongId(R.string.rate_later_time_key, Calendar.getInstance().getTimeInMillis());
		Prefs.setDefaultPrefLongId(R.string.rate_show_time_key, calendar.getTimeInMillis());

	}

	

	/**
	 * Returns null until onCreate has stored the instance.
	 */
	public static RootApplication instance() {
		return rootInstance;
	}

	private void loadPrefs() {
		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		// Android keeps preference listeners by weak reference. The Application object registered
		// here lives as long as the process, so the registration lasts for the whole run.
		preferences.registerOnSharedPreferenceChangeListener(this);
	}

	public static void refreshLang() {
	}

	
	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,String key) {
		// Only the "perf_lang" key triggers a language change; every other key is ignored.
		if("perf_lang".equals(key)){
			changeLang();
		}
		
	}

	/**
	 * Applies the stored language both as the JVM default locale and to this application's
	 * resources.
	 */
	public void changeLang(){
		String  lang = getLang();

		// An empty stored language, the getLang default, gives new Locale(""), the root locale
		// with no language set.
		Locale locale = new Locale(lang);
		Locale.setDefault(locale);
		// The Configuration starts empty, and only its locale is set before it is applied to the
		// application resources with the current display metrics.
		Configuration config = new Configuration();
		config.locale = locale;
		getResources().updateConfiguration(config,
				getResources().getDisplayMetrics());
	}
	
	
	 public static String getLang(){
		 // Reads through rootInstance, so a call made before onCreate would pass null to
		 // PreferenceManager.
		 return PreferenceManager.getDefaultSharedPreferences(rootInstance).getString("perf_lang", "");
		
	 }

	@Override
	protected void attachBaseContext(Context base) {
		// Runs before onCreate. The base context goes through LocaleManager.setLocale, and
		// whatever context that call returns is the one attached.
		super.attachBaseContext(LocaleManager.setLocale(base));
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Re-runs LocaleManager.setLocale on this application after each configuration change; its
		// return value is not used.
		LocaleManager.setLocale(this);
	}
	
}
