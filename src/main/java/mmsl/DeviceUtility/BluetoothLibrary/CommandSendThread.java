package mmsl.DeviceUtility.BluetoothLibrary;

import android.os.Message;

import java.io.IOException;
import java.io.OutputStream;

public class CommandSendThread extends Thread {
	
	private ConnectionCommand mCommand;
	private java.io.OutputStream mOut;
	private Message mMessage;
	
	/**
	 * Constructor
	 * @param output OutputStream of the connection
	 * @param msg Message to be passed to the handler on send command complete.
	 * @param command The command to be sent.
	 */
	public CommandSendThread(java.io.OutputStream output, ConnectionCommand command, Message msg) {
		mOut = output;
		mCommand = command;
		mMessage = msg;
	}
	
	@Override
	public void run() {
		try {			
			mOut.write(ConnectionCommand.toByteArray(mCommand));			
		} catch (java.io.IOException e) {
			mMessage.what = 101;	// data send error
		}
		mMessage.sendToTarget();
	}
}
