/*
 * Draws a circular progress ring with a percentage in its centre and animates both from 0 up to
 * the target on a background thread. setProgress, or the first pre-draw pass, resets the drawn
 * values and starts a ProgressThread. While that thread runs it clears threadEnable, so further
 * requests are ignored until the animation ends. The thread advances arc_y and score_text, and
 * onDraw reads them to paint a grey full ring, the blue arc and the centred text.
 */
package com.jalnovia.skycover.utils.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

import com.jalnovia.skycover.R;

import unnamed.AppLog;

/**
 * 自定义圆形进度条
 */
public class CircleProgress extends View {
	static final String TAG = CircleProgress.class.getSimpleName();
	int mProgress;
	private static final int[] colors = new int[] { Color.GREEN, Color.YELLOW,
		Color.RED };
	private Paint paint_progress, paint_circle, paint_text;
	private RectF rectf;
	private int mWidth;
	private float borderWidth;
	private int blackColor = 0x70000000;
	private int whiteColor = 0xDDFFFFFF;
	private Context mContext;
	 private int mHeight;
	 float arc_y = 0;
	 /**
	     * 进度数值
	     */
	    int score_text;
	
	    /**
	     * Works as a busy flag: it is false while an animation thread runs, and during that time
	     * setProgress and the pre-draw start do nothing.
	     */
	    boolean threadEnable = true;
	   
	    
	public CircleProgress(Context context,int defStyle) {
		super(context);
		mContext = context;
		init();
	}
	public CircleProgress(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		init();
	}

	@SuppressLint("WrongCall")
	public void init() {
		borderWidth = getResources().getDimension(R.dimen.border_width);
		paint_text = new Paint();
		// mProgress is still 0 when the constructors call this, so grey is chosen here; onDraw
		// picks the text colour again on every draw.
		if(mProgress==0){
			paint_text.setColor(Color.parseColor("#D2D2D2"));
		}else{
			paint_text.setColor(Color.parseColor("#4199DD"));
		}
		paint_circle = new Paint();
		paint_circle.setAntiAlias(true);
		paint_circle.setColor(Color.parseColor("#D2D2D2"));
		paint_circle.setStrokeWidth(borderWidth * 0.2f);
		paint_circle.setStyle(Paint.Style.STROKE);
		paint_progress = new Paint();
		paint_progress.setAntiAlias(true);
		paint_progress.setColor(Color.parseColor("#4199DD"));
		paint_progress.setTextSize(borderWidth * 6);
		paint_progress.setStrokeWidth(borderWidth * 0.2f);
		paint_progress.setTextAlign(Paint.Align.CENTER);
		paint_progress.setStyle(Paint.Style.STROKE);

		  this.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
			  
			@Override
			public boolean onPreDraw() {
				 if (threadEnable) {
					 score_text = 0;
					 arc_y = 0;
					 new ProgressThread(CircleProgress.this);
				 }
				 // The listener removes itself, so the first draw starts the animation at most
				 // once; returning false cancels that draw pass.
				 CircleProgress.this.getViewTreeObserver().removeOnPreDrawListener(this);  
				return false;
			}
		});
	}

	@SuppressLint("DrawAllocation") @Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int width = getWidth();
		int height = getHeight();
		rectf = new RectF();
		// Fits a square inside the view, inset by borderWidth. For example, width 200, height 300
		// and borderWidth 10 give a square from (10,60) to (190,240). Because onMeasure makes the
		// view square, this usually comes down to an inset of borderWidth on every side.
		if (width < height){
			rectf.set(borderWidth, (height - (width-borderWidth*2))/2,
					width - borderWidth, height - (height - (width-borderWidth*2))/2);
		}else{
			rectf.set((width -( height-borderWidth*2))/2,
					borderWidth, width - (width -( height-borderWidth*2))/2,
					height - borderWidth);
		}
		 canvas.drawArc(rectf, -90, 360, false, paint_circle);
		 // The arc starts at 12 o'clock (-90 degrees) and sweeps clockwise by arc_y degrees, which
		 // is 3.6 degrees per percent.
		 canvas.drawArc(rectf, -90, arc_y, false, paint_progress);

		 if(score_text>0){
				paint_text.setColor(Color.parseColor("#4199DD"));
			}else{
				paint_text.setColor(Color.parseColor("#D2D2D2"));
			}
		 paint_text.setTextSize(height/4);
		 // 这个是重点，就是我们居中的关键代码
		int xPos = (int)rectf.left+((int) rectf.width() >> 1)
                    - ((int) paint_text.measureText(score_text+"%") >> 1);
         // Sets the baseline so that the ascent-plus-descent height of the text is centred
         // vertically, then lifts it by the font's bottom metric.
         int yPos = (int) (getHeight() - (getHeight() - getTextHeight()) / 2 - paint_text
             .getFontMetrics().bottom);
		 canvas.drawText(score_text+"%", xPos, yPos,
					paint_text);
	}

	 private int getTextHeight() {
	        return (int) (-paint_text.ascent() + paint_text.descent());
	    }

	/**
	 * 获取字符串的高度
	 * @param fontSize
	 * @return
	 */
	public int getFontHeight(float fontSize)
	{
		Paint paint = new Paint();
		paint.setTextSize(fontSize);
		Paint.FontMetrics fm = paint.getFontMetrics();
		return (int) Math.ceil(fm.descent - fm.top) + 2;
	}
	//每次设置进度条时执行onDraw方法和动画
	public synchronized void setProgress(int progress) {
		AppLog.logVerbose(TAG, "progress--------->"+progress);
		// A call made while an animation is still running is dropped entirely, including its new
		// target value.
		if(threadEnable){
		this.mProgress = progress;
		 score_text = 0;
		 arc_y = 0;
		 new ProgressThread(CircleProgress.this);
		 invalidate();
		}
	}
	@Override
	protected void onMeasure(int	 widthMeasureSpec, int heightMeasureSpec) {
		int width = measure(widthMeasureSpec);
		int height = measure(heightMeasureSpec);
		int d = Math.min(width, height);
		setMeasuredDimension(d, d);
	}

	private int measure(int measureSpec) {
		int result = 0;
		// Decode the measurement specifications.
		int specMode = MeasureSpec.getMode(measureSpec);
		int specSize = MeasureSpec.getSize(measureSpec);
		// UNSPECIFIED falls back to 200 pixels, while EXACTLY and AT_MOST both take the offered
		// size; onMeasure then uses the smaller of width and height.
		if (specMode == MeasureSpec.UNSPECIFIED) {
			// Return a default size of 200 if no bounds are specified.
			result = 200;
		} else {
			// As you want to fill the available space
			// always return the full available bounds.
			result = specSize;
		}
		return result;
	}

	/**
	 * 进度动画线程
	 */
	static class ProgressThread implements Runnable {
		private final CircleProgress progress;
		private Thread thread;
		private int state;
		int count;
		
		public ProgressThread(CircleProgress progress) {
			this.progress = progress;
			progress.threadEnable = false;
			thread = new Thread(this);
			thread.start();
		}
		
		@Override
		public void run() {
			// A target of 0 or less ends the loop at once and re-enables animations. Otherwise the
			// thread waits 200 ms, and each 15 ms step then adds 1 percent and 3.6 degrees. A
			// target of 50 takes 50 steps, about 750 ms, and ends on a 180-degree arc.
			while (count < progress.mProgress) {
				switch (state) {
				case 0: // wait
					try {
						Thread.sleep(200);
						state = 1;
					} catch (InterruptedException e) {
					}
					break;
				case 1: // animation
					try {
						Thread.sleep(15);
						progress.arc_y += 3.6f;
						progress.score_text++;
						count++;
						// postInvalidate is needed because this runs off the UI thread.
						progress.postInvalidate();
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					break;
				}
			}
			AppLog.logVerbose(CircleProgress.TAG, "thread break..........");
			progress.threadEnable = true;
		}
	}
}
