/*
 * Each thread downloads one byte range of the shared file, resuming from the progress saved in the
 * store. It streams 4 KB chunks, blocking on the store's monitor while the owner is paused. After
 * each write at the right offset it updates the shared total and the block record, then posts
 * message 1 with the running total. When the stream ends, it deletes the file's record; an I/O
 * failure posts message 2.
 */
package unnamed;

import android.os.Message;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载线程
 */
final class RangeDownloadThread extends Thread {
	final Downloader owner;
	private int index;
	private URL url;
	private File file;
	private int blockSize;

	public RangeDownloadThread(Downloader downloader, URL url, File file,
                               int blockSize, int index) {
		owner = downloader;
		this.url = url;
		this.file = file;
		this.blockSize = blockSize;
		this.index = index;
	}

	@Override
	public void run() {
		DownloadBlock block = owner.store.getThreadInfo(url.toString(), index);
		if (block != null) {
			synchronized (owner) {
				// On resume, bytes this block already fetched are counted into the shared total
				// before streaming.
				owner.downloaded += block.getDone();
			}
		} else {
			block = new DownloadBlock(url.toString(), index, 0);
			owner.store.insertThreadInfo(block);
		}
		Log.e("szc", "我是id"+index);
		// Resumes after saved progress, e.g. blockSize 4, index 1, done 2 gives start 6 and end 7.
		int start = index * blockSize + block.getDone();
		int end = (index + 1) * blockSize - 1;
		Log.e("szc", start+"==="+end);
		try {
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setRequestProperty("Range", "bytes=" + start + "-" + end);
			RandomAccessFile raf = new RandomAccessFile(file, "rws");
			raf.seek(start);
			InputStream in = conn.getInputStream();
			byte[] buffer = new byte[1024 * 4];
			int len = 0;
			while ((len = in.read(buffer)) != -1) {
				if (owner.paused) {
					synchronized (owner.store) {
						try {
							// Blocks until another thread calls notify on the same store object.
							owner.store.wait();
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				}
				raf.write(buffer, 0, len);
				int done;
				synchronized (owner) {
					owner.downloaded += len;
					// The total is read inside the lock so the posted value matches this update.
					done = owner.downloaded;
				}
				block.setDone(block.getDone() + len);
				owner.store.updateThreadInfo(block);
				Log.e("szc"+index, block.getDone()+"");
				Message message = new Message();
				message.what=1;
				message.getData().putInt("done", done);
				owner.handler.sendMessage(message);
			}
			Log.e("szc", index+"id关闭!");
			in.close();
			raf.close();
			owner.store.deleteFileInfo(block.getPath(), owner.totalLength);
		} catch (IOException e) {
			e.printStackTrace();
			owner.handler.sendEmptyMessage(2);
		}
	}
}
