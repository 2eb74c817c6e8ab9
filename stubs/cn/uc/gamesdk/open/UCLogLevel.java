// Stand-in for UC's game SDK (not rebuilt): its log levels.
package cn.uc.gamesdk.open;

public enum UCLogLevel {
	DEBUG
}
