/*
 * Static ids and flags that Platform reads to initialise the UC SDK and TalkingData and to build
 * payments.
 */
package com.game.platform;

public class PlatformConfig 
{
	public static int cpId = 63495; //CP ID
	public static int myGameId = 739548; //游戏ID
	public static int serverId = 0; //游戏区服
	public static boolean debugMode = false; //是否启用调试模式
	public static String gameId = "";
	public static String adId = "";
	public static String channelId = "uc";
}
