// Stand-in for UC's game SDK (not rebuilt): the result callback.
package cn.uc.gamesdk.open;

public interface UCCallbackListener<T> {
	void callback(int code, T result);
}
