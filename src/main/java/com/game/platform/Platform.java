/*
 * Bridges a Cocos2d-x Lua game to the UC game SDK and to TalkingData analytics through static
 * methods that share static state. initPlatform stores the activity and must run before any method
 * that uses it. Login, logout, pay and exit each store a Lua callback handle and post the SDK call
 * to the UI thread. The SDK listener later sends a result string back through recallLua on the GL
 * thread. Only one handle is kept, so a later call replaces a pending one; the analytics methods
 * record accounts, missions, currency and orders.
 */
package com.game.platform;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;

import cn.uc.gamesdk.UCGameSdk;
import cn.uc.gamesdk.exception.UCCallbackListenerNullException;
import cn.uc.gamesdk.open.GameParamInfo;
import cn.uc.gamesdk.open.OrderInfo;
import cn.uc.gamesdk.open.PaymentInfo;
import cn.uc.gamesdk.open.UCCallbackListener;
import cn.uc.gamesdk.open.UCLogLevel;
import cn.uc.gamesdk.open.UCOrientation;

import com.tendcloud.appcpa.Order;
import com.tendcloud.appcpa.TalkingDataAppCpa;
import com.tendcloud.tenddata.TDGAAccount;
import com.tendcloud.tenddata.TDGAItem;
import com.tendcloud.tenddata.TDGAMission;
import com.tendcloud.tenddata.TDGAVirtualCurrency;
import com.tendcloud.tenddata.TalkingDataGA;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONObject;

public class Platform {

	private static final String TAG = "JNI_GameSdk";
	/**
	 * Set by initPlatform or setCurrentActivity; the SDK, dialog, analytics and file methods
	 * dereference it, so calling them before it is set throws NullPointerException.
	 */
	private static Activity _gameActivity = null;
	/**
	 * Lua function handle for the next reply; overwritten by each login, switchAccount, logout,
	 * pay or exit call.
	 */
	private static int _luaFunc = 0;
	private static String _orderId;
	/**
	 * Set by gameLogin and passed to the TalkingData order reports in payFunc and chargeOrder, so
	 * gameLogin should run before them.
	 */
	private static String _roleId;
	private static int _money;
	/**
	 * Created by gameLogin; userUpLv does nothing while it is still null.
	 */
	private static TDGAAccount _mAccount;

	public static void setLuaFunc(int luaFunc) {
		Log.e(TAG, "setLuaFunc calling...luaFunc=" + luaFunc);
		_luaFunc = luaFunc;
	}

	// 调用Lua函数
	public static void recallLua(String data) {
		// The handle is copied into the runnable now, so a setLuaFunc that happens before the GL
		// thread runs it does not change which Lua function gets this reply.
		LuaRunnable r = new LuaRunnable(_luaFunc, data);
		// Lua runs on the GL thread, so the call is queued there rather than run on the SDK
		// callback thread.
		Cocos2dxGLSurfaceView.getInstance().queueEvent(r);
	}

	/**
	 * Calls a global Lua function by name instead of the stored handle, and releases nothing
	 * afterwards.
	 */
	public static void javaCallLuaFunc(String luaFunctionName, String value) {
		Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
			@Override
			public void run() {
				try {
					Log.e(TAG, "javaCallLuaFunc calling...;luaFunctionName="+luaFunctionName+";value=" + value);
					Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString(luaFunctionName, value);
				} catch (Exception e) {
					e.printStackTrace();
					Log.e(TAG, e.getMessage(), e);
				}
			}
		});
	}

	public static void changeAccountTip(){
		// The dialog cannot be dismissed without its button, which asks Lua's global switchAccount
		// to restart login.
		AlertDialog.Builder ab = new AlertDialog.Builder(_gameActivity);
		ab.setMessage("请重新登录游戏！");

		ab.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				Platform.javaCallLuaFunc("switchAccount","");
			}
		});
		ab.setCancelable(false);
		ab.show();
	}
	
	// 销毁
	public static void destroyGame() {
		_gameActivity.finish();
		// System.exit follows finish at once, so the process ends without waiting for the activity
		// lifecycle to complete.
		System.exit(0);
	}
	
	// 获取Activity
	public static Activity getGameActivity() {
		return _gameActivity;
	}
	
	/**
	 * Login calls this and then ucSdkShowFloatButton after a successful login; all three
	 * float-button methods post their SDK call to the UI thread.
	 */
	public static void ucSdkCreateFloatButton() {
		_gameActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {					
				UCGameSdk.defaultSdk().createFloatButton(_gameActivity);			
			}
		});

	}

	public static void ucSdkShowFloatButton() {
		_gameActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {					
				UCGameSdk.defaultSdk().showFloatButton(_gameActivity, 100, 50);
			}
		});

	}

	public static void ucSdkDestoryFloatButton() {
		_gameActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {					
				UCGameSdk.defaultSdk().destoryFloatButton(_gameActivity);
			}
		});

	}
	
	/**
	 * Stores the activity, starts both TalkingData trackers with the PlatformConfig ids, then
	 * initialises the UC SDK. An exception from SDK init is only logged, so the analytics setup
	 * stays in place.
	 */
	public static void initPlatform(Activity gameActivity) {
		_gameActivity = gameActivity;
		TalkingDataGA.init(_gameActivity, PlatformConfig.gameId, PlatformConfig.channelId);
		TalkingDataAppCpa.init(_gameActivity, PlatformConfig.adId, PlatformConfig.channelId);

		try {
			ucSdkInit();
		} catch (Exception e) {
			e.printStackTrace();
			Log.e(TAG, e.getMessage(), e);
		}
	}

	/**
	 * Also called again whenever a logout or payment callback reports code -10.
	 */
	public static void ucSdkInit(){
		try {
			/**
			 * 设置登出账号的通知回调。
			 */
			UCGameSdk.defaultSdk().setLogoutNotifyListener(new UCCallbackListener<String>() {

				@Override
				public void callback(int statuscode, String msg) {
					String s = "游戏接收到用户退出通知。" + msg + statuscode;
					Log.e(TAG, s);
					// Logout status codes: -10 reinitialises the SDK, 0 removes the float button,
					// -2 calls logout with handle 0.
					if( statuscode == -10 ){
						ucSdkInit();
					}
					if( statuscode == 0 ){
						ucSdkDestoryFloatButton();
					}
					if( statuscode == -2 ){
						logout( 0 );
					}
				}
			});

		} catch (UCCallbackListenerNullException e) {
		}
		// A null-listener exception from the registration above is ignored, so SDK initialisation
		// still runs.
		try {
			GameParamInfo gpi = new GameParamInfo();
			/**
			 * 游戏cp的id
			 */
			gpi.setCpId(PlatformConfig.cpId);
			/**
			 * 游戏ID
			 */
			gpi.setGameId(PlatformConfig.myGameId);
			/**
			 * 游戏区服id
			 */
			gpi.setServerId(PlatformConfig.serverId);
			/**
			 * 游戏当前显示样式，PORTRAIT为竖版
			 */
			gpi.setOrientation(UCOrientation.PORTRAIT);

			/**
			 * 初始化SDK
			 */

			UCGameSdk.defaultSdk().initSdk(_gameActivity,
					UCLogLevel.DEBUG, PlatformConfig.debugMode,
					gpi, new UCCallbackListener<String>() {

						@Override
						public void callback(int code, String msg) {
							// The init result is only logged; no reply goes to Lua.
							Log.e(TAG,"UCGameSDK初始化接口返回数据 msg:" + msg
									+ ",code:" + code
									+ ",debug:"
									+ PlatformConfig.debugMode+"\n");
						}
					});
		} catch (UCCallbackListenerNullException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Replaces the activity used by every later call.
	 */
	public static void setCurrentActivity(Activity gameActivity){
		Log.e(TAG, "setCurrentActivity calling...");
		_gameActivity = gameActivity;
	}
    
    // 登录
	public static void login(final int luaFunc) {
		// Login is asynchronous. Code 0 creates and shows the float button and sends
		// "success|<sid>|2", and -10 sends "fail". Any other code, -600 included, sends no reply
		// to Lua.
		Log.e(TAG, "login calling...");
		_gameActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					Log.e(TAG, "login run calling...");
					setLuaFunc(luaFunc);
					UCCallbackListener<String> loginCallbackListener = new UCCallbackListener<String>() {

						@Override
						public void callback(int code, String msg) {
							Log.e(TAG, "UCGameSdk登录接口返回数据:" + "code=" + code
									+ ",msg=" + msg);
							if (code == 0) {//登录成功
								UCGameSdk.defaultSdk().getSid();
								ucSdkCreateFloatButton();
								ucSdkShowFloatButton();
								String LOGIN_Token = UCGameSdk.defaultSdk().getSid();
								// Example: a sid of "abc" yields "success|abc|2".
								String ret = "success|" + LOGIN_Token + "|2";
								recallLua(ret);
							}
							if (code == -10) {
								recallLua("fail");
							}
							if (code == -600) {
								Log.e(TAG, "here");
							}
						}
					};
					UCGameSdk.defaultSdk().login(loginCallbackListener);
				} catch (Exception e) {
					e.printStackTrace();
					Log.e(TAG, e.getMessage(), e);
				}
			}
		});
	}
	
	public static void switchAccount(final int luaFunc) {
		// Only stores the Lua handle on the UI thread; no SDK call is made here.
		Log.e(TAG, "switchAccount calling...");
		_gameActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					Log.e(TAG, "switchAccount run calling...");
					setLuaFunc(luaFunc);
				} catch (Exception e) {
					e.printStackTrace();
					Log.e(TAG, e.getMessage(), e);
				}
			}
		});
	}
	
	// logout
	public static void logout(final int luaFunc) {
		// The SDK result arrives through the logout listener registered in ucSdkInit.
		Log.e(TAG, "logout calling...luaFunc="+luaFunc);
		_gameActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
						Log.e(TAG, "logout run calling...");
						setLuaFunc(luaFunc);
						UCGameSdk.defaultSdk().logout();
				} catch (Exception e) {
					e.printStackTrace();
					Log.e(TAG, e.getMessage(), e);
				}
			}
		});
	}

	//通用的支付 统一起来
	public static void tdPay(final int luaFunc, String orderId, final int money, int gameMoney, String productName, String uid,
							 String uname, String ulv, String payurl) {
		payFunc(luaFunc, orderId, money, gameMoney, productName, uid, uname, ulv, payurl);
	}

	// pay
	public static void pay(final int luaFunc, String orderId, final int money, String uid,
						   String uname, String ulv, String payurl) {
		// Fixes gameMoney at 100 and the product name at "productName"; tdPay passes the caller's
		// values instead.
		payFunc(luaFunc, orderId, money, 100, "productName", uid, uname, ulv, payurl);
	}

	// pay
	public static void payFunc(final int luaFunc, final String orderId, final int money, final int gameMoney, final String productName, final String uid,
						   final String uname, final String ulv, final String payurl) {
		Log.e(TAG, "pay calling...");
		Log.e(TAG, "payurl=" + payurl);
		_orderId = orderId;
		_money = money;
		// The SDK payment and both analytics reports happen on the UI thread after this method has
		// returned.
		_gameActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					Log.e(TAG, "pay run calling...");
					setLuaFunc(luaFunc);
					PaymentInfo pInfo = new PaymentInfo();
					pInfo.setAllowContinuousPay(false);
					// The game's order id travels as custom info, while the SDK's own order id
					// comes back in the OrderInfo given to payResultListener.
					pInfo.setCustomInfo(orderId);
					pInfo.setServerId(PlatformConfig.serverId);
					pInfo.setRoleId(uid);
					pInfo.setRoleName(uname);
					pInfo.setGrade(ulv);
					pInfo.setNotifyUrl(payurl);
					pInfo.setAmount(money);
					try {
						// If pay throws the null-listener exception, both analytics reports below
						// are skipped.
						UCGameSdk.defaultSdk().pay(pInfo, payResultListener);

						//TD充值请求
						TDGAVirtualCurrency.onChargeRequest(orderId, productName, money,"RMB", gameMoney,"AliPay");

						// Total and item price are multiplied by 100, so 6 becomes 600, and 30 gives
						// 3000 in this call.
						Order order = Order.createOrder(orderId, money * 100, "CNY").addItem(productName, productName, money * 100, 1);
						// Uses the role id that gameLogin stored.
						TalkingDataAppCpa.onPlaceOrder(_roleId, order);

					} catch (UCCallbackListenerNullException e) {
					}
				} catch (Exception e) {
					e.printStackTrace();
					Log.e(TAG, e.getMessage(), e);
				}
			}
		});
	}

	/**
	 * Shared by every payment, so each result goes to whichever Lua handle was stored last. Code 0
	 * with non-null order info sends "success|<SDK order id>", and anything else sends "fail".
	 */
	private static UCCallbackListener<OrderInfo> payResultListener = new UCCallbackListener<OrderInfo>() {

		@Override
		public void callback(int code, OrderInfo orderInfo) {
			// Code -10 means the SDK was not initialised, so it is initialised again; the payment
			// is not retried and Lua gets "fail", as for any other unpaid result.
			if (code == -10) {// 没有初始化先初始化init
				ucSdkInit();
			}
			if (code == 0 && orderInfo != null) {// 支付成功
				String orderId = orderInfo.getOrderId();
				float orderAmount = orderInfo.getOrderAmount();
				int payWay = orderInfo.getPayWay();
				String payWayName = orderInfo.getPayWayName();
				System.out.print(orderId+","+orderAmount+","+payWay+","+payWayName);
				recallLua("success|" + orderId);
			} else {
				recallLua("fail");
			}
		}
	};

	public static void exitGame(final int luaFunc) {
		Log.e(TAG, "exitGame calling...");
		Log.e(TAG, "luaFunc=" + luaFunc);
		_gameActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
						Log.e(TAG, "exitGame run calling...");
						setLuaFunc(luaFunc);
						UCGameSdk.defaultSdk().exitSDK(_gameActivity, new UCCallbackListener<String>() {

							@Override
							public void callback(int code, String msg) {
								// Only code -702 passes this test, and it removes the float
								// button, replies "success" and exits. Other codes leave the game
								// running with no reply to Lua.
								if (-703 != code && -702 == code) {
									ucSdkDestoryFloatButton();
									recallLua("success");
									// Queued after the Lua call, so Lua gets "success" before the process
									// exits.
									Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
										@Override
										public void run() {
											_gameActivity.finish();
											System.exit(0);
										}
									});
								}
							}
						});
				} catch (Exception e) {
					e.printStackTrace();
					Log.e(TAG, e.getMessage(), e);
				}
			}
		});
	}	
	
	/**
	 * 通过文件记录的创建角色时间
	 */
	public static int getUserCTime(int serverid, int userid){
		// Keeps a role creation time in seconds in one file per server and user pair. Example:
		// server 3 and user 42 use uc_ctime_3_42.txt; the first call writes the current time there
		// and later calls return it. On IOException the value reached so far is returned, 0 if the
		// time was not yet taken. Non-numeric file content makes parseInt throw out of this
		// method.
		int time = 0;
		String filepath = _gameActivity.getApplicationContext().getFilesDir().getAbsolutePath() + "/uc_ctime_"+ serverid + "_" + userid + ".txt";
		File file = new File( filepath );
		try {
			if( ! file.exists() ){
				file.createNewFile();
				FileWriter fw = new FileWriter(file, false);
				// Epoch milliseconds divided by 1000 and cast to int.
				time = (int)(System.currentTimeMillis()/1000);
				fw.write("" + time);
				fw.flush();
				fw.close();
			}
			else{
				FileReader fr = new FileReader( file );
				// Reads the whole file in one read sized by its length, so the content is the
				// decimal text written above.
				char[] chars = new char[(int)file.length()];
				fr.read(chars);
				String content = new String( chars );
				time = Integer.parseInt( content);
				fr.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return time;
	}

	public static void submitUserLoginInfo(final int uid, final String uname,
			final int ulv, final int serverIndex, final String serverName, final int time) {
		// Sends the role fields to the UC SDK as "loginGameRole" extend data; a failure is only
		// logged.
		Log.e(TAG, "doSubmitUserInfo calling...");
		try {
			JSONObject jsonExData = new JSONObject();
			jsonExData.put("roleId", uid);
			jsonExData.put("roleName", uname);
			jsonExData.put("roleLevel", ulv);
			jsonExData.put("zoneId", serverIndex);
			jsonExData.put("zoneName", serverName);
			jsonExData.put("roleCTime", time);
			UCGameSdk.defaultSdk().submitExtendData("loginGameRole", jsonExData);
		} catch (Exception e) {
			e.printStackTrace();
			Log.e(TAG, e.getMessage(), e);
		}
	}
	
	public static void userUpLv(String roleLevel){
		if( null != _mAccount ){
			// roleLevel must be decimal text, or parseInt throws.
			_mAccount.setLevel( Integer.parseInt(roleLevel) );
		}
	}

	public static void onResume() {
		TalkingDataGA.onResume(_gameActivity);
	}

	public static void onPause() {
		TalkingDataGA.onPause(_gameActivity);
	}

	public static void onDestroy() {
	}

	public static void createRole(String name) {
		Log.e(TAG,"创建角色成功...");
		TalkingDataAppCpa.onCreateRole(name);

	}

	public static void guanKaTongJi(String name, int type) {
		Log.e(TAG, "===关卡统计..." + name);
		// Type 0 starts a mission, 1 completes it and 2 fails it with reason "fail"; any other
		// value records nothing.
		if (type == 0) {
			TDGAMission.onBegin(name);
		} else if (type == 1) {
			TDGAMission.onCompleted(name);
		} else if (type == 2) {
			TDGAMission.onFailed(name, "fail");
		}
	}

	public static void jinBiTongJi(String reason, int virtualCurrencyAmount) {


		Log.e(TAG, "游戏币统计...");

		// Positive amounts are recorded as a reward. Zero or negative amounts are recorded as
		// buying one item named by reason, at the absolute value: -50 records a price of 50.
		if (virtualCurrencyAmount > 0) {
			TDGAVirtualCurrency.onReward(virtualCurrencyAmount, reason);
		} else {
			Log.e(TAG, "游戏币统计..." + -virtualCurrencyAmount);
			TDGAItem.onPurchase(reason, 1, -virtualCurrencyAmount);
		}
	}

	public static void gameLogin(String roleId, String roleName, int roleLevel, String serviceArea) {
		// Must precede payFunc, chargeOrder and userUpLv, which read the role id or account set
		// here; gender is always unknown and age always 20.
		_roleId = roleId;
		_mAccount = TDGAAccount.setAccount(_roleId);
		_mAccount.setAccountType(TDGAAccount.AccountType.REGISTERED);
		_mAccount.setAccountName(roleName);
		_mAccount.setLevel(roleLevel);
		_mAccount.setGender(TDGAAccount.Gender.UNKNOW);
		_mAccount.setAge(20);
		_mAccount.setGameServer(serviceArea);

		TalkingDataAppCpa.onLogin(_roleId);
	}

	public static void chargeOrder(String orderId, int money) {
		TDGAVirtualCurrency.onChargeSuccess(orderId);
		// Multiplies money by 100 as payFunc does, so 6 is reported as 600.
		TalkingDataAppCpa.onOrderPaySucc(_roleId, orderId, money * 100, "CNY", "AliPay");
	}
	
	/**
	 * 实现调用Lua代码的Runnable
	 */
    static class LuaRunnable implements Runnable {
        /**
         * Calls the stored Lua function with data on the GL thread, then releases the handle, so
         * each handle serves one reply.
         */
        int luaFunc;
        String data;
        public LuaRunnable(int function, String text){
        	luaFunc = function;
        	data = text;
        }
        @Override
        public void run() {
            try {
                Log.e(TAG,"recallLua calling...luaFunc="+luaFunc+";data="+data);
                Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaFunc,data);
                // After release, a handle cannot be used again; the next operation has to store a
                // new one through setLuaFunc.
                Cocos2dxLuaJavaBridge.releaseLuaFunction(luaFunc);
            } catch (Exception e) {
                e.printStackTrace();
                Log.e(TAG, e.getMessage(), e);
            }
        }
    }
}
