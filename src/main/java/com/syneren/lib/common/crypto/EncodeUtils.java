package com.syneren.lib.common.crypto;

import android.util.Base64;

/**
 * Base64 text of encrypted bytes.
 */
class EncodeUtils {

    static String encode(byte[] input) {
        return Base64.encodeToString(input, Base64.NO_WRAP);
    }
}
