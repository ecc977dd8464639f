// Stand-in (stubs/): plug-ins by name, and @EventHandler methods called by reflection in priority order.
package stubserver;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;

public class StubPluginManager implements PluginManager {
    private record Registered(Listener listener, Method method, EventHandler handler) {
    }

    private final Map<String, Plugin> plugins = new LinkedHashMap<>();
    private final List<Registered> handlers = new ArrayList<>();

    void register(Plugin plugin) {
        plugins.put(plugin.getName(), plugin);
    }

    List<Plugin> plugins() {
        return new ArrayList<>(plugins.values());
    }

    @Override
    public Plugin getPlugin(String name) {
        return plugins.get(name);
    }

    @Override
    public void registerEvents(Listener listener, Plugin plugin) {
        for (Method method : listener.getClass().getMethods()) {
            EventHandler handler = method.getAnnotation(EventHandler.class);
            if (handler != null && method.getParameterCount() == 1) {
                handlers.add(new Registered(listener, method, handler));
            }
        }
        handlers.sort(Comparator.comparing(registered -> registered.handler().priority()));
    }

    void callEvent(Event event) {
        for (Registered registered : handlers) {
            if (!registered.method().getParameterTypes()[0].isInstance(event)
                    || registered.handler().ignoreCancelled() && event instanceof Cancellable c && c.isCancelled()) {
                continue;
            }
            try {
                registered.method().invoke(registered.listener(), event);
            } catch (IllegalAccessException | InvocationTargetException e) {
                Throwable cause = e instanceof InvocationTargetException ? e.getCause() : e;
                throw new IllegalStateException("Could not pass " + event.getClass().getSimpleName() + ": " + cause, cause);
            }
        }
    }
}
