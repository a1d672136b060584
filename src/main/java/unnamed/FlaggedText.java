/*
 * Mutable pair of a text label and a selected flag, which defaults to false.
 */
package unnamed;

public class FlaggedText
{
  public String label;
  public boolean selected;
}
