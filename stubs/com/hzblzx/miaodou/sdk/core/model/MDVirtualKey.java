// Stand-in for the Miaodou Bluetooth door SDK: a virtual door key (the lock's name, its device's
// network name and the key's code, which is written to the lock).
package com.hzblzx.miaodou.sdk.core.model;

public class MDVirtualKey {
    public String name;
    public String server_ssid;
    public String key_code;
}
