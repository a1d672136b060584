package unnamed;

/**
 * The same reply head as ResponseHeader.
 */
public class ExtendedResponseHeader extends ResponseHeader {
}
