/*
 * Slides a panel in or out. setup reads the current bottom margin and picks the other end as the
 * target, and applyTransformation moves the margin between the two frame by frame, requesting
 * layout each time. Running it on a shown panel (margin 0) hides the panel by its own height, and
 * running it on a hidden panel brings it back.
 */
package unnamed;

import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;

/**
 * Slides a LinearLayout child by animating its bottom margin over 400 ms, between 0 and minus the
 * view's height.
 */
public class NoticePanelSlideAnimation extends Animation {

	private View animatedView = null;
	/**
	 * The same params object is edited in place on every frame; changing its margin is what moves
	 * the view.
	 */
	private LinearLayout.LayoutParams layoutParams = null;

	private int originalBottomMargin = 0;
	private int targetBottomMargin = 0;

	public NoticePanelSlideAnimation(View view) {
		setup(view, 400);
	}

	/**
	 * Helper method to set up the animation
	 * 
	 * @param view
	 *            the view to animate
	 * 
	 * @param duration
	 *            the duration of the animation in milliseconds
	 */
	private void setup(View view, int duration) {
		setDuration(duration);

		animatedView = view;

		// The cast requires the view's parent to be a LinearLayout. An unmeasured view has height
		// 0, which gives target 0 and no movement.
		layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
		Log.v("TAG", "mViewLayoutParams--------------->"+layoutParams.bottomMargin);
		// The start margin is read once at construction, so a margin changed between construction
		// and the animation's start is ignored.
		originalBottomMargin = layoutParams.bottomMargin;

		// If the bottom margin is at 0, slide the view out by its own height.
		// Otherwise, slide it back to a bottom margin of zero.
		if (originalBottomMargin == 0) {
			targetBottomMargin = 0 - view.getHeight();
		} else {
			targetBottomMargin = 0;
		}
		// Made visible before the first frame, so a hidden panel can be seen sliding back in.
		view.setVisibility(View.VISIBLE);
	}

	@Override
	protected void applyTransformation(float interpolatedTime,
			Transformation transformation) {
		super.applyTransformation(interpolatedTime, transformation);
		// For example, original 0, target -200 and time 0.25 give a margin of -50.
		if (interpolatedTime < 1.0f) {
			// Calculating the new bottom margin, and setting it

			layoutParams.bottomMargin = originalBottomMargin
					+ (int) ((targetBottomMargin - originalBottomMargin) * interpolatedTime);

			// Invalidating the layout, making us seeing the changes we made
			animatedView.requestLayout();

			// Making sure we didn't run over the end
		} else {
			// The last frame sets the exact target, so truncation in earlier frames, such as -199
			// instead of -200, never remains.
			layoutParams.bottomMargin = targetBottomMargin;
			animatedView.requestLayout();
			// Only a slide out ends GONE. A slide back stays visible, since setup made it visible.
			if (targetBottomMargin != 0) {
				animatedView.setVisibility(View.GONE);
			}
		}
	}

}
