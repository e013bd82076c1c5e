/*
 * Opens an RFCOMM socket to a given Bluetooth device and hands its output stream to
 * DeviceConnection.write. connect replaces any socket already open, and disconnect closes it.
 */
package com.midavel.otappbus.escposprinter.connection.bluetooth;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import com.midavel.otappbus.escposprinter.connection.DeviceConnection;

import java.io.IOException;
import java.util.UUID;

/**
 * An RFCOMM (serial port profile) socket to a paired Bluetooth printer.
 */
@SuppressLint("MissingPermission")
public class BluetoothConnection extends DeviceConnection {

    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    private final BluetoothDevice device;
    private BluetoothSocket socket = null;

    public BluetoothConnection(BluetoothDevice device) {
        this.device = device;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    @Override
    public void connect() throws IOException {
        // Closes a socket left over from an earlier connect, so calling connect twice does not
        // keep two sockets open.
        disconnect();
        socket = device.createRfcommSocketToServiceRecord(SPP_UUID);
        socket.connect();
        // DeviceConnection.write sends through this stream, so writing needs a connect that has
        // succeeded.
        outputStream = socket.getOutputStream();
    }

    @Override
    public void disconnect() {
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Dropped even when close fails, so the next connect always opens a new socket.
            socket = null;
        }
    }
}
