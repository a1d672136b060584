/*
 * Mutable settings that PhotoPicker reads when cropping or scaling an image: the output size
 * (default 200 by 200), the aspect ratio (default 1:1) and whether cropping runs at all.
 */
package unnamed;

public class CropOptions {
	
	private int outputWidth=200;
	private int outputHeight=200;
	private int aspectX=1;
	private int aspectY=1;
	private int defaultSize=200;
	/**
	 * No setter assigns this, so getFreeAspect always returns false and the crop intent always
	 * gets aspectX and aspectY.
	 */
	private boolean freeAspect=false;
	private boolean cropEnabled;
	
	public CropOptions(){	
	}

	public boolean getFreeAspect() {
		return freeAspect;
	}

	public boolean getCropEnabled() {
		return this.cropEnabled;
	}
	
	public void setCropEnabled(boolean enabled) {
		this.cropEnabled=enabled;
	}

	public int getAspectX() {
		return this.aspectX;
	}

	public void setAspectX(int aspectX) {
		// Zero is ignored, so setAspectX(0) leaves the value at 1.
		if (aspectX!=0)
			this.aspectX = aspectX;
	}

	public int getAspectY() {
		return this.aspectY;
	}

	public void setAspectY(int aspectY) {
		if (aspectY!=0)
			this.aspectY = aspectY;
	}

	public int getOutputWidth() {
		return this.outputWidth;
	}

	public void setOutputWidth(int outputWidth) {
		// Zero is ignored, which keeps 200, because scaleBitmap divides by this value.
		if (outputWidth!=0)
			this.outputWidth = outputWidth;
	}

	public int getOutputHeight() {
		return this.outputHeight;
	}

	public void setOutputHeight(int outputHeight) {
		if (outputHeight!=0)
			this.outputHeight = outputHeight;
	}

	// The screens use the crop intent's own names for these.
	public void setCrop(boolean crop) { setCropEnabled(crop); }
	public void setOutputX(int outputX) { setOutputWidth(outputX); }
	public void setOutputY(int outputY) { setOutputHeight(outputY); }
	

}
