/*
 * Generic interpolation contract; each implementation decides how the fraction blends the two
 * values.
 */
package unnamed;

/**
 * Computes an animated value between a start and an end value for a fraction from 0 to 1.
 */
public interface ValueEvaluator<T> {

	public T evaluate(float fraction, T startValue, T endValue);
}
