package unnamed;

import java.util.List;

/**
 * Response with two independent lists, typeList and classifyList. Either one may be null when it
 * was not set.
 */
public class CategoryListResult extends BaseResponse {

	private static final long serialVersionUID = -6600005910555205587L;
	
	private List<CategoryItem2> typeList;
	private List<CategoryItem2> classifyList;

	public List<CategoryItem2> getTypeList() {
		return typeList;
	}

	public void setTypeList(List<CategoryItem2> typeList) {
		this.typeList = typeList;
	}

	public List<CategoryItem2> getClassifyList() {
		return classifyList;
	}

	public void setClassifyList(List<CategoryItem2> classifyList) {
		this.classifyList = classifyList;
	}
	
}
