/*
 * Linear interpolation start plus fraction times (end minus start), e.g. 2 to 6 at 0.5 gives 4.
 */
package unnamed;

public class FloatEvaluator
  implements ValueEvaluator<Number>
{
  public Float evaluate(float paramFloat, Number paramNumber1, Number paramNumber2)
  {
    float f = paramNumber1.floatValue();
    return Float.valueOf(paramFloat * (paramNumber2.floatValue() - f) + f);
  }
}
