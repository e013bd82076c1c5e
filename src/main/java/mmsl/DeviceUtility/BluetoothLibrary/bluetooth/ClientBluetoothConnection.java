/*
 * Client side of a Bluetooth connection: it keeps the target device and, when started, runs a
 * ClientBluetoothConnectionThread that opens a socket to it.
 */
package mmsl.DeviceUtility.BluetoothLibrary.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.os.Message;

import mmsl.DeviceUtility.BluetoothLibrary.ConnectionCallback;

public class ClientBluetoothConnection extends BluetoothConnection {
	private final BluetoothDevice mDevice;

	public ClientBluetoothConnection(ConnectionCallback callback,
			boolean mIsSecure, BluetoothDevice device) {
		super(callback, mIsSecure);
		mDevice = device;
	}

	@Override
	public void startConnection() {
		// Each call builds a new thread and replaces mConnectionThread; the message with code 1
		// goes to that thread.
		Message msg = this.obtainMessage(1);
		mConnectionThread = new ClientBluetoothConnectionThread(mDevice, msg);
		mConnectionThread.start();
	}
}
