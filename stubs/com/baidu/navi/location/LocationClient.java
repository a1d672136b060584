// Stand-in for the Baidu navigation SDK's location client: the app only holds a reference to one.
package com.baidu.navi.location;

public class LocationClient {
}
