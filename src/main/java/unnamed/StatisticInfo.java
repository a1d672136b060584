/*
 * Write-only bean: the setters fill eleven private strings and no getter reads them, so the values
 * leave only through reflection-based serialization such as Gson's. Each field name becomes a JSON
 * key, so renaming a field changes what the server receives. Fields that are never set stay null,
 * and Gson leaves them out by default.
 */
package unnamed;

/**
 * 统计信息：随每个请求发给服务器的用户、设备、小区及版本信息
 */
public class StatisticInfo {

	private String tel;
	private String userId;
	private String imei;
	private String type;
	private String cellId;
	private String fromType;
	private String ip;
	private String enterType;
	private String appVersion;
	private String sysVersion;
	private String versionInfo;

	public void setTel(String tel) {
		this.tel = tel;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setImei(String imei) {
		this.imei = imei;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setCellId(String cellId) {
		this.cellId = cellId;
	}

	public void setFromType(String fromType) {
		this.fromType = fromType;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public void setEnterType(String enterType) {
		this.enterType = enterType;
	}

	public void setAppVersion(String appVersion) {
		this.appVersion = appVersion;
	}

	public void setSysVersion(String sysVersion) {
		this.sysVersion = sysVersion;
	}

	public void setVersionInfo(String versionInfo) {
		this.versionInfo = versionInfo;
	}
}
