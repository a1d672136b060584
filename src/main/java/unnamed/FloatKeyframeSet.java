/*
 * Maps an animation fraction to a float by finding the keyframe pair around it and interpolating
 * linearly, or through the evaluator when one is set. Sets of exactly two keyframes take a fast
 * path with cached endpoints and the set's own interpolator. Larger sets apply the interpolator of
 * the later keyframe in the chosen pair. Fractions outside 0 to 1 extrapolate from the first or
 * last pair.
 */
package unnamed;

import android.view.animation.Interpolator;

import java.util.ArrayList;

class FloatKeyframeSet extends KeyframeSet
{
  private float startValue;
  private float endValue;
  private float delta;
  /**
   * Cleared on the first two-keyframe evaluation; the cached start, end and delta are not
   * refreshed after that.
   */
  private boolean needsInit = true;

  public FloatKeyframeSet(FloatKeyframe... paramKeyframes)
  {
    super(paramKeyframes);
  }

  public Object getAnimatedValue(float paramFloat)
  {
    return Float.valueOf(getValue(paramFloat));
  }

  public KeyframeSet duplicate()
  {
    return copy();
  }

  public FloatKeyframeSet copy()
  {
    ArrayList localArrayList = this.keyframes;
    int i = this.keyframes.size();
    // Each keyframe is copied with copyKeyframe, so the new set shares no keyframe objects and
    // starts with its endpoint cache unfilled.
    FloatKeyframe[] arrayOfKeyframes = new FloatKeyframe[i];
    for (int j = 0; j < i; j++)
      arrayOfKeyframes[j] = ((FloatKeyframe)((Keyframe)localArrayList.get(j)).copyKeyframe());
    return new FloatKeyframeSet(arrayOfKeyframes);
  }

  public float getValue(float paramFloat)
  {
    if (this.keyframeCount == 2)
    {
      if (this.needsInit)
      {
        this.needsInit = false;
        this.startValue = ((FloatKeyframe)this.keyframes.get(0)).getFloatValue();
        this.endValue = ((FloatKeyframe)this.keyframes.get(1)).getFloatValue();
        // Example: endpoints 10 and 30 give delta 20, so fraction 0.25 yields 10 + 0.25 × 20 = 15.
        this.delta = (this.endValue - this.startValue);
      }
      if (this.interpolator != null)
        paramFloat = this.interpolator.getInterpolation(paramFloat);
      if (this.evaluator == null)
        return this.startValue + paramFloat * this.delta;
      return ((Number)this.evaluator.evaluate(paramFloat, Float.valueOf(this.startValue), Float.valueOf(this.endValue))).floatValue();
    }

    // Fractions at or below 0 extrapolate along the first pair: fractions 0 and 0.5 with values 0
    // and 100 turn -0.1 into local fraction -0.2, giving -20.
    if (paramFloat <= 0.0F)
    {
      float startFraction = ((FloatKeyframe)this.keyframes.get(0)).getFraction();
      float endFraction = ((FloatKeyframe)this.keyframes.get(1)).getFraction();
      float from = ((FloatKeyframe)this.keyframes.get(0)).getFloatValue();

      float to = ((FloatKeyframe)this.keyframes.get(1)).getFloatValue();

      Interpolator localInterpolator = ((FloatKeyframe)this.keyframes.get(1)).getInterpolator();
      if (localInterpolator != null)
        paramFloat = localInterpolator.getInterpolation(paramFloat);
      float fraction = (paramFloat - startFraction) / (endFraction - startFraction);
      if (this.evaluator == null)
        return from + fraction * (to - from);
      return ((Number)this.evaluator.evaluate(fraction, Float.valueOf(from), Float.valueOf(to))).floatValue();
    }

    // Fractions at or above 1 extrapolate the same way along the last pair, so a value past the
    // final keyframe is possible.
    if (paramFloat >= 1.0F)
    {
      float startFraction = ((FloatKeyframe)this.keyframes.get(this.keyframeCount - 2)).getFraction();
      float endFraction = ((FloatKeyframe)this.keyframes.get(this.keyframeCount - 1)).getFraction();
      float from = ((FloatKeyframe)this.keyframes.get(this.keyframeCount - 2)).getFloatValue();

      float to = ((FloatKeyframe)this.keyframes.get(this.keyframeCount - 1)).getFloatValue();

      Interpolator localInterpolator = ((FloatKeyframe)this.keyframes.get(this.keyframeCount - 1)).getInterpolator();
      if (localInterpolator != null)
        paramFloat = localInterpolator.getInterpolation(paramFloat);
      float fraction = (paramFloat - startFraction) / (endFraction - startFraction);
      if (this.evaluator == null)
        return from + fraction * (to - from);
      return ((Number)this.evaluator.evaluate(fraction, Float.valueOf(from), Float.valueOf(to))).floatValue();
    }

    FloatKeyframe localPrevKeyframe = (FloatKeyframe)this.keyframes.get(0);
    // Walks the pairs until the first keyframe whose fraction exceeds the input; the interpolator
    // is applied to the overall fraction before it is scaled into that pair's span.
    for (int i = 1; i < this.keyframeCount; i++)
    {
      FloatKeyframe localNextKeyframe = (FloatKeyframe)this.keyframes.get(i);
      if (paramFloat < localNextKeyframe.getFraction())
      {
        Interpolator localInterpolator = localNextKeyframe.getInterpolator();
        if (localInterpolator != null)
          paramFloat = localInterpolator.getInterpolation(paramFloat);
        // E.g. pair fractions 0.5 and 1.0 with input 0.75 give local fraction 0.5, halfway between
        // the two values.
        float fraction = (paramFloat - localPrevKeyframe.getFraction()) / (localNextKeyframe.getFraction() - localPrevKeyframe.getFraction());
        float from = localPrevKeyframe.getFloatValue();
        float to = localNextKeyframe.getFloatValue();
        if (this.evaluator == null)
          return from + fraction * (to - from);
        return ((Number)this.evaluator.evaluate(fraction, Float.valueOf(from), Float.valueOf(to))).floatValue();
      }
      localPrevKeyframe = localNextKeyframe;
    }
    // Reached when no keyframe fraction exceeds an input below 1, e.g. when the input equals the
    // last keyframe's fraction; the last keyframe's value is returned.
    return ((Number)this.keyframes.get(this.keyframeCount - 1).getValue()).floatValue();
  }

  public Object clone()
  {
    return copy();
  }
}
