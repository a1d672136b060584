/*
 * Per-attempt log row whose start time is taken at construction. BluetoothHandler sets the device
 * text and the elapsed-milliseconds note, and toString joins the fields with semicolons.
 */
package unnamed;

public class TransferRecord {
	private String device = "";
	private String extra = "";
	private String status = "0";
	private String result = String.valueOf(0);
	private String retryCount = String.valueOf(0);
	private String remark = "";
	private String flag = "0";
	private String errorCode = String.valueOf(0);
	private String info = "";
	private String state = "0";
	private String sendCount = String.valueOf(0);
	private String receiveCount = String.valueOf(0);
	private String note = String.valueOf(0);
	private long duration;

	/**
	 * From System.nanoTime, which is monotonic and meaningful only as a difference between two
	 * readings.
	 */
	private long startNanos;
	
	public long getStartNanos(){
		return startNanos;
	}

	public TransferRecord() {
		startNanos = System.nanoTime();
	}

	public void setNote(String note) {
		this.note = note;
	}

	public void setDevice(String device) {
		this.device = device;
	}

	@Override
	public String toString() {
		// Fourteen fields, each followed by ';'; a fresh record gives "0;;;0;0;0;;0;0;;0;0;0;0;".
		return duration + ";" + 
				device + ";" +
				extra + ";" + 
				status + ";" +
				result + ";" + 
				retryCount + ";" +
				remark + ";" + 
				flag + ";" +
				errorCode + ";" + 
				info + ";" +
				state + ";" +
				sendCount + ";" +
				receiveCount + ";" +
				note + ";";
	}
}
