package unnamed;

/**
 * Marker parameter of the MessageScrollListener constructor that ChatActivity calls; it carries
 * nothing.
 */
public final class ChatActivityAccess {
}
