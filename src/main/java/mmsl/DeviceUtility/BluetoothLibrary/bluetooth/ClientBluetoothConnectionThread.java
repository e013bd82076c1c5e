/*
 * Thread that creates an RFCOMM socket to one device and tries to connect it; on any failure
 * mSocket ends up null.
 */
package mmsl.DeviceUtility.BluetoothLibrary.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.Message;

import java.io.IOException;
import java.lang.reflect.Method;

public class ClientBluetoothConnectionThread extends BluetoothConnectionThread {
	protected final BluetoothDevice mDevice;

	public ClientBluetoothConnectionThread(BluetoothDevice device,
			Message msg) {
		super(msg);
		mDevice = device;
	}

	@Override
	protected void getSocket() {
		/* try to fetch RFCOMM socket. If device is not available, exit. */
		try {
			// The reflective socket on channel 1 is made first, then replaced by the
			// service-record socket, and used only if that returns null; any exception, such as a
			// missing method, nulls mSocket and returns.
			Method m = mDevice.getClass().getMethod(
					"createInsecureRfcommSocket", int.class);
			mSocket = (BluetoothSocket) m.invoke(mDevice, 1);
			mSocket = mDevice
					.createRfcommSocketToServiceRecord(BluetoothConnection.SERVICE_UUID);
			if (mSocket == null){
				mSocket = (BluetoothSocket) m.invoke(mDevice, 1);
			}
		} catch (Exception e) {
			mSocket = null;
			return;
		}

		/* try to connect to RFCOMM socket. */
		boolean connectedToSocket = false;
		int i = 0;
		// Up to six connect attempts, stopping at the first that does not throw; a null socket
		// makes six empty passes.
		do {
			try {
				if (mSocket != null) {
					mSocket.connect();
					connectedToSocket = true;
				}
			} catch (IOException ioe) {
			}
			i++;
		} while (!connectedToSocket && i < 6);
		// When every attempt failed, the socket is closed and nulled, the same end state as a
		// creation failure.
		if (!connectedToSocket) {
			if (mSocket != null) {
				try {
					mSocket.close();
				} catch (IOException ignored) {
				}
			}
			mSocket = null;
			return;
		}
	}

}
