/*
 * Ties one device address and key to a creation timestamp and a list of TransferRecords;
 * getLastRecord exposes the newest record, which BluetoothHandler fills with the device message
 * and elapsed time.
 */
package unnamed;

import com.hzblzx.miaodou.sdk.core.model.MDVirtualKey;

import java.util.ArrayList;
import java.util.List;

/**
 * 非单例对象，每当开一次门时新建一个对象
 * 
 */
public class OpenDoorPair {
	private String deviceAddress;
	private MDVirtualKey key;
	private String timestamp;
	
	private List<TransferRecord> records;

	public OpenDoorPair(final String deviceAddress, final MDVirtualKey mdKey) {
		this.deviceAddress = deviceAddress;
		this.key = mdKey;
		this.records = new ArrayList<TransferRecord>();
		// Wall-clock milliseconds as a string, separate from the nanoTime each TransferRecord uses
		// for elapsed time.
		this.timestamp = "" + System.currentTimeMillis();
	}

	public String getDeviceAddress() {
		return deviceAddress;
	}

	@Override
	public String toString() {
		// Dereferences key, so call it only on pairs with a non-null key.
		return "OpenDoorPair [device=" + deviceAddress + ", k=" + key.server_ssid + "]";
	}
	
	public void addRecord() {
		TransferRecord record = new TransferRecord();
		records.add(record);
	}
	
	public TransferRecord getLastRecord() {
		// Returns null for an empty list, as before addRecord; connectDevice adds one record per
		// pair.
		if (records == null || records.size() < 1) {
			return null;
		}
		
		return records.get(records.size() -1);
	}
}
