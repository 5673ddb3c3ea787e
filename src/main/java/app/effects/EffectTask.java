/*
 * Plays each listed player's chosen particle effect at that player's current location, reading
 * both the player list and the player-to-effect map from static fields of HubHelper.
 */
package app.effects;

import org.bukkit.entity.Player;

class EffectTask implements Runnable
{
    final HubHelper owner;

    EffectTask(
        HubHelper owner)
    {
        this.owner = owner;
    }

    @Override
    public void run()
    {
        for (Player online : HubHelper.activeParticles)
        {
            if(HubHelper.particleEffects.containsKey(online))
            {
                online.playEffect(online.getLocation(), HubHelper.particleEffects.get(online), 360);
            }
        }

    }
}
