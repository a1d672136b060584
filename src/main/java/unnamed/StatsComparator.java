/*
 * Orders objects by their l() value, smaller first, and equal values compare as 0; compare throws
 * ClassCastException for objects that are not of type q.
 */
package unnamed;

import java.util.Comparator;

public final class StatsComparator
  implements Comparator
{
  public int compare(Object paramObject1, Object paramObject2)
  {
    return compareByValue((com.networkbench.agent.impl.b.q)paramObject1, (com.networkbench.agent.impl.b.q)paramObject2);
  }

  public int compareByValue(com.networkbench.agent.impl.b.q paramMetric1, com.networkbench.agent.impl.b.q paramMetric2)
  {
    if (paramMetric1.l() > paramMetric2.l())
      return 1;
    if (paramMetric1.l() < paramMetric2.l())
      return -1;
    return 0;
  }
}
