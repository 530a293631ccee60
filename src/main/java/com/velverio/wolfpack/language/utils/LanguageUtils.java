/*
 * Declares a utility class that has no fields or methods.
 */
package com.velverio.wolfpack.language.utils;

public class LanguageUtils {
}
