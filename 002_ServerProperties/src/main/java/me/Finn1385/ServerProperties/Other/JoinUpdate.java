/*
 * Listens for player joins and, when the shared plugin instance reports an available update, shows
 * players holding sp.edit a banner with the running version. Bukkit calls the handler only once
 * this listener is registered.
 */
package me.Finn1385.ServerProperties.Other;

import me.Finn1385.ServerProperties.ServerProperties;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class JoinUpdate implements Listener{

    
    public JoinUpdate() {}
    
    @EventHandler
    public void onPlayerJoinUpdate(PlayerJoinEvent e) {
        Player player = e.getPlayer();
        // Both checks run on every join, so a later change to updateAvailable applies to later
        // joins.
        if(player.hasPermission("sp.edit") && ServerProperties.inst().updateAvailable) {
            // The § codes are Minecraft text formats: §8 dark gray, §c red, §l bold.
            player.sendMessage("§8==================================================");
            player.sendMessage("§8             §c§lServer.PROPERTIES Editor");
            player.sendMessage("§8                     §c§lVer " + ServerProperties.inst().getDescription().getVersion());
            player.sendMessage("§8==================================================");
            player.sendMessage("§8You are using §c§lOUTDATED §8version of this plugin");
            player.sendMessage("§8New version can be downloaded here:");
            player.sendMessage("§c§lhttps://www.spigotmc.org/resources/58583/");
            player.sendMessage("§8==================================================");
        }
    }
    
}
