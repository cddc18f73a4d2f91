/* Part of the UC game SDK stand-in (see UCGameSDK). */
package cn.uc.gamesdk;

public enum UCLoginFaceType {
    USE_STANDARD
}
