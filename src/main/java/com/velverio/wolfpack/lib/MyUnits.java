/*
 * Formats distances given in kilometres into display and speech strings, and picks 12- or 24-hour
 * time text, based on the logged-in user's settings. Every distance method first asks
 * isDistanceUs, which reads DISTANCE_FORMAT from Auth's user settings and falls back to the device
 * locale. It then rounds either the MyConverter miles value or the kilometre value and looks up a
 * localized unit label. The map-returning variants put the number under "val" and the label under
 * "dimm" so callers can lay them out separately, and getDistanceStr joins the two with a space.
 * Rounding steps differ per method: tenths, halves, quarters, or whole units for voice.
 */
package com.velverio.wolfpack.lib;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateFormat;

import com.velverio.pscinfra.utils.MyConverter;
import com.velverio.wolfpack.R;
import com.velverio.wolfpack.user.Auth;
import com.velverio.wolfpack.user.UserSettings;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

// used to switch between kilometers and miles and between 12h and 24h formatting
public class MyUnits {

    /**
     * Passes isSmallUnits as false, so a short distance stays in km or mi rather than switching to
     * metres or feet.
     */
    public static String getDistanceStr(Context context, double distance) {
        return getDistanceStr(context, distance, false);
    }

    /**
     * The value text comes from a double, so it always carries a decimal part: metric 12.34 km
     * gives "12.3", and with small units 0.25 km rounds to 0.3 and is redone as "250.0" with the
     * metres label.
     */
    public static String getDistanceStr(Context context, double distance, boolean isSmallUnits) {
        Map<String, String> params =  MyUnits.getDistanceParams(context, distance, isSmallUnits);
        String val = params.get("val");
        String dimm = params.get("dimm");
        return val + " " + dimm;
    }

    /**
     * Rounds to the nearest half unit above 0.9 and to tenths at or below it, and the 0.9 cutoff
     * is tested on the kilometre input in both branches. For example, 4.2 km gives round(8.4)=8,
     * then 8/2=4.0, shown as "4 km"; 3.3 km gives round(6.6)=7, then 3.5, shown as "3.5 km".
     */
    public static String getDistanceStrRoundedHalf(Context context, double distance) {
        double distanceRounded;
        String distanceDimm;
        if (isDistanceUs(context)) {
            if (distance > 0.9) {
                distanceRounded = Math.round(MyConverter.kmToMiles(distance) * 2L) / 2.0;
            } else {
                distanceRounded = Math.round(MyConverter.kmToMiles(distance) * 10L) / 10.0;
            }
            distanceDimm = context.getString(R.string.distance_mi);
        } else {
            if (distance > 0.9) {
                distanceRounded = Math.round(distance * 2) / 2.0;
            } else {
                distanceRounded = Math.round(distance * 10) / 10.0;
            }
            distanceDimm = context.getString(R.string.distance_kilometers);
        }
        StringBuilder result = new StringBuilder();
        // A value equal to its own rounding is whole, so the int cast drops the trailing ".0".
        if (Math.round(distanceRounded) != distanceRounded) {
            result.append(distanceRounded);
        } else {
            result.append((int)distanceRounded);
        }
        return result.append(" ").append(distanceDimm).toString();
    }

    /**
     * Metric keeps one decimal in km, and with isSmallUnits any value that rounds under 1 km is
     * redone as whole metres from the unrounded input, so 0.4567 km becomes "457.0". The US branch
     * keeps tenths of a mile and, with isSmallUnits, switches to feet only when the rounded miles
     * are below 0.1, using the singular label only at exactly 1 foot. Math.abs makes negative
     * inputs follow the same thresholds.
     */
    public static Map<String, String> getDistanceParams(Context context, double distance, boolean isSmallUnits) {
        Map<String, String> params = new HashMap<String, String>();
        if (isDistanceUs(context)) {
            double distanceRounded = Math.round(MyConverter.kmToMiles(distance) * 10L) / 10.0;
            String distanceDimm = context.getString(R.string.distance_mi);
            if (isSmallUnits && Math.abs(distanceRounded) < 0.1) {
                distanceRounded = Math.round(MyConverter.milesToFeet(MyConverter.kmToMiles(distance)));
                distanceDimm = context.getString(distanceRounded == 1 ? R.string.distance_foot : R.string.distance_feet);
            }
            params.put("dimm", distanceDimm);
            params.put("val", "" + distanceRounded);
        } else {
            double distanceRounded = Math.round(distance*10) / 10.0;
            String distanceDimm = context.getString(R.string.km_text);
            if (isSmallUnits && Math.abs(distanceRounded) < 1) {
                distanceRounded = Math.round(distance * 1000);
                distanceDimm = context.getString(R.string.distance_meters);
            }
            params.put("dimm", distanceDimm);
            params.put("val", "" + distanceRounded);
        }
        return params;
    }

    /**
     * A coarser variant for display. The US branch uses tenths below 0.25 mi and quarter miles
     * above; small units switch to feet, always with the plural label. Metric uses 0.05 km steps
     * below 0.25 km and 0.25 km steps above.
     */
    public static Map<String, String> getRoundedDistanceParams025(Context context, double distance, boolean isSmallUnits) {
        Map<String, String> params = new HashMap<String, String>();
        if (isDistanceUs(context)) {
            double distanceRounded;
            if (MyConverter.kmToMiles(distance) < 0.25) {
                distanceRounded = Math.round(MyConverter.kmToMiles(distance) * 10L) / 10.0;
            } else {
                distanceRounded = Math.round(MyConverter.kmToMiles(distance) * 4L) / 4.0;
            }
            String distanceDimm = context.getString(R.string.distance_mi);
            if (isSmallUnits && Math.abs(distanceRounded) < 0.1) {
                // The quotient is a double, so round picks the nearest hundred feet; anything
                // under 50 feet rounds to 0 and is then lifted to 100.
                distanceRounded = Math.round(MyConverter.milesToFeet(MyConverter.kmToMiles(distance)) / 100L) * 100L;
                if (distanceRounded < 100) {
                    distanceRounded = 100;
                }
                distanceDimm = context.getString(R.string.distance_feet);
            }
            params.put("dimm", distanceDimm);
            params.put("val", "" + distanceRounded);
        } else {
            double distanceRounded;
            if (distance < 0.25) {
                distanceRounded = Math.round(distance * 20L) / 20.0;
            } else {
                distanceRounded = Math.round(distance * 4L) / 4.0;
            }
            String distanceDimm = context.getString(R.string.distance_kilometers);
            if (isSmallUnits && Math.abs(distanceRounded) < 1L) {
                // Metres are derived from the already rounded km value, so they come in steps of
                // 50 or 250. For example, 0.12 km rounds to round(2.4)/20 = 0.1, giving 100
                // metres, and 0.6 km rounds to round(2.4)/4 = 0.5, giving 500. A value that rounds
                // to 0 is lifted to 50.
                distanceRounded = Math.round(distanceRounded * 1000);
                if (distanceRounded < 50) {
                    distanceRounded = 50;
                }
                distanceDimm = context.getString(R.string.distance_meters);
            }
            params.put("dimm", distanceDimm);
            params.put("val", "" + distanceRounded);
        }
        return params;
    }

    /**
     * Builds words for speech. US uses tenths of a mile, with the singular label only for exactly
     * 1.0, and switches to whole feet when the kilometre input is under 0.2. Metric uses whole
     * kilometres with full-word labels, but anything under 2 km is spoken in whole metres, so
     * 1.234 km gives "1234" metres.
     */
    public static Map<String, String> getDistanceParamsForVoice(Context context, double distance) {
        Map<String, String> params = new HashMap<String, String>();
        boolean us = isDistanceUs(context);
        if (us) {
            double distanceRounded = Math.round(MyConverter.kmToMiles(distance) * 10L) / 10.0;
            String distanceDimm = context.getString(distanceRounded == 1 ? R.string.distance_mile : R.string.distance_miles);
            if (distance < 0.2) {
                distanceRounded = Math.round(MyConverter.milesToFeet(MyConverter.kmToMiles(distance)));
                distanceDimm = context.getString(distanceRounded == 1 ? R.string.distance_foot : R.string.distance_feet);
            }
            params.put("dimm", distanceDimm);
            // Whole values are written through an int cast so the speech text reads "2" rather
            // than "2.0", while other values keep their tenth, such as "1.5".
            if (distanceRounded == Math.round(distanceRounded)) {
                params.put("val", "" + (0 + (int) distanceRounded));
            } else {
                params.put("val", "" + distanceRounded);
            }
        } else {
            int distanceRounded = (int)Math.round(distance);
            String distanceDimm = context.getString(distanceRounded == 1 ? R.string.distance_full_kilometer : R.string.distance_full_kilometers);
            if (distance < 2) {
                distanceRounded = (int)Math.round(distance * 1000);
                distanceDimm = context.getString(distanceRounded == 1 ? R.string.distance_full_meter : R.string.distance_full_meters);
            }
            params.put("dimm", distanceDimm);
            params.put("val", "" + distanceRounded);
        }
        return params;
    }

    /**
     * Speech counterpart of getRoundedDistanceParams025 with the same step sizes. Here the switch
     * to small units depends only on the kilometre input: feet below 0.1 km and metres below 1 km.
     * For metric 2.6 km, round(10.4)=10 and 10/4 gives "2.5" with the plural kilometre label.
     */
    public static Map<String, String> getRoundedDistanceParamsForVoice025(Context context, double distance) {
        Map<String, String> params = new HashMap<String, String>();
        boolean us = isDistanceUs(context);
        if (us) {
            double distanceRounded;
            if (MyConverter.kmToMiles(distance) < 0.25) {
                distanceRounded = Math.round(MyConverter.kmToMiles(distance) * 10L) / 10.0;
            } else {
                distanceRounded = Math.round(MyConverter.kmToMiles(distance) * 4L) / 4.0;
            }
            String distanceDimm = context.getString(distanceRounded == 1 ? R.string.distance_mile : R.string.distance_miles);
            if (distance < 0.1) {
                distanceRounded = Math.round(MyConverter.milesToFeet(MyConverter.kmToMiles(distance)) / 100L) * 100L;
                if (distanceRounded < 100) {
                    distanceRounded = 100;
                }
                distanceDimm = context.getString(R.string.distance_feet);
            }
            params.put("dimm", distanceDimm);
            if (distanceRounded == Math.round(distanceRounded)) {
                params.put("val", "" + (0 + (int) distanceRounded));
            } else {
                params.put("val", "" + distanceRounded);
            }
        } else {
            double distanceRounded;
            if (distance < 0.25) {
                distanceRounded = Math.round(distance * 20L) / 20.0;
            } else {
                distanceRounded = Math.round(distance * 4L) / 4.0;
            }
            String distanceDimm = context.getString(distanceRounded == 1 ? R.string.distance_full_kilometer : R.string.distance_full_kilometers);
            if (distance < 1) {
                // As in the display variant, metres come from the rounded km value, giving
                // multiples of 50 with 50 as the floor; the label is always the plural full-word
                // metres.
                distanceRounded = (int)Math.round(distanceRounded * 1000);
                if (distanceRounded < 50) {
                    distanceRounded = 50;
                }
                distanceDimm = context.getString(R.string.distance_full_meters);
            }
            params.put("dimm", distanceDimm);
            if (distanceRounded == Math.round(distanceRounded)) {
                params.put("val", "" + (0L + (int) distanceRounded));
            } else {
                params.put("val", "" + distanceRounded);
            }
        }
        return params;
    }

    /**
     * Delegates to one of two MyConverter formatters, choosing the 12-hour one whenever isTimeUs
     * is true, which includes the case where no user is logged in.
     */
    public static String getTimeStr(Context context, long timestamp) {
        boolean us = isTimeUs(context);
        if (us) {
            return MyConverter.timestampToUSTime(timestamp);
        }
        return MyConverter.timestampToTime(timestamp);
    }

    /**
     * Returns true, meaning miles, unless the settings say otherwise. With no logged-in user, no
     * settings or no DISTANCE_FORMAT key, the result stays true. "3" forces kilometres, "1" or an
     * empty value follows the locale country, and any other value leaves true.
     */
    public static boolean isDistanceUs(Context context) {
        UserSettings us = Auth.getInstance().isLogged() ? Auth.getInstance().getUserSettings() : null;
        Map<String, String> settings = us != null ? us.toMap() : null;
        boolean res = true;
        if (settings != null && settings.containsKey("DISTANCE_FORMAT")) {
            String format = TextUtils.isEmpty(settings.get("DISTANCE_FORMAT")) ? "1" : settings.get("DISTANCE_FORMAT");
            if (format.compareTo("3") == 0) {
                res = false;
            } else if (format.compareTo("1") == 0) {
                // Miles are chosen only for the four listed country codes, so a device locale
                // country of DE gives false and kilometres.
                String countyCode = context.getResources().getConfiguration().locale.getCountry();
                final String[] usCountries = {"US", "GB", "LR", "MM"};
                res = countyCode != null && Arrays.asList(usCountries).contains(countyCode);
            }
        }
        return res;
    }

    /**
     * Same decision rules as isDistanceUs, but for TIME_FORMAT. In the automatic case the device's
     * 24-hour preference decides, and true means 12-hour formatting.
     */
    public static boolean isTimeUs(Context context) {
        UserSettings us = Auth.getInstance().isLogged() ? Auth.getInstance().getUserSettings() : null;
        Map<String, String> settings = us != null ? us.toMap() : null;
        boolean res = true;
        if (settings != null && settings.containsKey("TIME_FORMAT")) {
            String format = TextUtils.isEmpty(settings.get("TIME_FORMAT")) ? "1" : settings.get("TIME_FORMAT");           //1 = automatic
            if (format.compareTo("3") == 0) {
                res = false;  //24 hours format
            } else if (format.compareTo("1") == 0) {
                res =  !DateFormat.is24HourFormat(context);
            }
        }
        return res;
    }

}
