// Stand-in for UC's game SDK (not rebuilt): thrown for a null listener.
package cn.uc.gamesdk.exception;

public class UCCallbackListenerNullException extends Exception {
}
