/*
 * Keys for device and agent attributes; ordinals follow the declared order.
 */
package unnamed;

public enum DeviceInfoKey
{
  OS_NAME, OS_VERSION, MANUFACTURER_MODEL, AGENT_NAME, AGENT_VERSION, DEVICE_ID, COUNTRY_CODE, REGION_CODE, MANUFACTURER, MISC;
}
