/*
 * Bean that wraps a single correction id, set at construction and replaceable through its setter;
 * CorrectionInfo holds a list of these.
 */
package unnamed;

public class CorrectionItem {


    private String correctionId;


    public CorrectionItem(String correctionId) {
        super();
        this.correctionId = correctionId;

    }

    public String getCorrectionId() {
        return correctionId;
    }

    public void setCorrectionId(String correctionId) {
        this.correctionId = correctionId;
    }
}
