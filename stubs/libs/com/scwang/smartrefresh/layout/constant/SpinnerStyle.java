// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), enum constant.SpinnerStyle: how
// a header or footer moves while pulled. This stand-in shows it above or below the content.
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    Translate
}
