/*
 * Turns a tap on a paired device into a shared BluetoothConnection. onCreate clears the static
 * field and fills a list with the bonded device names. The click handler maps the tapped row back
 * to its device by index, stores the connection, sets RESULT_OK and closes.
 */
package com.midavel.otappbus.view;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.midavel.otappbus.R;
import com.midavel.otappbus.escposprinter.connection.bluetooth.BluetoothConnection;

import java.util.ArrayList;

/**
 * Lists the paired Bluetooth devices. The one tapped becomes the printer connection that the print
 * screens read with getBluetoothConnection() once this screen closes; closing it without a tap
 * leaves none.
 */
@SuppressLint("MissingPermission")
public class BTWrapperActivity extends AppCompatActivity {

    /**
     * Static so it outlives this activity; it is the only link to the print screens, and only
     * onCreate and the click handler write it.
     */
    private static BluetoothConnection bluetoothConnection = null;

    public static BluetoothConnection getBluetoothConnection() {
        return bluetoothConnection;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bt_wrapper);
        bluetoothConnection = null;
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // With no adapter, or with Bluetooth off, the screen closes without setResult, so the
        // caller gets the default canceled result and a null connection.
        if (bluetoothAdapter == null || !bluetoothAdapter.isEnabled()) {
            Toast.makeText(this, "Turn Bluetooth on and pair the printer", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // Names are added in the same order as devices, so a row position indexes the matching
        // device.
        final ArrayList<BluetoothDevice> devices = new ArrayList<>(bluetoothAdapter.getBondedDevices());
        ArrayList<String> names = new ArrayList<>();
        for (BluetoothDevice device : devices) {
            names.add(device.getName());
        }
        ListView listViewPrinters = findViewById(R.id.listViewPrinters);
        listViewPrinters.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        listViewPrinters.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                bluetoothConnection = new BluetoothConnection(devices.get(position));
                setResult(RESULT_OK);
                finish();
            }
        });
    }
}
