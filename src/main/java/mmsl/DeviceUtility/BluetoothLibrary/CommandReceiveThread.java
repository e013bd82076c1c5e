/*
 * Reads one framed response from a device stream on its own thread and hands it to a handler
 * through the Message passed in. A 4-byte header is read first, and a nonzero first byte ends the
 * read at once. Otherwise the control byte and a little-endian 16-bit length decide how many
 * payload bytes to read; when both length bytes are 0xFF, a 4-byte length follows instead. While
 * the payload arrives, the buffer is hex-encoded and scanned for a WSQ marker, and a match is
 * written as hex to a file. Read errors other than "Try again" send the message with what = 101.
 */
package mmsl.DeviceUtility.BluetoothLibrary;

import android.content.Context;
import android.os.Environment;
import android.os.Message;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

import mmsl.DeviceUtility.DeviceBluetoothCommunication;

/**Class to perform receiving data from device.**/
public class CommandReceiveThread extends Thread {
	
	private final java.io.InputStream mInput;
	/**
	 * Checked only between reads, so a read that is already blocking is not interrupted by
	 * forceStop.
	 */
	private volatile boolean forceStop = false;
	/**
	 * An Android Message can be sent only once, and each exit path of run sends it at most once.
	 */
	private Message mMessage;
	int previousvalue = 0;
	int currentvalue = 0;
	Context ctx;
	public static final String ACTION_EVENT_WSQDATA_RECIEVED = "deviceutility.bluetooth.WSQ_DATA_RECIEVED";
	
	File defaultwsqpath = new File(Environment.getExternalStorageDirectory() + File.separator + "AakashWSQ" + File.separator +"hexfulldata.txt");
	File folderpath = new File(Environment.getExternalStorageDirectory() + File.separator + "AakashWSQ");
	String wsqbytes;
	byte[] fullwsqdata;
	int startpos; 
	/**
	 * Once isWSQ sets this to true nothing resets it, so every later check in this thread also
	 * reports true.
	 */
	boolean iswsqstatus = false;
	/**
	 * Constructor
	 * @param input InputStream of the connection.
	 * @param msg Message passed to the handler on command receive complete.
	 */
	public CommandReceiveThread(java.io.InputStream input, Message msg) {
		mInput = input;
		mMessage = msg;
	}
	
	@Override
	public void run() {
		ConnectionCommand mCommand = null;
		
		/*
		 * Try to read the header of the command
		 */
		byte[] headerData = new byte[4];
		int fcspos = 0;
		int read = 0;
		
		// Reads until all four header bytes arrive. On a "Try again" error the read counts as zero
		// bytes, and the loop retries without sleeping.
		while (!forceStop && fcspos < 4) {
			try {
				read = mInput.read(headerData, fcspos, 4 - fcspos);
				// End of stream goes to the read-error report below, so the loop does not spin.
				if (read == -1) throw new IOException("End of stream");
			} catch (Exception e) {
				e.printStackTrace();
				if(!e.getMessage().contains("Try again")) {
					try {
						mMessage.what  = 101;
						mMessage.sendToTarget();
					} catch (Exception e2) {
					}
					return;				
				} 
				read = 0;
			}
			if (read != -1) {
				fcspos += read;
			}
			// A nonzero first byte is treated as a complete one-byte response: it is sent with
			// option 0 and a one-byte payload, and no further bytes are read. This check runs
			// after every partial read.
			if(headerData[0]!=0) 
			{
				ConnectionCommand command = ConnectionCommand.fromHeaderAndOption(headerData[0], (byte)0, new byte[1]);
				try {
					mMessage.obj=command;
					mMessage.sendToTarget();
				} catch (Exception e) {
					e.printStackTrace();
				}
				return;
			}
		}
		// In the header, byte 1 is the control byte, byte 2 the low length byte and byte 3 the
		// high length byte. For header 00 10 05 00 the length is 5, and control 0x10 below makes
		// it 7 bytes to read.
		int lengthbyte_high = headerData[3]&0xff;
		int lengthbyte_low  = headerData[2]&0xff;
		int controlbyte     = headerData[1]&0xff;
		int readSize=(lengthbyte_high << 8) + lengthbyte_low;
		
		// these control bytes carry two extra bytes after the payload
		switch(controlbyte)
		{
			case (int)0x0:
			case (int)0x10:
			case (int)0x15:
			case (int)0x18:
			case (int)0x35:
			case (int)0x37:
			case (int)0x41:
			case (int)0xf3:
			case (int)0x2:
			case (int)0x3:
			case (int)0x6c:
			case (int)0x6d:
			case (int)0x6e:
			case (int)0x6f:
			case (int)0x7d:
			case (int)0x7e:
			case (int)0x7f:
					readSize = readSize+2;
					
					break;
			default:
						break;
						
		}
	
		
		// When both length bytes are 0xFF, the real length follows as four more bytes. It replaces
		// readSize outright, including any two bytes added above.
		if(lengthbyte_high == 255 && lengthbyte_low == 255) 
		{
		byte[] longPacketSizeData = new byte[4];
		fcspos = 0;
		read = 0;
		while (!forceStop && fcspos < 4) 
		{
			
			try 
			{
				read = mInput.read(longPacketSizeData, fcspos, 4 - fcspos);
				if (read == -1) throw new IOException("End of stream");
			} 
			catch (Exception e) 
			{
				e.printStackTrace();
				if(!e.getMessage().contains("Try again"))
				{
					try {
						mMessage.what  = 101;
						mMessage.sendToTarget();
					} catch (Exception e2) {
					}
					return;	
				}
				
				read = 0;
			}
			if (read != -1) 
			{
				fcspos += read;
			}
			if(read == 0)
			{
				try
				{
					sleep(50);
				}
				catch(InterruptedException e)
				{
					
				}
			}
		}
		// Offset 3 makes byteArrayToInt read the four bytes little-endian, so 10 00 00 00 gives
		// 16.
		readSize = byteArrayToInt(longPacketSizeData,3);
		}
		// A length of 0 sends no message, and the thread simply ends.
		if(readSize > 0)
		{
			byte[] packetData = new byte[readSize];
			
			
			fcspos = 0;
			read = 0;
			while (!forceStop && fcspos < readSize)
			{
				try 
				{
					read = mInput.read(packetData, fcspos, readSize - fcspos);
					if (read == -1) throw new IOException("End of stream");
					
					
						// After every partial read, the header and the whole payload buffer are
						// hex-encoded in upper case for the WSQ scan. This includes the zero tail
						// that has not been filled yet.
						fullwsqdata=new byte[4+readSize];
						
						System.arraycopy(headerData, 0, fullwsqdata, 0, 4);
						System.arraycopy(packetData, 0, fullwsqdata, 4, readSize);
					
						wsqbytes = bytesToHexChars(fullwsqdata);
				
					if(isWSQ())
					{
						if(!folderpath.exists()){
							folderpath.mkdir();
						}
						writeToFileHex(fullwsqdata, defaultwsqpath.getAbsolutePath());
						// Sets the shared DeviceBluetoothCommunication.taskFlag to 1 once a marker
						// with a matching status byte has been seen.
						DeviceBluetoothCommunication.taskFlag=1;
					}
				} 
				catch (Exception e) 
				{
					e.printStackTrace();
					if(!e.getMessage().contains("Try again"))
					{
						try 
						{
							mMessage.what  = 101;
							mMessage.sendToTarget();
						} 
						catch (Exception e2) 
						{
							e2.printStackTrace();
						}
						return;				
					} 
					read = 0;
				}
				if (read != -1) 
				{
					fcspos += read;
				}
				if(read == 0)
				{
					try 
					{
						sleep(10);
					} 
					catch (InterruptedException e)
					{
						
					}
				}
			}
			
			// The full payload goes out with the header's first two bytes as header and option.
			mCommand = ConnectionCommand.fromHeaderAndOption(headerData[0], headerData[1], packetData);
			try {
				mMessage.obj = mCommand;
				mMessage.sendToTarget();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		System.out.println("Out of Thread");
	}
	
	/**
	 * Combines b[offset] down to b[offset - 3], with b[offset] as the most significant byte, so
	 * offset must be at least 3.
	 */
	public int byteArrayToInt(byte[] b, int offset)
	{
		int value=0;
		for (int i = 0; i<4; i++)
		{
			int shift = (4-1-i)*8;
			value += (b[offset-i]&0xFF)<<shift;
		}
		return value;
	}
	public void writeToFileHex(byte[] arr, String filepath){
		// The file written is DeviceBluetoothCommunication.path, and the content is lower-case hex
		// with two characters per byte.
		File wsqfile = new File(DeviceBluetoothCommunication.path);
		String string = bytesToHex(arr);
		
		FileWriter fr = null;
		try {
			fr = new FileWriter(wsqfile);
			fr.write(string);
			fr.close(); fr = null;
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (fr != null) {
				try {
					fr.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

	}
	public boolean isWSQ(){		
		//ffffffff6e010000003d     
		startpos=wsqbytes.toLowerCase(Locale.ENGLISH).indexOf("ffffffff6e");		
		if(startpos!=-1 && startpos+13 < wsqbytes.length())
		{
			String lengthbyte1 = Character.toString(wsqbytes.charAt(startpos+10));
			String lengthbyte2 = Character.toString(wsqbytes.charAt(startpos+11));
			String lengthbyte3 = Character.toString(wsqbytes.charAt(startpos+12));
			String lengthbyte4 = Character.toString(wsqbytes.charAt(startpos+13));
			String hexlength = lengthbyte3+lengthbyte4+lengthbyte1+lengthbyte2;
			String hex = hexlength.trim();
			int length = Integer.parseInt(hex, 16);
			length = length*2;
			// If the status byte lies beyond the text received so far, the previous result is
			// returned unchanged.
			if(startpos+15+length >= wsqbytes.length())
			{
				return iswsqstatus;
			}
			String statusbyte1 = Character.toString(wsqbytes.charAt(startpos+14+length));
			String statusbyte2 = Character.toString(wsqbytes.charAt(startpos+15+length));			
			String status = statusbyte1+statusbyte2;						

			// The hex text comes from bytesToHexChars and is upper case, so the upper-case
			// comparison can match.
			if(status.contains("3D"))
			{
				iswsqstatus= true;
			}
		}
		return iswsqstatus;
	}
		public static String bytesToHex(byte[] bytes) {
		    StringBuilder sb = new StringBuilder();

		    for (byte b : bytes) {
		        sb.append(String.format("%02x", b));
		    }

		    return sb.toString();
		}
		
		public static String bytesToHexChars(byte[] bytes) {
			final char[] hexArray = "0123456789ABCDEF".toCharArray();
			char[] hexChars = new char[bytes.length * 2];
			int v;
			for ( int j = 0; j < bytes.length; j++ ) {
			    v = bytes[j] & 0xFF;
			    hexChars[j * 2] = hexArray[v >>> 4];
			    hexChars[j * 2 + 1] = hexArray[v & 0x0F];
			}
			return new String(hexChars);
			}
		
	/**
	 * Stops the thread before its next read or retry.
	 */
	protected void forceStop() {
			forceStop = true;
	}
}
