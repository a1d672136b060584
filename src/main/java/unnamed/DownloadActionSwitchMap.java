/*
 * Holds a table from each ActionType ordinal to a case number from 1 to 4, so code can switch on
 * the action as a plain int.
 */
package unnamed;

public class DownloadActionSwitchMap {
    /**
     * Sized to the number of ActionType constants, and any constant not mapped below stays 0. Each
     * assignment has its own try, so a constant absent at run time raises a NoSuchFieldError that
     * is ignored while the other entries are still filled.
     */
    static final int[] $SwitchMap$unnamed$ActionType = new int[ActionType.values().length];

    static {
        try {
            $SwitchMap$unnamed$ActionType[ActionType.LODING_APK.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            $SwitchMap$unnamed$ActionType[ActionType.OPEN_APL.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            $SwitchMap$unnamed$ActionType[ActionType.INSTALL_APK.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            $SwitchMap$unnamed$ActionType[ActionType.DOWNLOAD_APK.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
