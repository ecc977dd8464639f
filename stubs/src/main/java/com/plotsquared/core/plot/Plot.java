// Stand-in (stubs/) for PlotSquared's Plot.
package com.plotsquared.core.plot;

import java.util.UUID;

public class Plot {
    private final UUID owner;

    Plot(UUID owner) {
        this.owner = owner;
    }

    public boolean isAdded(UUID uuid) {
        // Checks the owner only; PlotSquared also counts trusted and added players.
        return owner.equals(uuid);
    }
}
