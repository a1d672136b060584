/*
 * Response payload on top of BaseResponse carrying two lists of SecondMarketCategory, typeList and
 * classifyList, through plain getters and setters; both stay null until set.
 */
package unnamed;

import java.util.List;

public class CategoryListResult extends BaseResponse {

	private static final long serialVersionUID = -6600005910555205587L;
	
	private List<SecondMarketCategory> typeList;
	private List<SecondMarketCategory> classifyList;

	public List<SecondMarketCategory> getTypeList() {
		return typeList;
	}

	public void setTypeList(List<SecondMarketCategory> typeList) {
		this.typeList = typeList;
	}

	public List<SecondMarketCategory> getClassifyList() {
		return classifyList;
	}

	public void setClassifyList(List<SecondMarketCategory> classifyList) {
		this.classifyList = classifyList;
	}
	
}
