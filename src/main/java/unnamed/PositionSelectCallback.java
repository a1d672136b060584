/*
 * Single-method callback through which a selector reports the chosen index to its owner.
 */
package unnamed;

public interface PositionSelectCallback {
    /**
     * 选中回调方法
     */
    public void onPositionSelect(int index);
}
