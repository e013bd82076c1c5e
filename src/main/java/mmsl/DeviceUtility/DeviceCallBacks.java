/*
 * Listener for device events, with one method per outcome. The events cover fingerprint
 * verification and scanning, connection state, printer paper and print confirmation, and smart
 * card detection, reads and writes. They also cover templates and WSQ images, finger placement
 * guidance, sensor errors and temperature, magnetic stripe data, battery status, NFIQ and WSQ
 * progress. Payloads arrive as byte arrays, strings or integers as each method declares, while
 * failure reports such as corrupt data, invalid command or parameter out of range take no
 * arguments.
 */
package mmsl.DeviceUtility;

public interface DeviceCallBacks {

	void onVerificationSuccessful(int emppin);

	void onVerificationfailed();

	void onFingerScanStarted(int result);

	void onConnectComplete();

	void onConnectionFailed();

	void onVersionNumberReceived(byte[] versionnumber);

	void onOutofPaper();

	void onSuccessfulPrintIndication();

	void onSmartCardPresent();

	void onSmartCardDataRecieved(byte[] carddata);

	void onErrorReadingSmartCard();

	void onCorruptDataRecieved();

	void onNoData();

	void onNoResponseFromCard();

	void onTemplateRecieved(byte[] template);

	void onErrorOccured();

	void onWriteToSmartCardSuccessful();

	void onErrorWritingSmartCard();

	void onSerialNumber(byte[] serialnumber);

	void onCancelledCommand();

	void onCommandNotSupported();

	void onCorruptDataSent();

	void onInternalFPModuleCommunicationerror();

	void onInvalidCommand();

	void onOperationNotSupported();

	void onParameterOutofRange();

	void onCommandRecievedWhileAnotherRunning();

	void onCommandRecievedWhileProcessing();

	void onErrorOccuredWhileProccess();

	void onWSQFingerReceived(byte[] WSQData);

	void onCardNotSupported();

	void onCPUSmartCardCommandDataRecieved(byte[] cpucarddata);


	void onMoveFingerUP();

	void onMoveFingerDown();
	
	void onMoveFingerLeft();

	void onMoveFingerRight();

	void onPlaceFinger();

	void onImproperVoltage();

	void onImproveSwipe();

	void onNoSmartCardFound();

	void onFalseFingerDetected();
	
	void onFingerTooMoist();
	
	void onRemoveFinger();

	void onLowHeadTemperature();
	
	void onHighHeadTemperature();
	
	void onPlatenOpen();

	void onCryptographicError();
	
	void onMSRDataRecieved(String msr);

	void onBatteryStatus(byte[] batterystatus);
	
	void onNFIQ(int nfiq);
	
	void onWSQCOMLETE(int percent_complete);
	
	void onFingerImageRecieved(byte[] wsqdata);
	
	void onLatentFingerHard(String latentCard);
	
	void onSameFinger();
			
	void onFingerPrintTimeout();
	
	void onPressFingerHard();
	
	void onFingeracquisitioncompeted(String fingeracquisitioncompetedCard);
}
