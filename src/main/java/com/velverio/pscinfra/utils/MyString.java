/*
 * Static string helpers for an Android app, grouped around resource lookup, escaping and hashing,
 * HTML handling, text chunking, simple value checks and phone-number checks. The methods share no
 * state and do not call one another, so each can be used alone. The phone-number methods each
 * build a fresh PhoneNumberUtil from the given Context and rely on libphonenumber's metadata, so
 * their results depend on the region data it ships.
 */
package com.velverio.pscinfra.utils;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;

import io.michaelrocks.libphonenumber.android.NumberParseException;
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil;
import io.michaelrocks.libphonenumber.android.Phonenumber;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringEscapeUtils;

public class MyString {
    public static String getStringFromResource(Context context,
                                                 String name) {
        // getIdentifier returns 0 for an unknown name, and getString(0) then throws; that
        // exception, or one from a null context, is caught and turned into a null result.
        try {
            return context.getString(context.getResources().getIdentifier(name, "string",
                    context.getPackageName()));
        } catch(Exception e) {
            return null;
        }
    }

    public static String escapeSpecialChars(String text){
        return StringEscapeUtils.escapeJava(text);
    }
    public static String getMD5(String text) {
        try {
            // Create MD5 Hash
            MessageDigest digest = java.security.MessageDigest.getInstance("MD5");
            // The bytes come from the platform default charset; a null text throws a
            // NullPointerException that is not caught here.
            digest.update(text.getBytes());
            byte messageDigest[] = digest.digest();
            // Create Hex String
            StringBuilder hexString = new StringBuilder(new BigInteger(1, messageDigest).toString(16));
            // Left-pads to 32 characters (16 digest bytes times two hex digits), restoring the
            // zeros dropped above.
            while (hexString.length() < 32) {
                hexString.insert(0, "0");
            }
            return hexString.toString();
        }
        catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }

    // strip tags from html
    public static String stripHtmlTags(String text) {
        // The lazy pattern removes each span from a '<' to the nearest '>', so "<b>Hi</b>" becomes
        // "Hi"; a '<' with no closing '>' stays, and since '.' does not match newlines, tags
        // spanning lines are kept.
        return text !=null ? text.replaceAll("\\<.*?>","") : null;
    }

    // using HTML in ui text content
    @SuppressWarnings("deprecation")
    public static Spanned fromHtml(String html){
        Spanned result;
        // API 24 and up need the flag overload; older versions only have the one-argument form.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            result = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        } else {
            result = Html.fromHtml(html);
        }
        return result;
    }

    // add character series regularaly to text
    public static String divideTextWithSeparator(String text,int dividePosition, String separator){

        // A non-positive position, a null separator or a null text returns the text unchanged.
        if ( dividePosition>0 && separator!=null &&text!=null){

            StringBuilder sb=new StringBuilder();


            // Strict comparison means no trailing separator: "abcdefg" with 3 and "-" gives
            // "abc-def-g", and "abcdef" gives "abc-def".
            while (text.length()>dividePosition) {
                sb.append(text.substring(0,dividePosition));
                sb.append(separator);
                text=text.substring(dividePosition);
            }

            // final part of text
            sb.append(text);

            return sb.toString();

        }

        return text;

    }

    // check if the string could be number decimal or integer
    public static boolean isDouble(String str) {
        // Accepts an optional leading minus with forms such as "12", "12.", ".5" and "-3.14";
        // rejects "+1", "1e5", "-" and "." alone. isDigitsOnly also lets through non-ASCII Unicode
        // digits.
        return (!TextUtils.isEmpty(str) && (TextUtils.isDigitsOnly(str) || Pattern.matches("-?(([0-9]+\\.?[0-9]*)|(\\.[0-9]+))", str)));
    }

    // in array
    public static boolean inArray(String[] all, String toFind) {


        // A null array or target yields false, and null elements are skipped instead of matched.
        if ( all==null || toFind==null){
            // false because of parameters are not set correctly
            return false;
        }

        for (String str : all) {

            if ( str!=null && str.equals(toFind)) {

                // found
                return true;
            }
        }
        // not found
        return false;
    }

    /**
     * Check if phone number is valid
     * @param context
     * @param phoneCountryCode
     * @param phoneNumber
     * @return Boolean
     */
    public static boolean checkPhoneNumber(Context context,String phoneCountryCode, String phoneNumber){
        // With a null region the library needs the leading '+', so country code "44" and number
        // "2071234567" become "+442071234567".
        String phone = "+"+phoneCountryCode+phoneNumber;
        PhoneNumberUtil phoneUtil = PhoneNumberUtil.createInstance(context);
        Phonenumber.PhoneNumber phoneNr;
        try {
            // The cheaper length-based possibility check runs first, so the full parse is skipped
            // for numbers that cannot be right.
            boolean isPossible = phoneUtil.isPossibleNumber(phone, null);
            System.out.println("possible: "+isPossible);
            if (!isPossible) {
                return false;
            }
            phoneNr = phoneUtil.parse(phone, null);
        } catch (NumberParseException e) {
            System.err.println("NumberParseException was thrown: " + e.toString());
            return false;
        }
        // Full validation checks the parsed number against the region's numbering patterns.
        return phoneUtil.isValidNumber(phoneNr);
    }

    /**
     * Check if phone country code is valid
     * @param context
     * @param countryCode
     * @return Boolean
     */
    public static boolean checkCountryCode(Context context,String countryCode) {
        PhoneNumberUtil util = PhoneNumberUtil.createInstance(context);
        String regionCode;
        try {
            // Both a null and a non-numeric code make parseInt throw NumberFormatException, which
            // yields false.
            int countryCodeInt = Integer.parseInt(countryCode);
            regionCode = util.getRegionCodeForCountryCode(countryCodeInt);
        } catch (NumberFormatException e) {
            System.err.println("NumberFormatException was thrown: " + e.toString());
            return false;
        }

        // "ZZ" is libphonenumber's unknown-region code; "44" maps to "GB" and passes.
        if (regionCode.equals("ZZ")) {
            return false;
        }
        return true;
    }

    /**
     * Get phone country code by country code
     * @param context
     * @param counrtyCode
     * @return
     */
    public static String getPhoneCountryCodeFromCountryCode(Context context, String counrtyCode){
        PhoneNumberUtil util = PhoneNumberUtil.createInstance(context);
        // Takes a region such as "DE" and returns 49; unknown regions give 0, which becomes an
        // empty string.
        int countryCode = util.getCountryCodeForRegion(counrtyCode);
        if (countryCode>0) {
            return countryCode+"";
        }
        return "";
    }
}
