/* Part of the UC game SDK stand-in (see UCGameSDK). */
package cn.uc.gamesdk;

public interface UCCallbackListener<T> {

    void callback(int statuscode, T data);
}
