/*
 * Builds fixed directory paths under external storage when the class loads; download holds the
 * file, pdf and video folders, and crash and database sit beside it.
 */
package com.syneren.lib.common.config;

import android.os.Environment;

public interface AppPaths {

    interface StorageDirs {
        String root = Environment.getExternalStorageDirectory() + "/HZPeopleDeputiesCommon";
        String crash = root + "/crash";
        String download = root + "/download";
        String database = root + "/database";
        String file = download + "/file";
        String pdf = download + "/pdf";
        String video = download + "/video";
    }

}
