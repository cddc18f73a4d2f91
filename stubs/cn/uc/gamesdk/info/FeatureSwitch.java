/* Part of the UC game SDK stand-in (see cn.uc.gamesdk.UCGameSDK). */
package cn.uc.gamesdk.info;

public class FeatureSwitch {

    private final boolean first;
    private final boolean second;

    public FeatureSwitch(boolean first, boolean second) {
        this.first = first;
        this.second = second;
    }
}
