/*
 * Shows the picked image paths as a grid of local file images, followed by one extra add cell.
 * getView gives each picked image a long-click handler and gives the final cell an add icon with a
 * click handler. The public static accessors expose the private list, activity, picker, dialog and
 * configurePicker outside the class. showPickerDialog builds the photo-source dialog once and
 * reuses it. configurePicker needs setPickerConfig to have run first.
 */
package com.jalnovia.skycover.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jalnovia.skycover.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AddImageClickListener;
import unnamed.AddImageDialogClickListener;
import unnamed.AddImageLongClickListener;
import unnamed.ImageUtils;
import unnamed.OptionsView;
import unnamed.PhotoPicker;
import unnamed.PhotoSourceDialog;

/**
 * Adapter for adding images
 */
public class AddImageAdapter extends BaseAdapter<String>{

	/**
	 * Kept apart from the base class's item list. setImagePaths replaces only this reference, and
	 * getCount and getView read only this list.
	 */
	private List<String> imagePaths;
	public static List<String> getImagePaths(AddImageAdapter a) { return a.imagePaths; }
	public void setImagePaths(List<String> v) { imagePaths = v; notifyDataSetChanged(); }
	private LayoutInflater inflater;
	private Activity activity;
	public static Activity getActivity(AddImageAdapter a) { return a.activity; }
	
	private PhotoPicker pickerConfig;
	public static PhotoPicker getPickerConfig(AddImageAdapter a) { return a.pickerConfig; }
	public static void configurePicker(AddImageAdapter a) { a.configurePicker(); }
	
	private PhotoSourceDialog popupDialog;
	public static PhotoSourceDialog getPopupDialog(AddImageAdapter a) { return a.popupDialog; }
	
	/**
	 * The same list object goes to the base class and to imagePaths. Until setImagePaths is
	 * called, addItems or clearItems on the base class also change what this adapter shows.
	 */
	public AddImageAdapter(Activity activity, List<String> imagePaths) {
		super(activity, imagePaths);
		this.imagePaths = imagePaths;
		this.activity = activity;
		this.inflater = LayoutInflater.from(activity);
	}
	
	public void setPickerConfig(PhotoPicker pickerConfig) {
		this.pickerConfig = pickerConfig;
	}
	
	@Override
	public int getCount() {
		// Example: three paths give a count of four, and position 3 is the add button.
		return imagePaths.size() + 1; // plus the add button
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		convertView = inflater.inflate(R.layout.view_add_image, null);
		ImageView imageView = (ImageView) convertView.findViewById(R.id.add_image_imageview);
		if(position == imagePaths.size()) {
			// the add button view
			imageView.setImageResource(R.drawable.xqyz_add);
			imageView.setOnClickListener(new AddImageClickListener(this));
		} else {
			// other selected images get a long click listener
			imageView.setOnLongClickListener(new AddImageLongClickListener(this));
			
			// configure the imageview to show the already chosen image;
			String filePath = imagePaths.get(position);
			// The tag stores this row's index in imagePaths on the image view.
			imageView.setTag(position);
            ImageUtils.displayImage2(imageView, "file://" + filePath, true, true);
		}
		return convertView;
	}

	/**
	 * Configure the picker
	 */
    private void configurePicker() {
        // Requests a square 1:1 crop scaled to 500 by 500. pickerConfig must be non-null, or this
        // throws NullPointerException.
        pickerConfig.getCropOptions().setCrop(true);
        pickerConfig.getCropOptions().setAspectX(1);
        pickerConfig.getCropOptions().setAspectY(1);
        pickerConfig.getCropOptions().setOutputX(500);
     	pickerConfig.getCropOptions().setOutputY(500);
    }
    
	/**
	 * show photo source dialog
	 */
	public void showPickerDialog(Activity activity) {
		// the options shown in the dialog
        final ArrayList<String> options = new ArrayList<String>();
        options.add("拍照");
        options.add("从相册中选择");
        // The dialog is built on the first call with the base class's context, and later calls
        // show that same dialog again.
        if(popupDialog == null) {
        	popupDialog = new PhotoSourceDialog(context, new OptionsView(context, options, new AddImageDialogClickListener(this)));
        } 
        popupDialog.show();
	}

}
