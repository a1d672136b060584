/*
 * Invisible activity that shows a horizontal progress dialog and starts an ApkDownloadThread for
 * the URL passed as the "url" extra. The "Tag" extra decides whether the dialog can be cancelled.
 * downloadPatch streams the response into a file named after the current app version and reports
 * progress in megabytes. Static accessors give other classes access to the private download thread
 * and download method.
 */
package com.jalnovia.update;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.Window;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import unnamed.AppUtils;
import unnamed.ApkDownloadThread;
import unnamed.DownloadDismissListener;
import unnamed.ExternalStorageUtil;

public class ProgressDialogActivtiy extends Activity {
    public String downloadUrl;
    private String tag;
    private Thread downloadThread;
    private String sysVersion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = new View(ProgressDialogActivtiy.this);
        setContentView(view);
        downloadUrl = getIntent().getStringExtra("url");
        tag = getIntent().getStringExtra("Tag");
        
        // The app version name is used twice: as a query parameter on the download URL and as the
        // patch file's name.
        sysVersion = AppUtils.getAppVersionName(this);
        startUpdate();
    }
    
    private void startUpdate() {
        SharedPreferences mPer = getSharedPreferences("iFirstInstall", Context.MODE_PRIVATE);
        Editor editor = mPer.edit();
        String downloadStr = mPer.getString("flag", "");
        // A stored "yes" is turned into the "downloadflag" boolean. "flag" is then always reset to
        // "no", so this happens at most once until something writes "yes" again.
        if ("yes".equals(downloadStr)) {
            editor.putBoolean("downloadflag", true);
        }
        editor.putString("flag", "no");
        // commit writes synchronously, so the flags are saved before the download starts.
        editor.commit();
        
        // show download dialog
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMessage("正在下载更新");
        progressDialog.show();
        progressDialog.setCanceledOnTouchOutside(false);
        // 如果是"3"（强制升级）则不可以取消
        if ("3".equals(tag)) {
            progressDialog.setCancelable(false);
        }
        
        // 设置对话框消失后的监听事件
        progressDialog.setOnDismissListener(new DownloadDismissListener(this));
        
        // The thread receives both the activity and the dialog, so it can drive the download and
        // update the same dialog.
        downloadThread = new ApkDownloadThread(this, progressDialog);
        downloadThread.start();
    }
    
    public static Thread getDownloadThread(ProgressDialogActivtiy act) {
        return act.downloadThread;
    }
    
    /**
     * Static bridge to the private downloadPatch. IOExceptions pass through to the caller.
     */
    public static File downloadPatchFor(ProgressDialogActivtiy act, String apkPath, ProgressDialog progressDialog) throws IOException {
        return act.downloadPatch(apkPath, progressDialog);
    }
    
    private File downloadPatch(String apkPath,ProgressDialog progressDialog) throws IOException {
        // Returns null without any network access when external storage is not mounted.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            URL url = new URL(apkPath + "?sysVersion=" + sysVersion);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(5000);
            // The reported length becomes the dialog's maximum, so progress is counted in raw
            // bytes.
            int filesize = connection.getContentLength();// 根据响应获取文件大小

            progressDialog.setMax(filesize);

            // Sizes are shown in units of 1,000,000 bytes. For example, 5,242,880 bytes shows as
            // 5.24M.
            float ffilesize = (float) (filesize * 0.000001);
            
            InputStream is = connection.getInputStream();
            
            // 获得文件存放地址
            String filename = sysVersion + ".patch";
            // The file is named after the version, for example "2.1.patch", under the update
            // directory on external storage. A later download of the same version overwrites it.
            File file = new File(ExternalStorageUtil.getExternalStoragePath(), "/skycover/update" + File.separator + filename);
            
            // Creates any missing parent directories, because FileOutputStream does not.
            file.getParentFile().mkdirs();
            FileOutputStream fos = new FileOutputStream(file);

            BufferedInputStream bis = new BufferedInputStream(is);
            // 每次读取1024字节
            byte[] buffer = new byte[1024];
            int len;
            int total = 0;
            while ((len = bis.read(buffer)) != -1) {
                fos.write(buffer, 0, len);
                total += len;
                progressDialog.setProgress(total);
                // After 1,000 reads of 1024 bytes, total is 1,024,000 and the label reads
                // "1.02M/5.24M" for the example size.
                String tempStr = String.format("%.2fM/%.2fM", (float) (total * 0.000001), ffilesize);
                progressDialog.setProgressNumberFormat(tempStr);
            }
            fos.close();
            bis.close();
            is.close();
            
            return file;
        }

        
        return null;
    }

}
