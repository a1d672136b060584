/*
 * Slides a view by its bottom margin as ViewCollapseAnimation does, and can also resize the
 * parent's height to follow the slide. When adjustParentHeight is set, every frame before the last
 * recomputes the parent height from parentBaseHeight and the view's current margin. The last frame
 * only sets the view's margin and visibility, so the parent keeps the height computed on the frame
 * before.
 */
package unnamed;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;

/**
 * Slides a view in or out by animating its bottom margin and can resize
 * the parent view along with it.
 */
public class ViewSlideAnimation extends Animation
{
	
	private static final String TAG = ViewSlideAnimation.class.getSimpleName();
	private View animatedView = null;
	private ViewGroup parentView;
	private int parentBaseHeight;
	private boolean adjustParentHeight;
	
	private LinearLayout.LayoutParams layoutParams = null;
	
	private int originalBottomMargin = 0;
	private int targetBottomMargin = 0;
	
	public ViewSlideAnimation (View view, ViewGroup parentView, int parentBaseHeight, boolean adjustParentHeight)
	{
		// setupAnimation reads the margin and height here, which fixes the direction before the
		// parent fields are stored.
		setupAnimation (view, 200);
		this.parentView = parentView;
		this.parentBaseHeight = parentBaseHeight;
		this.adjustParentHeight = adjustParentHeight;
	}
	private void setupAnimation (View view, int how_long_millisec)
	{
		this.setDuration (how_long_millisec);
		animatedView = view;
		layoutParams = (LinearLayout.LayoutParams)view.getLayoutParams ();
		originalBottomMargin = layoutParams.bottomMargin;
		targetBottomMargin = (originalBottomMargin == 0 ? (0 - view.getHeight ()) : 0);
		view.setVisibility (View.VISIBLE);
	}
	@Override
	protected void applyTransformation (float interpolatedTime, Transformation t)
	{
		super.applyTransformation (interpolatedTime, t);
		if (interpolatedTime < 1.0f)
		{
			int newBottomMargin = originalBottomMargin
							+ (int)((targetBottomMargin - originalBottomMargin) * interpolatedTime);
			layoutParams.bottomMargin = newBottomMargin;
			animatedView.requestLayout ();
			// Logs the margin at verbose level on every frame.
			Log.v(TAG, "mViewLayoutParams.bottomMargin------>" + layoutParams.bottomMargin);
			if (adjustParentHeight)
			{
				// The parent must itself use LinearLayout.LayoutParams, or this cast throws.
				LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)parentView.getLayoutParams ();
				if (originalBottomMargin == 0)
				{
					// When collapsing with base 300 and the margin moving from 0 toward -120, the
					// parent shrinks from 300 toward 180.
					lp.height = parentBaseHeight + layoutParams.bottomMargin ;
				}
				else
				{
					// When expanding, the view's layout height is added. With base 300, height 120
					// and the margin moving from -120 to 0, the parent grows from 300 toward 420,
					// which needs layoutParams.height to be a pixel size.
					lp.height = parentBaseHeight + layoutParams.height + layoutParams.bottomMargin ;
				}
				// Setting the params again makes the parent lay out with its new height.
				parentView.setLayoutParams (lp);
				parentView.postInvalidate ();
			}
		}
		else
		{
			layoutParams.bottomMargin = targetBottomMargin;
			animatedView.requestLayout ();
			if (targetBottomMargin != 0)
			{
				animatedView.setVisibility (View.GONE);
			}
		}
	}
}
