/*
 * Plain bean holding one appraisal identifier; AppraiseRequest carries a list of these.
 */
package unnamed;

/**
 * 评论项
 */

public class AppraiseItem {

    private String appraiseId;

    public String getAppraiseId() {
        return appraiseId;
    }

    public void setAppraiseId(String appraiseId) {
        this.appraiseId = appraiseId;
    }
}
