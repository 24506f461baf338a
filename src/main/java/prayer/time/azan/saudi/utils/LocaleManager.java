package prayer.time.azan.saudi.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.preference.PreferenceManager;

import java.util.Locale;

/**
 * Applies the language stored under "perf_lang". It reads the preferences of the given context,
 * since it also runs from attachBaseContext, before RootApplication.onCreate.
 */
public class LocaleManager {

    /**
     * Makes the stored language the default Locale and the locale of the context's resources. With
     * no language stored, the context is left as it is.
     */
    public static Context setLocale(Context context) {
        String lang = PreferenceManager.getDefaultSharedPreferences(context).getString("perf_lang", "");
        // An empty string means no language is stored, so neither the default Locale nor the
        // resources change.
        if (!lang.isEmpty()) {
            Locale locale = new Locale(lang);
            // Setting the default as well makes Locale-based formatting follow the stored
            // language, not only resource lookups.
            Locale.setDefault(locale);
            Resources resources = context.getResources();
            // Copies the current configuration so that only the locale differs.
            Configuration config = new Configuration(resources.getConfiguration());
            config.setLocale(locale);
            resources.updateConfiguration(config, resources.getDisplayMetrics());
        }
        return context;
    }
}
