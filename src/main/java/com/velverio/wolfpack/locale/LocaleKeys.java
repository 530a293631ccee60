/*
 * Declares an empty class in the locale package, with no fields or methods.
 */
package com.velverio.wolfpack.locale;

public class LocaleKeys {
}
