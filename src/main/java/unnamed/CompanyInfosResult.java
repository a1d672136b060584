/*
 * Response payload holding a list of Company under companyInfos, read and written by a getter and
 * setter; null until set.
 */
package unnamed;

import java.util.List;

public class CompanyInfosResult extends BaseResponse {

	private static final long serialVersionUID = -2626253537740713022L;

	private List<Company> companyInfos;

	public List<Company> getCompanyInfos() {
		return companyInfos;
	}

	public void setCompanyInfos(List<Company> companyInfos) {
		this.companyInfos = companyInfos;
	}
}
