/*
 * The only constructor is private, so no instance can be created outside this class.
 */
package unnamed;

/**
 * Marker argument of the public constructors that PropertyFeeDetailActivity's helpers offer; it
 * carries nothing, and null may be passed.
 */
public final class PropertyFeeDetailAccessor {

	private PropertyFeeDetailAccessor() {
	}
}
