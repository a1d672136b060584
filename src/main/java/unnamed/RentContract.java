/*
 * Holds one lease contract as read-only text, including its dates and rent. There is no setter or
 * constructor, so values can only be filled by deserialization or reflection. Any field the source
 * leaves out stays null.
 */
package unnamed;

import java.io.Serializable;

/**
 * 租赁合同
 */
public class RentContract implements Serializable {

	private static final long serialVersionUID = 1L;

	private String contractCode;
	private String rentName;
	private String addtionPerson;
	private String contractStartTime;
	private String contractEndTime;
	private String contractSigner;
	private String retailRent;
	private String rentContent;

	public String getContractCode() {
		return contractCode;
	}

	public String getRentName() {
		return rentName;
	}

	public String getAddtionPerson() {
		return addtionPerson;
	}

	public String getContractStartTime() {
		return contractStartTime;
	}

	public String getContractEndTime() {
		return contractEndTime;
	}

	public String getContractSigner() {
		return contractSigner;
	}

	public String getRetailRent() {
		return retailRent;
	}

	public String getRentContent() {
		return rentContent;
	}
}
