/*
 * Common base for the Bluetooth connections below; it fixes the service UUID used to create the
 * RFCOMM socket and passes messages unchanged to the superclass.
 */
package mmsl.DeviceUtility.BluetoothLibrary.bluetooth;

import android.os.Message;

import java.util.UUID;

import mmsl.DeviceUtility.BluetoothLibrary.Connection;
import mmsl.DeviceUtility.BluetoothLibrary.ConnectionCallback;

public abstract class BluetoothConnection extends Connection {
	/**
	 * Read by ClientBluetoothConnectionThread when it calls createRfcommSocketToServiceRecord.
	 */
	protected static final UUID SERVICE_UUID = UUID
			.fromString("00001101-0000-1000-8000-00805F9B34FB");

	public BluetoothConnection(ConnectionCallback callback, boolean mIsSecure) {
		super(callback, mIsSecure);
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
	}
}
