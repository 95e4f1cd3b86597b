/*
 * Converts between date strings and epoch milliseconds through one shared static SimpleDateFormat.
 * parseMillis can rewrite the pattern to match the field widths the input actually uses. Each
 * method calls applyPattern before using the formatter, so a pattern set by one call stays in the
 * formatter until the next call replaces it.
 */
package com.syneren.lib.log;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class DateUtils {

    /**
     * 默认时间格式
     */
    private static String defaultPattern = "yyyy-MM-dd HH:mm:ss";
    /**
     * Locale.CHINESE is fixed here, so locale-sensitive pattern letters follow that locale
     * whatever the device locale is.
     */
    private static SimpleDateFormat formatter = new SimpleDateFormat(defaultPattern, Locale.CHINESE);

    /**
     * 用默认时间格式('yyyy-MM-dd HH:mm:ss')将字符串('yyyy-MM-dd HH:mm:ss')转换成毫秒数
     */
    public static long parseMillis(String date) {
        return parseMillis(date, defaultPattern);
    }

    /**
     * 用规定时间格式将字符串转换成毫秒数
     */
    public static long parseMillis(String date, String pattern) {
        // Stays 0 if parsing throws for any reason (null input, a missing date part, a mismatched
        // pattern), so callers cannot tell a failure from the epoch.
        long millis = 0;
        try {
            // Slashes become dashes, so "2020/1/5" and "2020-1-5" are handled the same way.
            date = date.replaceAll("/", "-");
            // The pattern is rebuilt only when the input is shorter than the pattern. A rebuilt
            // pattern replaces the caller's pattern entirely and always uses year-month-day
            // hour:minute:second order.
            if (date.length() < pattern.length()) {
                String[] dateTime = date.split(" ");
                // Example: "2020-1-5 9:3" has 12 characters against the pattern's 19. Month "1"
                // gives "yyyy-M", day "5" adds "-d", hour "9" adds " H", minute "3" adds ":m", and
                // there are no seconds, so the pattern becomes "yyyy-M-d H:m".
                if (dateTime.length == 2) {
                    String[] yyyy_MM_dd = dateTime[0].split("-");
                    if (yyyy_MM_dd[1].length() < 2)
                        pattern = "yyyy" + "-M";
                    else
                        pattern = "yyyy" + "-MM";
                    if (yyyy_MM_dd[2].length() < 2)
                        pattern += "-d";
                    else
                        pattern += "-dd";
                    String[] HH_mm_ss = dateTime[1].split(":");
                    if (HH_mm_ss[0].length() < 2)
                        pattern += " H";
                    else
                        pattern += " HH";
                    if (HH_mm_ss.length > 1) {
                        if (HH_mm_ss[1].length() < 2)
                            pattern += ":m";
                        else
                            pattern += ":mm";
                    }
                    if (HH_mm_ss.length > 2) {
                        if (HH_mm_ss[2].length() < 2)
                            pattern += ":s";
                        else
                            pattern += ":ss";
                    }
                } else {
                    // For input with no time part, such as "2020-01-05", only the date fields are
                    // rebuilt, giving "yyyy-MM-dd".
                    if (date.contains("-")) {
                        String[] yyyy_MM_dd = dateTime[0].split("-");
                        if (yyyy_MM_dd[1].length() < 2)
                            pattern = "yyyy" + "-M";
                        else
                            pattern = "yyyy" + "-MM";
                        if (yyyy_MM_dd[2].length() < 2)
                            pattern += "-d";
                        else
                            pattern += "-dd";
                    }
                }
            }
            formatter.applyPattern(pattern);
            millis = formatter.parse(date).getTime();
        } catch (Exception e) {
        }
        return millis;
    }


    /**
     * 使用SimpleDataFormat的格式将毫秒数 转换成相应格式的时间字符串
     */
    public static String formatMillis(long millis, String pattern) {
        // This leaves the shared formatter set to this pattern. The long is autoboxed and
        // formatted as epoch milliseconds.
        formatter.applyPattern(pattern);
        return formatter.format(millis);
    }
}
