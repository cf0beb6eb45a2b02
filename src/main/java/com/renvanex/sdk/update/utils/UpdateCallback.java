package com.renvanex.sdk.update.utils;

/**
 * Hears which button of the update dialog was clicked (0 is confirm).
 */
public interface UpdateCallback {
    void onButtonClick(int button);
}
