package unnamed;

/**
 * 加载状态返回
 */
public interface LoadStateCallback {
	/**
	 * 设置加载状态
	 */
	public void setLoading(boolean loading);
}
