/*
 * Builds the in-game chest menus used to view and change server.properties values, and handles
 * clicks in them. catGUI opens the category menu. Its buttons open propertiesGUI for GAMEPLAY, MAP
 * or SERVER, or open restartGUI, while Back and No! return to catGUI and Exit closes the view.
 * Each menu is recognised only by its title and each button only by its display name, so those
 * strings must stay identical between the builders and the click handlers. Toggle and cycle
 * buttons write through Properties.setServerProperty and reopen the same menu, which rereads every
 * value; free-text values instead close the menu and add the player to a ChatValues list.
 */
package me.Finn1385.ServerProperties.GUI;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.Finn1385.ServerProperties.Other.ChatValues;
import me.Finn1385.ServerProperties.Other.Properties;
import me.Finn1385.ServerProperties.Other.Properties.ServerProperty;
import me.Finn1385.ServerProperties.ServerProperties;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.SkullType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * Registered as a Bukkit listener. Every InventoryClickEvent reaches all five handlers below, and
 * each one returns early unless the open view carries its own title. Because buttons are matched
 * by display name rather than slot, items can be moved to other slots without touching the
 * handlers, but renaming an item means updating the matching equals check.
 */
public class GUIMenu implements Listener {

	/**
	 * Selects which of the three property pages propertiesGUI builds. Each value has its own
	 * branch there, and each click handler reopens its page with the matching constant.
	 */
	public enum pType {
		GAMEPLAY, MAP, SERVER;
	}

	/**
	 * Builds the 27-slot (three rows of nine) category menu, opens it for the player and returns
	 * it. The caller gets the same Inventory the player is viewing, so changes to it show up live.
	 */
	public static Inventory catGUI(Player player) {
		// get version
		String ver = (Bukkit.getServer().getClass().getPackage().getName().split("\\.")[3]);
		// The title keeps its colour codes here. The click handler compares either this exact
		// string (on v1_14) or the text left after stripping colours, "Server.PROPERTIES
		// Categories", so both forms must stay in step with this literal.
		Inventory inv = Bukkit.createInventory(null, 27, "§8§lServer.PROPERTIES Categories");
		// One filler ItemStack is reused for every unused slot. setItem is given the same stack
		// each time, and its blank name matches no handler branch, so clicking it only cancels the
		// click.
		ItemStack empty = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 15);
		ItemMeta emptym = empty.getItemMeta();
		// A single space is used as the name so the filler has display-name meta that differs from
		// every button name the handlers test.
		emptym.setDisplayName(" ");
		empty.setItemMeta(emptym);

		Material quitMat = null;
		// ver comes from the CraftBukkit package segment at index 3; for a package named
		// org.bukkit.craftbukkit.v1_7_R4 it is v1_7_R4. Servers whose segment starts with v1_7 get
		// BED as the exit icon, and all others get BARRIER.
		if (ver.startsWith("v1_7")) {
			quitMat = Material.BED;
		} else {
			quitMat = Material.BARRIER;
		}
		ItemStack quit = new ItemStack(quitMat);
		ItemMeta quitm = quit.getItemMeta();
		quitm.setDisplayName("§4§l<-- Exit");
		quit.setItemMeta(quitm);
		ItemStack restart = new ItemStack(Material.REDSTONE_TORCH_ON);
		ItemMeta restartM = restart.getItemMeta();
		restartM.setDisplayName("§4§lServer restart");
		restart.setItemMeta(restartM);
		ItemStack gameplay = new ItemStack(Material.DIAMOND_SWORD);
		ItemMeta gameplaym = gameplay.getItemMeta();
		gameplaym.setDisplayName("§c§lGameplay properties");
		gameplay.setItemMeta(gameplaym);
		ItemStack map = new ItemStack(Material.EMPTY_MAP);
		ItemMeta mapm = map.getItemMeta();
		mapm.setDisplayName("§c§lMap properties");
		map.setItemMeta(mapm);
		ItemStack server = new ItemStack(Material.COMMAND);
		ItemMeta serverm = server.getItemMeta();
		serverm.setDisplayName("§c§lServer properties");
		server.setItemMeta(serverm);
		// Slots 0 to 26 are all filled so the menu has no empty cell. Clicking an empty (AIR) slot
		// would make the handler close the inventory.
		inv.setItem(0, empty);
		inv.setItem(1, empty);
		inv.setItem(2, empty);
		inv.setItem(3, empty);
		inv.setItem(4, empty);
		inv.setItem(5, empty);
		inv.setItem(6, empty);
		inv.setItem(7, empty);
		inv.setItem(8, empty);
		inv.setItem(9, empty);
		inv.setItem(10, empty);
		// The three category buttons sit in the middle row at 11, 13 and 15, with filler between
		// them.
		inv.setItem(11, gameplay);
		inv.setItem(12, empty);
		inv.setItem(13, map);
		inv.setItem(14, empty);
		inv.setItem(15, server);
		inv.setItem(16, empty);
		inv.setItem(17, empty);
		// Restart sits in the bottom-left corner (18) and Exit in the bottom-right (26), matching
		// the Back button's corner position on the 45-slot pages.
		inv.setItem(18, restart);
		inv.setItem(19, empty);
		inv.setItem(20, empty);
		inv.setItem(21, empty);
		inv.setItem(22, empty);
		inv.setItem(23, empty);
		inv.setItem(24, empty);
		inv.setItem(25, empty);
		inv.setItem(26, quit);
		// The menu is opened before it is returned, so callers such as the click handlers need
		// only call this method to switch the player's view.
		player.openInventory(inv);
		return inv;

	}

	/**
	 * Builds and opens one of three 45-slot (five rows) pages. Each button shows the property's
	 * current value in its lore, read from Properties at build time, which is why every change
	 * handler calls this again after writing a value.
	 */
	@SuppressWarnings("deprecation")
	public static Inventory propertiesGUI(Player player, pType type) {
		// inv stays null unless type matches a branch below. All three pType values are handled,
		// so only a null type leaves it null when it reaches openInventory.
		Inventory inv = null;

		ItemStack empty = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 15);
		ItemMeta emptym = empty.getItemMeta();
		emptym.setDisplayName(" ");
		empty.setItemMeta(emptym);
		Material backMat;
		// Same version check as in catGUI: a package segment starting v1_7 gives BED for the Back
		// icon, otherwise BARRIER. The Back item is built once and placed in slot 44 by whichever
		// branch runs.
		String ver = (Bukkit.getServer().getClass().getPackage().getName().split("\\.")[3]);
		if (ver.startsWith("v1_7")) {
			backMat = Material.BED;
		} else {
			backMat = Material.BARRIER;
		}
		ItemStack back = new ItemStack(backMat);
		ItemMeta backm = back.getItemMeta();
		backm.setDisplayName("§4§l<-- Back");
		back.setItemMeta(backm);
		// The branches use separate ifs, not else-if, but pType values are distinct, so exactly
		// one branch runs for a non-null type.
		if (type == pType.GAMEPLAY) {
			inv = Bukkit.createInventory(null, 45, "§8§lServer.PROPERTIES Gameplay");
			ItemStack aF = new ItemStack(Material.FEATHER);
			ItemMeta aFm = aF.getItemMeta();
			aFm.setDisplayName("§c§lALLOW_FLIGHT");
			aFm.setLore(
					Arrays.asList("§8Current value: §7§l" + Properties.getPropertyValue(ServerProperty.FLIGHT)));
			aF.setItemMeta(aFm);
			ItemStack diff = new ItemStack(Material.MONSTER_EGG, 1, (short) 54);
			ItemMeta diffm = diff.getItemMeta();
			diffm.setDisplayName("§c§lDIFFICULTY");
			// Difficulty can be stored as a word or a digit. Both spellings map to one label, e.g.
			// "2" or "normal" becomes "Normal (2)". A value matching none of the four checks is
			// shown unchanged.
			String diffVal = Properties.getPropertyValue(ServerProperty.DIFFICULTY);

			// The later checks cannot re-match after a rewrite, because the rewritten label such
			// as "Peaceful (0)" equals none of the later words or digits.
			if (diffVal.equals("peaceful") || diffVal.equals("0"))
				diffVal = "Peaceful (0)";
			if (diffVal.equals("easy") || diffVal.equals("1"))
				diffVal = "Easy (1)";
			if (diffVal.equals("normal") || diffVal.equals("2"))
				diffVal = "Normal (2)";
			if (diffVal.equals("hard") || diffVal.equals("3"))
				diffVal = "Hard (3)";

			diffm.setLore(Arrays.asList("§8Current value: §7§l" + diffVal));
			diff.setItemMeta(diffm);
			ItemStack ecb = new ItemStack(Material.COMMAND);
			ItemMeta ecbm = ecb.getItemMeta();
			ecbm.setDisplayName("§c§lENABLE_COMMAND_BLOCK");
			ecbm.setLore(Arrays.asList("§8Current value: §7§l" + Properties.getPropertyValue(ServerProperty.COMMAND_BLOCKS)));
			ecb.setItemMeta(ecbm);
			ItemStack fg = new ItemStack(Material.DIAMOND_CHESTPLATE);
			ItemMeta fgm = fg.getItemMeta();
			fgm.setDisplayName("§c§lFORCE_GAMEMODE");
			fgm.setLore(Arrays.asList("§8Current value: §7§l" + Properties.getPropertyValue(ServerProperty.FORCE_GAMEMODE)));
			fg.setItemMeta(fgm);

			ItemStack g = new ItemStack(Material.CHEST);
			ItemMeta gm = g.getItemMeta();
			gm.setDisplayName("§c§lDEFAULT_GAMEMODE");

			// Uses the same word-or-digit normalising as difficulty: "1" or "creative" shows as
			// "Creative (1)", and anything else is shown raw.
			String gVal = Properties.getPropertyValue(ServerProperty.DEFAULT_GAMEMODE);

			if (gVal.equals("survival") || gVal.equals("0"))
				gVal = "Survival (0)";
			if (gVal.equals("creative") || gVal.equals("1"))
				gVal = "Creative (1)";
			if (gVal.equals("adventure") || gVal.equals("2"))
				gVal = "Adventure (2)";
			if (gVal.equals("spectator") || gVal.equals("3"))
				gVal = "Spectator (3)";

			gm.setLore(Arrays.asList("§8Current value: §7§l" + gVal));
			g.setItemMeta(gm);
			ItemStack h = new ItemStack(Material.ROTTEN_FLESH);
			ItemMeta hm = h.getItemMeta();
			hm.setDisplayName("§c§lHARDCORE");
			hm.setLore(Arrays.asList("§8Current value: §7§l" + Properties.getPropertyValue(ServerProperty.HARDCORE)));
			h.setItemMeta(hm);
			ItemStack opl = new ItemStack(Material.COMMAND);
			ItemMeta oplm = opl.getItemMeta();
			oplm.setDisplayName("§c§lOP_PERMISSION_LEVEL");
			oplm.setLore(Arrays.asList("§8Current value: §7§l" + Properties.getPropertyValue(ServerProperty.OP_PERMISSION_LEVEL)));
			opl.setItemMeta(oplm);
			// The player-skull variant is chosen from SkullType.PLAYER's ordinal, which this
			// pre-1.13 ItemStack constructor takes as its damage value.
			ItemStack pit = new ItemStack(Material.SKULL_ITEM, 1, (short) SkullType.PLAYER.ordinal());
			ItemMeta pitm = pit.getItemMeta();
			pitm.setDisplayName("§c§lPLAYER_IDLE_TIMEOUT");
			pitm.setLore(Arrays.asList("§8Current value: §7§l" + Properties.getPropertyValue(ServerProperty.PLAYER_IDLE_TIMEOUT)));
			pit.setItemMeta(pitm);
			ItemStack pvp = new ItemStack(Material.DIAMOND_SWORD);
			ItemMeta pvpm = pvp.getItemMeta();
			pvpm.setDisplayName("§c§lPVP");
			pvpm.setLore(Arrays.asList("§8Current value: §7§l" + Properties.getPropertyValue(ServerProperty.PVP)));
			pvp.setItemMeta(pvpm);

			ItemStack res = new ItemStack(Material.WORKBENCH);
			ItemMeta resm = res.getItemMeta();
			resm.setDisplayName("§c§lRESOURCE_PACK");
			resm.setLore(Arrays.asList("§8Current value: §7§l" + Properties.getPropertyValue(ServerProperty.RESOURCE_PACK)));
			res.setItemMeta(resm);

			ItemStack sani = new ItemStack(Material.MONSTER_EGG, 1, (short) 90);
			ItemMeta sanim = sani.getItemMeta();
			sanim.setDisplayName("§c§lSPAWN_ANIMALS");
			sanim.setLore(Arrays.asList("§8Current value: §7§l" + Properties.getPropertyValue(ServerProperty.SPAWN_ANIMALS)));
			sani.setItemMeta(sanim);

			ItemStack smon = new ItemStack(Material.MONSTER_EGG, 1, (short) 51);
			ItemMeta smonm = smon.getItemMeta();
			smonm.setDisplayName("§c§lSPAWN_MONSTERS");
			smonm.setLore(
					Arrays.asList("§8Current value: §7§l" + Properties.getPropertyValue(ServerProperty.SPAWN_MONSTERS)));
			smon.setItemMeta(smonm);
			ItemStack snpc = new ItemStack(Material.MONSTER_EGG, 1, (short) 120);
			ItemMeta snpcm = snpc.getItemMeta();
			snpcm.setDisplayName("§c§lSPAWN_NPCS");
			snpcm.setLore(Arrays.asList("§8Current value: §7§l" + Properties.getPropertyValue(ServerProperty.SPAWN_NPCS)));
			snpc.setItemMeta(snpcm);

			ItemStack spr = new ItemStack(Material.BEDROCK);
			ItemMeta sprm = spr.getItemMeta();
			sprm.setDisplayName("§c§lSPAWN_PROTECTION");
			sprm.setLore(Arrays.asList("§8Current value: §7§l" + Properties.getPropertyValue(ServerProperty.SPAWN_PROTECTION)));
			spr.setItemMeta(sprm);

			ItemStack vd = new ItemStack(Material.GLASS);
			ItemMeta vdm = vd.getItemMeta();
			vdm.setDisplayName("§c§lVIEW_DISTANCE");
			vdm.setLore(Arrays.asList("§8Current value: §7§l" + Properties.getPropertyValue(ServerProperty.VIEW_DISTANCE)));
			vd.setItemMeta(vdm);
			// Gameplay layout: five buttons in row two (11 to 15), seven in row three (19 to 25)
			// and three in row four (30 to 32), with filler elsewhere and Back at 44.
			inv.setItem(0, empty);
			inv.setItem(1, empty);
			inv.setItem(2, empty);
			inv.setItem(3, empty);
			inv.setItem(4, empty);
			inv.setItem(5, empty);
			inv.setItem(6, empty);
			inv.setItem(7, empty);
			inv.setItem(8, empty);
			inv.setItem(9, empty);
			inv.setItem(10, empty);
			inv.setItem(11, aF);
			inv.setItem(12, diff);
			inv.setItem(13, ecb);
			inv.setItem(14, fg);
			inv.setItem(15, g);
			inv.setItem(16, empty);
			inv.setItem(17, empty);
			inv.setItem(18, empty);
			inv.setItem(19, h);
			inv.setItem(20, opl);
			inv.setItem(21, pit);
			inv.setItem(22, pvp);
			inv.setItem(23, res);
			inv.setItem(24, sani);
			inv.setItem(25, smon);
			inv.setItem(26, empty);
			inv.setItem(27, empty);
			inv.setItem(28, empty);
			inv.setItem(29, empty);
			inv.setItem(30, snpc);
			inv.setItem(31, spr);
			inv.setItem(32, vd);
			inv.setItem(33, empty);
			inv.setItem(34, empty);
			inv.setItem(35, empty);
			inv.setItem(36, empty);
			inv.setItem(37, empty);
			inv.setItem(38, empty);
			inv.setItem(39, empty);
			inv.setItem(40, empty);
			inv.setItem(41, empty);
			inv.setItem(42, empty);
			inv.setItem(43, empty);
			inv.setItem(44, back);
		}
		// Map page: seven buttons laid out with filler between them, in rows two to four. Back
		// again goes at 44 so every page has it in the same corner.
		if (type == pType.MAP) {
			inv = Bukkit.createInventory(null, 45, "§8§lServer.PROPERTIES Map");
			ItemStack aN = new ItemStack(Material.NETHER_STAR);
			ItemMeta aNm = aN.getItemMeta();
			aNm.setDisplayName("§c§lALLOW_NETHER");
			aNm.setLore(Arrays.asList("§8Current value: §7§l" + Properties.getPropertyValue(ServerProperty.NETHER)));
			aN.setItemMeta(aNm);
			ItemStack gs = new ItemStack(Material.MONSTER_EGG, 1, (short) 120);
			ItemMeta gsm = gs.getItemMeta();
			gsm.setDisplayName("§c§lGENERATE_STRUCTURES");
			gsm.setLore(Arrays.asList("§8Current value: §7§l" + Properties.getPropertyValue(ServerProperty.GENERATE_STRUCTURES)));
			gs.setItemMeta(gsm);
			ItemStack ln = new ItemStack(Material.BOOK_AND_QUILL);
			ItemMeta lnm = ln.getItemMeta();
			lnm.setDisplayName("§c§lLEVEL_NAME");
			lnm.setLore(Arrays.asList("§8Current value: §7§l" + Properties.getPropertyValue(ServerProperty.LEVEL_NAME)));
			ln.setItemMeta(lnm);
			ItemStack ls = new ItemStack(Material.SEEDS);
			ItemMeta lsm = ls.getItemMeta();
			lsm.setDisplayName("§c§lLEVEL_SEED");
			lsm.setLore(Arrays.asList("§8Current value: §7§l" + Properties.getPropertyValue(ServerProperty.LEVEL_SEED)));
			ls.setItemMeta(lsm);
			ItemStack lt = new ItemStack(Material.SAPLING);
			ItemMeta ltm = lt.getItemMeta();
			ltm.setDisplayName("§c§lLEVEL_TYPE");
			ltm.setLore(Arrays.asList("§8Current value: §7§l" + Properties.getPropertyValue(ServerProperty.LEVEL_TYPE)));
			lt.setItemMeta(ltm);
			ItemStack mbh = new ItemStack(Material.GRASS);
			ItemMeta mbhm = mbh.getItemMeta();
			mbhm.setDisplayName("§c§lMAX_BUILD_HEIGHT");
			mbhm.setLore(Arrays.asList("§8Current value: §7§l" + Properties.getPropertyValue(ServerProperty.MAX_BUILD_HEIGHT)));
			mbh.setItemMeta(mbhm);
			ItemStack mws = new ItemStack(Material.GLASS);
			ItemMeta mwsm = mws.getItemMeta();
			mwsm.setDisplayName("§c§lMAX_WORLD_SIZE");
			mwsm.setLore(Arrays.asList("§8Current value: §7§l" + Properties.getPropertyValue(ServerProperty.MAX_WORLD_SIZE)));
			mws.setItemMeta(mwsm);
			inv.setItem(0, empty);
			inv.setItem(1, empty);
			inv.setItem(2, empty);
			inv.setItem(3, empty);
			inv.setItem(4, empty);
			inv.setItem(5, empty);
			inv.setItem(6, empty);
			inv.setItem(7, empty);
			inv.setItem(8, empty);
			inv.setItem(9, empty);
			inv.setItem(10, empty);
			inv.setItem(11, empty);
			inv.setItem(12, aN);
			inv.setItem(13, empty);
			inv.setItem(14, gs);
			inv.setItem(15, empty);
			inv.setItem(16, empty);
			inv.setItem(17, empty);
			inv.setItem(18, empty);
			inv.setItem(19, empty);
			inv.setItem(20, ln);
			inv.setItem(21, empty);
			inv.setItem(22, lt);
			inv.setItem(23, empty);
			inv.setItem(24, ls);
			inv.setItem(25, empty);
			inv.setItem(26, empty);
			inv.setItem(27, empty);
			inv.setItem(28, empty);
			inv.setItem(29, empty);
			inv.setItem(30, mbh);
			inv.setItem(31, empty);
			inv.setItem(32, mws);
			inv.setItem(33, empty);
			inv.setItem(34, empty);
			inv.setItem(35, empty);
			inv.setItem(36, empty);
			inv.setItem(37, empty);
			inv.setItem(38, empty);
			inv.setItem(39, empty);
			inv.setItem(40, empty);
			inv.setItem(41, empty);
			inv.setItem(42, empty);
			inv.setItem(43, empty);
			inv.setItem(44, back);
		}
		// Server page: fifteen buttons in the same 5/7/3 row pattern as the gameplay page. The
		// MOTD button uses a multi-line lore instead of the single "Current value" line.
		if (type == pType.SERVER) {
			inv = Bukkit.createInventory(null, 45, "§8§lServer.PROPERTIES Server");
			ItemStack eq = new ItemStack(Material.BOOK);
			ItemMeta eqm = eq.getItemMeta();
			eqm.setDisplayName("§c§lENABLE_QUERY");
			eqm.setLore(Arrays.asList("§8Current value: §7§l" + Properties.getPropertyValue(ServerProperty.QUERY)));
			eq.setItemMeta(eqm);
			// This skull's meta is cast to SkullMeta so an owner name can be set; the cast depends
			// on SKULL_ITEM producing skull meta.
			ItemStack er = new ItemStack(Material.SKULL_ITEM, 1, (short) SkullType.PLAYER.ordinal());
			SkullMeta erm = (SkullMeta) er.getItemMeta();
			erm.setOwner("Hack");
			erm.setDisplayName("§c§lENABLE_RCON");
			erm.setLore(Arrays.asList("§8Current value: §7§l" + Properties.getPropertyValue(ServerProperty.REMOTE_CONTROL)));
			er.setItemMeta(erm);
			ItemStack mp = new ItemStack(Material.CHEST);
			ItemMeta mpm = mp.getItemMeta();
			mpm.setDisplayName("§c§lMAX_PLAYERS");
			mpm.setLore(Arrays.asList("§8Current value: §7§l" + Properties.getPropertyValue(ServerProperty.MAX_PLAYERS)));
			mp.setItemMeta(mpm);
			ItemStack motd = new ItemStack(Material.BOOK_AND_QUILL);
			ItemMeta motdm = motd.getItemMeta();
			motdm.setDisplayName("§c§lMOTD");
			// A mutable list is used because the number of MOTD lines depends on how the value
			// splits below.
			List<String> motdLore = new ArrayList<>();
			motdLore.add("§8Current value:");

			// The MOTD value goes to insertChar with 35 and a marker string, and the result is
			// split on that same marker. Each piece becomes one lore line after the "Current
			// value:" header, so the marker must be identical in both places.
			String motdS = ServerProperties.inst().insertChar(Properties.getPropertyValue(Properties.ServerProperty.MOTD), 35, "Đ&đ@");
			for (String line : motdS.split("Đ&đ@"))
				motdLore.add(line);

			motdm.setLore(motdLore);
			motd.setItemMeta(motdm);
			ItemStack om = new ItemStack(Material.ENCHANTED_BOOK);
			ItemMeta omm = om.getItemMeta();
			omm.setDisplayName("§c§lONLINE_MODE");
			omm.setLore(Arrays.asList("§8Current value: §7§l" + Properties.getPropertyValue(ServerProperty.ONLINE_MODE)));
			om.setItemMeta(omm);

			ItemStack ppc = new ItemStack(Material.COMMAND);
			ItemMeta ppcm = ppc.getItemMeta();
			ppcm.setDisplayName("§c§lPREVENT_PROXY_CONNECTIONS");
			ppcm.setLore(Arrays.asList(
					"§8Current value: §7§l" + Properties.getPropertyValue(ServerProperty.PREVENT_PROXY_CONNECTIONS)));
			ppc.setItemMeta(ppcm);

			ItemStack qp = new ItemStack(Material.PAPER);
			ItemMeta qpm = qp.getItemMeta();
			qpm.setDisplayName("§c§lQUERY.PORT");
			qpm.setLore(Arrays.asList("§8Current value: §7§l" + Properties.getPropertyValue(ServerProperty.QUERY_PORT)));
			qp.setItemMeta(qpm);
			ItemStack rp = new ItemStack(Material.ENCHANTED_BOOK);
			ItemMeta rpm = rp.getItemMeta();
			rpm.setDisplayName("§c§lRCON.PASSWORD");
			rpm.setLore(Arrays.asList("§8Current value: §7§l" + Properties.getPropertyValue(ServerProperty.RCON_PASSWORD)));
			rp.setItemMeta(rpm);
			ItemStack rpo = new ItemStack(Material.PAPER);
			ItemMeta rpom = rpo.getItemMeta();
			rpom.setDisplayName("§c§lRCON.PORT");
			rpom.setLore(Arrays.asList("§8Current value: §7§l" + Properties.getPropertyValue(ServerProperty.RCON_PORT)));
			rpo.setItemMeta(rpom);
			ItemStack sip = new ItemStack(Material.MINECART);
			ItemMeta sipm = sip.getItemMeta();
			sipm.setDisplayName("§c§lSERVER_IP");
			sipm.setLore(Arrays.asList("§8Current value: §7§l" + Properties.getPropertyValue(ServerProperty.IP)));
			sip.setItemMeta(sipm);
			ItemStack sp = new ItemStack(Material.RAILS);
			ItemMeta spm = sp.getItemMeta();
			spm.setDisplayName("§c§lSERVER_PORT");
			spm.setLore(Arrays.asList("§8Current value: §7§l" + Properties.getPropertyValue(ServerProperty.PORT)));
			sp.setItemMeta(spm);
			ItemStack se = new ItemStack(Material.DIODE);
			ItemMeta sem = se.getItemMeta();
			sem.setDisplayName("§c§lSNOOPER_ENABLED");
			sem.setLore(Arrays.asList("§8Current value: §7§l" + Properties.getPropertyValue(ServerProperty.SNOOPER)));
			se.setItemMeta(sem);
			ItemStack unt = new ItemStack(Material.COMMAND_MINECART);
			ItemMeta untm = unt.getItemMeta();
			untm.setDisplayName("§c§lUSE_NATIVE_TRANSPORT");
			untm.setLore(Arrays.asList("§8Current value: §7§l" + Properties.getPropertyValue(ServerProperty.NATIVE_TRANSPORT)));
			unt.setItemMeta(untm);
			ItemStack wl = new ItemStack(Material.PAPER);
			ItemMeta wlm = wl.getItemMeta();
			wlm.setDisplayName("§c§lWHITE_LIST");
			wlm.setLore(Arrays.asList("§8Current value: §7§l" + Properties.getPropertyValue(ServerProperty.WHITE_LIST)));
			wl.setItemMeta(wlm);
			ItemStack ewl = new ItemStack(Material.IRON_SWORD);
			ItemMeta ewlm = ewl.getItemMeta();
			ewlm.setDisplayName("§c§lENFORCE_WHITELIST");
			ewlm.setLore(
					Arrays.asList("§8Current value: §7§l" + Properties.getPropertyValue(ServerProperty.ENFORCE_WHITELIST)));
			ewl.setItemMeta(ewlm);
			inv.setItem(0, empty);
			inv.setItem(1, empty);
			inv.setItem(2, empty);
			inv.setItem(3, empty);
			inv.setItem(4, empty);
			inv.setItem(5, empty);
			inv.setItem(6, empty);
			inv.setItem(7, empty);
			inv.setItem(8, empty);
			inv.setItem(9, empty);
			inv.setItem(10, empty);
			inv.setItem(11, eq);
			inv.setItem(12, er);
			inv.setItem(13, mp);
			inv.setItem(14, motd);
			inv.setItem(15, om);
			inv.setItem(16, empty);
			inv.setItem(17, empty);
			inv.setItem(18, empty);
			inv.setItem(19, ppc);
			inv.setItem(20, qp);
			inv.setItem(21, rp);
			inv.setItem(22, rpo);
			inv.setItem(23, sip);
			inv.setItem(24, sp);
			inv.setItem(25, se);
			inv.setItem(26, empty);
			inv.setItem(27, empty);
			inv.setItem(28, empty);
			inv.setItem(29, empty);
			inv.setItem(30, unt);
			inv.setItem(31, wl);
			inv.setItem(32, ewl);
			inv.setItem(33, empty);
			inv.setItem(34, empty);
			inv.setItem(35, empty);
			inv.setItem(36, empty);
			inv.setItem(37, empty);
			inv.setItem(38, empty);
			inv.setItem(39, empty);
			inv.setItem(40, empty);
			inv.setItem(41, empty);
			inv.setItem(42, empty);
			inv.setItem(43, empty);
			inv.setItem(44, back);
		}

		// Opens the page for the player and returns it. Each caller in the click handlers has
		// already closed the previous inventory or is replacing it here.
		player.openInventory(inv);
		return inv;

	}

	/**
	 * Builds and opens a 27-slot confirmation page: the question in slot 4, Yes! at 12 and No! at
	 * 14. onInventoryClickRestart starts the countdown only when the clicked item is named exactly
	 * "§a§lYes!".
	 */
	public static Inventory restartGUI(Player player) {
		Inventory inv = Bukkit.createInventory(null, 27, "§8§lServer.PROPERTIES Restart");
		ItemStack rly = new ItemStack(Material.REDSTONE_TORCH_ON);
		ItemMeta rlyM = rly.getItemMeta();
		rlyM.setDisplayName("§c§lAre you sure?");
		rlyM.setLore(Arrays.asList("§8Do you really want to restart the server?"));
		rly.setItemMeta(rlyM);
		// Yes and No are wool items told apart by damage value; the handler matches them by
		// display name, not by colour.
		ItemStack yes = new ItemStack(Material.WOOL, 1, (short) 5);
		ItemMeta yesM = yes.getItemMeta();
		yesM.setDisplayName("§a§lYes!");
		yes.setItemMeta(yesM);
		ItemStack no = new ItemStack(Material.WOOL, 1, (short) 14);
		ItemMeta noM = no.getItemMeta();
		noM.setDisplayName("§4§lNo!");
		no.setItemMeta(noM);
		ItemStack empty = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 15);
		ItemMeta emptyMeta = empty.getItemMeta();
		emptyMeta.setDisplayName(" ");
		empty.setItemMeta(emptyMeta);
		// All remaining slots get filler, so only the three named items can trigger anything.
		inv.setItem(0, empty);
		inv.setItem(1, empty);
		inv.setItem(2, empty);
		inv.setItem(3, empty);
		inv.setItem(4, rly);
		inv.setItem(5, empty);
		inv.setItem(6, empty);
		inv.setItem(7, empty);
		inv.setItem(8, empty);
		inv.setItem(9, empty);
		inv.setItem(10, empty);
		inv.setItem(11, empty);
		inv.setItem(12, yes);
		inv.setItem(13, empty);
		inv.setItem(14, no);
		inv.setItem(15, empty);
		inv.setItem(16, empty);
		inv.setItem(17, empty);
		inv.setItem(18, empty);
		inv.setItem(19, empty);
		inv.setItem(20, empty);
		inv.setItem(21, empty);
		inv.setItem(22, empty);
		inv.setItem(23, empty);
		inv.setItem(24, empty);
		inv.setItem(25, empty);
		inv.setItem(26, empty);
		player.openInventory(inv);
		return inv;

	}

	/**
	 * Handles clicks on the category menu. The title check, the outside-click and player-inventory
	 * filters, cancelling and the AIR check run in this same order in every handler here.
	 */
	@EventHandler
	public void onInventoryClickCatGUI(InventoryClickEvent e) {
		// 1.14 servers read the title from the view instead of the inventory
		String ver = (Bukkit.getServer().getClass().getPackage().getName().split("\\.")[3]);
		// Exact match including colour codes on v1_14. Other versions strip colours from the
		// inventory title first, so "§8§lServer.PROPERTIES Categories" compares as
		// "Server.PROPERTIES Categories".
		if (ver.startsWith("v1_14")) {
			if (!e.getView().getTitle().equals("§8§lServer.PROPERTIES Categories"))
				return;
		} else {
			if (!ChatColor.stripColor(e.getInventory().getTitle()).equals("Server.PROPERTIES Categories"))

				return;
		}
		// A click outside the window has no clicked inventory; returning here happens before the
		// event is cancelled.
		if (e.getClickedInventory() == null)
			return;
		// Clicks in the player's own inventory below the menu return without cancelling, so they
		// behave normally.
		if (e.getClickedInventory().getType() == InventoryType.PLAYER || e.getClickedInventory().getType() == null)
			return;
		Player player = (Player) e.getWhoClicked();
		ItemStack item = e.getCurrentItem();
		// Cancelling before any other check keeps menu items from being taken or moved, whatever
		// the click type.
		e.setCancelled(true);
		// Clicking an empty slot closes the menu. Every slot is filled by the builders, so this
		// mainly covers stale views.
		if (item == null || item.getType() == Material.AIR) {
			player.closeInventory();
			return;
		}
		// Without meta there is no display name to compare, so the click is simply ignored (it is
		// already cancelled).
		if (!item.hasItemMeta())
			return;
		// Independent ifs are used, but the display names are distinct, so at most one action
		// runs. Each target method opens its own inventory, replacing this one.
		if (item.getItemMeta().getDisplayName().equals("§4§l<-- Exit"))
			player.closeInventory();
		if (item.getItemMeta().getDisplayName().equals("§c§lGameplay properties"))
			propertiesGUI(player, pType.GAMEPLAY);
		if (item.getItemMeta().getDisplayName().equals("§c§lMap properties"))
			propertiesGUI(player, pType.MAP);
		if (item.getItemMeta().getDisplayName().equals("§c§lServer properties"))
			propertiesGUI(player, pType.SERVER);
		if (item.getItemMeta().getDisplayName().equals("§4§lServer restart"))
			restartGUI(player);

	}

	/**
	 * Handles clicks on the gameplay page. Toggles and cycles write the new value, message the
	 * player and reopen the page. Number inputs close the page and add the player to a ChatValues
	 * list instead.
	 */
	@EventHandler
	public void onInventoryClickGameplay(InventoryClickEvent e) {
		// 1.14 servers read the title from the view instead of the inventory
		String ver = (Bukkit.getServer().getClass().getPackage().getName().split("\\.")[3]);
		if (ver.startsWith("v1_14")) {
			if (!e.getView().getTitle().equals("§8§lServer.PROPERTIES Gameplay"))
				return;
		} else {
			if (!ChatColor.stripColor(e.getInventory().getTitle()).equals("Server.PROPERTIES Gameplay"))

				return;
		}
		if (e.getClickedInventory() == null)
			return;
		if (e.getClickedInventory().getType() == InventoryType.PLAYER || e.getClickedInventory().getType() == null)
			return;
		Player player = (Player) e.getWhoClicked();
		ItemStack item = e.getCurrentItem();
		e.setCancelled(true);
		if (item == null || item.getType() == Material.AIR) {
			player.closeInventory();
			return;
		}
		if (!item.hasItemMeta())
			return;

		// Boolean toggle pattern, repeated for the other true/false properties. The inventory is
		// closed, the flipped value is written, a message is sent and the page is rebuilt so the
		// lore shows the new value.
		if (item.getItemMeta().getDisplayName().equals("§c§lALLOW_FLIGHT")) {
			// parseBoolean is true only for "true" in any case. Any other stored text, including
			// an empty or missing value, counts as false, so the click writes true.
			boolean value = Boolean.parseBoolean(Properties.getPropertyValue(ServerProperty.FLIGHT));
			if (value) {
				player.closeInventory();
				Properties.setServerProperty(ServerProperty.FLIGHT, false);
				player.sendMessage(ServerProperties.inst().prefix + "§c§lALLOW_FLIGHT §7has been changed to §c§lfalse§7!");
				propertiesGUI(player, pType.GAMEPLAY);
			} else {
				player.closeInventory();
				Properties.setServerProperty(ServerProperty.FLIGHT, true);
				player.sendMessage(ServerProperties.inst().prefix + "§c§lALLOW_FLIGHT §7has been changed to §c§ltrue§7!");
				propertiesGUI(player, pType.GAMEPLAY);
			}
		}
		// Cycles peaceful → easy → normal → hard → peaceful and always writes the word form, even
		// when the stored value was a digit.
		if (item.getItemMeta().getDisplayName().equals("§c§lDIFFICULTY")) {
			String value = Properties.getPropertyValue(ServerProperty.DIFFICULTY);
			// value was read once before these ifs and is never reassigned, so only one step
			// happens per click: "0" matches here, writes "easy", and the next check still tests
			// "0". A value matching none of the forms changes nothing and leaves the page open.
			if (value.equals("peaceful") || value.equals("0")) {
				player.closeInventory();
				Properties.setServerProperty(ServerProperty.DIFFICULTY, "easy");
				player.sendMessage(ServerProperties.inst().prefix + "§c§lDIFFICULTY §7has been changed to §c§leasy§7!");
				propertiesGUI(player, pType.GAMEPLAY);
			}
			if (value.equals("easy") || value.equals("1")) {
				player.closeInventory();
				Properties.setServerProperty(ServerProperty.DIFFICULTY, "normal");
				player.sendMessage(ServerProperties.inst().prefix + "§c§lDIFFICULTY §7has been changed to §c§lnormal§7!");
				propertiesGUI(player, pType.GAMEPLAY);
			}
			if (value.equals("normal") || value.equals("2")) {
				player.closeInventory();
				Properties.setServerProperty(ServerProperty.DIFFICULTY, "hard");
				player.sendMessage(ServerProperties.inst().prefix + "§c§lDIFFICULTY §7has been changed to §c§lhard§7!");
				propertiesGUI(player, pType.GAMEPLAY);
			}
			// Wraps from hard (or "3") back to peaceful, closing the cycle.
			if (value.equals("hard") || value.equals("3")) {
				player.closeInventory();
				Properties.setServerProperty(ServerProperty.DIFFICULTY, "peaceful");
				player.sendMessage(
						ServerProperties.inst().prefix + "§c§lDIFFICULTY §7has been changed to §c§lpeaceful§7!");
				propertiesGUI(player, pType.GAMEPLAY);
			}

		}
		if (item.getItemMeta().getDisplayName().equals("§c§lENABLE_COMMAND_BLOCK")) {
			boolean value = Boolean.parseBoolean(Properties.getPropertyValue(ServerProperty.COMMAND_BLOCKS));
			if (value) {
				player.closeInventory();
				Properties.setServerProperty(ServerProperty.COMMAND_BLOCKS, false);
				player.sendMessage(
						ServerProperties.inst().prefix + "§c§lENABLE_COMMAND_BLOCK §7has been changed to §c§lfalse§7!");
				propertiesGUI(player, pType.GAMEPLAY);
			} else {
				player.closeInventory();
				Properties.setServerProperty(ServerProperty.COMMAND_BLOCKS, true);
				player.sendMessage(
						ServerProperties.inst().prefix + "§c§lENABLE_COMMAND_BLOCK §7has been changed to §c§ltrue§7!");
				propertiesGUI(player, pType.GAMEPLAY);
			}
		}
		if (item.getItemMeta().getDisplayName().equals("§c§lFORCE_GAMEMODE")) {
			boolean value = Boolean.parseBoolean(Properties.getPropertyValue(ServerProperty.FORCE_GAMEMODE));
			if (value) {
				player.closeInventory();
				Properties.setServerProperty(ServerProperty.FORCE_GAMEMODE, false);
				player.sendMessage(
						ServerProperties.inst().prefix + "§c§lFORCE_GAMEMODE §7has been changed to §c§lfalse§7!");
				propertiesGUI(player, pType.GAMEPLAY);
			} else {
				player.closeInventory();
				Properties.setServerProperty(ServerProperty.FORCE_GAMEMODE, true);
				player.sendMessage(
						ServerProperties.inst().prefix + "§c§lFORCE_GAMEMODE §7has been changed to §c§ltrue§7!");
				propertiesGUI(player, pType.GAMEPLAY);
			}
		}
		// Same single-step cycle as difficulty: survival → creative → adventure → spectator →
		// survival. Digits 0 to 3 are accepted on input, and the word form is written.
		if (item.getItemMeta().getDisplayName().equals("§c§lDEFAULT_GAMEMODE")) {
			String value = Properties.getPropertyValue(ServerProperty.DEFAULT_GAMEMODE);
			if (value.equals("survival") || value.equals("0")) {
				player.closeInventory();
				Properties.setServerProperty(ServerProperty.DEFAULT_GAMEMODE, "creative");
				player.sendMessage(
						ServerProperties.inst().prefix + "§c§lDEFAULT_GAMEMODE §7has been changed to §c§lcreative§7!");
				propertiesGUI(player, pType.GAMEPLAY);
			}
			if (value.equals("creative") || value.equals("1")) {
				player.closeInventory();
				Properties.setServerProperty(ServerProperty.DEFAULT_GAMEMODE, "adventure");
				player.sendMessage(
						ServerProperties.inst().prefix + "§c§lDEFAULT_GAMEMODE §7has been changed to §c§ladventure§7!");
				propertiesGUI(player, pType.GAMEPLAY);
			}
			if (value.equals("adventure") || value.equals("2")) {
				player.closeInventory();
				Properties.setServerProperty(ServerProperty.DEFAULT_GAMEMODE, "spectator");
				player.sendMessage(
						ServerProperties.inst().prefix + "§c§lDEFAULT_GAMEMODE §7has been changed to §c§lspectator§7!");
				propertiesGUI(player, pType.GAMEPLAY);
			}
			if (value.equals("spectator") || value.equals("3")) {
				player.closeInventory();
				Properties.setServerProperty(ServerProperty.DEFAULT_GAMEMODE, "survival");
				player.sendMessage(
						ServerProperties.inst().prefix + "§c§lDEFAULT_GAMEMODE §7has been changed to §c§lsurvival§7!");
				propertiesGUI(player, pType.GAMEPLAY);
			}
		}
		if (item.getItemMeta().getDisplayName().equals("§c§lHARDCORE")) {
			boolean value = Boolean.parseBoolean(Properties.getPropertyValue(ServerProperty.HARDCORE));
			if (value) {
				player.closeInventory();
				Properties.setServerProperty(ServerProperty.HARDCORE, false);
				player.sendMessage(ServerProperties.inst().prefix + "§c§lHARDCORE §7has been changed to §c§lfalse§7!");
				propertiesGUI(player, pType.GAMEPLAY);
			} else {
				player.closeInventory();
				Properties.setServerProperty(ServerProperty.HARDCORE, true);
				player.sendMessage(ServerProperties.inst().prefix + "§c§lHARDCORE §7has been changed to §c§ltrue§7!");
				propertiesGUI(player, pType.GAMEPLAY);
			}
		}
		// Cycles 1 → 2 → 3 → 4 → 1. The stored value is compared as a string but written as an
		// int. Any other value, such as "0", matches no branch and nothing is written.
		if (item.getItemMeta().getDisplayName().equals("§c§lOP_PERMISSION_LEVEL")) {
			String value = Properties.getPropertyValue(ServerProperty.OP_PERMISSION_LEVEL);
			if (value.equals("1")) {
				player.closeInventory();
				Properties.setServerProperty(ServerProperty.OP_PERMISSION_LEVEL, 2);
				player.sendMessage(
						ServerProperties.inst().prefix + "§c§lOP_PERMISSION_LEVEL §7has been changed to §c§l2§7!");
				propertiesGUI(player, pType.GAMEPLAY);
			}
			if (value.equals("2")) {
				player.closeInventory();
				Properties.setServerProperty(ServerProperty.OP_PERMISSION_LEVEL, 3);
				player.sendMessage(
						ServerProperties.inst().prefix + "§c§lOP_PERMISSION_LEVEL §7has been changed to §c§l3§7!");
				propertiesGUI(player, pType.GAMEPLAY);
			}
			if (value.equals("3")) {
				player.closeInventory();
				Properties.setServerProperty(ServerProperty.OP_PERMISSION_LEVEL, 4);
				player.sendMessage(
						ServerProperties.inst().prefix + "§c§lOP_PERMISSION_LEVEL §7has been changed to §c§l4§7!");
				propertiesGUI(player, pType.GAMEPLAY);
			}
			if (value.equals("4")) {
				player.closeInventory();
				Properties.setServerProperty(ServerProperty.OP_PERMISSION_LEVEL, 1);
				player.sendMessage(
						ServerProperties.inst().prefix + "§c§lOP_PERMISSION_LEVEL §7has been changed to §c§l1§7!");
				propertiesGUI(player, pType.GAMEPLAY);
			}
		}
		// Free-number property: the menu closes and the player is added to ChatValues.pitL. The
		// prompts ask for a number or exit, and this handler writes nothing itself.
		if (item.getItemMeta().getDisplayName().equals("§c§lPLAYER_IDLE_TIMEOUT")) {
			player.closeInventory();
			ChatValues.pitL.add(player);
			player.sendMessage(ServerProperties.inst().prefix
					+ "§7Please specify a §c§lnumber §7for §c§lPLAYER_IDLE_TIMEOUT§7.");
			player.sendMessage(ServerProperties.inst().prefix + "§7To cancel type §c§lexit§7.");
		}
		if (item.getItemMeta().getDisplayName().equals("§c§lPVP")) {
			boolean value = Boolean.parseBoolean(Properties.getPropertyValue(ServerProperty.PVP));
			if (value) {
				player.closeInventory();
				Properties.setServerProperty(ServerProperty.PVP, false);
				player.sendMessage(ServerProperties.inst().prefix + "§c§lPVP §7has been changed to §c§lfalse§7!");
				propertiesGUI(player, pType.GAMEPLAY);
			} else {
				player.closeInventory();
				Properties.setServerProperty(ServerProperty.PVP, true);
				player.sendMessage(ServerProperties.inst().prefix + "§c§lPVP §7has been changed to §c§ltrue§7!");
				propertiesGUI(player, pType.GAMEPLAY);
			}
		}
		// Link entry uses ChatValues.respL. The prompts offer clear_RESOURCE_PACK to empty the
		// value and exit to cancel.
		if (item.getItemMeta().getDisplayName().equals("§c§lRESOURCE_PACK")) {
			player.closeInventory();
			ChatValues.respL.add(player);
			player.sendMessage(
					ServerProperties.inst().prefix + "§7Please specify a §c§llink §7for §c§lRESOURCE_PACK§7.");
			player.sendMessage(
					ServerProperties.inst().prefix + "§7To clear type §c§lclear_RESOURCE_PACK§7.");
			player.sendMessage(ServerProperties.inst().prefix + "§7To cancel type §c§lexit§7.");
		}
		if (item.getItemMeta().getDisplayName().equals("§c§lSPAWN_ANIMALS")) {
			boolean value = Boolean.parseBoolean(Properties.getPropertyValue(ServerProperty.SPAWN_ANIMALS));
			if (value) {
				player.closeInventory();
				Properties.setServerProperty(ServerProperty.SPAWN_ANIMALS, false);
				player.sendMessage(
						ServerProperties.inst().prefix + "§c§lSPAWN_ANIMALS §7has been changed to §c§lfalse§7!");
				propertiesGUI(player, pType.GAMEPLAY);
			} else {
				player.closeInventory();
				Properties.setServerProperty(ServerProperty.SPAWN_ANIMALS, true);
				player.sendMessage(
						ServerProperties.inst().prefix + "§c§lSPAWN_ANIMALS §7has been changed to §c§ltrue§7!");
				propertiesGUI(player, pType.GAMEPLAY);
			}
		}
		if (item.getItemMeta().getDisplayName().equals("§c§lSPAWN_MONSTERS")) {
			boolean value = Boolean.parseBoolean(Properties.getPropertyValue(ServerProperty.SPAWN_MONSTERS));
			if (value) {
				player.closeInventory();
				Properties.setServerProperty(ServerProperty.SPAWN_MONSTERS, false);
				player.sendMessage(
						ServerProperties.inst().prefix + "§c§lSPAWN_MONSTERS §7has been changed to §c§lfalse§7!");
				propertiesGUI(player, pType.GAMEPLAY);
			} else {
				player.closeInventory();
				Properties.setServerProperty(ServerProperty.SPAWN_MONSTERS, true);
				player.sendMessage(
						ServerProperties.inst().prefix + "§c§lSPAWN_MONSTERS §7has been changed to §c§ltrue§7!");
				propertiesGUI(player, pType.GAMEPLAY);
			}
		}
		if (item.getItemMeta().getDisplayName().equals("§c§lSPAWN_NPCS")) {
			boolean value = Boolean.parseBoolean(Properties.getPropertyValue(ServerProperty.SPAWN_NPCS));
			if (value) {
				player.closeInventory();
				Properties.setServerProperty(ServerProperty.SPAWN_NPCS, false);
				player.sendMessage(ServerProperties.inst().prefix + "§c§lSPAWN_NPCS §7has been changed to §c§lfalse§7!");
				propertiesGUI(player, pType.GAMEPLAY);
			} else {
				player.closeInventory();
				Properties.setServerProperty(ServerProperty.SPAWN_NPCS, true);
				player.sendMessage(ServerProperties.inst().prefix + "§c§lSPAWN_NPCS §7has been changed to §c§ltrue§7!");
				propertiesGUI(player, pType.GAMEPLAY);
			}
		}
		// Number entry for SPAWN_PROTECTION via ChatValues.sprotL, using the same
		// close-enrol-prompt steps as the other text inputs.
		if (item.getItemMeta().getDisplayName().equals("§c§lSPAWN_PROTECTION")) {
			player.closeInventory();
			ChatValues.sprotL.add(player);
			player.sendMessage(ServerProperties.inst().prefix
					+ "§7Please specify a §c§lnumber §7for §c§lSPAWN_PROTECTION§7.");
			player.sendMessage(ServerProperties.inst().prefix + "§7To cancel type §c§lexit§7.");
		}
		// Number entry via ChatValues.vdisL. The prompt states the 3 to 32 range to the player,
		// but this handler does not check that range.
		if (item.getItemMeta().getDisplayName().equals("§c§lVIEW_DISTANCE")) {
			player.closeInventory();
			ChatValues.vdisL.add(player);
			player.sendMessage(ServerProperties.inst().prefix
					+ "§7Please specify a §c§lnumber §7between §c§l3 - 32 §7for §c§lVIEW_DISTANCE§7.");
			player.sendMessage(ServerProperties.inst().prefix + "§7To cancel type §c§lexit§7.");
		}
		// Back returns to the category menu, which replaces this page in the player's view.
		if (item.getItemMeta().getDisplayName().equals("§4§l<-- Back"))
			catGUI(player);

	}

	/**
	 * Handles clicks on the map page using the same title filter and guard sequence as the
	 * gameplay handler, reopening pType.MAP after each change.
	 */
	@EventHandler
	public void onInventoryClickMap(InventoryClickEvent e) {
		// 1.14 servers read the title from the view instead of the inventory
		String ver = (Bukkit.getServer().getClass().getPackage().getName().split("\\.")[3]);
		if (ver.startsWith("v1_14")) {
			if (!e.getView().getTitle().equals("§8§lServer.PROPERTIES Map"))
				return;
		} else {
			if (!ChatColor.stripColor(e.getInventory().getTitle()).equals("Server.PROPERTIES Map"))

				return;
		}
		if (e.getClickedInventory() == null)
			return;
		if (e.getClickedInventory().getType() == InventoryType.PLAYER || e.getClickedInventory().getType() == null)
			return;
		Player player = (Player) e.getWhoClicked();
		ItemStack item = e.getCurrentItem();
		e.setCancelled(true);
		if (item == null || item.getType() == Material.AIR) {
			player.closeInventory();
			return;
		}
		if (!item.hasItemMeta())
			return;
		if (item.getItemMeta().getDisplayName().equals("§c§lALLOW_NETHER")) {
			boolean value = Boolean.parseBoolean(Properties.getPropertyValue(ServerProperty.NETHER));
			if (value) {
				player.closeInventory();
				Properties.setServerProperty(ServerProperty.NETHER, false);
				player.sendMessage(ServerProperties.inst().prefix + "§c§lALLOW_NETHER §7has been changed to §c§lfalse§7!");
				propertiesGUI(player, pType.MAP);
			} else {
				player.closeInventory();
				Properties.setServerProperty(ServerProperty.NETHER, true);
				player.sendMessage(ServerProperties.inst().prefix + "§c§lALLOW_NETHER §7has been changed to §c§ltrue§7!");
				propertiesGUI(player, pType.MAP);
			}
		}
		if (item.getItemMeta().getDisplayName().equals("§c§lGENERATE_STRUCTURES")) {
			boolean value = Boolean.parseBoolean(Properties.getPropertyValue(ServerProperty.GENERATE_STRUCTURES));
			if (value) {
				player.closeInventory();
				Properties.setServerProperty(ServerProperty.GENERATE_STRUCTURES, false);
				player.sendMessage(
						ServerProperties.inst().prefix + "§c§lGENERATE_STRUCTURES §7has been changed to §c§lfalse§7!");
				propertiesGUI(player, pType.MAP);
			} else {
				player.closeInventory();
				Properties.setServerProperty(ServerProperty.GENERATE_STRUCTURES, true);
				player.sendMessage(
						ServerProperties.inst().prefix + "§c§lGENERATE_STRUCTURES §7has been changed to §c§ltrue§7!");
				propertiesGUI(player, pType.MAP);
			}
		}
		// Name entry via ChatValues.lvlnL. The menu stays closed until the player is shown another
		// one.
		if (item.getItemMeta().getDisplayName().equals("§c§lLEVEL_NAME")) {
			player.closeInventory();
			ChatValues.lvlnL.add(player);
			player.sendMessage(ServerProperties.inst().prefix
					+ "§7Please specify a §c§lname §7for §c§lLEVEL_NAME§7.");
			player.sendMessage(ServerProperties.inst().prefix + "§7To cancel type §c§lexit§7.");
		}
		// Cycles default → flat → largebiomes → amplified → buffet → default. Only these exact
		// lowercase strings match; any other stored value, such as one in different case, leaves
		// it unchanged.
		if (item.getItemMeta().getDisplayName().equals("§c§lLEVEL_TYPE")) {
			String value = Properties.getPropertyValue(ServerProperty.LEVEL_TYPE);
			// As with difficulty, value is fixed before the checks, so "default" advances only to
			// "flat" on one click and not further down the chain.
			if (value.equals("default")) {
				player.closeInventory();
				Properties.setServerProperty(ServerProperty.LEVEL_TYPE, "flat");
				player.sendMessage(ServerProperties.inst().prefix + "§c§lLEVEL_TYPE §7has been changed to §c§lflat§7!");
				propertiesGUI(player, pType.MAP);
			}
			if (value.equals("flat")) {
				player.closeInventory();
				Properties.setServerProperty(ServerProperty.LEVEL_TYPE, "largebiomes");
				player.sendMessage(
						ServerProperties.inst().prefix + "§c§lLEVEL_TYPE §7has been changed to §c§llargebiomes§7!");
				propertiesGUI(player, pType.MAP);
			}
			if (value.equals("largebiomes")) {
				player.closeInventory();
				Properties.setServerProperty(ServerProperty.LEVEL_TYPE, "amplified");
				player.sendMessage(
						ServerProperties.inst().prefix + "§c§lLEVEL_TYPE §7has been changed to §c§lamplified§7!");
				propertiesGUI(player, pType.MAP);
			}
			if (value.equals("amplified")) {
				player.closeInventory();
				Properties.setServerProperty(ServerProperty.LEVEL_TYPE, "buffet");
				player.sendMessage(ServerProperties.inst().prefix + "§c§lLEVEL_TYPE §7has been changed to §c§lbuffet§7!");
				propertiesGUI(player, pType.MAP);
			}
			if (value.equals("buffet")) {
				player.closeInventory();
				Properties.setServerProperty(ServerProperty.LEVEL_TYPE, "default");
				player.sendMessage(
						ServerProperties.inst().prefix + "§c§lLEVEL_TYPE §7has been changed to §c§ldefault§7!");
				propertiesGUI(player, pType.MAP);
			}

		}
		// Seed entry via ChatValues.lvlsL; any text is requested, not only digits.
		if (item.getItemMeta().getDisplayName().equals("§c§lLEVEL_SEED")) {
			player.closeInventory();
			ChatValues.lvlsL.add(player);
			player.sendMessage(ServerProperties.inst().prefix
					+ "§7Please specify a §c§lseed §7for §c§lLEVEL_SEED§7.");
			player.sendMessage(ServerProperties.inst().prefix + "§7To cancel type §c§lexit§7.");
		}
		if (item.getItemMeta().getDisplayName().equals("§c§lMAX_BUILD_HEIGHT")) {
			player.closeInventory();
			ChatValues.mbhL.add(player);
			player.sendMessage(ServerProperties.inst().prefix
					+ "§7Please specify a §c§lnumber §7for §c§lMAX_BUILD_HEIGHT§7.");
			player.sendMessage(ServerProperties.inst().prefix + "§7To cancel type §c§lexit§7.");
		}
		// Number entry via ChatValues.mwsL, with the allowed range given to the player only in the
		// prompt text.
		if (item.getItemMeta().getDisplayName().equals("§c§lMAX_WORLD_SIZE")) {
			player.closeInventory();
			ChatValues.mwsL.add(player);
			player.sendMessage(ServerProperties.inst().prefix
					+ "§7Please specify a §c§lnumber §7between §c§l1 - 29999984 §7for §c§lMAX_WORLD_SIZE§7.");
			player.sendMessage(ServerProperties.inst().prefix + "§7To cancel type §c§lexit§7.");
		}
		// Back from the map page also returns to catGUI.
		if (item.getItemMeta().getDisplayName().equals("§4§l<-- Back"))
			catGUI(player);

	}

	/**
	 * Handles clicks on the server page: toggles for query, RCON, online mode, proxy, snooper,
	 * native transport and whitelist; chat entry for the numeric and text fields. The page reopens
	 * as pType.SERVER after each toggle.
	 */
	@EventHandler
	public void onInventoryClickServer(InventoryClickEvent e) {
		// 1.14 servers read the title from the view instead of the inventory
		String ver = (Bukkit.getServer().getClass().getPackage().getName().split("\\.")[3]);
		if (ver.startsWith("v1_14")) {
			if (!e.getView().getTitle().equals("§8§lServer.PROPERTIES Server"))
				return;
		} else {
			if (!ChatColor.stripColor(e.getInventory().getTitle()).equals("Server.PROPERTIES Server"))

				return;
		}
		if (e.getClickedInventory() == null)
			return;
		if (e.getClickedInventory().getType() == InventoryType.PLAYER || e.getClickedInventory().getType() == null)
			return;
		Player player = (Player) e.getWhoClicked();
		ItemStack item = e.getCurrentItem();
		e.setCancelled(true);
		if (item == null || item.getType() == Material.AIR) {
			player.closeInventory();
			return;
		}
		if (!item.hasItemMeta())
			return;
		if (item.getItemMeta().getDisplayName().equals("§c§lENABLE_QUERY")) {
			boolean value = Boolean.parseBoolean(Properties.getPropertyValue(ServerProperty.QUERY));
			if (value) {
				player.closeInventory();
				Properties.setServerProperty(ServerProperty.QUERY, false);
				player.sendMessage(ServerProperties.inst().prefix + "§c§lENABLE_QUERY §7has been changed to §c§lfalse§7!");
				propertiesGUI(player, pType.SERVER);
			} else {
				player.closeInventory();
				Properties.setServerProperty(ServerProperty.QUERY, true);
				player.sendMessage(ServerProperties.inst().prefix + "§c§lENABLE_QUERY §7has been changed to §c§ltrue§7!");
				propertiesGUI(player, pType.SERVER);
			}
		}
		if (item.getItemMeta().getDisplayName().equals("§c§lENABLE_RCON")) {
			boolean value = Boolean.parseBoolean(Properties.getPropertyValue(ServerProperty.REMOTE_CONTROL));
			if (value) {
				player.closeInventory();
				Properties.setServerProperty(ServerProperty.REMOTE_CONTROL, false);
				player.sendMessage(ServerProperties.inst().prefix + "§c§lENABLE_RCON §7has been changed to §c§lfalse§7!");
				propertiesGUI(player, pType.SERVER);
			} else {
				player.closeInventory();
				Properties.setServerProperty(ServerProperty.REMOTE_CONTROL, true);
				player.sendMessage(ServerProperties.inst().prefix + "§c§lENABLE_RCON §7has been changed to §c§ltrue§7!");
				propertiesGUI(player, pType.SERVER);
			}
		}
		if (item.getItemMeta().getDisplayName().equals("§c§lMAX_PLAYERS")) {
			player.closeInventory();
			ChatValues.mpL.add(player);
			player.sendMessage(ServerProperties.inst().prefix
					+ "§7Please specify a §c§lnumber §7for §c§lMAX_PLAYERS§7.");
			player.sendMessage(ServerProperties.inst().prefix + "§7To cancel type §c§lexit§7.");
		}
		// MOTD entry via ChatValues.motdL. The lore shown on the page splits the stored value into
		// several lines.
		if (item.getItemMeta().getDisplayName().equals("§c§lMOTD")) {
			player.closeInventory();
			ChatValues.motdL.add(player);
			player.sendMessage(ServerProperties.inst().prefix + "§7Please specify a §c§lmotd §7for §c§lMOTD§7.");
			player.sendMessage(ServerProperties.inst().prefix + "§7To cancel type §c§lexit§7.");
		}
		if (item.getItemMeta().getDisplayName().equals("§c§lONLINE_MODE")) {
			boolean value = Boolean.parseBoolean(Properties.getPropertyValue(ServerProperty.ONLINE_MODE));
			if (value) {
				player.closeInventory();
				Properties.setServerProperty(ServerProperty.ONLINE_MODE, false);
				player.sendMessage(ServerProperties.inst().prefix + "§c§lONLINE_MODE §7has been changed to §c§lfalse§7!");
				propertiesGUI(player, pType.SERVER);
			} else {
				player.closeInventory();
				Properties.setServerProperty(ServerProperty.ONLINE_MODE, true);
				player.sendMessage(ServerProperties.inst().prefix + "§c§lONLINE_MODE §7has been changed to §c§ltrue§7!");
				propertiesGUI(player, pType.SERVER);
			}
		}
		if (item.getItemMeta().getDisplayName().equals("§c§lPREVENT_PROXY_CONNECTIONS")) {
			boolean value = Boolean.parseBoolean(Properties.getPropertyValue(ServerProperty.PREVENT_PROXY_CONNECTIONS));
			if (value) {
				player.closeInventory();
				Properties.setServerProperty(ServerProperty.PREVENT_PROXY_CONNECTIONS, false);
				player.sendMessage(
						ServerProperties.inst().prefix + "§c§lPREVENT_PROXY_CONNECTIONS §7has been changed to §c§lfalse§7!");
				propertiesGUI(player, pType.SERVER);
			} else {
				player.closeInventory();
				Properties.setServerProperty(ServerProperty.PREVENT_PROXY_CONNECTIONS, true);
				player.sendMessage(
						ServerProperties.inst().prefix + "§c§lPREVENT_PROXY_CONNECTIONS §7has been changed to §c§ltrue§7!");
				propertiesGUI(player, pType.SERVER);
			}
		}
		// Port entries for query, RCON and server each use their own ChatValues list (qportL,
		// rportL, sportL), so whatever reads those lists can tell which property the typed number
		// is for.
		if (item.getItemMeta().getDisplayName().equals("§c§lQUERY.PORT")) {
			player.closeInventory();
			ChatValues.qportL.add(player);
			player.sendMessage(ServerProperties.inst().prefix
					+ "§7Please specify a §c§lnumber §7for §c§lQUERY.PORT§7.");
			player.sendMessage(ServerProperties.inst().prefix + "§7To cancel type §c§lexit§7.");
		}
		// Password entry via ChatValues.rpassL. The current value is also shown in plain text in
		// this button's lore on the server page.
		if (item.getItemMeta().getDisplayName().equals("§c§lRCON.PASSWORD")) {
			player.closeInventory();
			ChatValues.rpassL.add(player);
			player.sendMessage(ServerProperties.inst().prefix
					+ "§7Please specify a §c§lpassword §7for §c§lRCON.PASSWORD§7.");
			player.sendMessage(ServerProperties.inst().prefix + "§7To cancel type §c§lexit§7.");
		}
		if (item.getItemMeta().getDisplayName().equals("§c§lRCON.PORT")) {
			player.closeInventory();
			ChatValues.rportL.add(player);
			player.sendMessage(ServerProperties.inst().prefix
					+ "§7Please specify a §c§lnumber §7for §c§lRCON.PORT§7.");
			player.sendMessage(ServerProperties.inst().prefix + "§7To cancel type §c§lexit§7.");
		}
		// IP entry via ChatValues.sipL, prompting for an IP rather than a number.
		if (item.getItemMeta().getDisplayName().equals("§c§lSERVER_IP")) {
			player.closeInventory();
			ChatValues.sipL.add(player);
			player.sendMessage(ServerProperties.inst().prefix + "§7Please specify a §c§lIP §7for §c§lSERVER_IP§7.");
			player.sendMessage(ServerProperties.inst().prefix + "§7To cancel type §c§lexit§7.");
		}

		if (item.getItemMeta().getDisplayName().equals("§c§lSERVER_PORT")) {
			player.closeInventory();
			ChatValues.sportL.add(player);
			player.sendMessage(ServerProperties.inst().prefix
					+ "§7Please specify a §c§lnumber §7for §c§lSERVER_PORT§7.");
			player.sendMessage(ServerProperties.inst().prefix + "§7To cancel type §c§lexit§7.");
		}
		if (item.getItemMeta().getDisplayName().equals("§c§lSNOOPER_ENABLED")) {
			boolean value = Boolean.parseBoolean(Properties.getPropertyValue(ServerProperty.SNOOPER));
			if (value) {
				player.closeInventory();
				Properties.setServerProperty(ServerProperty.SNOOPER, false);
				player.sendMessage(
						ServerProperties.inst().prefix + "§c§lSNOOPER_ENABLED §7has been changed to §c§lfalse§7!");
				propertiesGUI(player, pType.SERVER);
			} else {
				player.closeInventory();
				Properties.setServerProperty(ServerProperty.SNOOPER, true);
				player.sendMessage(
						ServerProperties.inst().prefix + "§c§lSNOOPER_ENABLED §7has been changed to §c§ltrue§7!");
				propertiesGUI(player, pType.SERVER);
			}
		}
		if (item.getItemMeta().getDisplayName().equals("§c§lUSE_NATIVE_TRANSPORT")) {
			boolean value = Boolean.parseBoolean(Properties.getPropertyValue(ServerProperty.NATIVE_TRANSPORT));
			if (value) {
				player.closeInventory();
				Properties.setServerProperty(ServerProperty.NATIVE_TRANSPORT, false);
				player.sendMessage(
						ServerProperties.inst().prefix + "§c§lUSE_NATIVE_TRANSPORT §7has been changed to §c§lfalse§7!");
				propertiesGUI(player, pType.SERVER);
			} else {
				player.closeInventory();
				Properties.setServerProperty(ServerProperty.NATIVE_TRANSPORT, true);
				player.sendMessage(
						ServerProperties.inst().prefix + "§c§lUSE_NATIVE_TRANSPORT §7has been changed to §c§ltrue§7!");
				propertiesGUI(player, pType.SERVER);
			}
		}
		// The button is matched as WHITE_LIST, and the chat message uses the spelling WHITELIST,
		// so changing one text does not affect matching.
		if (item.getItemMeta().getDisplayName().equals("§c§lWHITE_LIST")) {
			boolean value = Boolean.parseBoolean(Properties.getPropertyValue(ServerProperty.WHITE_LIST));
			if (value) {
				player.closeInventory();
				Properties.setServerProperty(ServerProperty.WHITE_LIST, false);
				player.sendMessage(ServerProperties.inst().prefix + "§c§lWHITELIST §7has been changed to §c§lfalse§7!");
				propertiesGUI(player, pType.SERVER);
			} else {
				player.closeInventory();
				Properties.setServerProperty(ServerProperty.WHITE_LIST, true);
				player.sendMessage(ServerProperties.inst().prefix + "§c§lWHITELIST §7has been changed to §c§ltrue§7!");
				propertiesGUI(player, pType.SERVER);
			}
		}
		if (item.getItemMeta().getDisplayName().equals("§c§lENFORCE_WHITELIST")) {
			boolean value = Boolean.parseBoolean(Properties.getPropertyValue(ServerProperty.ENFORCE_WHITELIST));
			if (value) {
				player.closeInventory();
				Properties.setServerProperty(ServerProperty.ENFORCE_WHITELIST, false);
				player.sendMessage(
						ServerProperties.inst().prefix + "§c§lENFORCE_WHITELIST §7has been changed to §c§lfalse§7!");
				propertiesGUI(player, pType.SERVER);
			} else {
				player.closeInventory();
				Properties.setServerProperty(ServerProperty.ENFORCE_WHITELIST, true);
				player.sendMessage(
						ServerProperties.inst().prefix + "§c§lENFORCE_WHITELIST §7has been changed to §c§ltrue§7!");
				propertiesGUI(player, pType.SERVER);
			}
		}
		// Back returns to catGUI, the same as on the other two pages.
		if (item.getItemMeta().getDisplayName().equals("§4§l<-- Back"))
			catGUI(player);

	}

	/**
	 * Handles the restart confirmation page. Yes! closes the view and starts a broadcast countdown
	 * that ends in ServerProperties.inst().restart(); No! goes back to the category menu.
	 */
	@EventHandler
	public void onInventoryClickRestart(InventoryClickEvent e) {
		// 1.14 servers read the title from the view instead of the inventory
		String ver = (Bukkit.getServer().getClass().getPackage().getName().split("\\.")[3]);
		if (ver.startsWith("v1_14")) {
			if (!e.getView().getTitle().equals("§8§lServer.PROPERTIES Restart"))
				return;
		} else {
			if (!ChatColor.stripColor(e.getInventory().getTitle()).equals("Server.PROPERTIES Restart"))

				return;
		}
		if (e.getClickedInventory() == null)
			return;
		if (e.getClickedInventory().getType() == InventoryType.PLAYER || e.getClickedInventory().getType() == null)
			return;
		Player player = (Player) e.getWhoClicked();
		ItemStack item = e.getCurrentItem();
		e.setCancelled(true);
		if (item == null || item.getType() == Material.AIR) {
			player.closeInventory();
			return;
		}
		// Each Yes! click schedules its own timer, so two confirmations would run two countdowns
		// and call restart twice.
		if (item.getItemMeta().getDisplayName().equals("§a§lYes!")) {
			player.closeInventory();

			// The task runs on the server's main thread, starting on the next tick (delay 0) and
			// then every 20 ticks, one second.
			new BukkitRunnable() {
				// The broadcast uses i and then decrements it. The first run announces 10 and
				// leaves 9; the tenth run announces 1, leaves 0, and triggers the restart below.
				int i = 10;

				@Override
				public void run() {
					Bukkit.broadcastMessage(
							ServerProperties.inst().prefix + "§7Server will restart in §c§l" + (i--) + " seconds§7!");
					// The task is cancelled before restart() so no further countdown runs are
					// scheduled after the restart begins.
					if (i < 1) {
						cancel();
						ServerProperties.inst().restart();
					}
				}
			}.runTaskTimer(ServerProperties.inst(), 0, 20);

		}
		// No! reopens the category menu; any other item on this page only has its click cancelled.
		if (item.getItemMeta().getDisplayName().equals("§4§lNo!"))
			catGUI(player);

	}
}
