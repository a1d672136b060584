/*
 * Bean for a correction submission: one Correction record plus a list of CorrectionItem entries,
 * each carrying a correction id.
 */
package unnamed;

import java.util.List;

/**
 * 需要提交的校正数据
 */

public class CorrectionInfo {

    private Correction tfFCorrection;
    /**
     * The list reference is stored as given, with no copy and no null check.
     */
    private List<CorrectionItem> detailList;

    public Correction getTfFCorrection() {
        return tfFCorrection;
    }

    public void setTfFCorrection(Correction tfFCorrection) {
        this.tfFCorrection = tfFCorrection;
    }

    public List<CorrectionItem> getDetailList() {
        return detailList;
    }

    public void setDetailList(List<CorrectionItem> detailList) {
        this.detailList = detailList;
    }
}
