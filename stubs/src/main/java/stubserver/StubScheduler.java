// Stand-in (stubs/): a scheduler counting ticks; a task runs once its delay has passed, at the `tick` console line.
package stubserver;

import java.util.Comparator;
import java.util.PriorityQueue;

import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;

public class StubScheduler implements BukkitScheduler {
    private record Task(long due, long order, Runnable runnable) {
    }

    private final PriorityQueue<Task> tasks = new PriorityQueue<>(
            Comparator.comparingLong(Task::due).thenComparingLong(Task::order));
    private long currentTick;
    private long scheduled;

    @Override
    public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) {
        // The plugin argument is ignored here, whereas Bukkit's scheduler rejects a null or
        // disabled plugin.
        tasks.add(new Task(currentTick + Math.max(0, delay), scheduled++, task));
        return new BukkitTask() {
        };
    }

    void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            currentTick++;
            while (!tasks.isEmpty() && tasks.peek().due() <= currentTick) {
                tasks.poll().runnable().run();
            }
        }
    }
}
