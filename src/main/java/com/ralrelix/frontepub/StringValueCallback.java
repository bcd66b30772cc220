/*
 * ValueCallback for evaluateJavascript results. callbackType picks the case, but each case only
 * casts the value to String and drops it.
 */
package com.ralrelix.frontepub;

import android.webkit.ValueCallback;

/** 将 ValueCallback 以静名类承载，持有构造期所需实参。 */
public final class StringValueCallback implements ValueCallback {
    /**
     * ShareTextTask passes 3 and UiUpdateTask passes 1. Any value other than 0, 1 or 2 takes the
     * default case.
     */
    public final int callbackType;
    public StringValueCallback(int callbackType) { this.callbackType = callbackType; }
    @Override public final void onReceiveValue(Object value) { switch (callbackType) {
        case 0:
            String html = (String) value;
            break;
        case 1:
            String result = (String) value;
            break;
        case 2:
            String chapterJson = (String) value;
            break;
        default:
            String rects = (String) value;
            break;
    } }
}
