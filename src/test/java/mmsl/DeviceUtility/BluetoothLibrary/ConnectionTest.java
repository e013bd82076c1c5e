/*
 * Connects a ClientBluetoothConnection to a bonded device on Robolectric's shadow adapter, sends
 * one command and reads the bytes that reach the socket. The callback appends to the events
 * string, and awaitEvents polls it while idling the main looper so callbacks posted there run. The
 * test needs connected before sending, and connected followed by sent 3 once the bytes are read.
 */
package mmsl.DeviceUtility.BluetoothLibrary;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Looper;

import java.io.DataInputStream;
import java.util.Collections;
import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import mmsl.DeviceUtility.BluetoothLibrary.bluetooth.ClientBluetoothConnection;

@RunWith(RobolectricTestRunner.class)
public class ConnectionTest {
    private final StringBuilder events = new StringBuilder();

    @Test
    public void commandBytesReachThePairedDevicesSocket() throws Exception {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice device = adapter.getRemoteDevice("00:11:22:33:44:55");
        shadowOf(adapter).setBondedDevices(Collections.singleton(device));

        Connection connection = new ClientBluetoothConnection(new ConnectionCallback() {
            public void onConnectComplete() { events.append("connected "); }
            public void onConnectionFailed() { events.append("failed "); }
            public void onCommandReceived(ConnectionCommand command) { }
            public void onDataSendComplete(int length) { events.append("sent " + length); }
            public void onWSQCOMLETE(int wsq_percomplete) { }
        }, true, device);
        connection.startConnection();
        awaitEvents("connected ");
        connection.sendCommand(ConnectionCommand.fromHeaderAndOption((byte) 0, (byte) 0x10, new byte[]{7, 8, 9}));

        byte[] received = new byte[7];
        // The UUID is the standard Serial Port Profile id; readFully blocks until all seven bytes
        // have reached the sink.
        new DataInputStream(shadowOf(device.createRfcommSocketToServiceRecord(
                UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"))).getOutputStreamSink()).readFully(received);
        // Header 0 and 0x10, then 3 and 0, then the three option bytes: seven in all, hence the
        // array size.
        assertArrayEquals(new byte[]{0, 0x10, 3, 0, 7, 8, 9}, received);
        awaitEvents("connected sent 3");
    }

    private void awaitEvents(String expected) throws InterruptedException {
        // Gives up after 200 rounds of 10 ms, about two seconds, and the assert then shows what
        // did arrive.
        for (int i = 0; i < 200 && !events.toString().equals(expected); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(expected, events.toString());
    }
}
