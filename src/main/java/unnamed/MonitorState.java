/*
 * Two states; STOPPED is declared first, so its ordinal is 0.
 */
package unnamed;

public enum MonitorState
{
  STOPPED, STARTED;
}
