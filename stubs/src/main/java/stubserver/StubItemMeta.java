// Stand-in (stubs/): every item's meta, Damageable as a tool's is.
package stubserver;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.inventory.meta.Damageable;

public class StubItemMeta implements Damageable {
    private String displayName;
    private List<String> lore = new ArrayList<>();
    private int damage;

    @Override
    public String getDisplayName() {
        return displayName;
    }

    @Override
    public void setDisplayName(String name) {
        displayName = name;
    }

    @Override
    public List<String> getLore() {
        return new ArrayList<>(lore);
    }

    @Override
    public void setLore(List<String> lore) {
        this.lore = new ArrayList<>(lore);
    }

    @Override
    public int getDamage() {
        return damage;
    }

    @Override
    public void setDamage(int damage) {
        this.damage = damage;
    }

    @Override
    public StubItemMeta clone() {
        try {
            return (StubItemMeta) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
