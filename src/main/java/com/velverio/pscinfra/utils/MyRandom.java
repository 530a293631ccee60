/*
 * Produces random integers in an inclusive range and random strings drawn from 62 letters and
 * digits.
 */
package com.velverio.pscinfra.utils;

import java.util.Random;

public class MyRandom {
    private static final String CHAR_LIST = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890";

    public static String getRandomString(int length) {
        StringBuffer randStr = new StringBuffer();
        for (int i = 0; i < length; i++) {
            int number = getRandomInt(0, CHAR_LIST.length() - 1);
            char ch = CHAR_LIST.charAt(number);
            randStr.append(ch);
        }
        return randStr.toString();
    }

    /**
     * Both bounds are inclusive: (0, 61) calls nextInt(62); max below min makes nextInt throw.
     */
    public static int getRandomInt(int min, int max) {
        Random random = new Random();
        return random.nextInt(max - min + 1) + min;
    }
}
