/*
 * Declares three no-argument, no-result callbacks for a game's implementer to receive.
 */
package com.norletix.tarzanrunnone.interfaces;

public interface GameListener {

    void onShowInsertialAds();

    void onGameWin();

    void onGameLoose();
}
