/*
 * Opens or closes a LinearLayout child over 200 ms by moving its bottom margin between 0 and minus
 * the view's height. A view with margin 0 is collapsed; any other margin is expanded to 0. The
 * direction is fixed in the constructor from the current margin and height, so the view must
 * already be measured and have LinearLayout.LayoutParams.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;

/**
 * Shows or hides a view by animating its bottom margin.
 */
public class ViewCollapseAnimation extends Animation
{
	private View animatedView = null;
	private LinearLayout.LayoutParams layoutParams = null;
	
	private int originalBottomMargin = 0;
	private int targetBottomMargin = 0;
	
	public ViewCollapseAnimation (View view)
	{
		setupAnimation (view, 200);
	}
	private void setupAnimation (View view, int how_long_millisec)
	{
		this.setDuration (how_long_millisec);
		animatedView = view;
		layoutParams = (LinearLayout.LayoutParams)view.getLayoutParams ();
		originalBottomMargin = layoutParams.bottomMargin;
		// With height 120 and margin 0 the target is -120, which collapses the view. With margin
		// -120 the target is 0, which expands it.
		targetBottomMargin = (originalBottomMargin == 0 ? (0 - view.getHeight ()) : 0);
		// The view is made visible in both directions so an expanding view can be seen; a
		// collapsing view is set to GONE at the end.
		view.setVisibility (View.VISIBLE);
	}
	@Override
	protected void applyTransformation (float interpolatedTime, Transformation t)
	{
		super.applyTransformation (interpolatedTime, t);
		if (interpolatedTime < 1.0f)
		{
			// Linear interpolation: halfway from 0 toward -120 the margin is 0 + (int)(-120 * 0.5)
			// = -60.
			int newMarBottom = originalBottomMargin
							+ (int)((targetBottomMargin - originalBottomMargin) * interpolatedTime);
			layoutParams.bottomMargin = newMarBottom;
			animatedView.requestLayout ();
		}
		else
		{
			// The last frame sets the exact target, removing any rounding left by the int cast.
			layoutParams.bottomMargin = targetBottomMargin;
			animatedView.requestLayout ();
			if (targetBottomMargin != 0)
			{
				animatedView.setVisibility (View.GONE);
			}
		}
	}
}
