/*
 * Shared, mutable statics: a data file path under external storage and a task flag that starts at
 * 0.
 */
package mmsl.DeviceUtility;

import android.os.Environment;

import java.io.File;

public class DeviceBluetoothCommunication {
	public static String path = Environment.getExternalStorageDirectory() + File.separator + "AakashWSQ" + File.separator + "hexfulldata.txt";
	public static int taskFlag = 0;
}
