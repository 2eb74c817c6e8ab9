// Stand-in for UC's game SDK (not rebuilt): the game's screen orientation.
package cn.uc.gamesdk.open;

public enum UCOrientation {
	PORTRAIT
}
