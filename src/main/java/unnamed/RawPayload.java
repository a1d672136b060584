package unnamed;

/**
 * Body of the share SDK's raw post. BaseHttpClient posts the parameters as a form and leaves the
 * payload unread, so it declares nothing.
 */
public interface RawPayload {
}
