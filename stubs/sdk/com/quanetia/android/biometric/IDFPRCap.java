// Stand-in for the fingerprint SDK's sensor capture library (a device's SDK no registry serves).
package com.quanetia.android.biometric;

import com.quanetia.android.biometric.core.device.usb.ZKUSBHOSTAPIService;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class IDFPRCap {
    private static final Set<Long> openHandles = new HashSet<>();
    private static final Map<Integer, byte[]> parameters = new HashMap<>();
    private static long lastHandle = 0;

    static {
        // image width 256 and height 360, little-endian
        parameters.put(1, new byte[]{0, 1, 0, 0});
        parameters.put(2, new byte[]{104, 1, 0, 0});
    }

    public static long openDevice(ZKUSBHOSTAPIService service) {
        if (service == null) {
            return 0;
        }
        openHandles.add(++lastHandle);
        return lastHandle;
    }

    public static void closeDevice(long handle) {
        openHandles.remove(handle);
    }

    public static void setParameter(long handle, int code, byte[] value, int size) {
        parameters.put(code, Arrays.copyOf(value, size));
    }

    public static void getParameter(long handle, int code, byte[] value, int[] size) {
        byte[] stored = parameters.getOrDefault(code, new byte[size[0]]);
        System.arraycopy(stored, 0, value, 0, size[0]);
    }

    /** Fills the buffer with a ridge pattern of rings, as a finger on the sensor would give. */
    public static int capture(long handle, byte[] fpImage, int size) {
        int width = (parameters.get(1)[0] & 0xff) | (parameters.get(1)[1] & 0xff) << 8;
        int height = size / width;
        for (int i = 0; i < size; i++) {
            int x = i % width - width / 2;
            int y = i / width - height / 2;
            fpImage[i] = (byte) (Math.sin(Math.sqrt(x * x + y * y) / 2) > 0 ? 0 : 255);
        }
        return size;
    }

    /** 0 while the handle is open. */
    public static int checkSensor(long handle, int code) {
        return openHandles.contains(handle) ? 0 : -1;
    }
}
