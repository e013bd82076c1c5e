/*
 * Server side of a Bluetooth connection: starting it creates and runs a
 * ServerBluetoothConnectionThread that carries a message with code 1.
 */
package mmsl.DeviceUtility.BluetoothLibrary.bluetooth;

import android.os.Message;

import mmsl.DeviceUtility.BluetoothLibrary.ConnectionCallback;

public class ServerBluetoothConnection extends BluetoothConnection {
	public ServerBluetoothConnection(ConnectionCallback callback,
			boolean mIsSecure) {
		super(callback, mIsSecure);
	}

	@Override
	public void startConnection() {
		Message msg = this.obtainMessage(1);
		mConnectionThread = new ServerBluetoothConnectionThread(msg);
		mConnectionThread.start();
	}

}
