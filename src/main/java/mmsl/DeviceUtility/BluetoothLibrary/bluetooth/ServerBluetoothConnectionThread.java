/*
 * Gets its socket by waiting for one incoming RFCOMM client on the default adapter.
 */
package mmsl.DeviceUtility.BluetoothLibrary.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothServerSocket;
import android.os.Message;

import java.io.IOException;

public class ServerBluetoothConnectionThread extends BluetoothConnectionThread {
	public ServerBluetoothConnectionThread(Message msg) {
		super(msg);
	}

	@Override
	protected void getSocket() {
		/* wait for one client on the service record, then stop listening. */
		try {
			BluetoothServerSocket serverSocket = BluetoothAdapter.getDefaultAdapter()
					.listenUsingRfcommWithServiceRecord("DeviceUtility", BluetoothConnection.SERVICE_UUID);
			try {
				mSocket = serverSocket.accept();
			} finally {
				// Closed whether accept returns or throws, so no second client can connect.
				serverSocket.close();
			}
		} catch (IOException e) {
			// A null socket here is what run reports as a failed connection.
			mSocket = null;
		}
	}
}
