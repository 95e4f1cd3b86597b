/*
 * Parses a decimal int string, returning a default (0 in the one-argument overload) instead of
 * throwing.
 */
package com.syneren.lib.log;

public class IntParser {


    /**
     * String -> Integer
     */

    public static int parseInt(String number)
    {
        return parseInt(number, 0);
    }

    public static int parseInt(String number, int defaultValue)
    {
        try
        {
            // null, "", "12a" and values beyond the int range all throw NumberFormatException
            // here, so each of them returns defaultValue.
            return Integer.parseInt(number);
        }
        catch (NumberFormatException ex)
        {
            return defaultValue;
        }
    }
}
