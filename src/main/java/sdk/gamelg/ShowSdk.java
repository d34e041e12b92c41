/*
 * Decides when interstitial and native ads appear at the end of a level or on pause, using
 * GameUse's counters and flags. Each isXShow call resets GameUse.showGameAd and showNative,
 * advances its counter and returns whether a native ad should show. The matching GameX call reads
 * the counter without changing it, so it must come after. With ads removed, the isXShow methods
 * return false and leave the counters unchanged.
 */
package sdk.gamelg;

import psd.utils.Storage;

public class ShowSdk {

    /**
     * Wins are counted up to 4 and persisted; from the third win on, win interstitials are
     * enabled.
     */
    public static int Wintongji = 0;
    public static boolean Winkai;

    public static final int endWin = 1;
    public static final int endFailure = 2;
    public static final int endPause = 3;

    public static void closeButton() {
        GameUse.hideNativeAd();
    }


    /**
     * con picks variant 1 or 2. For example, an interstitial shows when timeFailure is 4 but not
     * when it is 3.
     */
    public static void GameFailure(boolean con) {
        if (con) {
            if (GameUse.timeFailure % 2 == 0) {
                GameUse.showGameAd(1);
            }
        } else {
            if (GameUse.timeFailure % 2 == 0) {
                GameUse.showGameAd(2);
            }
        }
    }

    public static boolean isFailureShow() {
        GameUse.showGameAd = false;
        GameUse.showNative = false;
        if (!GameUse.isNoAD()) {
            GameUse.timeFailure++;
            // Every second failure requests an interstitial.
            if (GameUse.timeFailure % 2 == 0) {
                GameUse.showGameAd = true;
            }

            if (GameUse.showGameAd) {
                GameUse.showGameAd(1);
                // GameUse.isNativeWithNgs always returns false, so no native ad is offered when an
                // interstitial was requested.
                if (GameUse.isNativeWithNgs()) {
                    GameUse.showNative = GameUse.isNativeLoaded();
                }
            } else {
                GameUse.showNative = GameUse.isNativeLoaded();
            }
            return GameUse.showNative;
        }
        return false;
    }

    public static boolean isPauseShow() {
        GameUse.showGameAd = false;
        GameUse.showNative = false;
        if (!GameUse.isNoAD()) {
            GameUse.timePause++;
            // Every third pause requests an interstitial.
            if (GameUse.timePause % 3 == 0) {
                GameUse.showGameAd = true;
            }

            if (GameUse.showGameAd) {
                GameUse.showGameAd(1);
                if (GameUse.isNativeWithNgs()) {
                    GameUse.showNative = GameUse.isNativeLoaded();
                }
            } else {
                GameUse.showNative = GameUse.isNativeLoaded();
            }

            return GameUse.showNative;

        }
        return false;
    }

    public static void GamePause(boolean con) {
        if (con) {
            if (GameUse.timePause % 3 == 0) {
                GameUse.showGameAd(1);
            }
        } else {
            if (GameUse.timePause % 3 == 0) {
                GameUse.showGameAd(2);
            }
        }
    }

    public static boolean isWinShow() {
        GameUse.showGameAd = false;
        GameUse.showNative = false;
        if (!GameUse.isNoAD()) {
            if (Wintongji < 4) {
                Wintongji++;
                Storage.save("Wintongji", Wintongji);
            }
            // Winkai is kept only in memory but is recomputed here from the persisted count, so
            // after a restart it is set again on the next win.
            if (Wintongji >= 3) {
                Winkai = true;
            }


            GameUse.timeWin++;
            // Any integer modulo 1 is 0, so every win takes this branch.
            if (GameUse.timeWin % 1 == 0) {
                GameUse.showGameAd = true;
            }

            if (GameUse.showGameAd) {
                // rateFale blocks the win interstitial, but the native ad check runs either way.
                if (Winkai && !GameUse.rateFale) {
                    GameUse.showGameAd(endWin);
                }
                GameUse.showNative = GameUse.isNativeLoaded();
            } else {
                GameUse.showNative = GameUse.isNativeLoaded();
            }

            return GameUse.showNative;

        }
        return false;
    }

    public static void GameWin(boolean con) {
        if (Winkai){
            if (con) {
                if (GameUse.timeWin % 1 == 0 && !GameUse.rateFale) {
                    GameUse.showGameAd(endWin);
                }
            } else {
                if (GameUse.timeWin % 1 == 0 && !GameUse.rateFale) {
                    // endFailure here is just variant 2, chosen when con is false, not a sign of a
                    // lost level.
                    GameUse.showGameAd(endFailure);
                }
            }

        }
    }

}
