/*
 * Gives each chat message type's enum ordinal a fixed case number from 1 to 6, so a switch can
 * branch on message type by these numbers.
 */
package unnamed;

import com.easemob.chat.EMMessage;

class MessageTypeSwitchMap {
    /**
     * Sized to the enum's constant count at run time; any slot not set below stays 0.
     */
    static final int[] $SwitchMap$com$easemob$chat$EMMessage$Type = new int[EMMessage.Type.values().length];

    static {
        // Each assignment has its own try, so a constant missing at run time throws
        // NoSuchFieldError, leaves its slot 0, and the rest still load.
        try {
            $SwitchMap$com$easemob$chat$EMMessage$Type[EMMessage.Type.LOCATION.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
            ;
        }

        try {
            $SwitchMap$com$easemob$chat$EMMessage$Type[EMMessage.Type.IMAGE.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
            ;
        }

        try {
            $SwitchMap$com$easemob$chat$EMMessage$Type[EMMessage.Type.VOICE.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
            ;
        }

        try {
            $SwitchMap$com$easemob$chat$EMMessage$Type[EMMessage.Type.VIDEO.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
            ;
        }

        try {
            $SwitchMap$com$easemob$chat$EMMessage$Type[EMMessage.Type.TXT.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
            ;
        }

        try {
            $SwitchMap$com$easemob$chat$EMMessage$Type[EMMessage.Type.FILE.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
            ;
        }

    }
}
