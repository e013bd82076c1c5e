package com.midavel.otappbus.escposprinter.connection;

import java.io.IOException;
import java.io.OutputStream;

/**
 * A link to a printer that ESC/POS bytes are written to.
 */
public abstract class DeviceConnection {

    protected OutputStream outputStream;

    public abstract void connect() throws IOException;

    public abstract void disconnect();

    public void write(byte[] bytes) throws IOException {
        outputStream.write(bytes);
        outputStream.flush();
    }
}
