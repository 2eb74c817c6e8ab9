// Stand-in for UC's game SDK, a sign-in and billing service (not rebuilt): logs each call and
// answers unpaid unless a test's own call sets it paid.
package cn.uc.gamesdk;

import android.app.Activity;
import android.util.Log;

import cn.uc.gamesdk.exception.UCCallbackListenerNullException;
import cn.uc.gamesdk.open.GameParamInfo;
import cn.uc.gamesdk.open.OrderInfo;
import cn.uc.gamesdk.open.PaymentInfo;
import cn.uc.gamesdk.open.UCCallbackListener;
import cn.uc.gamesdk.open.UCLogLevel;

import java.util.UUID;

import org.json.JSONObject;

public class UCGameSdk {
	private static final String TAG = "UCGameSdk";
	private static final UCGameSdk sdk = new UCGameSdk();
	private UCCallbackListener<String> logoutListener;
	private boolean initialised, paid;
	private String sid;

	public static UCGameSdk defaultSdk() {
		return sdk;
	}

	/** Test hook: later payments answer paid (true) or unpaid. */
	public void setPaid(boolean paid) {
		this.paid = paid;
	}

	/** Test hook: the SDK loses its init, as when its session ends. */
	public void reset() {
		initialised = false;
		sid = null;
	}

	public void setLogoutNotifyListener(UCCallbackListener<String> listener) throws UCCallbackListenerNullException {
		if (listener == null) throw new UCCallbackListenerNullException();
		logoutListener = listener;
	}

	public void initSdk(Activity activity, UCLogLevel level, boolean debug, GameParamInfo info,
			UCCallbackListener<String> listener) throws UCCallbackListenerNullException {
		if (listener == null) throw new UCCallbackListenerNullException();
		Log.i(TAG, "initSdk " + info + " level=" + level + " debug=" + debug);
		initialised = true;
		listener.callback(0, "init ok");
	}

	/**
	 * This stub answers at once with no sign-in screen and, once initialised, makes a new random
	 * sid on each call; UC's SDK signs the player in through its own login UI.
	 */
	public void login(UCCallbackListener<String> listener) {
		if (initialised) sid = UUID.randomUUID().toString();
		Log.i(TAG, "login sid=" + sid);
		listener.callback(initialised ? 0 : -10, initialised ? "login ok" : "not initialised");
	}

	public String getSid() {
		return sid;
	}

	public void logout() {
		int code = !initialised ? -10 : sid != null ? 0 : -11;
		Log.i(TAG, "logout sid=" + sid + " code=" + code);
		sid = null;
		logoutListener.callback(code, "logout");
	}

	public void pay(PaymentInfo info, UCCallbackListener<OrderInfo> listener) throws UCCallbackListenerNullException {
		if (listener == null) throw new UCCallbackListenerNullException();
		OrderInfo order = initialised && paid ? new OrderInfo(UUID.randomUUID().toString(), info.getAmount(), 1, "stand-in") : null;
		int code = !initialised ? -10 : order != null ? 0 : -500;
		Log.i(TAG, "pay " + info + " code=" + code + (order != null ? " orderId=" + order.getOrderId() : ""));
		listener.callback(code, order);
	}

	public void exitSDK(Activity activity, UCCallbackListener<String> listener) {
		Log.i(TAG, "exitSDK");
		listener.callback(-702, "exit confirmed");
	}

	/**
	 * This stub only logs; UC's SDK shows a floating menu button over the game.
	 */
	public void createFloatButton(Activity activity) {
		Log.i(TAG, "createFloatButton");
	}

	public void showFloatButton(Activity activity, int x, int y) {
		Log.i(TAG, "showFloatButton " + x + "," + y);
	}

	public void destoryFloatButton(Activity activity) {
		Log.i(TAG, "destoryFloatButton");
	}

	public void submitExtendData(String type, JSONObject data) {
		Log.i(TAG, "submitExtendData " + type + " " + data);
	}
}
