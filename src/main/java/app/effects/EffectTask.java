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
    final PlayerEffects owner;

    EffectTask(
        PlayerEffects owner)
    {
        this.owner = owner;
    }

    @Override
    public void run()
    {
        for (Player online : (ArrayList<Player>) PlayerEffects.players)
        {
            if(PlayerEffects.effects.containsKey(online))
            {
                online.playEffect(online.getLocation(), (Effect)PlayerEffects.effects.get(online), 360);
            }
        }

    }
}
