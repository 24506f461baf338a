package prayer.time.azan.saudi.utils;

import prayer.time.azan.saudi.RootApplication;

/**
 * Static access to RootApplication.preferences. The ...Id forms take a string resource id and
 * use its text as the key. A setDefault... call writes only when the key is not stored yet, so a
 * user value survives; a setPref... call always writes.
 */
public class Prefs {

	private static String key(int id) {
		return RootApplication.instance().getString(id);
	}

	public static boolean isExist(String key) {
		return RootApplication.preferences.contains(key);
	}

	public static void setPrefString(String key, String value) {
		// apply writes to disk asynchronously, but reads from the same preferences see the value
		// at once.
		RootApplication.preferences.edit().putString(key, value).apply();
	}

	public static void setPrefStringId(int id, String value) {
		setPrefString(key(id), value);
	}

	public static String getPrefStringId(int id) {
		// A missing key gives an empty string, never null.
		return RootApplication.preferences.getString(key(id), "");
	}

	public static int getPrefIntId(int id) {
		// A missing key gives 0, which cannot be told from a stored 0; use isExist for that.
		return RootApplication.preferences.getInt(key(id), 0);
	}

	public static void setDefaultPrefString(String key, String value) {
		// contains tests presence only, so a stored empty string, 0 or false also counts as set
		// and is kept.
		if (!isExist(key)) {
			setPrefString(key, value);
		}
	}

	public static void setDefaultPrefStringId(int id, String value) {
		setDefaultPrefString(key(id), value);
	}

	public static void setDefaultPrefInt(String key, int value) {
		if (!isExist(key)) {
			RootApplication.preferences.edit().putInt(key, value).apply();
		}
	}

	public static void setDefaultPrefIntId(int id, int value) {
		setDefaultPrefInt(key(id), value);
	}

	public static void setDefaultPrefLong(String key, long value) {
		if (!isExist(key)) {
			RootApplication.preferences.edit().putLong(key, value).apply();
		}
	}

	public static void setDefaultPrefLongId(int id, long value) {
		setDefaultPrefLong(key(id), value);
	}

	public static void setDefaultPrefBoolean(String key, boolean value) {
		if (!isExist(key)) {
			RootApplication.preferences.edit().putBoolean(key, value).apply();
		}
	}

	public static void setDefaultPrefBooleanId(int id, boolean value) {
		setDefaultPrefBoolean(key(id), value);
	}
}
