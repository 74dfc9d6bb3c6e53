/*
 * Listens for player joins and sends a framed chat notice about a newer plugin release. The notice
 * goes only to players with sp.edit, and only while the shared plugin instance has its
 * updateAvailable flag set.
 */
package me.Finn1385.ServerProperties.Other;

import me.Finn1385.ServerProperties.ServerProperties;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class JoinUpdate implements Listener {

    @EventHandler
    public void onPlayerJoinUpdate(PlayerJoinEvent e) {
        Player p = e.getPlayer();
        // Both checks must pass, so a player without sp.edit never sees the notice. The flag is
        // read again on each join, so once it is set, every later join by a permitted player shows
        // the notice.
        if (p.hasPermission("sp.edit") && ServerProperties.inst().updateAvailable) {
            p.sendMessage("\u00A74==================================================");
            p.sendMessage("\u00A74             \u00A7c\u00A7lServer.PROPERTIES Editor");
            // This is the running plugin's own version from its description, not the newer
            // release.
            p.sendMessage("\u00A74                     \u00A7c\u00A7lVer " + ServerProperties.inst().getDescription().getVersion());
            p.sendMessage("\u00A74==================================================");
            p.sendMessage("\u00A74You are using \u00A7c\u00A7lOUTDATED \u00A74version of this plugin");
            p.sendMessage("\u00A74New version can be downloaded here:");
            p.sendMessage("\u00A7c\u00A7lhttps://www.spigotmc.org/resources/58583/");
            p.sendMessage("\u00A74==================================================");
        }

    }

}
