/*
 * Callback interface that hands a float progress value to one method.
 */
package com.cyvotra.lib.listner;

public interface SlimProgressListener {
    void onProgress(float progress);
}
