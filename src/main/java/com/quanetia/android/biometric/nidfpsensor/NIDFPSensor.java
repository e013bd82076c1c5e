/*
 * Wraps a USB fingerprint sensor as a BiometricDevice. Open brings up the transport, gets its USB
 * host service, opens a native handle through IDFPRCap, reads the image size and registers a
 * sensor-check callback with one of two fingerprint services, chosen by the encrypt-firmware flag.
 * The handle mHandle is the shared state: capture, parameter access and matching refuse to work
 * while it is 0, and close resets it. Quality scoring and image matching go to IDFprService or
 * FingerprintService by the same flag, and destroy unregisters whichever callback that flag
 * selected. Open, close, destroy, capture, scoring and matching are serialized on deviceLock.
 */
package com.quanetia.android.biometric.nidfpsensor;

import android.content.Context;

import com.quanetia.android.biometric.IDFPRCap;
import com.quanetia.android.biometric.core.device.BiometricDevice;
import com.quanetia.android.biometric.core.device.TransportType;
import com.quanetia.android.biometric.core.device.usb.ZKUSBHOSTAPIService;
import com.quanetia.android.biometric.core.exception.BiometricTransportException;
import com.quanetia.android.biometric.core.utils.LogHelper;
import com.quanetia.android.biometric.nidfpsensor.exception.NIDFPException;
import com.quanetia.zkfinger.FingerprintService;
import com.quanetia.zkfinger.IDFprService;

import java.util.Map;

public class NIDFPSensor extends BiometricDevice implements NIDFPInterface{
	/**
	 * Fingerprint Sensor api version
	 */
	static final String NIDFPSensorVersion = "2.0.2\t20171207";

	/**
	 * Get fingerprint image width
	 */
	public static final int PARAM_CODE_IMG_WIDTH = 0X00000001;
	/**
	 * Get fingerprint image height
	 */
	public static final int PARAM_CODE_IMG_HEIGHT = 0x00000002;
	/**
	 * Set fingerprint capture mode
	 */
	public static final int PARAM_CODE_CAPTURE_MODE = 0X00000005;
	public static final int PARAM_CODE_DETECT_FLAG = 10001;
	public static final int PARAM_CODE_DETECT_STATUS = 10002;

	/**
	 * Held by open, close, destroy, capture, scoring and matching, so those calls never overlap
	 * one another.
	 */
	protected Object deviceLock = new Object();

	private int fpImgWidth = 0, fpImgHeight = 0;
	private int veinImgWidth = 0, veinImgHeight = 0;
	/**
	 * Native device handle from IDFPRCap.openDevice, where 0 means no device is open.
	 * setParameter, getParameter, capture, matching and setEncryptFirmware check it first.
	 */
	private long mHandle = 0;

	public void setEncryptFirmware(boolean encryptFirmware){
		// The firmware mode is accepted only while no device is open. This keeps the callback
		// registered in open, and the service used for scoring and matching, consistent with the
		// flag that destroy later reads.
		if (0 == mHandle) {
			this.isEncryptFirmware = encryptFirmware;
		}
	}

	/**
	 * Reset to 0 on every open and returned by getExceptStatus.
	 */
	private int mExceptStatus = 0;
    private com.quanetia.android.biometric.core.device.usb.ZKUSBHOSTAPIService mZKUSBHostAPIService = null;
	private boolean isEncryptFirmware = false;
    private ZKFPCallBack zkfpCallBack = null;
    private ZKFPCallBack2 zkfpCallBack2 = null;

	public NIDFPSensor(Context context, TransportType transportType, Map<String,Object> params) {
		super(context,transportType,params);
	}

	@Override
	public void open(int vid) throws NIDFPException {
		synchronized (deviceLock) {
			try {
				mExceptStatus = 0;
				// The transport must be initialized and opened before its connection service
				// exists. The service is then cast to the USB host service that
				// IDFPRCap.openDevice needs.
				transportDevice.init();
				transportDevice.open(vid);
				mZKUSBHostAPIService = (com.quanetia.android.biometric.core.device.usb.ZKUSBHOSTAPIService) transportDevice.getConnectionService();
				mHandle = IDFPRCap.openDevice(mZKUSBHostAPIService);
				// A zero handle means the native open failed. The transport is closed again before
				// throwing so it is not left open without a handle, and the error carries internal
				// code 0.
				if (0 == mHandle) {
					transportDevice.close(vid);
					throw NIDFPException.openNIDFPSensorFailed(0);
				}
				// Sensor index 0 is passed, but getParameter ignores it. The width and height read
				// here later set the minimum length of the first image in ImageMatch.
				fpImgWidth = getParameter(0, PARAM_CODE_IMG_WIDTH);
				fpImgHeight = getParameter(0, PARAM_CODE_IMG_HEIGHT);
				System.out.println("fingerprint width="+fpImgWidth+",height="+fpImgHeight+"\r\n"
						+"vein width="+veinImgWidth+",height="+veinImgHeight);
				// Only one callback object per firmware mode is created. On a reopen the existing
				// callback just takes the new handle, so the service keeps a single registration.
				if (isEncryptFirmware) {
					if (null == zkfpCallBack2) {
						zkfpCallBack2 = new ZKFPCallBack2(mHandle);
						IDFprService.SetCallBack(zkfpCallBack2);
					} else {
						zkfpCallBack2.mHandle = mHandle;
					}
				} else {
					if (null == zkfpCallBack) {
						zkfpCallBack = new ZKFPCallBack(mHandle);
						FingerprintService.SetCallBack(zkfpCallBack);
					} else {
						zkfpCallBack.mHandle = mHandle;
					}
				}

			} catch (BiometricTransportException e) {
				LogHelper.e("Open fingerprint sensor " + vid + " failed!Reason: " + e.getMessage()
						+ "Internal error code: " + e.getErrorCode());
				throw NIDFPException.openNIDFPSensorFailed(e.getInternalErrorCode());
			}
		}
	}

	/**
	 * Decodes four bytes in little-endian order, with b[0] lowest. For {0x80, 0x02, 0x00, 0x00} it
	 * returns 0x280 = 640. The array needs at least four elements.
	 */
	public static int byteArrayToInt(byte[] b) {
		return b[0] & 0xFF |
				(b[1] & 0xFF) << 8 |
				(b[2] & 0xFF) << 16 |
				(b[3] & 0xFF) << 24;
	}

	/**
	 * Does nothing while no device is open. sensorIndex is not used, and the value is sent as four
	 * little-endian bytes.
	 */
	public void setParameter(int sensorIndex, int paramCode, int value) {
		if (0 == mHandle) {
			return;
		}
		byte[] mb = intToByteArray(value);
		IDFPRCap.setParameter(mHandle, paramCode, mb, 4);
	}

	/**
	 * Returns 0 when no device is open. The native call gets a 4-byte buffer with its capacity
	 * passed in nmb[0], and the buffer is decoded little-endian whatever length the call reports
	 * back.
	 */
	public int getParameter(int sensorIndex, int paramCode) {
		if (0 == mHandle) {
			return 0;
		}

		int len = 4;
		byte[] mb = new byte[4];
		int[] nmb = new int[1];
		nmb[0] = len;
		IDFPRCap.getParameter(mHandle, paramCode, mb, nmb);
		int value = byteArrayToInt(mb);
		return value;
	}

	@Override
	public void close(int vid) throws NIDFPException {
		synchronized (deviceLock) {
			try {
				// The handle is zeroed right after the native close, so later calls see the device
				// as closed even if the transport close below throws.
				if (0 != mHandle) {
					IDFPRCap.closeDevice(mHandle);
					mHandle = 0;
				}
				// The transport is closed and freed on every call, even when no handle was open.
				transportDevice.close(vid);
				transportDevice.free(vid);
			} catch (BiometricTransportException e) {
				LogHelper.e("Close fingerprint sensor " + vid + " failed!Reason: " + e.getMessage()
						+ "Internal error code: " + e.getErrorCode());
				throw NIDFPException.closeNIDFPSensorFailed(e.getInternalErrorCode());
			}
		}
	}

	/*
	 * release resource
	 */
	@Override
	public void destroy() {
		synchronized (deviceLock) {
			// Unregisters and clears only the callback for the current firmware mode, so a later
			// open registers a fresh one. The transport is destroyed afterwards.
			if (isEncryptFirmware) {
				if (null != zkfpCallBack2) {
					IDFprService.ResetCallBack(zkfpCallBack2);
					zkfpCallBack2 = null;
				}
			} else {
				if (null != zkfpCallBack) {
					FingerprintService.ResetCallBack(zkfpCallBack);
					zkfpCallBack = null;
				}
			}
			transportDevice.destroy();
			return;
		}
	}

	public int getExceptStatus(){
		return mExceptStatus;
	}

	/**
	 * This method is called to capture the finger image.
	 * 
	 * @param sensorIndex
	 *            Fingerprint sensor index
	 * @param fpImage
	 *            Buffer that receives the fingerprint image data
	 */
	public void GetFPRawData(int sensorIndex, byte[] fpImage) throws NIDFPException {
		synchronized (deviceLock) {
			// Capturing without an open device is reported as an open failure with code 0.
			if (0 == mHandle) {
				throw NIDFPException.openNIDFPSensorFailed(0);
			}
			// The whole buffer length is passed as capacity. A result of 0 or below is thrown as a
			// capture failure carrying that result, while a positive result is not returned to the
			// caller.
			int ret = IDFPRCap.capture(mHandle, fpImage, fpImage.length);
			if (ret <= 0) {
				throw NIDFPException.CaptureFail(ret);
			}
		}
	}

	/**
	 * This method is called to get the fingerprint image quality score 
	 * @param fpImage Finger image
	 * @param template Temp
	 * @return The score of the fingerprint image
	 */
	public int getQualityScore(byte[] fpImage, byte[] template){
		synchronized (deviceLock) {
			int score = 0;
			// Works without an open device handle; only the firmware flag decides which service
			// computes the score.
			if (isEncryptFirmware) {
				score = IDFprService.FP_GetQualityScore(fpImage, template);
			}else {
				score = FingerprintService.FP_GetQualityScore(fpImage, template);
			}
			return score;
		}
	}

	/**
	 * Comparing two fingerprint images
	 * 
	 * @param sensorIndex
	 *            NIDFPSensor index.
	 * @param fpImage1
	 *            The first fingerprint image data.
	 * @param fpImage2
	 *            The second fingerprint data.
	 * @return Float value.Score of comparison
	 */
	public float ImageMatch(int sensorIndex, byte[] fpImage1, byte[] fpImage2) {
		synchronized (deviceLock) {
			if (0 == mHandle) {
				return (float) 0.0;
			}
			if (null == fpImage1 || null == fpImage2) {
				return (float) 0.0;
			}

			// The first image must hold at least width times height bytes from open, and the
			// second at least 512 bytes; otherwise 0.0 is returned. For a 256 by 360 sensor the
			// first image needs 92160 bytes.
			if (fpImage1.length < fpImgWidth * fpImgHeight || fpImage2.length < 512) {
				return (float) 0.0;
			}
			int ret = 0;
			// score[0] starts at 0.0, and whatever the matcher leaves there is returned. ret is
			// only logged, so a failed match and a zero score look the same to the caller.
			float[] score = new float[1];
			score[0] = 0.0f;
			if (isEncryptFirmware) {
				ret = IDFprService.FP_ImageMatch(fpImage1, fpImage2, score);
			} else {
				ret = FingerprintService.FP_ImageMatch(fpImage1, fpImage2, score);
			}
			float fScore = score[0];
			LogHelper.i("FP_ImageMatch ret=" + ret + ",score=" + fScore);
			return fScore;
		}
	}

    public int getFpImgWidth() {
        return fpImgWidth;
    }

    public int getFpImgHeight() {
        return fpImgHeight;
    }

    /**
     * Inverse of byteArrayToInt: splits the value little-endian, so 640 becomes {0x80, 0x02, 0x00,
     * 0x00}.
     */
    public static byte[] intToByteArray(int res) {
		byte[] targets = new byte[4];
		targets[0] = (byte)(res & 0xff);
		targets[1] = (byte)((res >> 8) & 0xff);
		targets[2] = (byte)((res >> 16) & 0xff);
		targets[3] = (byte)(res >>> 24);
		return targets;
	}

	/**
	 * Get the current version number of the FingerPrint sensor
	 */
	public static String version() {
		return NIDFPSensorVersion;
	}

	/**
	 * Sensor-check callback registered with IDFprService in encrypted-firmware mode. It forwards
	 * each check to IDFPRCap.checkSensor with the handle it holds, which open updates on every
	 * reopen.
	 */
	class ZKFPCallBack2 implements IDFprService.CBInterface{
		long mHandle = 0;
		ZKFPCallBack2(long mHandle){
			this.mHandle = mHandle;
		}
		public int  CheckSensor(int code) {
			int ret =IDFPRCap.checkSensor(mHandle, code);
			return ret;
		}
	};
	/**
	 * Same forwarding for FingerprintService in plain mode, and it also logs each code and result.
	 */
	class ZKFPCallBack implements FingerprintService.CBInterface{
		long mHandle = 0;
		ZKFPCallBack(long mHandle){
			this.mHandle = mHandle;
		}
		public int  CheckSensor(int code) {
			int ret =IDFPRCap.checkSensor(mHandle, code);
			LogHelper.i("CheckSensor code:"+code+",ret:"+ret);
			return ret;
		}
	};
}
