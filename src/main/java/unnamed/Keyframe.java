/*
 * Base keyframe. Subclasses supply getValue and copyKeyframe, and they set the package-private
 * fraction and interpolator fields directly.
 */
package unnamed;

import android.view.animation.Interpolator;

/**
 * One keyframe of an animation: a value at a fraction of the run, with the interpolator used on
 * the way to it.
 */
public abstract class Keyframe {
	float fraction;
	Interpolator interpolator;

	public float getFraction() {
		return fraction;
	}

	public Interpolator getInterpolator() {
		return interpolator;
	}

	public abstract Object getValue();

	public abstract Keyframe copyKeyframe();
}
