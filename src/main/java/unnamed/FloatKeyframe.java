/*
 * A keyframe whose value is kept as a primitive float. The value is boxed only when read through
 * getValue.
 */
package unnamed;

/**
 * Keyframe holding a float value.
 */
public class FloatKeyframe extends Keyframe {
	float value;

	public FloatKeyframe(float fraction, float value) {
		this.fraction = fraction;
		this.value = value;
	}

	public float getFloatValue() {
		return value;
	}

	@Override
	public Object getValue() {
		return Float.valueOf(value);
	}

	@Override
	public Keyframe copyKeyframe() {
		// The copy takes fraction, value and interpolator, so changing the copy's interpolator
		// leaves this keyframe unchanged.
		FloatKeyframe copy = new FloatKeyframe(fraction, value);
		copy.interpolator = interpolator;
		return copy;
	}
}
