/*
 * One viewing record: time, content and person, all kept as text and exposed only through getters.
 */
package unnamed;

import java.io.Serializable;

/**
 * 带看记录
 */
public class RentLookItem implements Serializable {

	private static final long serialVersionUID = 1L;

	private String recordTime;
	private String recordContent;
	private String recordPerson;

	public String getRecordTime() {
		return recordTime;
	}

	public String getRecordContent() {
		return recordContent;
	}

	public String getRecordPerson() {
		return recordPerson;
	}
}
