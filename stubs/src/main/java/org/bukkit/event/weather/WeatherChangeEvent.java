// Stand-in for the Bukkit 1.8 API: the weather of a world is about to change.
package org.bukkit.event.weather;

import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

public class WeatherChangeEvent extends Event implements Cancellable {
}
