/*
 * Builds Spanned text that colors every occurrence of one or more keys within a string, using a
 * fixed color in the one-key overload. It also offers null-or-empty checks. The multi-key method
 * repeatedly finds the earliest remaining key occurrence after the last match, and it removes keys
 * that no longer occur from the list it was given.
 */
package com.syneren.lib.log;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;

import java.util.ArrayList;
import java.util.List;

public class TextHighlighter {

    public static boolean isEmpty(String str) {
        return com.blankj.utilcode.util.StringUtils.isEmpty(str);
    }

    public static String emptyToSpace(String str)
    {
        if(isEmpty(str))
        {
            // null and "" both become a single space.
            return " ";
        }
        return str;
    }
    public  static Spanned highlight(String wholeString, String subString)
    {
        List<String> subs = new ArrayList<>();
        // A private modifiable list is used because the multi-key method removes entries from the
        // list it receives.
        subs.add(subString);
       return highlight(wholeString, subs,Color.parseColor("#CF1A09"));
    }

    public  static Spanned highlight(String wholeString, List<String> keys, int color)
    {
        // null or "" returns an empty Spanned instead of building one.
        if( TextUtils.isEmpty(wholeString))
        {
            return new SpannableString("");
        }
        SpannableStringBuilder builder   = new  SpannableStringBuilder(wholeString);

        ForegroundColorSpan highLightColor = new ForegroundColorSpan(color);
        // Index of the last highlighted start; each search begins at cur + 1, so overlapping
        // occurrences are also found.
        int cur = -1;
        while (true)
        {
            int end = wholeString.length();

            String curKey ="";
            for (int i = keys.size() - 1; i >= 0 ; --i)
            {
                String key = keys.get(i);
                // Example: for wholeString "abcab" and key "ab", the first pass finds 0 and colors
                // 0 to 2, the second finds 3 and colors 3 to 5, and the third finds -1, so the key
                // is removed and the loop ends.
                int pos = wholeString.indexOf(key, cur + 1);
                if(pos == -1)
                {
                    // The caller's list is modified. Iterating from the end keeps the remaining
                    // indexes valid while removing.
                    keys.remove(i);
                }
                else if(pos > cur && pos < end)
                {
                    curKey = key;
                    end = pos;
                }
            }

            // end still equal to the length means no key was found after cur.
            if(end == wholeString.length()) break;
            else
            {
                // CharacterStyle.wrap gives each occurrence its own span object, because attaching
                // the same span object twice would only move it.
                builder.setSpan( CharacterStyle.wrap(highLightColor), end, end + curKey.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                cur = end;
            }
        }
        return builder;
    }
}
