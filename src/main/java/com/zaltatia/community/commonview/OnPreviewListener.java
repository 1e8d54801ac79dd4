/*
 * Callback with two events: onPreview, which takes an index and a flag, and onPick.
 */
package com.zaltatia.community.commonview;

public interface OnPreviewListener {
    void onPreview(int selected, boolean isClickPick);
    void onPick();
}
