package unnamed;

public interface IndexCallback2 {
    /**
     * 选中回调方法
     */
    public void onPositionSelect(int index);
}
