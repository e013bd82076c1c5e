/*
 * Turns worker-thread messages into ConnectionCallback calls on the main thread. A subclass's
 * startConnection must leave a connecting mConnectionThread whose message reports success or
 * failure. After a connect, and after each received command, a new receive thread starts, so only
 * one read is pending at a time.
 */
package mmsl.DeviceUtility.BluetoothLibrary;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import mmsl.DeviceUtility.BluetoothLibrary.bluetooth.BluetoothConnectionThread;

public abstract class Connection extends Handler {
	private static final int MSG_CONNECTED = 1;
	private static final int MSG_SENT = 2;
	private static final int MSG_RECEIVED = 3;
	/**
	 * 101 matches the code that BluetoothConnectionThread writes when no socket could be opened.
	 */
	private static final int MSG_ERROR = 101;

	protected BluetoothConnectionThread mConnectionThread;
	private final ConnectionCallback mCallback;

	public Connection(ConnectionCallback callback, boolean mIsSecure) {
		super(Looper.getMainLooper());
		mCallback = callback;
	}

	public abstract void startConnection();

	public void sendCommand(ConnectionCommand command) {
		// arg1 carries the data length, which is the value onDataSendComplete receives.
		Message msg = obtainMessage(MSG_SENT, command.data.length, 0);
		new CommandSendThread(mConnectionThread.getOutputStream(), command, msg).start();
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case MSG_CONNECTED:
			mCallback.onConnectComplete();
			new CommandReceiveThread(mConnectionThread.getInputStream(), obtainMessage(MSG_RECEIVED)).start();
			break;
		case MSG_SENT:
			mCallback.onDataSendComplete(msg.arg1);
			break;
		case MSG_RECEIVED:
			mCallback.onCommandReceived((ConnectionCommand) msg.obj);
			new CommandReceiveThread(mConnectionThread.getInputStream(), obtainMessage(MSG_RECEIVED)).start();
			break;
		case MSG_ERROR:
			mCallback.onConnectionFailed();
			break;
		}
	}
}
