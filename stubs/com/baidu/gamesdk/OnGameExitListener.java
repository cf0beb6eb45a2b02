/*
 * Stand-in for the Baidu game SDK's exit callback (the real SDK is served by no registry).
 */
package com.baidu.gamesdk;

public interface OnGameExitListener {
    void onGameExit();
}
