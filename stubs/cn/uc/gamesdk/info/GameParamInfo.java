/* Part of the UC game SDK stand-in (see cn.uc.gamesdk.UCGameSDK): the game's ids for initSDK. */
package cn.uc.gamesdk.info;

public class GameParamInfo {

    private int gameId;
    private int cpId;
    private int serverId;
    private FeatureSwitch featureSwitch;

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public void setCpId(int cpId) {
        this.cpId = cpId;
    }

    public void setServerId(int serverId) {
        this.serverId = serverId;
    }

    public void setFeatureSwitch(FeatureSwitch featureSwitch) {
        this.featureSwitch = featureSwitch;
    }
}
