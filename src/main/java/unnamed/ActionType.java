/*
 * Enum of five APK-related constants with no fields or behaviour.
 */
package unnamed;

public enum ActionType {
    LODING_APK,
    OPEN_APL,
    INSTALL_APK,
    CONTINUE_APK,
    DOWNLOAD_APK;
}
