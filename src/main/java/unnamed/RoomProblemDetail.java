/*
 * Serializable record of one problem found in a structure. Position, check item, description,
 * level, builder and duty are Integer codes, each paired with a separate *Des String for its text.
 * Creation time is kept both as a Date and as createTimeDes text, and the state is kept with its
 * stateDes. The record also holds a back reason, a remark and four URL strings. Each pair of
 * fields is set on its own, so the code and its text can disagree.
 */
package unnamed;

import java.io.Serializable;
import java.util.Date;

public class RoomProblemDetail implements Serializable {
    private Integer proId;

    /**
     * Integer id of the structure this problem belongs to.
     */
    private Integer structId;

    private Integer position;

    private Integer checkItem;

    /**
     * Holds a numeric code rather than text; the readable description is kept in descriptionDes.
     */
    private Integer description;

    private Integer level;

    private Integer builder;

    private Integer duty;

    private String remark;

    /**
     * Four separate URL fields; each setter trims its value and keeps null as null.
     */
    private String url1;

    private String url2;

    private String url3;

    private String url4;

    /**
     * Not derived from createTimeDes, and setting one leaves the other unchanged.
     */
    private Date createTime;

    /**
     * Stored exactly as given; its setter does not trim.
     */
    private String backreason;

    private String state;

    private String stateDes;

    private String checkItemDes;

    private String createTimeDes;

    private String positionDes;

    private String descriptionDes;

    private String levelDes;

    private String builderDes;

    private String dutyDes;

    /**
     * The *Des accessors store and return values unchanged, with no trimming and no null handling.
     */
    public String getCheckItemDes() {
        return checkItemDes;
    }

    public void setCheckItemDes(String checkItemDes) {
        this.checkItemDes = checkItemDes;
    }

    public String getCreateTimeDes() {
        return createTimeDes;
    }

    public void setCreateTimeDes(String createTimeDes) {
        this.createTimeDes = createTimeDes;
    }


    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public String getBackreason() {
        return backreason;
    }

    public void setBackreason(String backreason) {
        this.backreason = backreason;
    }

    public String getStateDes() {
        return stateDes;
    }

    public void setStateDes(String stateDes) {
        this.stateDes = stateDes;
    }

    public String getPositionDes() {
        return positionDes;
    }

    public void setPositionDes(String positionDes) {
        this.positionDes = positionDes;
    }

    public String getDescriptionDes() {
        return descriptionDes;
    }

    public void setDescriptionDes(String descriptionDes) {
        this.descriptionDes = descriptionDes;
    }

    public String getLevelDes() {
        return levelDes;
    }

    public void setLevelDes(String levelDes) {
        this.levelDes = levelDes;
    }

    public String getBuilderDes() {
        return builderDes;
    }

    public void setBuilderDes(String builderDes) {
        this.builderDes = builderDes;
    }

    public String getDutyDes() {
        return dutyDes;
    }

    public void setDutyDes(String dutyDes) {
        this.dutyDes = dutyDes;
    }


    public Integer getProId() {
        return proId;
    }

    public void setProId(Integer proId) {
        this.proId = proId;
    }

    public Integer getPosition() {
        return position;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }

    public Integer getCheckItem() {
        return checkItem;
    }

    public void setCheckItem(Integer checkItem) {
        this.checkItem = checkItem;
    }

    public Integer getDescription() {
        return description;
    }

    public void setDescription(Integer description) {
        this.description = description;
    }

    public Integer getLevel() {
        return level;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public Integer getBuilder() {
        return builder;
    }

    public void setBuilder(Integer builder) {
        this.builder = builder;
    }

    public Integer getDuty() {
        return duty;
    }

    public void setDuty(Integer duty) {
        this.duty = duty;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        // Trims surrounding whitespace, so a remark of only spaces becomes the empty string.
        this.remark = remark == null ? null : remark.trim();
    }

    public String getUrl1() {
        return url1;
    }

    public void setUrl1(String url1) {
        this.url1 = url1 == null ? null : url1.trim();
    }

    public String getUrl2() {
        return url2;
    }

    public void setUrl2(String url2) {
        this.url2 = url2 == null ? null : url2.trim();
    }

    public String getUrl3() {
        return url3;
    }

    public void setUrl3(String url3) {
        this.url3 = url3 == null ? null : url3.trim();
    }

    public String getUrl4() {
        return url4;
    }

    public void setUrl4(String url4) {
        this.url4 = url4 == null ? null : url4.trim();
    }

    public Integer getStructId() {
        return structId;
    }

    public void setStructId(Integer structId) {
        this.structId = structId;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        // Like the remark and URL setters, this trims; stateDes is stored untrimmed.
        this.state = state == null ? null : state.trim();
    }
}
