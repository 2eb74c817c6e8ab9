// Stand-in for UC's game SDK (not rebuilt): the ids given at init.
package cn.uc.gamesdk.open;

public class GameParamInfo {
	private int cpId, gameId, serverId;
	private UCOrientation orientation;

	public void setCpId(int cpId) {
		this.cpId = cpId;
	}

	public void setGameId(int gameId) {
		this.gameId = gameId;
	}

	public void setServerId(int serverId) {
		this.serverId = serverId;
	}

	public void setOrientation(UCOrientation orientation) {
		this.orientation = orientation;
	}

	@Override
	public String toString() {
		return "cpId=" + cpId + " gameId=" + gameId + " serverId=" + serverId + " orientation=" + orientation;
	}
}
