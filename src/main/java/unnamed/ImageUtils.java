/*
 * Static helpers for showing and preparing images. The displayImage methods build Universal Image
 * Loader options from the caller's cache flags and hand the view to its singleton. The load
 * methods do the same through Glide, caching the transformed result on disk. saveCompressed
 * downsamples a file toward 480×800, turns it upright from its EXIF orientation, and re-encodes it
 * as JPEG at falling quality until it fits in about 100 KB. It uses calculateSampleSize,
 * readExifRotation and rotateBitmap, in that order.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片的异步加载工具
 */
public final class ImageUtils {

    public static String imageDir = "/sdcard/myImage/";
    public static String cachePath;

    public static void displayImage2(ImageView imageview, String url, boolean cacheInMemory, boolean cacheOnDisc) {

        // Only the cache flags are set, so empty or failed URIs show whatever the loader's
        // defaults give.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(cacheInMemory)
                .cacheOnDisc(cacheOnDisc)
                .build();

        ImageLoader imageloader = null;
        try {
            // Any exception from the loader is printed and swallowed, leaving the view unchanged.
            imageloader = ImageLoader.getInstance();
            imageloader.displayImage(url, imageview, options);
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    public static void displayImageWithStub(ImageView imageview, String url, int resid, boolean cacheInMemory, boolean cacheOnDisc) {

        // One resource serves as the loading stub, the empty-URI image and the failure image, so
        // every non-success state shows the same picture.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(cacheInMemory)
                .cacheOnDisc(cacheOnDisc)
                .showImageForEmptyUri(resid) // 设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(resid)
                .showStubImage(resid)
                .build();

        ImageLoader imageloader = null;
        try {
            imageloader = ImageLoader.getInstance();
            imageloader.displayImage(url, imageview, options);
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    public static void displayImageWithListener(ImageView imageview, String url, int resid, boolean cacheInMemory, boolean cacheOnDisc, ImageLoadingListener listener) {

        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(cacheInMemory)
                .cacheOnDisc(cacheOnDisc)
                .showImageForEmptyUri(resid) // 设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(resid)
                .showStubImage(resid)
                .build();

        ImageLoader imageloader = null;
        try {
            imageloader = ImageLoader.getInstance();
            // The listener receives the loader's start, complete, fail and cancel callbacks for
            // this view.
            imageloader.displayImage(url, imageview, options, listener );
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载图片，使用RESULT缓存策略
     */
    public static void load(Context context, ImageView iv, String url) {
        // RESULT caches the decoded, resized image rather than the source, so reloading at the
        // same size skips decoding.
        Glide
                .with(context)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .into(iv);
    }

    public static void loadWithPlaceholder(Context context, ImageView iv, String url, int drawable) {
        // The drawable shows until the load completes.
        Glide
                .with(context)
                .load(url)
                .placeholder(drawable)
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .into(iv);
    }

    /**
     * 压缩图片到JPG格式, 适合大图压缩到100KB内
     * @param scourcePath 源图片路径
     * @param destination 输出文件
     */
    public static void saveCompressed(String scourcePath, File destination) {

        // Decode bitmap with inSampleSize set
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // With inJustDecodeBounds set, the decode returns no bitmap and only fills outWidth and
        // outHeight, which calculateSampleSize reads.
        bounds.inJustDecodeBounds = true;

        BitmapFactory.decodeFile(scourcePath, bounds);

        // Calculate inSampleSize
        bounds.inSampleSize = calculateSampleSize(bounds, 480, 800);

        // Decode bitmap with inSampleSize set
        bounds.inJustDecodeBounds = false;
        // This second decode uses the sample size. It returns null for an unreadable file, and in
        // that case nothing is written.
        Bitmap bitmap = BitmapFactory.decodeFile(scourcePath, bounds);

        if (bitmap == null) {
            return;
        }

        // 获取图片旋转角度
        int degrees = readExifRotation(scourcePath);
        bitmap = rotateBitmap(bitmap, degrees);

        ByteArrayOutputStream baos = null;

        try {
            baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            int options = 100;

            // Quality starts at 100 and drops by 10 while the output exceeds 100 in whole
            // kilobytes; integer division lets anything under 103,424 bytes pass. For example, 350
            // KB at 100, then 180 KB at 90, then 95 KB at 80 stops at 80. At quality 0 the loop
            // ends even if the output is still larger.
            while (baos.toByteArray().length / 1024 > 100 && options > 0) { // 循环判断如果压缩后图片仍大于100kb,继续压缩
                // Clearing the buffer keeps only the latest attempt's bytes for the size check and
                // the final write.
                baos.reset(); // 重置baos即清空baos
                options -= 10; // 每次都减少10

                bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);// 这里压缩options%，把压缩后的数据存放到baos中
            }

            try {
                // Write errors are only printed, so the destination may be missing or partial.
                FileOutputStream fos = new FileOutputStream(destination);
                fos.write(baos.toByteArray());
                fos.flush();
                fos.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } finally {
            // 释放资源
            if (baos != null) {
                try {
                    baos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 计算缩略的倍率
     */
    private static int calculateSampleSize(BitmapFactory.Options options,
                                   int reqWidth, int reqHeight) {
        // 源图片的高度和宽度
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        // The sample size stays 1 when both sides fit. For a 3000×4000 image, the height ratio is
        // 5 and the width ratio is 6.25, rounded to 6; the larger ratio, 6, is used. BitmapFactory
        // then rounds a non-power-of-two sample size down to a power of two, here 4.
        if (height > reqHeight || width > reqWidth) {
            // 计算出实际宽高和目标宽高的比率
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            // 选择宽和高中最大的比率作为inSampleSize的值
            inSampleSize = heightRatio >= widthRatio ? heightRatio : widthRatio;
        }
        return inSampleSize;
    }

    /**
     * 按照指定角度旋转图片
     */
    private static Bitmap rotateBitmap(Bitmap bitmap, int degrees) {

        if (bitmap == null) {
            return null;
        }

        int w = bitmap.getWidth();
        int h = bitmap.getHeight();

        Matrix mtx = new Matrix();
        // The rotation is about the origin, and createBitmap places the result in a new bitmap
        // sized to the rotated bounds, so 90 or 270 degrees swaps width and height. The filter
        // flag smooths the resampling.
        mtx.postRotate(degrees);

        // Rotating Bitmap
        Bitmap rotatedBMP = Bitmap.createBitmap(bitmap, 0, 0, w, h, mtx, true);

        return rotatedBMP;
    }

    /**
     * 获取图片的旋转角度
     */
    private static int readExifRotation(String filePath) {
        int rotate = 0;

        ExifInterface exifInterface;
        try {
            exifInterface = new ExifInterface(filePath);

            // A missing tag defaults to normal, which leaves the angle at 0.
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);

            // Only the three pure rotations are matched; mirrored or transposed orientations leave
            // 0, so the image is saved without turning.
            switch (orientation) {

                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotate = 90;
                    break;

                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotate = 180;
                    break;

                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotate = 270;
                    break;
            }

        } catch (IOException e) {
            // An unreadable file also yields 0.
            e.printStackTrace();
        }

        return rotate;
    }

}
