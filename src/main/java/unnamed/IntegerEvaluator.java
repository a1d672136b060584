/*
 * Linear integer interpolation truncated toward zero: 0 to 10 at 0.55 gives 5, and 0 to -10 gives
 * -5.
 */
package unnamed;

public class IntegerEvaluator
  implements ValueEvaluator<Integer>
{
  public Integer evaluate(float paramFloat, Integer paramInteger1, Integer paramInteger2)
  {
    int i = paramInteger1.intValue();
    return Integer.valueOf((int)(i + paramFloat * (paramInteger2.intValue() - i)));
  }
}
