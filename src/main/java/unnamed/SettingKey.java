/*
 * Keys of the NotificationSettings cache, one per cached setting.
 */
package unnamed;

enum SettingKey {
	VibrateAndPlayToneOn, VibrateOn, PlayToneOn, SpakerOn, DisabledGroups, DisabledIds
}
