package unnamed;

/**
 * The index is parsed from the tapped view's tag.
 */
public interface IndexCallback {


    /**
     * @param index 选中的位置
     */
    public void onIndexSelected(int index);

}
