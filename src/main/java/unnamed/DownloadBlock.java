/*
 * Plain record that mirrors a row of the info table in DownloadDbHelper. path and thid identify
 * the block and stay fixed, and done is the only field that can change after construction.
 */
package unnamed;

/**
 * Progress of one download thread: the url, the thread's index and the bytes it has done.
 */
public class DownloadBlock {
	private String path;
	private int thid;
	private int done;

	public DownloadBlock(String path, int thid, int done) {
		this.path = path;
		this.thid = thid;
		this.done = done;
	}

	public String getPath() {
		return path;
	}

	public int getThid() {
		return thid;
	}

	public int getDone() {
		return done;
	}

	public void setDone(int done) {
		this.done = done;
	}
}
