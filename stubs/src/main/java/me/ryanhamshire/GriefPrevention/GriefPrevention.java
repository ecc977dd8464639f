// Stand-in (stubs/) for the GriefPrevention plug-in: claims are the owners' boxes of the stand-in protection notion.
package me.ryanhamshire.GriefPrevention;

import stubserver.ProtectionPlugin;

public class GriefPrevention extends ProtectionPlugin {
    public final DataStore dataStore = new DataStore(this);
}
