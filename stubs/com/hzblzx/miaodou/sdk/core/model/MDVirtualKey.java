// Stand-in for the Miaodou Bluetooth door SDK: a virtual door key (the lock's name and its
// device's network name).
package com.hzblzx.miaodou.sdk.core.model;

public class MDVirtualKey {
    public String name;
    public String server_ssid;
}
