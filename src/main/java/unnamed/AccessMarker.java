package unnamed;

/**
 * Marker parameter that selects a package-visible constructor (RequestStats); it carries nothing.
 */
public final class AccessMarker {
}
