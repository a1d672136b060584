/*
 * Response payload holding a list of Company under companyList; it also exposes its
 * serialVersionUID through a static getter.
 */
package unnamed;

import java.util.List;

public class CompanyListResult extends BaseResponse {

	private static final long serialVersionUID = -8189386524794427655L;
	
	private List<Company> companyList;

	public List<Company> getCompanyList() {
		return companyList;
	}

	public void setCompanyList(List<Company> companyList) {
		this.companyList = companyList;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	
}
