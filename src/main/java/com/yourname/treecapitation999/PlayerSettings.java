/*
 * Holds one player's two toggles, sneak-to-fell and auto-replant, which can change after
 * construction through setters; SettingsGUI reads both to label its items Enabled or Disabled.
 */
package com.yourname.treecapitation999;

public class PlayerSettings {
    private boolean sneakToFell;
    private boolean autoReplant;

    public PlayerSettings(boolean sneakToFell, boolean autoReplant) {
        this.sneakToFell = sneakToFell;
        this.autoReplant = autoReplant;
    }

    public boolean isSneakToFell() {
        return sneakToFell;
    }

    public void setSneakToFell(boolean sneakToFell) {
        this.sneakToFell = sneakToFell;
    }

    public boolean isAutoReplant() {
        return autoReplant;
    }

    public void setAutoReplant(boolean autoReplant) {
        this.autoReplant = autoReplant;
    }
}
