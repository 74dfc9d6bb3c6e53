/*
 * Lets a player set a server property by typing its value in chat. While a player is in one of the
 * static lists below, onChat takes their next message and cancels its broadcast. It then parses or
 * cleans the text and stores it through Properties.setServerProperty. Once a value is accepted or
 * "exit" is typed, the player is removed from the list and GUIMenu.propertiesGUI is run for them
 * on the main thread with the matching category. While in any list, onPlayerCommand cancels the
 * player's commands, and onQuit drops the player from every list.
 */
package me.Finn1385.ServerProperties.Other;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import me.Finn1385.ServerProperties.GUI.GUIMenu;
import me.Finn1385.ServerProperties.GUI.GUIMenu.pType;
import me.Finn1385.ServerProperties.Other.Properties.ServerProperty;
import me.Finn1385.ServerProperties.ServerProperties;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * A Bukkit listener whose handlers share only the static lists, so every instance sees the same
 * editing state.
 */
public class ChatValues implements Listener {
	
	/**
	 * Each list holds the players editing one property. Entries are removed only after an accepted
	 * value, after "exit", or on quit. An invalid number leaves the player in the list, so the
	 * next message is tried again. They are copy-on-write lists, since the chat event changes them
	 * off the main thread.
	 */
	public static List<Player> pitL = new CopyOnWriteArrayList<>();
	/**
	 * The other lists follow the same rule. onChat, onQuit and onPlayerCommand each check all
	 * fifteen lists by hand, so a new list must be added to all three methods.
	 */
	public static List<Player> respL = new CopyOnWriteArrayList<>();
	public static List<Player> sprotL = new CopyOnWriteArrayList<>();
	public static List<Player> vdisL = new CopyOnWriteArrayList<>();
	public static List<Player> lvlnL = new CopyOnWriteArrayList<>();
	public static List<Player> lvlsL = new CopyOnWriteArrayList<>();
	public static List<Player> mbhL = new CopyOnWriteArrayList<>();
	public static List<Player> mwsL = new CopyOnWriteArrayList<>();
	public static List<Player> mpL = new CopyOnWriteArrayList<>();
	public static List<Player> motdL = new CopyOnWriteArrayList<>();
	public static List<Player> qportL = new CopyOnWriteArrayList<>();
	public static List<Player> rpassL = new CopyOnWriteArrayList<>();
	public static List<Player> rportL = new CopyOnWriteArrayList<>();
	public static List<Player> sipL = new CopyOnWriteArrayList<>();
	public static List<Player> sportL = new CopyOnWriteArrayList<>();
	
  /**
   * Runs off the main thread for each chat message. The blocks are separate ifs, not else-ifs, so
   * a player in several lists has the same message applied to each of those properties.
   */
  @EventHandler
  public void onChat(AsyncPlayerChatEvent e){
    final Player player = e.getPlayer();
    final String msg = e.getMessage();
    
    ///PlayerIdleTimeout///
    if(pitL.contains(player)) {
    	// Cancelling keeps the typed value from being broadcast to other players as normal chat.
    	e.setCancelled(true);
    	try {
    		// Integer.parseInt does not trim, so "30" gives 30 while " 30" or "30s" throws and
    		// falls to the catch. There is no range check here, so any int parseInt accepts,
    		// negatives included, is stored.
    		int newVal = Integer.parseInt(msg);
    		
    		Properties.setServerProperty(ServerProperty.PLAYER_IDLE_TIMEOUT, newVal);
    		
    		player.sendMessage(ServerProperties.inst().prefix + "§c§lPLAYER_IDLE_TIMEOUT §7has been changed to §c§l" + newVal + "§7!");
    		
    		// Removing the player ends the edit, so their next message is ordinary chat again.
    		pitL.remove(player);
    		
    		// The chat event is async, so the menu call is scheduled with runTask to run once on
    		// the main server thread rather than here.
    		new BukkitRunnable() { public void run() { GUIMenu.propertiesGUI(player, pType.GAMEPLAY); }}.runTask(ServerProperties.inst());
    	} catch(NumberFormatException err) {
    		// "exit" can never parse as an int, so it is only recognised in the catch.
    		// equalsIgnoreCase also accepts "EXIT" or "Exit".
    		if(msg.equalsIgnoreCase("exit")) {
    			e.setCancelled(true);
    			
        		pitL.remove(player);
        		
        		player.sendMessage(ServerProperties.inst().prefix + "§c§lEditing canceled.");
        		
        		new BukkitRunnable() { public void run() { GUIMenu.propertiesGUI(player, pType.GAMEPLAY); }}.runTask(ServerProperties.inst());
    		} else {
    			// The player stays in pitL, so the next message goes through this block again.
    			player.sendMessage(ServerProperties.inst().prefix + "§c§lYou have to specify a number!");
    		}
    	}
    }
    
    ///ResourcePack///
    {
    	if(respL.contains(player)) {
        	e.setCancelled(true);
        	
        	// The text is not validated beyond excluding the two keywords. Spaces are stripped, so
        	// "ab cd" is stored and shown as "abcd".
        	if(!msg.equalsIgnoreCase("exit") && !msg.equalsIgnoreCase("clear_resource_pack")) {
        		Properties.setServerProperty(ServerProperty.RESOURCE_PACK, msg.replaceAll(" ", ""));
        		
        		player.sendMessage(ServerProperties.inst().prefix + "§c§lRESOURCE_PACK §7has been changed to §c§l" + msg.replaceAll(" ", "") + "§7!");
        		
        		respL.remove(player);
        		
        		new BukkitRunnable() { public void run() { GUIMenu.propertiesGUI(player, pType.GAMEPLAY); }}.runTask(ServerProperties.inst());
            }
        	// Given the first condition, at most one of these three branches runs for a message.
        	if(msg.equalsIgnoreCase("exit")) {
        		player.sendMessage(ServerProperties.inst().prefix + "§c§lEditing canceled.");
        		
        		respL.remove(player);
        		
        		new BukkitRunnable() { public void run() { GUIMenu.propertiesGUI(player, pType.GAMEPLAY); }}.runTask(ServerProperties.inst());
        	}
        	if(msg.equalsIgnoreCase("clear_resource_pack")) {
        		player.sendMessage(ServerProperties.inst().prefix + "§c§lRESOURCE_PACK §7has been §c§lcleared§7.");
        		
        		// Clearing stores an empty string rather than removing the property.
        		Properties.setServerProperty(ServerProperty.RESOURCE_PACK, "");
        		
        		respL.remove(player);
        		
        		new BukkitRunnable() { public void run() { GUIMenu.propertiesGUI(player, pType.GAMEPLAY); }}.runTask(ServerProperties.inst());
        	}
    	}
    }
    
    ///SpawnProtection///
    if(sprotL.contains(player)) {
    	e.setCancelled(true);
    	try {
    		int newVal = Integer.parseInt(msg);
    		
    		Properties.setServerProperty(ServerProperty.SPAWN_PROTECTION, newVal);
    		
    		player.sendMessage(ServerProperties.inst().prefix + "§c§lSPAWN_PROTECTION §7has been changed to §c§l" + newVal + "§7!");
    		
    		sprotL.remove(player);
    		
    		new BukkitRunnable() { public void run() { GUIMenu.propertiesGUI(player, pType.GAMEPLAY); }}.runTask(ServerProperties.inst());
    	} catch(NumberFormatException err) {
    		// Exit here removes the player and reruns the GAMEPLAY menu without sending a cancel
    		// message.
    		if(msg.equalsIgnoreCase("exit")) {
        		
        		sprotL.remove(player);
        		
        		new BukkitRunnable() { public void run() { GUIMenu.propertiesGUI(player, pType.GAMEPLAY); }}.runTask(ServerProperties.inst());
    		} else {
    			player.sendMessage(ServerProperties.inst().prefix + "§c§lYou have to specify a number!");
    		}
    	}
    }
    
    ///ViewDistance///
    if(vdisL.contains(player)) {
    	e.setCancelled(true);
    	try {
    		int newVal = Integer.parseInt(msg);
    		
    		// The bounds are inclusive. "2" parses but fails this check, so the player gets the
    		// range message and stays in vdisL for another try.
    		if(newVal >= 3 && newVal <= 32) {
        		Properties.setServerProperty(ServerProperty.VIEW_DISTANCE, newVal);
        		
        		player.sendMessage(ServerProperties.inst().prefix + "§c§lVIEW_DISTANCE §7has been changed to §c§l" + newVal + "§7!");
        		
        		vdisL.remove(player);
        		
        		new BukkitRunnable() { public void run() { GUIMenu.propertiesGUI(player, pType.GAMEPLAY); }}.runTask(ServerProperties.inst());
    		} else {
    			player.sendMessage(ServerProperties.inst().prefix + "§c§lNumber must be between 3 - 32!");
    		}
    	} catch(NumberFormatException err) {
    		if(msg.equalsIgnoreCase("exit")) {
        		
        		vdisL.remove(player);
        		
        		new BukkitRunnable() { public void run() { GUIMenu.propertiesGUI(player, pType.GAMEPLAY); }}.runTask(ServerProperties.inst());
    		} else {
    			player.sendMessage(ServerProperties.inst().prefix + "§c§lYou have to specify a number!");
    		}
    	}
    }
    
    ///LevelName///
    if(lvlnL.contains(player)) {
    	e.setCancelled(true);
    	
    	// Any text other than "exit" is accepted as the level name, with all spaces removed: "my
    	// world" becomes "myworld".
    	if(!msg.equalsIgnoreCase("exit")) {
    		Properties.setServerProperty(ServerProperty.LEVEL_NAME, msg.replaceAll(" ", ""));
    		
    		player.sendMessage(ServerProperties.inst().prefix + "§c§lLEVEL_NAME §7has been changed to §c§l" + msg.replaceAll(" ", "") + "§7!");
    		
    		lvlnL.remove(player);
    		
    		// Level settings return the player to the MAP category of the menu, while the earlier
    		// blocks use GAMEPLAY.
    		new BukkitRunnable() { public void run() { GUIMenu.propertiesGUI(player, pType.MAP); }}.runTask(ServerProperties.inst());
        } else {
    		player.sendMessage(ServerProperties.inst().prefix + "§c§lEditing canceled.");
    		
    		lvlnL.remove(player);
    		
    		new BukkitRunnable() { public void run() { GUIMenu.propertiesGUI(player, pType.MAP); }}.runTask(ServerProperties.inst());
        }
    }
    
    ///LevelSeed///
    if(lvlsL.contains(player)) {
    	e.setCancelled(true);
    	
    	if(!msg.equalsIgnoreCase("exit")) {
    		// The seed is stored as text with spaces removed and is not parsed, so both "-123" and
    		// "abc" are stored as typed.
    		Properties.setServerProperty(ServerProperty.LEVEL_SEED, msg.replaceAll(" ", ""));
    		
    		player.sendMessage(ServerProperties.inst().prefix + "§c§lLEVEL_SEED §7has been changed to §c§l" + msg.replaceAll(" ", "") + "§7!");
    		
    		lvlsL.remove(player);
    		
    		new BukkitRunnable() { public void run() { GUIMenu.propertiesGUI(player, pType.MAP); }}.runTask(ServerProperties.inst());
        } else {
    		player.sendMessage(ServerProperties.inst().prefix + "§c§lEditing canceled.");
    		
    		lvlsL.remove(player);
    		
    		new BukkitRunnable() { public void run() { GUIMenu.propertiesGUI(player, pType.MAP); }}.runTask(ServerProperties.inst());
        }
    }
    
    ///MaxBuildHeight///
    if(mbhL.contains(player)) {
    	e.setCancelled(true);
    	try {
    		int newVal = Integer.parseInt(msg);
    		
    		// No range check is applied, so any parsed int becomes the build height.
    		Properties.setServerProperty(ServerProperty.MAX_BUILD_HEIGHT, newVal);
    		
    		player.sendMessage(ServerProperties.inst().prefix + "§c§lMAX_BUILD_HEIGHT §7has been changed to §c§l" + newVal + "§7!");
    		
    		mbhL.remove(player);
    		
    		new BukkitRunnable() { public void run() { GUIMenu.propertiesGUI(player, pType.MAP); }}.runTask(ServerProperties.inst());
    	} catch(NumberFormatException err) {
    		if(msg.equalsIgnoreCase("exit")) {
        		e.setCancelled(true);
        		
        		mbhL.remove(player);
        		
        		new BukkitRunnable() { public void run() { GUIMenu.propertiesGUI(player, pType.MAP); }}.runTask(ServerProperties.inst());
    		} else {
    			player.sendMessage(ServerProperties.inst().prefix + "§c§lYou have to specify a number!");
    		}
    	}
    }
    
    ///MaxWorldSize///
    if(mwsL.contains(player)) {
    	e.setCancelled(true);
    	try {
    		int newVal = Integer.parseInt(msg);
    		
    		// The bounds are inclusive: 29999984 is accepted and 29999985 gets the range message,
    		// leaving the player in mwsL.
    		if(newVal >= 1 && newVal <= 29999984) {
        		Properties.setServerProperty(ServerProperty.MAX_WORLD_SIZE, newVal);
        		
        		player.sendMessage(ServerProperties.inst().prefix + "§c§lMAX_WORLD_SIZE §7has been changed to §c§l" + newVal + "§7!");
        		
        		mwsL.remove(player);
        		
        		new BukkitRunnable() { public void run() { GUIMenu.propertiesGUI(player, pType.MAP); }}.runTask(ServerProperties.inst());
    		} else {
    			player.sendMessage(ServerProperties.inst().prefix + "§c§lNumber must be between 1 - 29999984!");
    		}
    	} catch(NumberFormatException err) {
    		if(msg.equalsIgnoreCase("exit")) {
        		e.setCancelled(true);
        		
        		mwsL.remove(player);
        		
        		new BukkitRunnable() { public void run() { GUIMenu.propertiesGUI(player, pType.MAP); }}.runTask(ServerProperties.inst());
    		} else {
    			player.sendMessage(ServerProperties.inst().prefix + "§c§lYou have to specify a number!");
    		}
    	}
    }
    
    ///MaxPlayers///
    if(mpL.contains(player)) {
    	// From here on, the blocks return the player to the SERVER category of the menu.
    	e.setCancelled(true);
    	try {
    		// A value such as "20" is stored directly. "twenty" throws and lands in the catch,
    		// where only "exit" ends the edit.
    		int newVal = Integer.parseInt(msg);
    		
        	Properties.setServerProperty(ServerProperty.MAX_PLAYERS, newVal);
    		
    		player.sendMessage(ServerProperties.inst().prefix + "§c§lMAX_PLAYERS §7has been changed to §c§l" + newVal + "§7!");
    		
    		mpL.remove(player);
    		
    		new BukkitRunnable() { public void run() { GUIMenu.propertiesGUI(player, pType.SERVER); }}.runTask(ServerProperties.inst());
    	} catch(NumberFormatException err) {
    		if(msg.equalsIgnoreCase("exit")) {
        		e.setCancelled(true);
        		
        		mpL.remove(player);
        		
        		new BukkitRunnable() { public void run() { GUIMenu.propertiesGUI(player, pType.SERVER); }}.runTask(ServerProperties.inst());
    		} else {
    			player.sendMessage(ServerProperties.inst().prefix + "§c§lYou have to specify a number!");
    		}
    	}
    }
    
    ///MOTD///
    if(motdL.contains(player)) {
    	e.setCancelled(true);

    	if(!msg.equalsIgnoreCase("exit")) {
    		e.setCancelled(true);
    		
    		// Each "&" becomes the "§" formatting code, so "&aWelcome" is stored as "§aWelcome".
    		// Unlike the level name, spaces are kept.
    		Properties.setServerProperty(ServerProperty.MOTD, msg.replaceAll("&", "§"));
    		
    		player.sendMessage(ServerProperties.inst().prefix + "§c§lMOTD §7has been changed to §c§l" + msg.replaceAll("&", "§") +"§7!");
    		
    		motdL.remove(player);
    		
    		new BukkitRunnable() { public void run() { GUIMenu.propertiesGUI(player, pType.SERVER); }}.runTask(ServerProperties.inst());
        } else {
    		e.setCancelled(true);
    		
    		player.sendMessage(ServerProperties.inst().prefix + "§c§lEditing canceled.");
    		
    		motdL.remove(player);
    		
    		new BukkitRunnable() { public void run() { GUIMenu.propertiesGUI(player, pType.SERVER); }}.runTask(ServerProperties.inst());
        }
    }
    
    ///QueryPort///
    if(qportL.contains(player)) {
    	e.setCancelled(true);
    	try {
    		// As with the other ports, the number is stored without any range check once parseInt
    		// succeeds.
    		int newVal = Integer.parseInt(msg);
    		
    		Properties.setServerProperty(ServerProperty.QUERY_PORT, newVal);
    		
    		player.sendMessage(ServerProperties.inst().prefix + "§c§lQUERY.PORT §7has been changed to §c§l" + newVal + "§7!");
    		
    		qportL.remove(player);
    		
    		new BukkitRunnable() { public void run() { GUIMenu.propertiesGUI(player, pType.SERVER); }}.runTask(ServerProperties.inst());
    	} catch (NumberFormatException err) {
    		if(msg.equalsIgnoreCase("exit")) {
        		e.setCancelled(true);
        		
        		qportL.remove(player);
        		
        		new BukkitRunnable() { public void run() { GUIMenu.propertiesGUI(player, pType.SERVER); }}.runTask(ServerProperties.inst());
    		} else {
    			player.sendMessage(ServerProperties.inst().prefix + "§c§lYou have to specify a number!");
    		}
    	}
    }
    
    ///RConPassword///
    if(rpassL.contains(player)) {
    	e.setCancelled(true);

    	if(!msg.equalsIgnoreCase("exit")) {
    		e.setCancelled(true);
    		
    		// The password is stored exactly as typed, spaces included, and the same text is
    		// echoed back to the player in the confirmation.
    		Properties.setServerProperty(ServerProperty.RCON_PASSWORD, msg);
    		
    		player.sendMessage(ServerProperties.inst().prefix + "§c§lRCON.PASSWORD §7has been changed to §c§l" + msg +"§7!");
    		
    		rpassL.remove(player);
    		
    		new BukkitRunnable() { public void run() { GUIMenu.propertiesGUI(player, pType.SERVER); }}.runTask(ServerProperties.inst());
        } else {
    		e.setCancelled(true);
    		
    		player.sendMessage(ServerProperties.inst().prefix + "§c§lEditing canceled.");
    		
    		rpassL.remove(player);
    		
    		new BukkitRunnable() { public void run() { GUIMenu.propertiesGUI(player, pType.SERVER); }}.runTask(ServerProperties.inst());
        }
    }
    
    ///RConPort///
    if(rportL.contains(player)) {
    	e.setCancelled(true);
    	try {
    		// Exit on this block removes the player and reruns the SERVER menu without a cancel
    		// message.
    		int newVal = Integer.parseInt(msg);
    		
    		Properties.setServerProperty(ServerProperty.RCON_PORT, newVal);
    		
    		player.sendMessage(ServerProperties.inst().prefix + "§c§lRCON.PORT §7has been changed to §c§l" + newVal + "§7!");
    		
    		rportL.remove(player);
    		
    		new BukkitRunnable() { public void run() { GUIMenu.propertiesGUI(player, pType.SERVER); }}.runTask(ServerProperties.inst());
    	} catch (NumberFormatException err) {
    		if(msg.equalsIgnoreCase("exit")) {
        		
        		rportL.remove(player);
        		
        		new BukkitRunnable() { public void run() { GUIMenu.propertiesGUI(player, pType.SERVER); }}.runTask(ServerProperties.inst());
    		} else {
    			player.sendMessage(ServerProperties.inst().prefix + "§c§lYou have to specify a number!");
    		}
    	}
    }
    
    ///ServerIP///
    if(sipL.contains(player)) {
    	e.setCancelled(true);

    	if(!msg.equalsIgnoreCase("exit")) {
    		e.setCancelled(true);
    		
    		// The IP text gets the same "&" to "§" replacement as the MOTD before it is stored and
    		// echoed.
    		Properties.setServerProperty(ServerProperty.IP, msg.replaceAll("&", "§"));
    		
    		player.sendMessage(ServerProperties.inst().prefix + "§c§lSERVER_IP §7has been changed to §c§l" + msg.replaceAll("&", "§") +"§7!");
    		
    		sipL.remove(player);
    		
    		new BukkitRunnable() { public void run() { GUIMenu.propertiesGUI(player, pType.SERVER); }}.runTask(ServerProperties.inst());
        } else {
    		player.sendMessage(ServerProperties.inst().prefix + "§c§lEditing canceled.");
    		
    		sipL.remove(player);
    		
    		new BukkitRunnable() { public void run() { GUIMenu.propertiesGUI(player, pType.SERVER); }}.runTask(ServerProperties.inst());
        }
    }
    
    ///ServerPort///
    if(sportL.contains(player)) {
    	e.setCancelled(true);
    	try {
    		// A message such as "25565" is parsed and stored as is. Anything unparseable other
    		// than "exit" keeps the player in sportL.
    		int newVal = Integer.parseInt(msg);

    		Properties.setServerProperty(ServerProperty.PORT, newVal);
    		
    		player.sendMessage(ServerProperties.inst().prefix + "§c§lSERVER_PORT §7has been changed to §c§l" + newVal + "§7!");
    		
    		sportL.remove(player);
    		
    		new BukkitRunnable() { public void run() { GUIMenu.propertiesGUI(player, pType.SERVER); }}.runTask(ServerProperties.inst());
    	} catch (NumberFormatException err) {
    		if(msg.equalsIgnoreCase("exit")) {
    			sportL.remove(player);
    			
    			new BukkitRunnable() { public void run() { GUIMenu.propertiesGUI(player, pType.SERVER); }}.runTask(ServerProperties.inst());
    		} else {
    			player.sendMessage(ServerProperties.inst().prefix + "§c§lYou have to specify a number!");
    		}
    	}
    }
  }
  
  /**
   * The lists are static and hold Player objects, so without this a player who leaves mid-edit
   * would stay listed after disconnecting.
   */
  @EventHandler
  public void onQuit(PlayerQuitEvent e) {
	  Player p = e.getPlayer();
	  // The contains check before each remove is not needed for correctness, since remove on an
	  // absent player only returns false.
	  if(pitL.contains(p)) pitL.remove(p);
	  if(respL.contains(p)) respL.remove(p);
	  if(sprotL.contains(p)) sprotL.remove(p);
	  if(vdisL.contains(p)) vdisL.remove(p);
	  if(lvlnL.contains(p)) lvlnL.remove(p);
	  if(lvlsL.contains(p)) lvlsL.remove(p);
	  if(mbhL.contains(p)) mbhL.remove(p);
	  if(mwsL.contains(p)) mwsL.remove(p);
	  if(mpL.contains(p)) mpL.remove(p);
	  if(motdL.contains(p)) motdL.remove(p);
	  if(qportL.contains(p)) qportL.remove(p);
	  if(rpassL.contains(p)) rpassL.remove(p);
	  if(rportL.contains(p)) rportL.remove(p);
	  if(sipL.contains(p)) sipL.remove(p);
	  if(sportL.contains(p)) sportL.remove(p);
  }
  
  /**
   * Keeps a player who is editing from running commands. The player then stays in chat mode until
   * they type a value, type "exit" or quit.
   */
  @EventHandler
  public void onPlayerCommand(PlayerCommandPreprocessEvent e) {
	  Player p = e.getPlayer();
	  // Each check only sets the event as cancelled, so being in several lists has the same effect
	  // as being in one.
	  if(pitL.contains(p)) e.setCancelled(true);
	  if(respL.contains(p)) e.setCancelled(true);
	  if(sprotL.contains(p)) e.setCancelled(true);
	  if(vdisL.contains(p)) e.setCancelled(true);
	  if(lvlnL.contains(p)) e.setCancelled(true);
	  if(lvlsL.contains(p)) e.setCancelled(true);
	  if(mbhL.contains(p)) e.setCancelled(true);
	  if(mwsL.contains(p)) e.setCancelled(true);
	  if(mpL.contains(p)) e.setCancelled(true);
	  if(motdL.contains(p)) e.setCancelled(true);
	  if(qportL.contains(p)) e.setCancelled(true);
	  if(rpassL.contains(p)) e.setCancelled(true);
	  if(rportL.contains(p)) e.setCancelled(true);
	  if(sipL.contains(p)) e.setCancelled(true);
	  if(sportL.contains(p)) e.setCancelled(true);
  }

}
