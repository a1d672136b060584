/*
 * Fetches the URL, records the reported content length on the owner and, if no length is stored
 * yet, in the store. It then pre-sizes a destination file under external storage, posts message 0
 * with the length, and splits the length into threadCount ranges, each handed to its own
 * RangeDownloadThread. A non-200 response or any I/O failure posts message 2.
 */
package unnamed;

import android.os.Environment;
import android.os.Message;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * 下载启动线程：获取文件长度并分配下载线程
 *
 */
class DownloadStarterThread extends Thread {
	final Downloader owner;
    String url;
	int threadCount;

	DownloadStarterThread(Downloader owner, String url, int threadCount) {
		this.owner = owner;
        this.url = url;
		this.threadCount = threadCount;
	}

	@Override
	public void run() {
		try {
			URL url = new URL(this.url);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			if (conn.getResponseCode() == 200) {
				owner.totalLength = conn.getContentLength();
				// A stored value of -1 means no length is saved, so an existing saved length is
				// kept.
				if (owner.store.getLength(this.url) == -1) {
					owner.store.saveLength(this.url, owner.totalLength);
				}
				// Uses the text after the last "="; with no "=", lastIndexOf gives -1, so the
				// whole URL is kept.
				String fileName = this.url.substring(this.url.lastIndexOf("=")+1)+".jalnovia";
				File parent = new File(Environment.getExternalStorageDirectory()+AppUtils.storageDir);
				if (!parent.exists()) {
					parent.mkdirs();
				}
				File dest = new File(Environment.getExternalStorageDirectory()+AppUtils.storageDir, fileName);
				if (!dest.exists()) {
					dest.createNewFile();
				}
				RandomAccessFile raf = new RandomAccessFile(dest, "rws");
				// Sizing the file up front lets every range thread seek to its own offset and
				// write there.
				raf.setLength(owner.totalLength);
				raf.close();
				Message message = new Message();
				message.what=0;
				message.getData().putInt("fileLen", owner.totalLength);
				owner.handler.sendMessage(message);
				
				// 计算每个线程的理论下载量
				int blockSize = (owner.totalLength + threadCount - 1)
						/ threadCount;
				// blockSize is a ceiling division, e.g. 10 bytes over 3 threads gives 4, so ranges
				// are 0-3, 4-7 and 8-11.
				for (int index = 0; index < threadCount; index++) {
					new RangeDownloadThread(owner, url, dest, blockSize, index)
							.start();
				}
			} else {
				// 被访问文件不存在
                throw new IOException("404 path: " + this.url);
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
			owner.handler.sendEmptyMessage(2);
		}
	}

}
