/*
 * Downloads the update package for a ProgressDialogActivtiy, then hands the saved file to the
 * system package installer and clears the stored update flag. If the activity has no download URL,
 * it shows an error toast and closes the activity. On any exception it sets the update flag back
 * to true and finishes the activity.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.jalnovia.update.ProgressDialogActivtiy;

import java.io.File;

public class ApkDownloadThread extends Thread {
	
	final ProgressDialogActivtiy activity;
	final ProgressDialog progressDialog;
	
	public ApkDownloadThread(ProgressDialogActivtiy activity, ProgressDialog progressDialog) {
		this.activity = activity;
		this.progressDialog = progressDialog;
	}

	@Override
	public void run() {
		try {
			// The download URL is read from the activity's field, so it must be set before this
			// thread starts.
			if (activity.downloadUrl != null) {
				// 安装下载的apk文件
				final File file = ProgressDialogActivtiy.downloadPatchFor(activity, activity.downloadUrl, progressDialog);
				// Waits one second after the download returns before launching the installer.
				sleep(1000);
				Intent intent = new Intent();
				// 执行动作
				intent.setAction(Intent.ACTION_VIEW);
				// 执行的数据类型
				intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
				activity.startActivity(intent);
				// The dialog is dismissed only after the installer has been started; the flag is
				// cleared last.
				progressDialog.dismiss();
				// 重新设置更新标识
				AppUtils.saveUpdateFlag(activity, false);
			} else {
				Toast.makeText(activity, "出错啦", 500).show();
				activity.finish();
			}
		} catch (Exception e) {
			// Setting the flag to true keeps the update pending, so the failed download can be
			// offered again.
			AppUtils.saveUpdateFlag(activity, true);
			activity.finish();
			e.printStackTrace();
		}
	}
	
}
