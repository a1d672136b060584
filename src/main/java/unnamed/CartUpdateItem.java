/*
 * Serializable bean that describes one change to the shopping cart: which item (publishId) of
 * which partner, its select states, and the old and new counts, all as strings. Each getter and
 * setter stores or returns the value as given, with no checking, so null and non-numeric counts
 * pass through unchanged.
 */
package unnamed;

import java.io.Serializable;

public class CartUpdateItem implements Serializable {

    /**
     * Fixed at 1; changing it makes instances serialized earlier fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    private String selectStatus;
    private String partnerId;
    private String partnerSelect;
    private String publishId;
    /**
     * count and newCount are separate fields; setting one never changes the other.
     */
    private String count;
    private String useTag;
    private String newCount;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public String getPublishId() {
        return publishId;
    }

    public void setPublishId(String publishId) {
        this.publishId = publishId;
    }

    public String getUseTag() {
        return useTag;
    }

    public void setUseTag(String useTag) {
        this.useTag = useTag;
    }

    public String getNewCount() {
        return newCount;
    }

    public void setNewCount(String newCount) {
        this.newCount = newCount;
    }

    public String getSelectStatus() {
        return selectStatus;
    }

    public void setSelectStatus(String selectStatus) {
        this.selectStatus = selectStatus;
    }

    public String getPartnerSelect() {
        return partnerSelect;
    }

    public void setPartnerSelect(String partnerSelect) {
        this.partnerSelect = partnerSelect;
    }
}
