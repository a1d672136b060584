/*
 * Three states; ordinals 0 to 2 follow the declared order READY, SENT, COMPLETE.
 */
package unnamed;

public enum UploadState
{
  READY, SENT, COMPLETE;
}
