// Stand-in (stubs/) for PlotSquared's PlotAPI: plots are the owners' boxes of the stand-in protection notion.
package com.plotsquared.core.plot;

import org.bukkit.Location;

import stubserver.ProtectionPlugin;
import stubserver.StubPlayer;

public class PlotAPI {
    public Plot getPlot(Location location) {
        ProtectionPlugin.Box box = ProtectionPlugin.named("PlotSquared").boxAt(location);
        return box == null ? null : new Plot(StubPlayer.uuidOf(box.owner()));
    }
}
