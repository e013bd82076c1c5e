/*
 * Base thread that holds a connection's input and output streams and the Message given at
 * construction; close() releases both streams.
 */
package mmsl.DeviceUtility.BluetoothLibrary;

import android.os.Message;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public abstract class ConnectionThread extends Thread {
	protected InputStream mInput;
	protected OutputStream mOutput;

	protected Message mMessage;

	protected ConnectionThread(Message msg) {
		mMessage = msg;
	}

	public InputStream getInputStream() {
		return mInput;
	}

	public OutputStream getOutputStream() {
		return mOutput;
	}

	public boolean close() {
		boolean result = false;
		boolean inputClosed = false;
		try {
			if (mInput != null)
				mInput.close();
			inputClosed = true;
		} catch (IOException e) {
		}
		// Output is closed even if closing input threw, and both fields are nulled whatever
		// happened, so a second close() returns true; a null stream counts as closed.
		try {
			if (mOutput != null)
				mOutput.close();
			// succeeds only when both streams closed cleanly
			result = inputClosed;
		} catch (IOException e) {
		}

		mInput = null;
		mOutput = null;
		return result;
	}

}
