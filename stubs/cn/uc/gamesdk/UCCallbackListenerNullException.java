/* Part of the UC game SDK stand-in (see UCGameSDK). */
package cn.uc.gamesdk;

public class UCCallbackListenerNullException extends Exception {
}
