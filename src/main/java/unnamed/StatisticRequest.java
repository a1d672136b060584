/*
 * The field name datastatic becomes the serialized key, so it must keep this exact spelling.
 */
package unnamed;

/**
 * 请求头：统计信息，以 datastatic 为键放入请求体
 */
public class StatisticRequest {

	private StatisticInfo datastatic;

	public void setDatastatic(StatisticInfo datastatic) {
		this.datastatic = datastatic;
	}
}
