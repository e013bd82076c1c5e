/*
 * Opens a socket on a worker thread, keeps its two streams and reports the outcome to its handler
 * through one message.
 */
package mmsl.DeviceUtility.BluetoothLibrary.bluetooth;

import android.bluetooth.BluetoothSocket;
import android.os.Message;

import java.io.IOException;

import mmsl.DeviceUtility.BluetoothLibrary.ConnectionThread;

public abstract class BluetoothConnectionThread extends ConnectionThread {
	protected BluetoothSocket mSocket;

	public BluetoothConnectionThread(Message msg) {
		super(msg);
	}

	/** Leaves a connected socket in mSocket, or null when none could be had. */
	protected abstract void getSocket();

	@Override
	public void run() {
		getSocket();
		try {
			// A missing socket is handled the same way as an I/O failure.
			if (mSocket == null)
				throw new IOException();
			mInput = mSocket.getInputStream();
			mOutput = mSocket.getOutputStream();
		} catch (IOException e) {
			// Only a failure rewrites the code; on success the message keeps its original code,
			// and it is sent either way.
			mMessage.what = 101;
		}
		mMessage.sendToTarget();
	}
}
