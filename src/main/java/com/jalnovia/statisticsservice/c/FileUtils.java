/*
 * Static helpers for file and raw-resource I/O on Android. They pick a storage directory, create
 * directories, read and write text or bytes, copy raw resources to disk, delete files, and append
 * timestamped lines to a log file on external storage. Every method is private, so the helpers
 * call one another. appendFileName uses ensureDirectory, writeBytes and writeText use
 * openForWrite, readFile uses fixEncoding, and writeLog and log use appendLog. Most of them catch
 * I/O exceptions, print the stack trace, and return null, an empty string, zero or nothing.
 */
package com.jalnovia.statisticsservice.c;

import android.content.Context;
import android.os.Environment;
import android.text.format.Time;
import android.widget.Toast;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

import org.apache.http.util.EncodingUtils;

public final class FileUtils
{
    /** 文件夹名字 **/
    private final static String FOLDER_NAME = "/EAIF";

    /**
     * 读取资源Id对应的原始资源，返回字符串。
     * @param context
     * @param resId 资源Id
     * @param encoding 字符编码(UTF-8...)。
     * @return
     */
    private static String readRawResource(Context context, int resId,
            String encoding)
    {
        try
        {
            // Decodes with the given encoding and builds the string one char at a time. Returns
            // null if opening or reading the resource throws an IOException.
            InputStream inputStream = context.getResources()
                    .openRawResource(resId);
            InputStreamReader in = new InputStreamReader(inputStream, encoding);
            StringBuilder sb = new StringBuilder();

            int ch;
            while ((ch = in.read()) != -1)
            {
                sb.append((char)ch);
            }

            inputStream.close();
            return sb.toString();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 传一个boolean表示获取内存或外存 
     * @param context 
     * @param isLocal 内存or外存
     * @return
     */
    private static String getStorageDir(Context context, boolean isLocal)
    {
        // Internal means the app files dir. Otherwise it is the hard-coded /sdcard path when
        // external storage is mounted, else the app cache dir. Each result ends in /EAIF with no
        // trailing slash.
        if (isLocal)
        {
            return context.getFilesDir().getAbsolutePath() + FOLDER_NAME;
        }
        else
        {
            if (Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED))
            {
                return "/sdcard" + FOLDER_NAME;
            }
            else
            {
                return context.getCacheDir().getPath() + FOLDER_NAME;
            }
        }
    }

    /**
     * 把一个路径的前半部分+从path截取得到的文件名，来得到一个完整的路径
     * @param parentPath 原始路径如/storage  
     * @param path 文件路径，用于在后面截取文件名
     * @return
     */
    private static String appendFileName(String parentPath, String path)
    {
        String result = null;
        // Returns null when the directory can't be created or when path has no '/'. The name is
        // appended to parentPath with no separator, so parentPath must end in '/'.
        if (ensureDirectory(parentPath))
        {
            int posistion = path.lastIndexOf("/");
            if (posistion >= 0)
            {
                //文件名
                String fname = new String(path.getBytes(),posistion + 1, path.length() - ++posistion);
                result = parentPath + fname;
            }
        }
        return result;
    }

    /**
     * 删除目录下的文件以及目录本身
     * @param parentPath 原始路径
     */
    private static void deleteDirectory(String parentPath)
    {
        File parentFile = new File(parentPath);
        if (parentFile.exists())
        {
            // Only direct children are deleted. A non-empty subdirectory makes File.delete return
            // false, and then the parent directory stays as well.
            File[] children = parentFile.listFiles();
            for (File child : children)
            {
                child.delete();
            }
            parentFile.delete();
        }
    }

    /**
     * 显示消息
     * @param context
     * @param msg 消息提示字符串
     */
    private static void showToast(Context context, String msg)
    {
        Toast.makeText(context.getApplicationContext(), msg,
                Toast.LENGTH_LONG).show();
    }

    /**
     * 复制一个文件一个从二进制文件直接写入
     * @param parentPath 目标路径
     * @param resId 资源Id
     */
    private static void copyRawResource(Context context, String parentPath,
            int resId)
    {
        File dbFile = new File(parentPath);
        // An existing file is left untouched, so the resource is copied only when the target is
        // absent.
        if (!dbFile.exists())
        {
            try
            {
                InputStream is = context.getResources().openRawResource(resId);
                BufferedOutputStream bos = new BufferedOutputStream(
                        new FileOutputStream(dbFile));
                byte[] buffer = new byte[2048];
                int count = -1;

                // Copies in 2048-byte chunks until read returns -1 at the end of the stream.
                while ((count = is.read(buffer)) > 0)
                {
                    bos.write(buffer, 0, count);
                }
                bos.close();
                is.close();
            }
            catch (FileNotFoundException e)
            {
                e.printStackTrace();
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * 把数据写入一个文件
     * @param path 目标路径
     * @param data
     */
    private static void writeBytes(String path, byte[] data)
    {
        if (data != null)
        {
            try
            {
                // The stream from openForWrite truncates any existing content before data is
                // written.
                FileOutputStream fout = openForWrite(path);
                fout.write(data);
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * 目录不存在时一层一层地创建目录。
     * @param path 需要的目标路径，如果父文件夹都不存在，此方法可以自动创建起来目录。
     * @return
     */
    private static boolean ensureDirectory(String path)
    {
        File pathFile = new File(path);
        boolean result = true;
        // An existing path returns true with nothing created. mkdirs also creates missing parents
        // and returns false if creation fails.
        if ((path == null ? true : !new File(path).exists()))
        {
            result = pathFile.mkdirs();
        }
        return result;
    }

    /**
     * 读取文件
     * @param path 文件路径
     * @return null if can't read file
     */
    private static String readFile(String path)
    {
        try
        {
            FileInputStream inputStream = new FileInputStream(path);
            inputStream.available();

            StringBuilder sb = new StringBuilder();
            inputStream.available();

            int ch;
            // Each byte becomes one char in the range 0 to 255, which fixEncoding then turns back
            // into the original bytes.
            while ((ch = inputStream.read()) != -1)
            {
                sb.append((char)ch);
            }

            inputStream.close();
            String enc = fixEncoding(sb.toString());
            return enc;
        }
        catch (FileNotFoundException e)
        {
            e.printStackTrace();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 修复编码
     * @param text 编码
     * @return 编码后的结果
     */
    private static String fixEncoding(String text)
    {
        String result = "";
        try
        {
            // Re-encoding as ISO-8859-1 restores each original byte exactly, so decoding as UTF-8
            // gives the real text. For example, the bytes E4 B8 AD, read as three chars, come back
            // as those three bytes and decode to 中. An unsupported charset leaves the result
            // empty.
            result = new String(text.getBytes("iso-8859-1"), "UTF-8");
        }
        catch (UnsupportedEncodingException e)
        {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 读取原生文本
     * @param context 语境
     * @param resId 资源Id
     * @param enc 字符编码
     * @return 资源id转化为字符串
     */
    private static String readRawText(Context context, int resId, String enc)
    {
        String result = "";
        try
        {
            InputStream in_s = context.getResources().openRawResource(resId);

            // Sizes the buffer from available() and fills it with one read. Any exception returns
            // an empty string.
            byte[] b = new byte[in_s.available()];
            in_s.read(b);
            result = EncodingUtils.getString(b, enc);
            in_s.close();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 写入文字
     * @param path 写入的路径
     * @param text 写入的文本
     */
    private static void writeText(String path, String text)
    {
        FileOutputStream fout = openForWrite(path);
        try
        {
            // getBytes() here uses the platform's default charset.
            fout.write(text.getBytes());
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * 探测文件是否存在
     * @param path 文件路径
     * @return 此文件是否已经存在
     */
    private static boolean fileExists(String path)
    {
        // A null path counts as not existing.
        return path != null ? new File(path).exists() : false;
    }

    /**
     * 获取文件名
     * @param path 输入的文件路径
     * @return 文件名
     */
    private static String getFileName(String path)
    {
        String result = null;
        if (path != null)
        {
            // Returns null for a null path or one without '/', and an empty string when the path
            // ends in '/'. For example, "/sdcard/EAIF/x.log" gives "x.log".
            int posistion = path.lastIndexOf("/");
            if (posistion >= 0)
            {
                result = new String(path.getBytes(), (posistion + 1), path
                        .length()
                        - ++posistion);
            }
        }
        return result;
    }

    /**
     * 写记录
     * @param prefix 前缀
     * @param msg 信息
     */
    private static void writeLog(String prefix, String msg)
    {
        // The prefix and message are joined by one space before being appended.
        appendLog(prefix + " " + msg);
    }

    /**
     * 打开一个文件出来写
     * @param path 文件路径
     * @return 文件流以供书写
     */
    private static FileOutputStream openForWrite(String path)
    {
        try
        {
            File file = new File(path);
            // Creates the file when it is missing. Returns null if the file can't be created,
            // isn't writable, or anything throws. The stream opens with append set to false, so it
            // truncates the file.
            boolean result = file.exists() ? true : file.createNewFile();
            if (result && file.canWrite())
            {
                return new FileOutputStream(file, false);
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * 写文件
     * @param msg
     */
    private static void appendLog(String msg)
    {
        // The directory and file name are fixed. Each call appends one line: the message, two
        // spaces, then an unpadded hour:minute:second, e.g. "start  9:5:3".
        if (ensureDirectory("/sdcard/SampleApp/"))
        {
            try
            {
                Time timeNow = new Time();
                timeNow.setToNow();
                String timestr = timeNow.hour + ":" + timeNow.minute + ":"
                        + timeNow.second + "\n";
                String logstr = msg + "  " + timestr;
                FileOutputStream fout = new FileOutputStream(
                        "/sdcard/SampleApp/sampleapp.log", true);
                try
                {
                    fout.write(logstr.getBytes());
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
            catch (FileNotFoundException e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * 写日志
     * @param msg
     */
    private static void log(String msg)
    {
        appendLog(msg);
    }

    /**
     * 获取文件大小
     * @param filePath 文件路径
     * @return 文件长度字节
     */
    private static long getFileSize(String filePath)
    {
        long size = 0;

        File file = new File(filePath);
        try
        {
            FileInputStream fis = new FileInputStream(file);
            // The size comes from available() on a fresh stream. Zero is returned when the file
            // can't be opened.
            size = fis.available();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * 读文件为二进制
     * @param path
     * @return
     */
    private static byte[] readBytes(String path)
    {
        FileInputStream fileInputStream;
        try
        {
            fileInputStream = new FileInputStream(path);
            try
            {
                fileInputStream.available();

                // The buffer size comes from available(). Null is returned if opening or reading
                // fails.
                byte[] b = new byte[fileInputStream.available()];
                fileInputStream.read(b);

                return b;
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
        }
        catch (FileNotFoundException e)
        {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 删除一个文件
     * @param path 文件路径
     */
    private static void deleteFile(String path)
    {
        // A null or missing path is ignored without error.
        if (path != null)
        {
            File file = new File(path);
            if (file.exists())
            {
                file.delete();
            }
        }
    }

}
