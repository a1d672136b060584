/*
 * Immutable name/value pair, generic over the value type. toString gives "name = value", for
 * example "page = 2".
 */
package unnamed;

/**
 * One named value of an HTTP request: a query/form parameter, a header, or the entity (a file
 * path or a body).
 */
public class HttpParam<T> {
	public final String name;
	public final T value;

	public HttpParam(String name, T value) {
		this.name = name;
		this.value = value;
	}

	@Override
	public String toString() {
		return name + " = " + value;
	}
}
