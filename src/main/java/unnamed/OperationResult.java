/*
 * Carries a result code, message text and the OpenDoorPair from ConnectedThread to
 * BluetoothHandler inside a 9999999 message.
 */
package unnamed;

public class OperationResult {
	 public int code = 0;
	 public String message = "";
     private OpenDoorPair pair;
	 
	 public OperationResult(int code, String msg, OpenDoorPair pair){
		this.code = code; 
		this.message = msg;
		this.pair = pair;
	 }

	public String getMessage() {
		return message;
	}
	
	public OpenDoorPair getPair(){
		return pair;
	}
}
