/*
 * Serializable data holder for a topic: texts, flags kept as strings, author and type info,
 * property and review lists, a review count and a collection flag. reviewCount is the only field
 * with a setter, so it is the only one callers can change after the object is built.
 */
package unnamed;

import java.io.Serializable;
import java.util.List;

/**
 * A topic (post) of the neighbourhood circle. Two are equal when their circleId is, so an
 * item coming back from a screen matches the one in the list.
 */
public class CircleItem implements Serializable {

	private static final long serialVersionUID = 1L;
	private String circleId;
	private String title;
	private String content;
	private String type;
	private String createTime;
	private String nickName;
	private String isTop;
	private String isEssence;
	private String isRecommend;
	private String newPictureUrl;
	private String newPictureSmallUrl;
	private UserInfo author;
	private TypeInfo typeInfo;
	private List<PostProperty> propertyList;
	private List<ReviewInfo> reviewList;
	private int reviewCount;
	private boolean isCollection;

	public String getCircleId() {
		return circleId;
	}

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	public String getType() {
		return type;
	}

	public String getCreateTime() {
		return createTime;
	}

	public String getNickName() {
		return nickName;
	}

	public String getIsTop() {
		return isTop;
	}

	public String getIsEssence() {
		return isEssence;
	}

	public String getIsRecommend() {
		return isRecommend;
	}

	public String getNewPictureUrl() {
		return newPictureUrl;
	}

	public String getNewPictureSmallUrl() {
		return newPictureSmallUrl;
	}

	public UserInfo getAuthor() {
		return author;
	}

	public TypeInfo getTypeInfo() {
		return typeInfo;
	}

	public List<PostProperty> getPropertyList() {
		return propertyList;
	}

	/**
	 * Returns the stored list itself, so changes made by a caller show up in this item.
	 */
	public List<ReviewInfo> getReviewList() {
		return reviewList;
	}

	public int getReviewCount() {
		return reviewCount;
	}

	/**
	 * The only mutator; every other field keeps the value deserialization gave it.
	 */
	public void setReviewCount(int reviewCount) {
		this.reviewCount = reviewCount;
	}

	public boolean isCollection() {
		return isCollection;
	}

	@Override
	public boolean equals(Object o) {
		// An item with a null circleId equals nothing, not even itself, so it cannot be found
		// again in lists or sets.
		return o instanceof CircleItem && circleId != null && circleId.equals(((CircleItem) o).circleId);
	}

	@Override
	public int hashCode() {
		// Consistent with equals: equal ids give equal hashes, and every null id hashes to 0.
		return circleId == null ? 0 : circleId.hashCode();
	}
}
