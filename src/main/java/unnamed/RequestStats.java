/*
 * Holds a running count, total, min, max and sum of squares; toJson reports them as JSON while
 * holding the instance lock.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class RequestStats
{
  public long count;
  public float total;
  public float min;
  public float max;
  public float sumOfSquares;
  public boolean hasSamples;
  final com.networkbench.agent.impl.d.a tracker;

  public RequestStats(com.networkbench.agent.impl.d.a paramTracker, AccessMarker paramAccessMarker)
  {
    this(paramTracker);
  }

  private RequestStats(com.networkbench.agent.impl.d.a paramTracker)
  {
    this.tracker = paramTracker;

    this.count = 0L;
    this.total = 0.0F;
    // min starts at the largest float and max at the smallest positive float, so the first sample
    // replaces both.
    this.min = 3.4028235E+38F;
    this.max = 1.4E-45F;
    this.sumOfSquares = 0.0F;
    this.hasSamples = false;
  }

  public synchronized JSONObject toJson() {
    Map localMap = new HashMap();
    localMap.put("count", Long.valueOf(this.count));
    localMap.put("total", Float.valueOf(this.total));
    // With no samples, min and max are reported as 0 rather than those starting values.
    localMap.put("min", Float.valueOf(this.hasSamples ? this.min : 0.0F));
    localMap.put("max", Float.valueOf(this.hasSamples ? this.max : 0.0F));
    localMap.put("sum_of_squares", Float.valueOf(this.sumOfSquares));

    return new JSONObject(localMap);
  }
}
