package app.effects;

import java.util.ArrayList;

import org.bukkit.Effect;
import org.bukkit.entity.Player;

/**
 * Each run plays the stored effect for every listed player at their current location. Players with
 * no entry are skipped.
 */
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
        for (Player online : (ArrayList<Player>) HubHelper.activeParticles)
        {
            if(HubHelper.particleEffects.containsKey(online))
            {
                online.playEffect(online.getLocation(), (Effect)HubHelper.particleEffects.get(online), 360);
            }
        }

    }
}
