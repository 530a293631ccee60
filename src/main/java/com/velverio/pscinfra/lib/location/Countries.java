package com.velverio.pscinfra.lib.location;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Country and US state lists for pickers and filters, and the state code lookup used on geocoded
 * addresses. Country names come from the platform locale data, in the device language.
 */
public class Countries {

    public interface OnCountriesLoadListener {
        void onCountriesLoadedSuccessfully(List<Map<String, String>> list);
    }

    /**
     * US state (and DC) codes mapped to their names, e.g. "CA" -> "California", in code order.
     */
    public static final Map<String, String> STATE_MAP;

    /**
     * Lowercased state names mapped back to codes, for getStateCode.
     */
    private static final Map<String, String> STATE_CODES_BY_NAME = new HashMap<>();

    static {
        String[][] states = {
                {"AK", "Alaska"}, {"AL", "Alabama"}, {"AR", "Arkansas"}, {"AZ", "Arizona"},
                {"CA", "California"}, {"CO", "Colorado"}, {"CT", "Connecticut"},
                {"DC", "District of Columbia"}, {"DE", "Delaware"}, {"FL", "Florida"},
                {"GA", "Georgia"}, {"HI", "Hawaii"}, {"IA", "Iowa"}, {"ID", "Idaho"},
                {"IL", "Illinois"}, {"IN", "Indiana"}, {"KS", "Kansas"}, {"KY", "Kentucky"},
                {"LA", "Louisiana"}, {"MA", "Massachusetts"}, {"MD", "Maryland"}, {"ME", "Maine"},
                {"MI", "Michigan"}, {"MN", "Minnesota"}, {"MO", "Missouri"}, {"MS", "Mississippi"},
                {"MT", "Montana"}, {"NC", "North Carolina"}, {"ND", "North Dakota"},
                {"NE", "Nebraska"}, {"NH", "New Hampshire"}, {"NJ", "New Jersey"},
                {"NM", "New Mexico"}, {"NV", "Nevada"}, {"NY", "New York"}, {"OH", "Ohio"},
                {"OK", "Oklahoma"}, {"OR", "Oregon"}, {"PA", "Pennsylvania"},
                {"RI", "Rhode Island"}, {"SC", "South Carolina"}, {"SD", "South Dakota"},
                {"TN", "Tennessee"}, {"TX", "Texas"}, {"UT", "Utah"}, {"VA", "Virginia"},
                {"VT", "Vermont"}, {"WA", "Washington"}, {"WI", "Wisconsin"},
                {"WV", "West Virginia"}, {"WY", "Wyoming"}
        };
        Map<String, String> map = new LinkedHashMap<>();
        for (String[] state : states) {
            map.put(state[0], state[1]);
            STATE_CODES_BY_NAME.put(state[1].toLowerCase(Locale.US), state[0]);
        }
        // Geocoder may also give "Washington, D.C." or "Washington DC" as the admin area.
        STATE_CODES_BY_NAME.put("washington, d.c.", "DC");
        STATE_CODES_BY_NAME.put("washington d.c.", "DC");
        STATE_CODES_BY_NAME.put("washington dc", "DC");
        STATE_MAP = Collections.unmodifiableMap(map);
    }

    /**
     * Orders "key"/"value" maps by value in the default locale's alphabetical order, ignoring case
     * and accents ("Åland Islands" sorts with "A"). Entries with an empty or missing key, such as a
     * "Select ..." placeholder, go first.
     */
    public static final Comparator<Map<String, String>> alphabetComparator = new Comparator<Map<String, String>>() {
        private final Collator collator = Collator.getInstance();

        {
            collator.setStrength(Collator.PRIMARY);
        }

        @Override
        public int compare(Map<String, String> m1, Map<String, String> m2) {
            boolean empty1 = m1.get("key") == null || m1.get("key").isEmpty();
            boolean empty2 = m2.get("key") == null || m2.get("key").isEmpty();
            if (empty1 != empty2) {
                return empty1 ? -1 : 1;
            }
            String v1 = m1.get("value") != null ? m1.get("value") : "";
            String v2 = m2.get("value") != null ? m2.get("value") : "";
            return collator.compare(v1, v2);
        }
    };

    /**
     * Maps a state name as given by Address.getAdminArea(), e.g. "California", to its code "CA".
     * Matching ignores case and surrounding spaces, and a known code is returned as it is. Returns
     * null for null or unknown input.
     */
    public static String getStateCode(String adminArea) {
        if (adminArea == null) {
            return null;
        }
        String area = adminArea.trim();
        String upper = area.toUpperCase(Locale.US);
        if (STATE_MAP.containsKey(upper)) {
            return upper;
        }
        return STATE_CODES_BY_NAME.get(area.toLowerCase(Locale.US));
    }

    /**
     * Hands the listener every ISO 3166 country as a map with "key" (the two-letter code, e.g.
     * "US") and "value" (the name in the default locale), sorted by name. The listener is called
     * synchronously on the calling thread.
     */
    public static void loadCountries(OnCountriesLoadListener listener) {
        List<Map<String, String>> list = new ArrayList<>();
        for (String code : Locale.getISOCountries()) {
            String name = new Locale("", code).getDisplayCountry();
            if (name == null || name.isEmpty()) {
                name = code;
            }
            Map<String, String> item = new HashMap<>();
            item.put("key", code);
            item.put("value", name);
            list.add(item);
        }
        Collections.sort(list, alphabetComparator);
        if (listener != null) {
            listener.onCountriesLoadedSuccessfully(list);
        }
    }
}
