// Stand-in for AndroidAutoSize (me.jessyan.autosize), interface internal.CustomAdapt: an activity's
// own screen adaptation (base on width or height, design size in dp). This stand-in does no
// density adaptation, so the values are only declared.
package me.jessyan.autosize.internal;

public interface CustomAdapt {
    boolean isBaseOnWidth();

    float getSizeInDp();
}
