package unnamed;

/**
 * Result handler the share SDK's network helper may pass with a request. BaseHttpClient returns
 * the reply text instead of calling it, so it declares nothing.
 */
public interface ResultHandler {
}
