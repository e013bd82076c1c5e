/*
 * Callbacks a connection reports to: connect success or failure, received commands, bytes sent and
 * WSQ progress.
 */
package mmsl.DeviceUtility.BluetoothLibrary;

/*====================================================================
 * The call back methods of the connection
 */
public interface ConnectionCallback {
	void onConnectComplete();
	void onConnectionFailed();	
	void onCommandReceived(ConnectionCommand command);
	void onDataSendComplete(int length);
	void onWSQCOMLETE(int wsq_percomplete);
}
