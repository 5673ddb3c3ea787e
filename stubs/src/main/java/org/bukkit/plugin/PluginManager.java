// Stand-in for the Bukkit 1.8 API: the loaded plug-ins and the listeners they registered.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PluginManager {
    private final List<Plugin> plugins = new ArrayList<Plugin>();
    private final List<Handler> handlers = new ArrayList<Handler>();

    public Plugin getPlugin(String name) {
        for (Plugin plugin : plugins) {
            if (plugin.getName().equals(name)) {
                return plugin;
            }
        }
        return null;
    }

    /** The live list the server loads plug-ins into. */
    public List<Plugin> getPlugins() {
        return plugins;
    }

    /** Takes each method marked @EventHandler whose one parameter is an event. */
    public void registerEvents(Listener listener, Plugin plugin) {
        for (Method method : listener.getClass().getDeclaredMethods()) {
            Class<?>[] types = method.getParameterTypes();
            if (method.isAnnotationPresent(EventHandler.class) && types.length == 1 && Event.class.isAssignableFrom(types[0])) {
                method.setAccessible(true);
                handlers.add(new Handler(plugin, listener, method));
            }
        }
    }

    public void unregisterEvents(Plugin plugin) {
        handlers.removeIf(handler -> handler.plugin == plugin);
    }

    /** Hands the event to every handler of its class or a super class, in registration order. */
    public void callEvent(Event event) {
        for (Handler handler : new ArrayList<Handler>(handlers)) {
            if (handler.method.getParameterTypes()[0].isInstance(event)) {
                try {
                    handler.method.invoke(handler.listener, event);
                } catch (InvocationTargetException | IllegalAccessException e) {
                    System.out.println("Could not pass event " + event.getClass().getSimpleName() + " to " + handler.plugin.getName());
                    (e.getCause() != null ? e.getCause() : e).printStackTrace(System.out);
                }
            }
        }
    }

    private static final class Handler {
        final Plugin plugin;
        final Listener listener;
        final Method method;

        Handler(Plugin plugin, Listener listener, Method method) {
            this.plugin = plugin;
            this.listener = listener;
            this.method = method;
        }
    }
}
