/*
 * Lets ARouter's route scan run on the JVM by standing in for the device's DexFile. loadDex hands
 * back a bare shadowed DexFile, and the constructor and close do nothing. entries lists the
 * compiled classes in every class-path directory for the routes package, as dotted class names.
 */
package com.syneren.test;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

import dalvik.system.DexFile;

/**
 * Plays the device's dex file for ARouter's route scan: there is no dex under the JVM, so the
 * entries are the generated route classes found on the class path.
 */
@Implements(DexFile.class)
public class ShadowDexFile {

    /**
     * A resource path with slashes; it becomes the package prefix of each entry once the slashes
     * are turned into dots.
     */
    private static final String ROUTES = "com/alibaba/android/arouter/routes";

    @Implementation
    protected void __constructor__(String fileName) {
    }

    @Implementation
    protected static DexFile loadDex(String sourcePathName, String outputPathName, int flags) {
        return Shadow.newInstanceOf(DexFile.class);
    }

    @Implementation
    protected Enumeration<String> entries() throws Exception {
        List<String> names = new ArrayList<>();
        Enumeration<URL> dirs = ShadowDexFile.class.getClassLoader().getResources(ROUTES);
        while (dirs.hasMoreElements()) {
            URL url = dirs.nextElement();
            // Only directory URLs are listed, so route classes that sit inside a jar give no
            // entries.
            if (!"file".equals(url.getProtocol())) {
                continue;
            }
            File[] files = new File(url.toURI()).listFiles();
            // listFiles gives null when the path can't be listed as a directory; that case adds
            // nothing.
            for (File file : files == null ? new File[0] : files) {
                String name = file.getName();
                if (name.endsWith(".class")) {
                    // Drops the six characters of ".class", so Foo.class becomes
                    // com.alibaba.android.arouter.routes.Foo.
                    names.add(ROUTES.replace('/', '.') + "." + name.substring(0, name.length() - 6));
                }
            }
        }
        return Collections.enumeration(names);
    }

    @Implementation
    protected void close() {
    }
}
