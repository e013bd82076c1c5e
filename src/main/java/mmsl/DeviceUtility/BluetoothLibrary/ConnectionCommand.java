/*
 * Holds one command and lays it out as bytes for sending.
 */
package mmsl.DeviceUtility.BluetoothLibrary;

/** A command frame: header, option, data length low and high byte, then the data. */
public class ConnectionCommand {
	public final byte header;
	public final byte option;
	public final byte[] data;

	private ConnectionCommand(byte header, byte option, byte[] data) {
		this.header = header;
		this.option = option;
		this.data = data;
	}

	public static ConnectionCommand fromHeaderAndOption(byte header, byte option, byte[] data) {
		return new ConnectionCommand(header, option, data);
	}

	public static byte[] toByteArray(ConnectionCommand command) {
		byte[] bytes = new byte[4 + command.data.length];
		bytes[0] = command.header;
		bytes[1] = command.option;
		// The length is written low byte first, and only its low 16 bits fit: 300 bytes of data
		// give 0x2C then 0x01, in an array four bytes longer than the data.
		bytes[2] = (byte) (command.data.length & 0xff);
		bytes[3] = (byte) ((command.data.length >> 8) & 0xff);
		System.arraycopy(command.data, 0, bytes, 4, command.data.length);
		return bytes;
	}
}
