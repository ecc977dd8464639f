// Stand-in (stubs/): a block, equal to another at the same world and position.
package stubserver;

import java.util.Objects;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;

public class StubBlock implements Block {
    private final StubWorld world;
    private final int x;
    private final int y;
    private final int z;

    StubBlock(StubWorld world, int x, int y, int z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    @Override
    public Material getType() {
        return world.typeAt(this);
    }

    @Override
    public void setType(Material type) {
        world.setTypeAt(this, type);
    }

    @Override
    public World getWorld() {
        return world;
    }

    @Override
    public Location getLocation() {
        return new Location(world, x, y, z);
    }

    @Override
    public Block getRelative(int modX, int modY, int modZ) {
        return new StubBlock(world, x + modX, y + modY, z + modZ);
    }

    @Override
    public int getX() {
        return x;
    }

    @Override
    public int getY() {
        return y;
    }

    @Override
    public int getZ() {
        return z;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof StubBlock other && other.world == world && other.x == x && other.y == y && other.z == z;
    }

    @Override
    public int hashCode() {
        return Objects.hash(world.getName(), x, y, z);
    }
}
