import com.syrerio.intl.IntlDateFormat;
import com.syrerio.intl.IntlNumberFormat;
import com.syrerio.intl.IntlPreferencesImpl;
import com.syrerio.intl.IntlTimeZone;
import com.syrerio.pfdk.uil.util.UilDateField;
import com.syrerio.pfdk.uil.util.UilTimeField;

import java.awt.FlowLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Date;
import java.util.Locale;

import javax.swing.JFrame;

/**
 * One short caller of the library: prints formats built from the preferences of a locale (the
 * first argument, a tag such as de-DE, else the JVM's locale), then shows a date field and a time
 * field in a window, and prints what they hold when the window is closed.
 */
public class Example {

    public static void main(String[] args) {
        Locale locale = (args.length > 0) ? Locale.forLanguageTag(args[0]) : Locale.getDefault();
        IntlPreferencesImpl prefs = new IntlPreferencesImpl(locale);
        Date now = new Date();

        System.out.println("Date and time: " + IntlDateFormat.getDateTimeInstance(prefs).format(now));
        System.out.println("Number:        " + IntlNumberFormat.getNumberInstance(prefs).format(1234567.891));
        System.out.println("Currency:      " + IntlNumberFormat.getCurrencyInstance(prefs).format(1234567.891));
        System.out.println("Percent:       " + IntlNumberFormat.getPercentInstance(prefs).format(0.25));
        IntlTimeZone zone = IntlTimeZone.getTimeZone(prefs);
        System.out.println("Time zone:     " + zone.getIDInGMTOffsetFormat() + " " + zone.getLocalizedName(prefs));

        UilDateField dateField = new UilDateField(prefs, now);
        UilTimeField timeField = new UilTimeField(prefs, now);
        timeField.setShowSeconds(true);

        JFrame frame = new JFrame("Example");
        frame.setLayout(new FlowLayout());
        frame.add(dateField);
        frame.add(timeField);
        frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        frame.addWindowListener(new WindowAdapter() {
            public void windowClosed(WindowEvent e) {
                System.out.println("Date entered:  " + IntlDateFormat.getDateInstance(prefs).format(dateField.getTime()));
                System.out.println("Time entered:  " + IntlDateFormat.getTimeInstance(prefs).format(timeField.getTime()));
                System.exit(0);
            }
        });
        frame.pack();
        frame.setVisible(true);
    }
}
