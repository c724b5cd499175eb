// Stand-in for the payment SDK's country entry (the SDK ships outside this app): one line of the
// countries.dat asset, "CODE;English name". The name is shown in the user's language, the English
// one is the alternate name; countries are grouped by the initial of that English name.
package app.payment.model;

import android.content.Context;

import java.util.Locale;

public class Country {

    public final String code;
    public final String altName;
    public final String name;
    public final int flagIndex;

    public Country(Context context, String line, int idx) {
        String[] parts = line.split(";", 2);
        code = parts[0].trim().toUpperCase(Locale.ENGLISH);
        altName = parts.length > 1 ? parts[1].trim() : code;
        Locale locale = context.getResources().getConfiguration().locale;
        String local = new Locale("", code).getDisplayCountry(locale);
        name = local.isEmpty() || local.equals(code) ? altName : local;
        flagIndex = idx;
    }

    public String getName() {
        return name;
    }

    public String getAltName() {
        return altName;
    }

    public String getCode() {
        return code;
    }

    public int getGroupKey() {
        return altName.isEmpty() ? '#' : Character.toUpperCase(altName.charAt(0));
    }

    public int getFlagIndex() {
        return flagIndex;
    }
}
