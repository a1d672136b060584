package unnamed;

/**
 * Result handler of the share SDK's raw post. BaseHttpClient does not report the reply of a raw
 * post, so it declares nothing.
 */
public interface RawResultHandler {
}
