/*
 * Holds the keyframes of one animated value together with an optional interpolator and evaluator.
 * The set is built once from varargs.
 */
package unnamed;

import android.animation.TypeEvaluator;
import android.view.animation.Interpolator;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The keyframes of one animated value, in fraction order, with the set's interpolator and
 * evaluator (both optional).
 */
public class KeyframeSet {
	final ArrayList<Keyframe> keyframes;
	final int keyframeCount;
	Interpolator interpolator;
	TypeEvaluator evaluator;

	public KeyframeSet(Keyframe... keyframes) {
		// Arrays.asList gives a view of the caller's array, and the new ArrayList copies it, so
		// later writes to that array leave the set unchanged.
		this.keyframes = new ArrayList<Keyframe>(Arrays.asList(keyframes));
		// The count is fixed at construction and does not follow later changes to the list.
		this.keyframeCount = keyframes.length;
	}
}
