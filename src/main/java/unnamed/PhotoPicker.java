/*
 * Lets the user take or choose an image, optionally crop it, then shrink it and hand the Bitmap
 * and its file path to the registered callbacks. showSourceDialog goes through SourceClickListener
 * to takePhoto or pickFromGallery, which start activities with request codes 2 and 3. cropImage
 * and loadSelectedImage expect to be called once those activities return. cropImage either opens
 * the crop screen with request code 1 or loads the file at once. filePath, file and cameraUri
 * carry state between these calls.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Toast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class PhotoPicker {

	/**
	 * Static, so constructing a later PhotoPicker replaces the Context that every instance uses.
	 * getActivity casts it, so it must be an Activity.
	 */
	private static Context context;
	private Bitmap bitmap;

	/**
	 * Folder on external storage where both camera shots and crop outputs are written.
	 */
	private static final String portraitDir = Environment
			.getExternalStorageDirectory().getAbsolutePath()
			+ "/Skycover/Portrait/";
	/**
	 * Path that loadSelectedImage decodes. createCameraUri, createCropUri and cropImage set it,
	 * always together with file.
	 */
	private String filePath;
	private File file;

	private BitmapCallback bitmapCallback;
	private StringCallback pathCallback;
	/**
	 * cameraUri remembers the last camera target so that cropImage can fall back to it when it is
	 * given no uri.
	 */
	private Uri cameraUri, cropUri;
	private CropOptions cropOptions;

	public PhotoPicker(Context context) {
		this.cropOptions = new CropOptions();
		PhotoPicker.context = context;
	}

	public void setBitmapCallback(BitmapCallback bitmapCallback) {
		this.bitmapCallback = bitmapCallback;
	}

	public void setPathCallback(StringCallback pathCallback) {
		this.pathCallback = pathCallback;
	}

	public CropOptions getCropOptions() {
		return this.cropOptions;
	}

	@SuppressWarnings("deprecation")
	public void showSourceDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("图片来源");
		builder.setNegativeButton("取消", null);
		// Index order matters: SourceClickListener maps 0 to takePhoto and 1 to pickFromGallery.
		String[] options = new String[] { "拍照", "相册" };
		builder.setItems(options, new SourceClickListener(this));
		builder.create().show();
	}

	public void pickFromGallery() {
		Intent getAlbum = new Intent(Intent.ACTION_PICK, null);
		getAlbum.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				"image/*");
		// Request code 3 marks a gallery pick. Nothing in this class receives the result.
		getActivity().startActivityForResult(
				Intent.createChooser(getAlbum, "选择图片"), 3);
	}

	public void takePhoto() {
		Intent getImageByCamera = new Intent(
				"android.media.action.IMAGE_CAPTURE");
		// The camera writes the full-size picture to this file. If storage is not mounted, the
		// extra is null.
		getImageByCamera.putExtra("output", createCameraUri());
		getActivity().startActivityForResult(getImageByCamera, 2);
	}

	public void retakePhoto() {
		takePhoto();
	}

	/**
	 * Builds a timestamped crop output file in portraitDir that keeps the source's extension; for
	 * example, a source ending in a.png gives a name ending in .png. It also repoints filePath and
	 * file, so loadSelectedImage later reads the cropped output.
	 */
	private Uri createCropUri(Uri uri) {
		if (Environment.getExternalStorageState().equals("mounted")) {
			File folder = new File(portraitDir);
			if (!folder.exists()) {
				folder.mkdirs();
			}
			SimpleDateFormat formatter = new SimpleDateFormat(
					"yyyyMMddHHmmss");
			Date date = new Date(System.currentTimeMillis());
			String fileName = "jalnovia_crop_" + formatter.format(date);
			String path = Base64Util.getPathFromUri(uri);
			// Tries a second lookup when the first yields no usable path. jpg is used only if the
			// resulting path is blank.
			if (isBlank(path)) {
				path = Base64Util.getDataColumnPath(getActivity(), uri);
			}
			String extension = getFileExtension(path);
			if (isBlank(extension)) {
				extension = "jpg";
			}
			fileName = fileName + "." + extension;
			filePath = portraitDir + fileName;
			file = new File(filePath);
			cropUri = Uri.fromFile(file);
			return cropUri;
		} else {
			Toast.makeText(context, "无法保存上传的图片，请检查SD卡是否挂载", 500).show();
		}
		return null;
	}

	public static String getFileExtension(String path) {
		// Returns everything after the last dot, so /x/photo.jpeg gives jpeg. With no dot,
		// lastIndexOf returns -1 and the whole path comes back.
		return isBlank(path) ? "" : path.substring(path.lastIndexOf(".") + 1);

	}

	/**
	 * Uses the same folder and timestamp naming as createCropUri but always .jpg. It sets cropUri
	 * and cameraUri to the same file, so a later cropImage(null) reads the camera shot.
	 */
	private Uri createCameraUri() {
		if (Environment.getExternalStorageState().equals("mounted")) {
			File folder = new File(portraitDir);
			if (!folder.exists()) {
				folder.mkdirs();
			}
			SimpleDateFormat formatter = new SimpleDateFormat(
					"yyyyMMddHHmmss");
			Date date = new Date(System.currentTimeMillis());
			String fileName = "jalnovia_camera_" + formatter.format(date)
					+ ".jpg";
			filePath = portraitDir + fileName;
			file = new File(filePath);
			cropUri = Uri.fromFile(file);
			cameraUri = cropUri;
			return cropUri;
		} else {
			Toast.makeText(context, "无法保存上传的图片，请检查SD卡是否挂载", 500).show();
		}
		return null;
	}

	/**
	 * A null uri means the camera file in cameraUri; if there is none, the method returns without
	 * doing anything. With cropping on, it starts the crop screen writing to a new crop file. With
	 * cropping off, it points filePath at the chosen image and loads it directly.
	 */
	public void cropImage(Uri uri) {
		boolean isCameraUri = false;
		if ((uri == null) || (uri.equals(""))) {
			if (cameraUri != null)
				uri = cameraUri;
			else {
				return;
			}
			// filePath and file already point at the camera file, so the lookup below is skipped
			// for it.
			isCameraUri = true;
		}

		if (cropOptions.getCropEnabled()) {
			Intent intent = new Intent("com.android.camera.action.CROP");
			intent.setDataAndType(uri, "image/*");
			intent.putExtra("output", createCropUri(uri));
			intent.putExtra("crop", "true");
			if (!cropOptions.getFreeAspect()) {
				intent.putExtra("aspectX", cropOptions.getAspectX());
				intent.putExtra("aspectY", cropOptions.getAspectY());
			}
			intent.putExtra("outputX", cropOptions.getOutputWidth());
			intent.putExtra("outputY", cropOptions.getOutputHeight());
			intent.putExtra("scale", true);
			intent.putExtra("scaleUpIfNeeded", true);
			getActivity().startActivityForResult(intent, 1);
		} else {
			if (!isCameraUri) {
				filePath = Base64Util.getDataColumnPath(getActivity(), uri);
				file = new File(filePath);
			}
			loadSelectedImage();
		}
	}

	/**
	 * A cropped file is used as is, and anything else goes through scaleBitmap. On success the
	 * Bitmap goes to bitmapCallback and the path to pathCallback, each only if set. On failure a
	 * toast is shown and neither callback runs.
	 */
	@SuppressWarnings("unused")
	public void loadSelectedImage() {
		bitmap = null;
		if ((filePath != null) && (file.exists())) {
			if (cropOptions.getCropEnabled()) {
				bitmap = Base64Util.decodeFile(filePath);
			}
			else {
				bitmap = scaleBitmap(Base64Util.decodeFile(filePath));
			}
		}
		if (bitmap != null) {
			if (bitmapCallback != null) {
				bitmapCallback.onBitmap(bitmap);
			}
			if (pathCallback != null) {
				pathCallback.onString(filePath);
			}
		} else {
			Toast.makeText(context, "选取图片失败！", 500).show();
		}
	}

	/**
	 * Re-encodes the image as JPEG, then decodes it with a whole-number sample size equal to the
	 * longer side divided by the target size, then passes the result to compressToSize. Example: a
	 * 4000 by 3000 image with the default width of 200 gives scale 20. The decoder rounds that
	 * down to 16, giving about 250 by 187.
	 */
	private Bitmap scaleBitmap(Bitmap bitmap) {
		int scale = 1;
		int bitmapWidth = 0;
		int bitmapHeight = 0;
		int quality = 100;

		ByteArrayOutputStream output = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, quality, output);
		int length = output.toByteArray().length;
		// Integer division means quality drops to 70 only from 1,049,600 bytes (1025 times 1024)
		// upward.
		if ((length / 1024) > 1024) {
			output.reset();
			quality = 70;
			bitmap.compress(Bitmap.CompressFormat.JPEG, quality, output);
		}
		ByteArrayInputStream input = new ByteArrayInputStream(
				output.toByteArray());

		BitmapFactory.Options option = new BitmapFactory.Options();
		// This decode gives us the actual size of the bitmap without
		// actually having to load it (saves memory and improves
		// performance)
		option.inJustDecodeBounds = true;
		BitmapFactory.decodeStream(input, null, option);
		// Stop loading
		option.inJustDecodeBounds = false;
		int actualHeight = option.outHeight;
		int actualWidth = option.outWidth;

		bitmapHeight = cropOptions.getOutputHeight();
		bitmapWidth = cropOptions.getOutputWidth();

		// Sample down by the ratio of the longer side to the target output size
		if ((actualWidth >= actualHeight) && (actualWidth > bitmapWidth)) {
			scale = (int) (option.outWidth / (float) bitmapWidth);
		} else if ((actualWidth < actualHeight)
				&& (actualHeight > bitmapHeight)) {
			scale = (int) (option.outHeight / (float) bitmapHeight);
		}

		// Keeps inSampleSize at least 1, for example when a negative output size was set and the
		// division came out negative.
		if (scale <= 0) {
			scale = 1;
		}
		// Set the new computed scale
		option.inSampleSize = scale;
		// Optimizes memory usage so the bitmap uses the correct amount
		// of memory
		option.inPreferredConfig = Bitmap.Config.RGB_565;
		bitmap = BitmapFactory.decodeStream(new ByteArrayInputStream(
				output.toByteArray()), null, option);
		return compressToSize(bitmap);

	}

	/**
	 * Re-encodes the Bitmap at falling JPEG quality and then decodes the bytes back into a Bitmap.
	 * Example: if quality 100 gives 350 KiB and 80 gives 95 KiB, the loop stops at 80.
	 */
	private Bitmap compressToSize(Bitmap bitmap) {
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		int maxSize = 100;
		int quality = 100;
		bitmap.compress(Bitmap.CompressFormat.JPEG, quality, output);
		int length = output.toByteArray().length;
		// Quality steps down 100, 90, 80 and so on until the encoding is at most 100 KiB, counted
		// by integer division, or quality reaches 0.
		while (((length / 1024) > maxSize) && (quality > 0)) {
			output.reset();
			quality = quality - 10;
			bitmap.compress(Bitmap.CompressFormat.JPEG, quality, output);
			length = output.toByteArray().length;
		}
		ByteArrayInputStream input = new ByteArrayInputStream(
				output.toByteArray());
		Bitmap result = BitmapFactory.decodeStream(input, null, null);
		return result;
	}

	@SuppressWarnings("unchecked")
	private <T extends Activity> T getActivity() {
		return (T) PhotoPicker.context;
	}

	/**
	 * Treats null, empty strings and strings made only of spaces, tabs, CR and LF as blank. Other
	 * characters, including form feed, count as content.
	 */
	public static boolean isBlank(String text) {
		if ((text == null) || ("".equals(text)))
			return true;
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if ((c == ' ') || (c == '\t') || (c == '\r') || (c == '\n'))
				continue;
			return false;
		}
		return true;
	}

}
