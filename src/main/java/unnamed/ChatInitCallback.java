/*
 * Package-private InitCallback that is created with, and holds, an HXSDKHelper; it declares no
 * methods.
 */
package unnamed;

/**
 * The chat helper's init callback; it only keeps the helper it belongs to.
 */
class ChatInitCallback implements InitCallback {

	final HXSDKHelper helper;

	ChatInitCallback(HXSDKHelper helper) {
		this.helper = helper;
	}
}
