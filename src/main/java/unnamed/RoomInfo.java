/*
 * Serializable record of a structure: its id, parent id, batch id, floor count, type, name and
 * state. The string setters trim their input and keep null as null, so a stored string never has
 * outer whitespace. The Integer fields are boxed and can hold null.
 */
package unnamed;

import java.io.Serializable;

public class RoomInfo implements Serializable {
    private Integer structId;

    private String type;

    private String structName;

    private Integer parentId;

    private Integer batchId;

    private Integer floorCount;

    private String state;

    public Integer getStructId() {
        return structId;
    }

    public void setStructId(Integer structId) {
        this.structId = structId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        // Trimming example: " A " is stored as "A", and a value of only spaces becomes the empty
        // string.
        this.type = type == null ? null : type.trim();
    }

    public String getStructName() {
        return structName;
    }

    public void setStructName(String structName) {
        this.structName = structName == null ? null : structName.trim();
    }

    public Integer getParentId() {
        return parentId;
    }

    public void setParentId(Integer parentId) {
        this.parentId = parentId;
    }

    public Integer getBatchId() {
        return batchId;
    }

    public void setBatchId(Integer batchId) {
        this.batchId = batchId;
    }

    public Integer getFloorCount() {
        return floorCount;
    }

    public void setFloorCount(Integer floorCount) {
        this.floorCount = floorCount;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state == null ? null : state.trim();
    }
}
