/*
 * Mutable option for a selection dialog. id is a boxed Integer and may be null, and selectFlag
 * stays false until setSelectFlag is called.
 */
package unnamed;

/**
 * 验房用的一个选项（楼栋、单元、房间、部位、责任单位等）：id、名称，selectFlag 为对话框里的选中状态
 */
public class House {
	private Integer id;
	private String name;
	private boolean selectFlag;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public boolean isSelectFlag() {
		return selectFlag;
	}

	public void setSelectFlag(boolean selectFlag) {
		this.selectFlag = selectFlag;
	}
}
