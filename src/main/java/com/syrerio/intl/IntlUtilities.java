package com.syrerio.intl;

import java.util.ResourceBundle;

public class IntlUtilities {

    /**
     * The string for key in the resource bundle baseName for the preferences' locale. Null prefs
     * falls back to the default preferences. A missing bundle or key throws
     * MissingResourceException.
     */
    public static String getString(IntlPreferences prefs, String baseName,
            String key) {
        if (prefs == null) {
            prefs = IntlPreferencesImpl.getDefault();
        }

        return ResourceBundle.getBundle(baseName,
                prefs.getCulturalConventionLocale()).getString(key);
    }
}
