/*
 * Mutable bean grouping an appraisal submission: a score, device and user identifiers, a city, a
 * list of AppraiseItem and a ReviewBean. Getters return the stored references directly, so the
 * list given to setAppraiseList stays shared with the caller.
 */
package unnamed;

import java.util.List;

/**
 * 提交评价信息
 */

public class AppraiseRequest {

    /**
     * Kept as a String, and nothing here checks its range or format.
     */
    private String score;
    private String udid;
    private String userId;
    private List<AppraiseItem> appraiseList;
    private ReviewBean review;
    private String cityId;

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getUdid() {
        return udid;
    }

    public void setUdid(String udid) {
        this.udid = udid;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public List<AppraiseItem> getAppraiseList() {
        return appraiseList;
    }

    public void setAppraiseList(List<AppraiseItem> appraiseList) {
        this.appraiseList = appraiseList;
    }

    public ReviewBean getReview() {
        return review;
    }

    public void setReview(ReviewBean review) {
        this.review = review;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }
}
