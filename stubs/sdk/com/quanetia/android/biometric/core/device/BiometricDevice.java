// Stand-in for the fingerprint SDK's device base class (a device's SDK no registry serves).
package com.quanetia.android.biometric.core.device;

import android.content.Context;

import com.quanetia.android.biometric.core.device.usb.ZKUSBHOSTAPIService;
import com.quanetia.android.biometric.core.exception.BiometricTransportException;
import com.quanetia.android.biometric.nidfpsensor.exception.NIDFPException;

import java.util.Map;

/**
 * Constructor arguments are ignored; transport open creates the service getConnectionService
 * returns, free sets it to null, and init, close and destroy do nothing.
 */
public abstract class BiometricDevice {
    protected final TransportDevice transportDevice = new TransportDevice();

    public BiometricDevice(Context context, TransportType transportType, Map<String, Object> params) {
    }

    public abstract void open(int vid) throws NIDFPException;

    public abstract void close(int vid) throws NIDFPException;

    public abstract void destroy();

    /** The USB link to the sensor. */
    public static class TransportDevice {
        private ZKUSBHOSTAPIService service;

        public void init() throws BiometricTransportException {
        }

        public void open(int vid) throws BiometricTransportException {
            service = new ZKUSBHOSTAPIService();
        }

        public void close(int vid) throws BiometricTransportException {
        }

        public void free(int vid) throws BiometricTransportException {
            service = null;
        }

        public void destroy() {
        }

        public Object getConnectionService() {
            return service;
        }
    }
}
