/*
 * Serializable patrol record detail: place and time, the staff member, and the pictures as
 * PictureItem entries.
 */
package unnamed;

import java.io.Serializable;
import java.util.List;

/**
 * 巡逻记录详情
 */
public class PatrolDetail implements Serializable {

	private static final long serialVersionUID = 1L;

	public String address;
	public String addtime;
	public String staffName;
	public List<PictureItem> pictureUrlList;
}
