/*
 * Lets a player view and change server.properties through chest-style inventory menus. A main grid
 * shows each property's current value, read straight from the file. Clicking a property opens a
 * true/false, plus/minus, choice or chat-prompt editor. Every menu carries the same visible title,
 * so onInventoryClick tells the submenus apart by the static Title field and the clicked item's
 * display name. The static fields hold the open submenu's state: click branches fill them, and a
 * builder method then reads them to draw the items. switchMenu swaps those fields per player
 * before a click is handled, and changes are applied by making the player run an sp command, after
 * which a menu is redrawn.
 */
package me.Finn1385.ServerProperties.GUI;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.Finn1385.ServerProperties.Conversations.ConvAbandon;
import me.Finn1385.ServerProperties.Conversations.ConvPrefix;
import me.Finn1385.ServerProperties.Conversations.LevelName.LevelNamePrompt;
import me.Finn1385.ServerProperties.Conversations.LevelSeed.LevelSeedPrompt;
import me.Finn1385.ServerProperties.Conversations.MOTD.MOTDPrompt;
import me.Finn1385.ServerProperties.Conversations.MaxBuildHeight.MBHPrompt;
import me.Finn1385.ServerProperties.Conversations.MaxWorldSize.MWSPrompt;
import me.Finn1385.ServerProperties.Conversations.ResourcePack.RPPrompt;
import me.Finn1385.ServerProperties.Conversations.ServerName.ServerNamePrompt;
import me.Finn1385.ServerProperties.Properties;
import me.Finn1385.ServerProperties.ServerProperties;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.conversations.Conversation;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * Acts as the executor of a command that opens the main grid, and as the listener whose click
 * handler drives the menus built here.
 */
public class GUIMenu implements CommandExecutor, Listener {

	/**
	 * Raw value of the property being edited, as returned by getString. It is shown in the lore of
	 * the current-value book.
	 */
	public static String Info = null;
	/**
	 * Display name of the current-value book. It equals the main grid's button name for the same
	 * property, which lets a click on the book reopen the submenu.
	 */
	public static String Name = null;
	/**
	 * Identifies the open submenu. The click branches compare it with ==, which matches only
	 * because each assignment and comparison uses an identical string literal, and Java interns
	 * such literals; assigning a built or concatenated string here would stop every branch from
	 * matching.
	 */
	public static String Title = null;
	/**
	 * Suffix appended after Info in GUIInt's lore, for example "Minutes"; an empty string leaves
	 * only a trailing space.
	 */
	public static String Unit = null;
	/**
	 * Integer sent in the sp command by the plus/minus and choice branches. It starts at 0, the
	 * same default switchMenu gives a new player.
	 */
	public static int value = 0;
	/**
	 * Stack size of the current-value book in GUIInt and GUIChoices, used as a visual counter of
	 * value. The open branches raise 0 to 1, and VIEW_DISTANCE keeps it within 2 to 32.
	 */
	public static int amount = 1;
	/**
	 * Display names of the option items in the choice menus, in slot order. The click handler sets
	 * them before calling GUIChoices, GUIOpLevel or GUILevelType; only GUILevelType reads N5.
	 */
	public static String N1 = null;
	public static String N2 = null;
	public static String N3 = null;
	public static String N4 = null;
	public static String N5 = null;
	/**
	 * Lore lines for the options named N1 to N4, in the same order.
	 */
	public static List<String> L1 = null;
	public static List<String> L2 = null;
	public static List<String> L3 = null;
	public static List<String> L4 = null;
	/** The player whose menu the fields above hold; every other player's is kept in menus by name. */
	static String owner = null;
	/**
	 * Saved field values for every player who is not the current owner, keyed by player name.
	 * switchMenu fixes the array layout: slots 0 to 3 hold Info, Name, Title and Unit; 4 and 5
	 * hold value and amount as Integers; 6 to 10 hold N1 to N5; 11 to 14 hold L1 to L4. The first
	 * save is stored under a null key because owner starts as null, which HashMap permits.
	 */
	static Map<String, Object[]> menus = new HashMap<>();

	/** Keeps the fields of the last player who clicked and loads the clicking player's, so two editors never share one menu. */
	@SuppressWarnings("unchecked")
	static void switchMenu(Player player) {
		// A repeat click by the same player leaves the fields untouched, so that player's submenu
		// state carries from one click to the next.
		if (player.getName().equals(owner)) return;
		// The snapshot must be taken before the fields are overwritten below, or the previous
		// owner's state is lost. The primitives value and amount are boxed to Integer here.
		menus.put(owner, new Object[] { Info, Name, Title, Unit, value, amount, N1, N2, N3, N4, N5, L1, L2, L3, L4 });
		// A player with nothing saved starts from defaults that match the field initializers: all
		// nulls, value 0 and amount 1.
		Object[] menu = menus.getOrDefault(player.getName(), new Object[] { null, null, null, null, 0, 1, null, null, null, null, null, null, null, null, null });
		Info = (String) menu[0];
		Name = (String) menu[1];
		Title = (String) menu[2];
		Unit = (String) menu[3];
		// Unboxing is safe only because both array literals in this method put Integers in slots 4
		// and 5; a new layout must keep that.
		value = (Integer) menu[4];
		amount = (Integer) menu[5];
		N1 = (String) menu[6];
		N2 = (String) menu[7];
		N3 = (String) menu[8];
		N4 = (String) menu[9];
		N5 = (String) menu[10];
		L1 = (List<String>) menu[11];
		L2 = (List<String>) menu[12];
		L3 = (List<String>) menu[13];
		L4 = (List<String>) menu[14];
		// owner changes only after the load, so the next call compares against the player whose
		// state now sits in the fields.
		owner = player.getName();
	}

	/**
	 * Opens and parses the whole file on every call, then returns the value for key s.
	 * java.util.Properties.getProperty gives null for a missing key, while an IOException, such as
	 * a missing file, yields "". The constructor's null checks therefore fire only when the file
	 * was read and lacked the key. try-with-resources closes the stream on both paths.
	 */
	public static String getString(String s, File f) {
		java.util.Properties pr = new java.util.Properties();
		try (FileInputStream in = new FileInputStream(f)) {
			pr.load(in);
			return pr.getProperty(s);
		} catch (IOException e) {
			return "";
		}
	} 
	/**
	 * A relative path, resolved against the JVM's working directory and shared by every getString
	 * call in this class.
	 */
	static File f = new File("server.properties");
	int time = 5;
	/**
	 * Read once per instance by the field initializer, which runs before the constructor body; the
	 * constructor then checks it for null.
	 */
	String SPv = getString("spawn-protection", f);
	/**
	 * Filled by the constructor, which uses it only for its own null check.
	 */
	String SNv;

	/**
	 * Builds the 54-slot main grid (six rows of nine). Each property is read fresh from the file,
	 * so reopening the grid shows values written by earlier sp commands. Opens the inventory for
	 * the player itself and also returns it.
	 */
	public static Inventory GUIEditor(Player player) {
		// onInventoryClick strips the colour codes and compares the rest case-insensitively, so
		// the plain text "Server.PROPERTIES Editor" is what marks this inventory and every other
		// menu here as handled by that method.
		Inventory inv = Bukkit.createInventory(null, 54, "§8§lServer.PROPERTIES Editor");

		ItemStack SP = new ItemStack(Material.BOOK_AND_QUILL);
		ItemMeta SPMeta = SP.getItemMeta();
		// Each display name doubles as a button id. onInventoryClick matches this exact string,
		// colour codes included, so renaming a button means changing the matching branch as well.
		SPMeta.setDisplayName("§c§lSPAWN_PROTECTION");
		// A local variable that hides the instance field of the same name; this method is static
		// and cannot see that field.
		String SPv = getString("spawn-protection", f);
		SPMeta.setLore(Arrays.asList("§7Current Value: §7§l"+ SPv));
		SP.setItemMeta(SPMeta);

		ItemStack SN = new ItemStack(Material.BOOK_AND_QUILL);
		ItemMeta SNMeta = SN.getItemMeta();
		SNMeta.setDisplayName("§c§lSERVER_NAME");
		String SNv = getString("server-name", f);
		// & is turned into § so colour codes stored with & in the file render in the lore; for
		// example, "&aHub" shows "Hub" in colour.
		SNMeta.setLore(Arrays.asList("§7Current Name: §7§l"+ SNv.replace("&", "§")));
		SN.setItemMeta(SNMeta);

		ItemStack FG = new ItemStack(Material.BOOK_AND_QUILL);
		ItemMeta FGMeta = FG.getItemMeta();
		FGMeta.setDisplayName("§c§lFORCE_GAMEMODE");
		String FGv = getString("force-gamemode", f);
		FGMeta.setLore(Arrays.asList("§7Current Value: §7§l"+ FGv));
		FG.setItemMeta(FGMeta);

		ItemStack NT = new ItemStack(Material.BOOK_AND_QUILL);
		ItemMeta NTMeta = NT.getItemMeta();
		NTMeta.setDisplayName("§c§lNETHER");
		String NTv = getString("allow-nether", f);
		NTMeta.setLore(Arrays.asList("§7Current Value: §7§l"+ NTv));
		NT.setItemMeta(NTMeta);

		ItemStack DG = new ItemStack(Material.BOOK_AND_QUILL);
		ItemMeta DGMeta = DG.getItemMeta();
		DGMeta.setDisplayName("§c§lDEFAULT_GAMEMODE");
		String DGv = getString("gamemode", f);
		DGMeta.setLore(Arrays.asList("§7Current Value: §7§l"+ DGv));
		DG.setItemMeta(DGMeta);

		ItemStack QY = new ItemStack(Material.BOOK_AND_QUILL);
		ItemMeta QYMeta = QY.getItemMeta();
		QYMeta.setDisplayName("§c§lQUERY");
		String QYv = getString("enable-query", f);
		QYMeta.setLore(Arrays.asList("§7Current Value: §7§l"+ QYv));
		QY.setItemMeta(QYMeta);

		ItemStack PIT = new ItemStack(Material.BOOK_AND_QUILL);
		ItemMeta PITMeta = PIT.getItemMeta();
		PITMeta.setDisplayName("§c§lPLAYER_IDLE_TIMEOUT");
		String PITv = getString("player-idle-timeout", f);
		PITMeta.setLore(Arrays.asList("§7Current Value: §7§l"+ PITv));
		PIT.setItemMeta(PITMeta);

		ItemStack DT = new ItemStack(Material.BOOK_AND_QUILL);
		ItemMeta DTMeta = DT.getItemMeta();
		DTMeta.setDisplayName("§c§lDIFFICULTY");
		String DTv = getString("difficulty", f);
		DTMeta.setLore(Arrays.asList("§7Current Value: §7§l"+ DTv));
		DT.setItemMeta(DTMeta);

		ItemStack SM = new ItemStack(Material.BOOK_AND_QUILL);
		ItemMeta SMMeta = SM.getItemMeta();
		SMMeta.setDisplayName("§c§lSPAWN_MONSTERS");
		String SMv = getString("spawn-monsters", f);
		SMMeta.setLore(Arrays.asList("§7Current Value: §7§l"+ SMv));
		SM.setItemMeta(SMMeta);

		ItemStack OPL = new ItemStack(Material.BOOK_AND_QUILL);
		ItemMeta OPLMeta = OPL.getItemMeta();
		OPLMeta.setDisplayName("§c§lOP_PERMISSION_LEVEL");
		String OPLv = getString("op-permission-level", f);
		OPLMeta.setLore(Arrays.asList("§7Current Value: §7§l"+ OPLv));
		OPL.setItemMeta(OPLMeta);

		ItemStack RP = new ItemStack(Material.BOOK_AND_QUILL);
		ItemMeta RPMeta = RP.getItemMeta();
		RPMeta.setDisplayName("§c§lRESOURCE_PACK");
		String RPv = getString("resource-pack", f);
		RPMeta.setLore(Arrays.asList("§7Current Value: §7§l"+ RPv));
		RP.setItemMeta(RPMeta);

		ItemStack APA = new ItemStack(Material.BOOK_AND_QUILL);
		ItemMeta APAMeta = APA.getItemMeta();
		APAMeta.setDisplayName("§c§lANNOUNCE_PLAYER_ACHIEVEMENTS");
		String APAv = getString("announce-player-achievements", f);
		APAMeta.setLore(Arrays.asList("§7Current Value: §7§l"+ APAv));
		APA.setItemMeta(APAMeta);

		ItemStack PVP = new ItemStack(Material.BOOK_AND_QUILL);
		ItemMeta PVPMeta = PVP.getItemMeta();
		PVPMeta.setDisplayName("§c§lPVP");
		String PVPv = getString("pvp", f);
		PVPMeta.setLore(Arrays.asList("§7Current Value: §7§l"+ PVPv));
		PVP.setItemMeta(PVPMeta);

		ItemStack SPR = new ItemStack(Material.BOOK_AND_QUILL);
		ItemMeta SPRMeta = SPR.getItemMeta();
		SPRMeta.setDisplayName("§c§lSNOOPER");
		String SPRv = getString("snooper-enabled", f);
		SPRMeta.setLore(Arrays.asList("§7Current Value: §7§l"+ SPRv));
		SPR.setItemMeta(SPRMeta);

		ItemStack LN = new ItemStack(Material.BOOK_AND_QUILL);
		ItemMeta LNMeta = LN.getItemMeta();
		LNMeta.setDisplayName("§c§lLEVEL_NAME");
		String LNv = getString("level-name", f);
		LNMeta.setLore(Arrays.asList("§7Current Value: §7§l"+ LNv));
		LN.setItemMeta(LNMeta);

		ItemStack LT = new ItemStack(Material.BOOK_AND_QUILL);
		ItemMeta LTMeta = LT.getItemMeta();
		LTMeta.setDisplayName("§c§lLEVEL_TYPE");
		String LTv = getString("level-type", f);
		LTMeta.setLore(Arrays.asList("§7Current Value: §7§l"+ LTv));
		LT.setItemMeta(LTMeta);

		ItemStack LS = new ItemStack(Material.BOOK_AND_QUILL);
		ItemMeta LSMeta = LS.getItemMeta();
		LSMeta.setDisplayName("§c§lLEVEL_SEED");
		String LSv = getString("level-seed", f);
		LSMeta.setLore(Arrays.asList("§7Current Value: §7§l"+ LSv));
		LS.setItemMeta(LSMeta);

		ItemStack HC = new ItemStack(Material.BOOK_AND_QUILL);
		ItemMeta HCMeta = HC.getItemMeta();
		HCMeta.setDisplayName("§c§lHARDCORE");
		String HCv = getString("hardcore", f);
		HCMeta.setLore(Arrays.asList("§7Current Value: §7§l"+ HCv));
		HC.setItemMeta(HCMeta);

		ItemStack CB = new ItemStack(Material.BOOK_AND_QUILL);
		ItemMeta CBMeta = CB.getItemMeta();
		CBMeta.setDisplayName("§c§lCOMMAND_BLOCKS");
		String CBv = getString("enable-command-block", f);
		CBMeta.setLore(Arrays.asList("§7Current Value: §7§l"+ CBv));
		CB.setItemMeta(CBMeta);

		ItemStack MP = new ItemStack(Material.BOOK_AND_QUILL);
		ItemMeta MPMeta = MP.getItemMeta();
		MPMeta.setDisplayName("§c§lMAX_PLAYERS");
		String MPv = getString("max-players", f);
		MPMeta.setLore(Arrays.asList("§7Current Value: §7§l"+ MPv));
		MP.setItemMeta(MPMeta);

		ItemStack MVS = new ItemStack(Material.BOOK_AND_QUILL);
		ItemMeta MVSMeta = MVS.getItemMeta();
		MVSMeta.setDisplayName("§c§lMAX_WORLD_SIZE");
		String MVSv = getString("max-world-size", f);
		MVSMeta.setLore(Arrays.asList("§7Current Value: §7§l"+ MVSv));
		MVS.setItemMeta(MVSMeta);

		ItemStack DM = new ItemStack(Material.BOOK_AND_QUILL);
		ItemMeta DMMeta = DM.getItemMeta();
		DMMeta.setDisplayName("§c§lDEBUG_MODE");
		String DMv = getString("debug", f);
		DMMeta.setLore(Arrays.asList("§7Current Value: §7§l"+ DMv));
		DM.setItemMeta(DMMeta);

		ItemStack SNPC = new ItemStack(Material.BOOK_AND_QUILL);
		ItemMeta SNPCMeta = SNPC.getItemMeta();
		SNPCMeta.setDisplayName("§c§lSPAWN_NPCS");
		String SNPCv = getString("spawn-npcs", f);
		SNPCMeta.setLore(Arrays.asList("§7Current Value: §7§l"+ SNPCv));
		SNPC.setItemMeta(SNPCMeta);

		ItemStack SANIM = new ItemStack(Material.BOOK_AND_QUILL);
		ItemMeta SANIMMeta = SANIM.getItemMeta();
		SANIMMeta.setDisplayName("§c§lSPAWN_ANIMALS");
		String SANIMv = getString("spawn-animals", f);
		SANIMMeta.setLore(Arrays.asList("§7Current Value: §7§l"+ SANIMv));
		SANIM.setItemMeta(SANIMMeta);

		ItemStack FLY = new ItemStack(Material.BOOK_AND_QUILL);
		ItemMeta FLYMeta = FLY.getItemMeta();
		FLYMeta.setDisplayName("§c§lFLIGHT");
		String FLYv = getString("allow-flight", f);
		FLYMeta.setLore(Arrays.asList("§7Current Value: §7§l"+ FLYv));
		FLY.setItemMeta(FLYMeta);

		ItemStack VD = new ItemStack(Material.BOOK_AND_QUILL);
		ItemMeta VDMeta = VD.getItemMeta();
		VDMeta.setDisplayName("§c§lVIEW_DISTANCE");
		String VDv = getString("view-distance", f);
		VDMeta.setLore(Arrays.asList("§7Current Value: §7§l"+ VDv));
		VD.setItemMeta(VDMeta);

		ItemStack WL = new ItemStack(Material.BOOK_AND_QUILL);
		ItemMeta WLMeta = WL.getItemMeta();
		WLMeta.setDisplayName("§c§lWHITE_LIST");
		String WLv = getString("white-list", f);
		WLMeta.setLore(Arrays.asList("§7Current Value: §7§l"+ WLv));
		WL.setItemMeta(WLMeta);

		ItemStack GSTR = new ItemStack(Material.BOOK_AND_QUILL);
		ItemMeta GSTRMeta = GSTR.getItemMeta();
		GSTRMeta.setDisplayName("§c§lGENERATE_STRUCTURES");
		String GSTRv = getString("generate-structures", f);
		GSTRMeta.setLore(Arrays.asList("§7Current Value: §7§l"+ GSTRv));
		GSTR.setItemMeta(GSTRMeta);

		ItemStack MBH = new ItemStack(Material.BOOK_AND_QUILL);
		ItemMeta MBHMeta = MBH.getItemMeta();
		MBHMeta.setDisplayName("§c§lMAX_BUILD_HEIGHT");
		String MBHv = getString("max-build-height", f);
		MBHMeta.setLore(Arrays.asList("§7Current Value: §7§l"+ MBHv));
		MBH.setItemMeta(MBHMeta);

		ItemStack MOTD = new ItemStack(Material.BOOK_AND_QUILL);
		ItemMeta MOTDMeta = MOTD.getItemMeta();
		MOTDMeta.setDisplayName("§c§lMOTD");
		String MOTDv = getString("motd", f);
		MOTDMeta.setLore(Arrays.asList("§7Current Value: §7§l"+ MOTDv.replace("&", "§")));
		MOTD.setItemMeta(MOTDMeta);

		ItemStack RCON = new ItemStack(Material.BOOK_AND_QUILL);
		ItemMeta RCONMeta = RCON.getItemMeta();
		RCONMeta.setDisplayName("§c§lREMOTE_CONTROL");
		String RCONv = getString("enable-rcon", f);
		RCONMeta.setLore(Arrays.asList("§7Current Value: §7§l"+ RCONv));
		RCON.setItemMeta(RCONMeta);

		// The bottom-right button. Its name routes the click to GUIRestart, so the server is not
		// restarted directly from here.
		ItemStack restart = new ItemStack(Material.REDSTONE_TORCH_ON);
		ItemMeta restartM = restart.getItemMeta();
		restartM.setDisplayName("§4§lServer restart");
		restart.setItemMeta(restartM);

		// A glass pane with damage value 15, named with a single space. No branch matches that
		// name, so clicking it only has the click cancelled.
		ItemStack empty = new ItemStack(Material.STAINED_GLASS_PANE, 1 , (short) 15);
		ItemMeta emptyMeta = empty.getItemMeta();
		emptyMeta.setDisplayName(" ");
		empty.setItemMeta(emptyMeta);

		// Slot index is row * 9 + column, so slots 0, 8, 9, 17 and so on form the left and right
		// borders, and slot 10 is row 1, column 1. Rows 0 to 3 each hold seven properties between
		// the border panes.
		inv.setItem(0, empty);
		inv.setItem(1, SP);
		inv.setItem(2, SN);
		inv.setItem(3, FG);
		inv.setItem(4, NT);
		inv.setItem(5, DG);
		inv.setItem(6, QY);
		inv.setItem(7, PIT);
		inv.setItem(8, empty);
		inv.setItem(9, empty);
		inv.setItem(10, DT);
		inv.setItem(11, SM);
		inv.setItem(12, OPL);
		inv.setItem(13, RP);
		inv.setItem(14, APA);
		inv.setItem(15, PVP);
		inv.setItem(16, SPR);
		inv.setItem(17, empty);
		inv.setItem(18, empty);
		inv.setItem(19, LN);
		inv.setItem(20, LT);
		inv.setItem(21, LS);
		inv.setItem(22, HC);
		inv.setItem(23, MP);
		inv.setItem(24, MVS);
		inv.setItem(25, DM);
		inv.setItem(26, empty);
		inv.setItem(27, empty);
		inv.setItem(28, SNPC);
		inv.setItem(29, SANIM);
		inv.setItem(30, FLY);
		inv.setItem(31, VD);
		inv.setItem(32, WL);
		inv.setItem(33, GSTR);
		inv.setItem(34, MBH);
		inv.setItem(35, empty);
		inv.setItem(36, empty);
		inv.setItem(37, empty);
		inv.setItem(38, empty);
		// Row four (slots 36 to 44) holds three properties in slots 39 to 41, including
		// COMMAND_BLOCKS, which is built earlier in the method but placed here.
		inv.setItem(39, MOTD);
		inv.setItem(40, CB);
		inv.setItem(41, RCON);
		inv.setItem(42, empty);
		inv.setItem(43, empty);
		inv.setItem(44, empty);
		inv.setItem(45, empty);
		inv.setItem(46, empty);
		inv.setItem(47, empty);
		inv.setItem(48, empty);
		inv.setItem(49, empty);
		inv.setItem(50, empty);
		inv.setItem(51, empty);
		inv.setItem(52, empty);
		// Slot 53 is the last index of a 54-slot inventory, so the restart button sits in the
		// bottom-right corner while the rest of that row is filler.
		inv.setItem(53, restart);
		// Because the grid opens here, callers that pass the result to openInventory open the same
		// inventory a second time.
		player.openInventory(inv);
		return inv;
	}

	/**
	 * Shared editor for every true/false property: the current-value book sits at slot 13, True at
	 * 20, False at 24 and Back at 35. It reads Name and Info, so a click branch must set both
	 * before calling it. Title, not the menu itself, tells the handler which property True or
	 * False applies to.
	 */
	public static Inventory GUIBoolean(Player player) {
		Inventory inv = Bukkit.createInventory(null, 36, "§8§lServer.PROPERTIES Editor");
		
		ItemStack CV = new ItemStack(Material.BOOK_AND_QUILL);
		ItemMeta CVMeta = CV.getItemMeta();
		CVMeta.setDisplayName(Name);
		// The book's name equals the main-grid button, so clicking it runs that property's
		// main-grid branch again, which re-reads the file and redraws this menu. That is how
		// "Click to refresh" works.
		CVMeta.setLore(Arrays.asList("§7Current Value: §7§l"+ Info, " ", "§8Click to refresh"));
		CV.setItemMeta(CVMeta);

		// Wool damage values 5 and 14 only change the look; the handler tells the buttons apart by
		// display name.
		ItemStack TRUE = new ItemStack(Material.WOOL, 1, (short) 5);
		ItemMeta TRUEMeta = TRUE.getItemMeta();
		TRUEMeta.setDisplayName("§a§lTrue");
		TRUE.setItemMeta(TRUEMeta);

		ItemStack FALSE = new ItemStack(Material.WOOL, 1, (short) 14);
		ItemMeta FALSEMeta = FALSE.getItemMeta();
		FALSEMeta.setDisplayName("§4§lFalse");
		FALSE.setItemMeta(FALSEMeta);

		ItemStack empty = new ItemStack(Material.STAINED_GLASS_PANE, 1 , (short) 15);
		ItemMeta emptyMeta = empty.getItemMeta();
		emptyMeta.setDisplayName(" ");
		empty.setItemMeta(emptyMeta);

		// The Back button's name is matched in onInventoryClick and opens the main grid from any
		// submenu.
		ItemStack back = new ItemStack(Material.BED);
		ItemMeta backMeta = back.getItemMeta();
		backMeta.setDisplayName("§c§l<-- Back");
		back.setItemMeta(backMeta);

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
		inv.setItem(12, empty);
		inv.setItem(13, CV);
		inv.setItem(14, empty);
		inv.setItem(15, empty);
		inv.setItem(16, empty);
		inv.setItem(17, empty);
		inv.setItem(18, empty);
		inv.setItem(19, empty);
		inv.setItem(20, TRUE);
		inv.setItem(21, empty);
		inv.setItem(22, empty);
		inv.setItem(23, empty);
		inv.setItem(24, FALSE);
		inv.setItem(25, empty);
		inv.setItem(26, empty);
		inv.setItem(27, empty);
		inv.setItem(28, empty);
		inv.setItem(29, empty);
		inv.setItem(30, empty);
		inv.setItem(31, empty);
		inv.setItem(32, empty);
		inv.setItem(33, empty);
		inv.setItem(34, empty);
		inv.setItem(35, back);
		player.openInventory(inv);
		return inv;
	}

	/**
	 * Plus/minus editor for integer properties, 45 slots: +1 at slot 13, the value book at 22 and
	 * -1 at 31 form a centre column, with Back at 44. The book's stack size is amount, so a value
	 * of 10 shows ten books. Its lore is Info followed by Unit, for example "5 Minutes".
	 */
	public static Inventory GUIInt(Player player) {
		Inventory inv = Bukkit.createInventory(null, 45, "§8§lServer.PROPERTIES Editor");
		
		ItemStack CV = new ItemStack(Material.BOOK_AND_QUILL, amount);
		ItemMeta CVMeta = CV.getItemMeta();
		CVMeta.setDisplayName(Name);
		// Info is set only when a main-grid branch opens this menu, so after +1 or -1 the lore
		// keeps the value read at opening while the stack size follows the edits. Clicking the
		// book re-reads the file.
		CVMeta.setLore(Arrays.asList("§7Current Value: §7§l"+ Info + " " + Unit, " ", "§8Click to refresh"));
		CV.setItemMeta(CVMeta);

		ItemStack PlusOne = new ItemStack(Material.WOOL, 1, (short) 5);
		ItemMeta PlusOneMeta = PlusOne.getItemMeta();
		PlusOneMeta.setDisplayName("§a§l+1");
		PlusOne.setItemMeta(PlusOneMeta);

		ItemStack MinusOne = new ItemStack(Material.WOOL, 1, (short) 14);
		ItemMeta MinusOneMeta = MinusOne.getItemMeta();
		MinusOneMeta.setDisplayName("§4§l-1");
		MinusOne.setItemMeta(MinusOneMeta);

		ItemStack empty = new ItemStack(Material.STAINED_GLASS_PANE, 1 , (short) 15);
		ItemMeta emptyMeta = empty.getItemMeta();
		emptyMeta.setDisplayName(" ");
		empty.setItemMeta(emptyMeta);

		ItemStack back = new ItemStack(Material.BED);
		ItemMeta backMeta = back.getItemMeta();
		backMeta.setDisplayName("§c§l<-- Back");
		back.setItemMeta(backMeta);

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
		inv.setItem(12, empty);
		inv.setItem(13, PlusOne);
		inv.setItem(14, empty);
		inv.setItem(15, empty);
		inv.setItem(16, empty);
		inv.setItem(17, empty);
		inv.setItem(18, empty);
		inv.setItem(19, empty);
		inv.setItem(20, empty);
		inv.setItem(21, empty);
		inv.setItem(22, CV);
		inv.setItem(23, empty);
		inv.setItem(24, empty);
		inv.setItem(25, empty);
		inv.setItem(26, empty);
		inv.setItem(27, empty);
		inv.setItem(28, empty);
		inv.setItem(29, empty);
		inv.setItem(30, empty);
		inv.setItem(31, MinusOne);
		inv.setItem(32, empty);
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
		player.openInventory(inv);
		return inv;
	}

	/**
	 * Four-option editor for numbered choices, 45 slots: the value book at 13 and options at 28,
	 * 30, 32 and 34. Option stacks are 1, 1, 2 and 3, so each option's count matches its number,
	 * except option 0, which shows one nugget. The book's stack size is amount.
	 */
	public static Inventory GUIChoices(Player player) {
		Inventory inv = Bukkit.createInventory(null, 45, "§8§lServer.PROPERTIES Editor");
		
		ItemStack CV = new ItemStack(Material.BOOK_AND_QUILL, amount);
		ItemMeta CVMeta = CV.getItemMeta();
		CVMeta.setDisplayName(Name);
		CVMeta.setLore(Arrays.asList("§7Current Value: §7§l"+ Info, " ", "§8Click to refresh"));
		CV.setItemMeta(CVMeta);

		ItemStack Oh = new ItemStack(Material.GOLD_NUGGET, 1);
		ItemMeta OhMeta = Oh.getItemMeta();
		OhMeta.setDisplayName(N1);
		OhMeta.setLore(L1);
		Oh.setItemMeta(OhMeta);

		ItemStack One = new ItemStack(Material.GOLD_NUGGET, 1);
		ItemMeta OneMeta = One.getItemMeta();
		OneMeta.setDisplayName(N2);
		OneMeta.setLore(L2);
		One.setItemMeta(OneMeta);

		ItemStack Two = new ItemStack(Material.GOLD_NUGGET, 2);
		ItemMeta TwoMeta = Two.getItemMeta();
		TwoMeta.setDisplayName(N3);
		TwoMeta.setLore(L3);
		Two.setItemMeta(TwoMeta);

		ItemStack Three = new ItemStack(Material.GOLD_NUGGET, 3);
		ItemMeta ThreeMeta = Three.getItemMeta();
		ThreeMeta.setDisplayName(N4);
		ThreeMeta.setLore(L4);
		Three.setItemMeta(ThreeMeta);

		ItemStack empty = new ItemStack(Material.STAINED_GLASS_PANE, 1 , (short) 15);
		ItemMeta emptyMeta = empty.getItemMeta();
		emptyMeta.setDisplayName(" ");
		empty.setItemMeta(emptyMeta);

		ItemStack back = new ItemStack(Material.BED);
		ItemMeta backMeta = back.getItemMeta();
		backMeta.setDisplayName("§c§l<-- Back");
		back.setItemMeta(backMeta);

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
		inv.setItem(12, empty);
		inv.setItem(13, CV);
		inv.setItem(14, empty);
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
		inv.setItem(27, empty);
		inv.setItem(28, Oh);
		inv.setItem(29, empty);
		inv.setItem(30, One);
		inv.setItem(31, empty);
		inv.setItem(32, Two);
		inv.setItem(33, empty);
		inv.setItem(34, Three);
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
		player.openInventory(inv);
		return inv;
	}

	/**
	 * Same layout as GUIChoices, but the option stacks are 1 to 4, matching the four operator
	 * levels. The book uses value rather than amount as its stack size, and the
	 * OP_PERMISSION_LEVEL branches set value to 1 through 4.
	 */
	public static Inventory GUIOpLevel(Player player) {
		Inventory inv = Bukkit.createInventory(null, 45, "§8§lServer.PROPERTIES Editor");
		
		ItemStack CV = new ItemStack(Material.BOOK_AND_QUILL, value);
		ItemMeta CVMeta = CV.getItemMeta();
		CVMeta.setDisplayName(Name);
		CVMeta.setLore(Arrays.asList("§7Current Value: §7§l"+ Info, " ", "§8Click to refresh"));
		CV.setItemMeta(CVMeta);

		ItemStack Oh = new ItemStack(Material.GOLD_NUGGET, 1);
		ItemMeta OhMeta = Oh.getItemMeta();
		OhMeta.setDisplayName(N1);
		OhMeta.setLore(L1);
		Oh.setItemMeta(OhMeta);

		ItemStack One = new ItemStack(Material.GOLD_NUGGET, 2);
		ItemMeta OneMeta = One.getItemMeta();
		OneMeta.setDisplayName(N2);
		OneMeta.setLore(L2);
		One.setItemMeta(OneMeta);

		ItemStack Two = new ItemStack(Material.GOLD_NUGGET, 3);
		ItemMeta TwoMeta = Two.getItemMeta();
		TwoMeta.setDisplayName(N3);
		TwoMeta.setLore(L3);
		Two.setItemMeta(TwoMeta);

		ItemStack Three = new ItemStack(Material.GOLD_NUGGET, 4);
		ItemMeta ThreeMeta = Three.getItemMeta();
		ThreeMeta.setDisplayName(N4);
		ThreeMeta.setLore(L4);
		Three.setItemMeta(ThreeMeta);

		ItemStack empty = new ItemStack(Material.STAINED_GLASS_PANE, 1 , (short) 15);
		ItemMeta emptyMeta = empty.getItemMeta();
		emptyMeta.setDisplayName(" ");
		empty.setItemMeta(emptyMeta);

		ItemStack back = new ItemStack(Material.BED);
		ItemMeta backMeta = back.getItemMeta();
		backMeta.setDisplayName("§c§l<-- Back");
		back.setItemMeta(backMeta);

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
		inv.setItem(12, empty);
		inv.setItem(13, CV);
		inv.setItem(14, empty);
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
		inv.setItem(27, empty);
		inv.setItem(28, Oh);
		inv.setItem(29, empty);
		inv.setItem(30, One);
		inv.setItem(31, empty);
		inv.setItem(32, Two);
		inv.setItem(33, empty);
		inv.setItem(34, Three);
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
		player.openInventory(inv);
		return inv;
	}
	
	/**
	 * Five-option editor, 45 slots, using names N1 to N5 without lore. DEFAULT sits at slot 19,
	 * CUSTOMIZED at 25, FLAT at 29, LARGEBIOMES at 31 and AMPLIFIED at 33. The value book is
	 * always a single item.
	 */
	public static Inventory GUILevelType(Player player) {
		Inventory inv = Bukkit.createInventory(null, 45, "§8§lServer.PROPERTIES Editor");
		
		ItemStack CV = new ItemStack(Material.BOOK_AND_QUILL, 1);
		ItemMeta CVMeta = CV.getItemMeta();
		CVMeta.setDisplayName(Name);
		CVMeta.setLore(Arrays.asList("§7Current Value: §7§l"+ Info, " ", "§8Click to refresh"));
		CV.setItemMeta(CVMeta);

		ItemStack DEFAULT = new ItemStack(Material.GOLD_NUGGET, 1);
		ItemMeta DMeta = DEFAULT.getItemMeta();
		DMeta.setDisplayName(N1);
		DEFAULT.setItemMeta(DMeta);

		ItemStack FLAT = new ItemStack(Material.GOLD_NUGGET, 1);
		ItemMeta FMeta = FLAT.getItemMeta();
		FMeta.setDisplayName(N2);
		FLAT.setItemMeta(FMeta);

		ItemStack LB = new ItemStack(Material.GOLD_NUGGET, 1);
		ItemMeta LBMeta = LB.getItemMeta();
		LBMeta.setDisplayName(N3);
		LB.setItemMeta(LBMeta);

		ItemStack AM = new ItemStack(Material.GOLD_NUGGET, 1);
		ItemMeta AMMeta = AM.getItemMeta();
		AMMeta.setDisplayName(N4);
		AM.setItemMeta(AMMeta);

		ItemStack CUS = new ItemStack(Material.GOLD_NUGGET, 1);
		ItemMeta CUSMeta = CUS.getItemMeta();
		CUSMeta.setDisplayName(N5);
		CUS.setItemMeta(CUSMeta);

		ItemStack empty = new ItemStack(Material.STAINED_GLASS_PANE, 1 , (short) 15);
		ItemMeta emptyMeta = empty.getItemMeta();
		emptyMeta.setDisplayName(" ");
		empty.setItemMeta(emptyMeta);

		ItemStack back = new ItemStack(Material.BED);
		ItemMeta backMeta = back.getItemMeta();
		backMeta.setDisplayName("§c§l<-- Back");
		back.setItemMeta(backMeta);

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
		inv.setItem(12, empty);
		inv.setItem(13, CV);
		inv.setItem(14, empty);
		inv.setItem(15, empty);
		inv.setItem(16, empty);
		inv.setItem(17, empty);
		inv.setItem(18, empty);
		inv.setItem(19, DEFAULT);
		inv.setItem(20, empty);
		inv.setItem(21, empty);
		inv.setItem(22, empty);
		inv.setItem(23, empty);
		inv.setItem(24, empty);
		inv.setItem(25, CUS);
		inv.setItem(26, empty);
		inv.setItem(27, empty);
		inv.setItem(28, empty);
		inv.setItem(29, FLAT);
		inv.setItem(30, empty);
		inv.setItem(31, LB);
		inv.setItem(32, empty);
		inv.setItem(33, AM);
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
		player.openInventory(inv);
		return inv;
	}

	/**
	 * Confirmation menu, 27 slots: a question torch at slot 4, Yes at 12 and No at 14. Its title
	 * uses §7 instead of §8, but once colour codes are stripped it still passes the handler's
	 * title check.
	 */
	public static Inventory GUIRestart(Player player) {
		Inventory inv = Bukkit.createInventory(null, 27, "§7§lServer.PROPERTIES Editor");
		
		ItemStack rly = new ItemStack(Material.REDSTONE_TORCH_ON);
		ItemMeta rlyM = rly.getItemMeta();
		rlyM.setDisplayName("§c§lAre you sure?");
		rlyM.setLore(Arrays.asList("§8Do you really want to restart the server?"));
		rly.setItemMeta(rlyM);
		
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
	 * Handles every click in the menus built here. It filters by title, loads the clicking
	 * player's state, cancels the click, then runs a chain of independent if blocks with no else.
	 * One click can therefore pass through many checks: main-grid branches fill the fields and
	 * open a submenu, and Title branches act on submenu buttons. A new button name must not also
	 * satisfy another branch's test.
	 */
	@EventHandler
	public void onInventoryClick(InventoryClickEvent e) {
	// InventoryClickEvent.getInventory returns the top inventory, so clicks in the player's own
	// inventory while a menu is open also pass this check and are cancelled below. Inventories
	// with any other title return here untouched.
	if(!ChatColor.stripColor(e.getInventory().getName()).equalsIgnoreCase("Server.PROPERTIES Editor")) return;
	
	final ItemStack item = e.getCurrentItem();
	final Player player = (Player) e.getWhoClicked();
	// Must run before any field is read or written, so the checks below see the clicking player's
	// own Title and value.
	switchMenu(player);
	
	// Cancelling stops the player from taking or moving the buttons.
	e.setCancelled(true);
	
	// Clicking an empty slot closes the menu. The null check comes first because getType would
	// fail on a null item.
	if(e.getCurrentItem() == null || e.getCurrentItem().getType() == Material.AIR) {
		player.closeInventory();
		return;
	}
	// Every button here carries item meta; plain items have no display name to match and are
	// ignored.
	if(item.hasItemMeta() == false) {
		return;
	}
	// The stored value must parse as an integer, or Integer.valueOf throws. For example, 16 in the
	// file gives value 16 and amount 16; 0 gives value 0 and amount 1.
	if(item.getItemMeta().getDisplayName().equals("§c§lSPAWN_PROTECTION")) {
		player.closeInventory();
		Info = getString("spawn-protection", f);
		Name = "§c§lSPAWN_PROTECTION";
		Title = "§8§lSPAWN_PROTECTION Editor";
		value = Integer.valueOf(Info);
		amount = Integer.valueOf(Info);
		if (amount == 0) {
			amount = 1;
		}
		Unit = "";
		player.openInventory(GUIInt(player));
	}
	// Free-text properties go through a chat conversation built from the plugin's factory. Typing
	// "End" leaves it, local echo is off, and after 60 seconds without input it is abandoned and
	// ConvAbandon is notified. The inventory is closed after the conversation begins so the player
	// can type.
	if(item.getItemMeta().getDisplayName().equals("§c§lSERVER_NAME")) {
		Conversation csn = ServerProperties.inst().factory.withFirstPrompt(new ServerNamePrompt()).withEscapeSequence("End").withLocalEcho(false).withTimeout(60).withPrefix(new ConvPrefix()).addConversationAbandonedListener(new ConvAbandon()).buildConversation(player);
		csn.begin();
		player.closeInventory();
	}
	if(item.getItemMeta().getDisplayName().equals("§c§lFORCE_GAMEMODE")) {
		player.closeInventory();
		Info = getString("force-gamemode", f);
		Name = "§c§lFORCE_GAMEMODE";
		Title = "§8§lFORCE_GAMEMODE Editor";
		player.openInventory(GUIBoolean(player));
	}
	if(item.getItemMeta().getDisplayName().equals("§c§lNETHER")) {
		player.closeInventory();
		Info = getString("allow-nether", f);
		Name = "§c§lNETHER";
		Title = "§8§lNETHER Editor";
		player.openInventory(GUIBoolean(player));
	}
	// Unlike most branches, this one does not close the inventory before opening the submenu. The
	// gamemode value in the file must be numeric for Integer.valueOf.
	if(item.getItemMeta().getDisplayName().equals("§c§lDEFAULT_GAMEMODE")) {
		Info = getString("gamemode", f);
		Name = "§c§lDEFAULT_GAMEMODE";
		Title = "§8§lDEFAULT_GAMEMODE Editor";
		value = Integer.valueOf(Info);
		amount = Integer.valueOf(Info);
		if (amount == 0) {
			amount = 1;
		}
		// Each option name contains one of the words Survival, Creative, Adventure or Spectator,
		// which the DEFAULT_GAMEMODE Title branch finds with contains.
		N1 = "§6§lSurvival §6(§l0§6)";
		L1 = Arrays.asList("§6=========================", " ", "§6Set §lDEFAULT_GAMEMODE §6to", "§6§l          Survival", " ", "§6=========================");
		N2 = "§6§lCreative §6(§l1§6)";
		L2 = Arrays.asList("§6=========================", " ", "§6Set §lDEFAULT_GAMEMODE §6to", "§6§l          Creative", " ", "§6=========================");
		N3 = "§6§lAdventure §6(§l2§6)";
		L3 = Arrays.asList("§6=========================", " ", "§6Set §lDEFAULT_GAMEMODE §6to", "§6§l         Adventure", " ", "§6=========================");
		N4 = "§6§lSpectator §6(§l3§6)";
		L4 = Arrays.asList("§6=========================", " ", "§6Set §lDEFAULT_GAMEMODE §6to", "§6§l         Spectator", " ", "§6=========================");
		player.openInventory(GUIChoices(player));
	}
	if(item.getItemMeta().getDisplayName().equals("§c§lQUERY")) {
		player.closeInventory();
		Info = getString("enable-query", f);
		Name = "§c§lQUERY";
		Title = "§8§lQUERY Editor";
		player.openInventory(GUIBoolean(player));
	}
	// The idle timeout is shown with the Unit "Minutes"; the plus/minus rules are the same as for
	// SPAWN_PROTECTION.
	if(item.getItemMeta().getDisplayName().equals("§c§lPLAYER_IDLE_TIMEOUT")) {
		Info = getString("player-idle-timeout", f);
		Name = "§c§lPLAYER_IDLE_TIMEOUT";
		Title = "§8§lPLAYER_IDLE_TIMEOUT";
		value = Integer.valueOf(Info);
		amount = Integer.valueOf(Info);
		if (amount == 0) {
			amount = 1;
		}
		Unit = "Minutes";
		player.openInventory(GUIInt(player));
	}
	if(item.getItemMeta().getDisplayName().equals("§c§lDIFFICULTY")) {
		player.closeInventory();
		Info = getString("difficulty", f);
		Name = "§c§lDIFFICULTY";
		// Title here is the bare word without colour codes; the DIFFICULTY Title branch compares
		// against the same literal.
		Title = "DIFFICULTY";
		value = Integer.valueOf(Info);
		amount = Integer.valueOf(Info);
		if (amount == 0) {
			amount = 1;
		}
		N1 = "§6§lPeaceful §6(§l0§6)";
		L1 = Arrays.asList("§6=========================", " ", "§6     Set §lDIFFICULTY §6to", "§6§l          Peaceful", " ", "§6=========================");
		N2 = "§6§lEasy §6(§l1§6)";
		L2 = Arrays.asList("§6=========================", " ", "§6     Set §lDIFFICULTY §6to", "§6§l            Easy", " ", "§6=========================");
		N3 = "§6§lNormal §6(§l2§6)";
		L3 = Arrays.asList("§6=========================", " ", "§6     Set §lDIFFICULTY §6to", "§6§l           Normal", " ", "§6=========================");
		N4 = "§6§lHard §6(§l3§6)";
		L4 = Arrays.asList("§6=========================", " ", "§6     Set §lDIFFICULTY §6to", "§6§l            Hard", " ", "§6=========================");
		player.openInventory(GUIChoices(player));
	}
	if(item.getItemMeta().getDisplayName().equals("§c§lSPAWN_MONSTERS")) {
		player.closeInventory();
		Info = getString("spawn-monsters", f);
		Name = "§c§lSPAWN_MONSTERS";
		Title = "§8§lSPAWN_MONSTERS Editor";
		player.openInventory(GUIBoolean(player));
	}
	if(item.getItemMeta().getDisplayName().equals("§c§lOP_PERMISSION_LEVEL")) {
		player.closeInventory();
		Info = getString("op-permission-level", f);
		Name = "§c§lOP_PERMISSION_LEVEL";
		Title = "§8§lOP_PERMISSION_LEVEL";
		value = Integer.valueOf(Info);
		amount = Integer.valueOf(Info);
		if (amount == 0) {
			amount = 1;
		}
		// Besides the colour-code digit 6, each option name holds exactly one of the digits 1 to
		// 4, so each contains check in the OP_PERMISSION_LEVEL branch matches a single option.
		N1 = "§6§lLevel §6(§l1§6)";
		L1 = Arrays.asList("§6=========================", " ", "§6Set §lOP_PERMISSION_LEVEL §6to", "§6§l            Level 1", " ", "          §6Ops can bypass", "§6§l      Spawn  Protection", " ", "§6=========================");
		N2 = "§6§lLevel §6(§l2§6)";
		L2 = Arrays.asList("§6=========================", " ", "§6Set §lOP_PERMISSION_LEVEL §6to", "§6§l            Level 2", " ", "§6Ops can use all §lsingleplayer", "§6§l     cheats commands &", "§6§l       command blocks", " ", "§6=========================");
		N3 = "§6§lLevel §6(§l3§6)";
		L3 = Arrays.asList("§6=========================", " ", "§6Set §lOP_PERMISSION_LEVEL §6to", "§6§l            Level 3", " ", "§6Ops can use §lmost MP commands", "§6           like §l/ban, etc.", " ", "§6=========================");
		N4 = "§6§lLevel §6(§l4§6)";
		L4 = Arrays.asList("§6=========================", " ", "§6Set §lOP_PERMISSION_LEVEL §6to", "§6§l            Level 4", " ", "§6  Ops can use §lall commands", " ", "§6=========================");
		player.openInventory(GUIOpLevel(player));
	}
	if(item.getItemMeta().getDisplayName().equals("§c§lRESOURCE_PACK")) {
		Conversation csn = ServerProperties.inst().factory.withFirstPrompt(new RPPrompt()).withEscapeSequence("End").withLocalEcho(false).withTimeout(60).withPrefix(new ConvPrefix()).addConversationAbandonedListener(new ConvAbandon()).buildConversation(player);
		csn.begin();
		player.closeInventory();
	}
	if(item.getItemMeta().getDisplayName().equals("§c§lANNOUNCE_PLAYER_ACHIEVEMENTS")) {
		player.closeInventory();
		Info = getString("announce-player-achievements", f);
		Name = "§c§lANNOUNCE_PLAYER_ACHIEVEMENTS";
		Title = "§8§lANNOUNCE_PLAYER_ACHIEVEMENTS Editor";
		player.openInventory(GUIBoolean(player));
	}
	if(item.getItemMeta().getDisplayName().equals("§c§lPVP")) {
		player.closeInventory();
		Info = getString("pvp", f);
		Name = "§c§lPVP";
		Title = "§8§lPVP Editor";
		player.openInventory(GUIBoolean(player));
	}
	if(item.getItemMeta().getDisplayName().equals("§c§lSNOOPER")) {
		player.closeInventory();
		Info = getString("snooper-enabled", f);
		Name = "§c§lSNOOPER";
		Title = "§8§lSNOOPER Editor";
		player.openInventory(GUIBoolean(player));
	}
	if(item.getItemMeta().getDisplayName().equals("§c§lLEVEL_NAME")) {
		Conversation csn = ServerProperties.inst().factory.withFirstPrompt(new LevelNamePrompt()).withEscapeSequence("End").withLocalEcho(false).withTimeout(60).withPrefix(new ConvPrefix()).addConversationAbandonedListener(new ConvAbandon()).buildConversation(player);
		csn.begin();
		player.closeInventory();
	}
	if(item.getItemMeta().getDisplayName().equals("§c§lLEVEL_TYPE")) {
		player.closeInventory();
		Info = getString("level-type", f);
		Name = "§c§lLEVEL_TYPE";
		Title = "§8§lLEVEL_TYPE";
		// These exact strings, colour codes included, are what the LEVEL_TYPE Title branch
		// compares with equals.
		N1 = "§6§lDEFAULT";
		N2 = "§6§lFLAT";
		N3 = "§6§lLARGEBIOMES";
		N4 = "§6§lAMPLIFIED";
		N5 = "§6§lCUSTOMIZED";
		player.openInventory(GUILevelType(player));
	}
	if(item.getItemMeta().getDisplayName().equals("§c§lLEVEL_SEED")) {
		Conversation csn = ServerProperties.inst().factory.withFirstPrompt(new LevelSeedPrompt()).withEscapeSequence("End").withLocalEcho(false).withTimeout(60).withPrefix(new ConvPrefix()).addConversationAbandonedListener(new ConvAbandon()).buildConversation(player);
		csn.begin();
		player.closeInventory();
	}
	if(item.getItemMeta().getDisplayName().equals("§c§lHARDCORE")) {
		player.closeInventory();
		Info = getString("hardcore", f);
		Name = "§c§lHARDCORE";
		Title = "§8§lHARDCORE Editor";
		player.openInventory(GUIBoolean(player));
	}
	if(item.getItemMeta().getDisplayName().equals("§c§lMAX_PLAYERS")) {
		player.closeInventory();
		Info = getString("max-players", f);
		Name = "§c§lMAX_PLAYERS";
		Title = "§8§lMAX_PLAYERS";
		value = Integer.valueOf(Info);
		amount = Integer.valueOf(Info);
		if (amount == 0) {
			amount = 1;
		}
		Unit = "";
		player.openInventory(GUIInt(player));
	}
	if(item.getItemMeta().getDisplayName().equals("§c§lMAX_WORLD_SIZE")) {
		Conversation csn = ServerProperties.inst().factory.withFirstPrompt(new MWSPrompt()).withEscapeSequence("End").withLocalEcho(false).withTimeout(60).withPrefix(new ConvPrefix()).addConversationAbandonedListener(new ConvAbandon()).buildConversation(player);
		csn.begin();
		player.closeInventory();
	}
	if(item.getItemMeta().getDisplayName().equals("§c§lDEBUG_MODE")) {
		player.closeInventory();
		Info = getString("debug", f);
		Name = "§c§lDEBUG_MODE";
		Title = "§8§lDEBUG_MODE Editor";
		player.openInventory(GUIBoolean(player));
	}
	if(item.getItemMeta().getDisplayName().equals("§c§lSPAWN_NPCS")) {
		player.closeInventory();
		Info = getString("spawn-npcs", f);
		Name = "§c§lSPAWN_NPCS";
		Title = "§8§lSPAWN_NPCS Editor";
		player.openInventory(GUIBoolean(player));
	}
	if(item.getItemMeta().getDisplayName().equals("§c§lSPAWN_ANIMALS")) {
		player.closeInventory();
		Info = getString("spawn-animals", f);
		Name = "§c§lSPAWN_ANIMALS";
		Title = "§8§lSPAWN_ANIMALS Editor";
		player.openInventory(GUIBoolean(player));
	}
	if(item.getItemMeta().getDisplayName().equals("§c§lFLIGHT")) {
		player.closeInventory();
		Info = getString("allow-flight", f);
		Name = "§c§lFLIGHT";
		Title = "§8§lFLIGHT Editor";
		player.openInventory(GUIBoolean(player));
	}
	// amount is clamped into 2 to 32 for the book, while value keeps the raw number. For example,
	// 10 in the file gives amount 10, 40 gives amount 32, and 1 gives amount 2.
	if(item.getItemMeta().getDisplayName().equals("§c§lVIEW_DISTANCE")) {
		Info = getString("view-distance", f);
		Name = "§c§lVIEW_DISTANCE";
		Title = "§8§lVIEW_DISTANCE";
		value = Integer.valueOf(Info);
		amount = Integer.valueOf(Info);
		if (amount <= 2) {
			amount = 2;
		}
		if (amount >= 32) {
			amount = 32;
		}
		Unit = "";
		player.openInventory(GUIInt(player));
	}
	if(item.getItemMeta().getDisplayName().equals("§c§lWHITE_LIST")) {
		player.closeInventory();
		Info = getString("white-list", f);
		Name = "§c§lWHITE_LIST";
		Title = "§8§lWHITE_LIST Editor";
		player.openInventory(GUIBoolean(player));
	}
	if(item.getItemMeta().getDisplayName().equals("§c§lGENERATE_STRUCTURES")) {
		player.closeInventory();
		Info = getString("generate-structures", f);
		Name = "§c§lGENERATE_STRUCTURES";
		Title = "§8§lGENERATE_STRUCTURES Editor";
		player.openInventory(GUIBoolean(player));
	}
	if(item.getItemMeta().getDisplayName().equals("§c§lMAX_BUILD_HEIGHT")) {
		Conversation csn = ServerProperties.inst().factory.withFirstPrompt(new MBHPrompt()).withEscapeSequence("End").withLocalEcho(false).withTimeout(60).withPrefix(new ConvPrefix()).addConversationAbandonedListener(new ConvAbandon()).buildConversation(player);
		csn.begin();
		player.closeInventory();
	}
	if(item.getItemMeta().getDisplayName().equals("§c§lMOTD")) {
		Conversation csn = ServerProperties.inst().factory.withFirstPrompt(new MOTDPrompt()).withEscapeSequence("End").withLocalEcho(false).withTimeout(60).withPrefix(new ConvPrefix()).addConversationAbandonedListener(new ConvAbandon()).buildConversation(player);
		csn.begin();
		player.closeInventory();
	}
	if(item.getItemMeta().getDisplayName().equals("§c§lCOMMAND_BLOCKS")) {
		player.closeInventory();
		Info = getString("enable-command-block", f);
		Name = "§c§lCOMMAND_BLOCKS";
		Title = "§8§lCOMMAND_BLOCKS Editor";
		player.openInventory(GUIBoolean(player));
	}
	if(item.getItemMeta().getDisplayName().equals("§c§lREMOTE_CONTROL")) {
		player.closeInventory();
		Info = getString("enable-rcon", f);
		Name = "§c§lREMOTE_CONTROL";
		Title = "§8§lREMOTE_CONTROL Editor";
		player.openInventory(GUIBoolean(player));
	}
	// The restart button only opens the confirmation menu; the restart itself starts from that
	// menu's Yes button.
	if(item.getItemMeta().getDisplayName().equals("§4§lServer restart")) {
		player.closeInventory();
		GUIRestart(player);
	}
	// Back opens the main grid but leaves Title and the other fields as they were; the Title
	// branches only react to submenu button names, which the main grid does not use.
	if(item.getItemMeta().getDisplayName().equals("§c§l<-- Back")) {
		player.openInventory(GUIEditor(player));
	}
	
	// Each boolean block sends the sp command with the property's upper-case name, not the file
	// key (for example NETHER for allow-nether), then reopens the main grid, which re-reads the
	// file.
	if(Title == "§8§lFORCE_GAMEMODE Editor") {
		if(item.getItemMeta().getDisplayName().equals("§a§lTrue")) {
			player.performCommand("sp FORCE_GAMEMODE true");
			player.closeInventory();
			player.openInventory(GUIEditor(player));
		}
		if(item.getItemMeta().getDisplayName().equals("§4§lFalse")) {
			player.performCommand("sp FORCE_GAMEMODE false");
			player.closeInventory();
			player.openInventory(GUIEditor(player));
		}
	}
	if(Title == "§8§lNETHER Editor") {
		if(item.getItemMeta().getDisplayName().equals("§a§lTrue")) {
			player.performCommand("sp NETHER true");
			player.closeInventory();
			player.openInventory(GUIEditor(player));
		}
		if(item.getItemMeta().getDisplayName().equals("§4§lFalse")) {
			player.performCommand("sp NETHER false");
			player.closeInventory();
			player.openInventory(GUIEditor(player));
		}
	}
	if(Title == "§8§lQUERY Editor") {
		if(item.getItemMeta().getDisplayName().equals("§a§lTrue")) {
			player.performCommand("sp QUERY true");
			player.closeInventory();
			player.openInventory(GUIEditor(player));
		}
		if(item.getItemMeta().getDisplayName().equals("§4§lFalse")) {
			player.performCommand("sp QUERY false");
			player.closeInventory();
			player.openInventory(GUIEditor(player));
		}
	}
	if(Title == "§8§lSPAWN_MONSTERS Editor") {
		if(item.getItemMeta().getDisplayName().equals("§a§lTrue")) {
			player.performCommand("sp SPAWN_MONSTERS true");
			player.closeInventory();
			player.openInventory(GUIEditor(player));
		}
		if(item.getItemMeta().getDisplayName().equals("§4§lFalse")) {
			player.performCommand("sp SPAWN_MONSTERS false");
			player.closeInventory();
			player.openInventory(GUIEditor(player));
		}
	}
	if(Title == "§8§lANNOUNCE_PLAYER_ACHIEVEMENTS Editor") {
		if(item.getItemMeta().getDisplayName().equals("§a§lTrue")) {
			player.performCommand("sp ANNOUNCE_PLAYER_ACHIEVEMENTS true");
			player.closeInventory();
			player.openInventory(GUIEditor(player));
		}
		if(item.getItemMeta().getDisplayName().equals("§4§lFalse")) {
			player.performCommand("sp ANNOUNCE_PLAYER_ACHIEVEMENTS false");
			player.closeInventory();
			player.openInventory(GUIEditor(player));
		}
	}
	if(Title == "§8§lPVP Editor") {
		if(item.getItemMeta().getDisplayName().equals("§a§lTrue")) {
			player.performCommand("sp PVP true");
			player.closeInventory();
			player.openInventory(GUIEditor(player));
		}
		if(item.getItemMeta().getDisplayName().equals("§4§lFalse")) {
			player.performCommand("sp PVP false");
			player.closeInventory();
			player.openInventory(GUIEditor(player));
		}
	}
	if(Title == "§8§lSNOOPER Editor") {
		if(item.getItemMeta().getDisplayName().equals("§a§lTrue")) {
			player.performCommand("sp SNOOPER true");
			player.closeInventory();
			player.openInventory(GUIEditor(player));
		}
		if(item.getItemMeta().getDisplayName().equals("§4§lFalse")) {
			player.performCommand("sp SNOOPER false");
			player.closeInventory();
			player.openInventory(GUIEditor(player));
		}
	}
	if(Title == "§8§lHARDCORE Editor") {
		if(item.getItemMeta().getDisplayName().equals("§a§lTrue")) {
			player.performCommand("sp HARDCORE true");
			player.closeInventory();
			player.openInventory(GUIEditor(player));
		}
		if(item.getItemMeta().getDisplayName().equals("§4§lFalse")) {
			player.performCommand("sp HARDCORE false");
			player.closeInventory();
			player.openInventory(GUIEditor(player));
		}
	}
	if(Title == "§8§lDEBUG_MODE Editor") {
		if(item.getItemMeta().getDisplayName().equals("§a§lTrue")) {
			player.performCommand("sp DEBUG_MODE true");
			player.closeInventory();
			player.openInventory(GUIEditor(player));
		}
		if(item.getItemMeta().getDisplayName().equals("§4§lFalse")) {
			player.performCommand("sp DEBUG_MODE false");
			player.closeInventory();
			player.openInventory(GUIEditor(player));
		}
	}
	if(Title == "§8§lSPAWN_NPCS Editor") {
		if(item.getItemMeta().getDisplayName().equals("§a§lTrue")) {
			player.performCommand("sp SPAWN_NPCS true");
			player.closeInventory();
			player.openInventory(GUIEditor(player));
		}
		if(item.getItemMeta().getDisplayName().equals("§4§lFalse")) {
			player.performCommand("sp SPAWN_NPCS false");
			player.closeInventory();
			player.openInventory(GUIEditor(player));
		}
	}
	if(Title == "§8§lSPAWN_ANIMALS Editor") {
		if(item.getItemMeta().getDisplayName().equals("§a§lTrue")) {
			player.performCommand("sp SPAWN_ANIMALS true");
			player.closeInventory();
			player.openInventory(GUIEditor(player));
		}
		if(item.getItemMeta().getDisplayName().equals("§4§lFalse")) {
			player.performCommand("sp SPAWN_ANIMALS false");
			player.closeInventory();
			player.openInventory(GUIEditor(player));
		}
	}
	if(Title == "§8§lFLIGHT Editor") {
		if(item.getItemMeta().getDisplayName().equals("§a§lTrue")) {
			player.performCommand("sp FLIGHT true");
			player.closeInventory();
			player.openInventory(GUIEditor(player));
		}
		if(item.getItemMeta().getDisplayName().equals("§4§lFalse")) {
			player.performCommand("sp FLIGHT false");
			player.closeInventory();
			player.openInventory(GUIEditor(player));
		}
	}
	if(Title == "§8§lWHITE_LIST Editor") {
		if(item.getItemMeta().getDisplayName().equals("§a§lTrue")) {
			player.performCommand("sp WHITE_LIST true");
			player.closeInventory();
			player.openInventory(GUIEditor(player));
		}
		if(item.getItemMeta().getDisplayName().equals("§4§lFalse")) {
			player.performCommand("sp WHITE_LIST false");
			player.closeInventory();
			player.openInventory(GUIEditor(player));
		}
	}
	if(Title == "§8§lGENERATE_STRUCTURES Editor") {
		if(item.getItemMeta().getDisplayName().equals("§a§lTrue")) {
			player.performCommand("sp GENERATE_STRUCTURES true");
			player.closeInventory();
			player.openInventory(GUIEditor(player));
		}
		if(item.getItemMeta().getDisplayName().equals("§4§lFalse")) {
			player.performCommand("sp GENERATE_STRUCTURES false");
			player.closeInventory();
			player.openInventory(GUIEditor(player));
		}
	}
	if(Title == "§8§lCOMMAND_BLOCKS Editor") {
		if(item.getItemMeta().getDisplayName().equals("§a§lTrue")) {
			player.performCommand("sp COMMAND_BLOCKS true");
			player.closeInventory();
			player.openInventory(GUIEditor(player));
		}
		if(item.getItemMeta().getDisplayName().equals("§4§lFalse")) {
			player.performCommand("sp COMMAND_BLOCKS false");
			player.closeInventory();
			player.openInventory(GUIEditor(player));
		}
	}
	if(Title == "§8§lREMOTE_CONTROL Editor") {
		if(item.getItemMeta().getDisplayName().equals("§a§lTrue")) {
			player.performCommand("sp REMOTE_CONTROL true");
			player.closeInventory();
			player.openInventory(GUIEditor(player));
		}
		if(item.getItemMeta().getDisplayName().equals("§4§lFalse")) {
			player.performCommand("sp REMOTE_CONTROL false");
			player.closeInventory();
			player.openInventory(GUIEditor(player));
		}
	}
	
	// Worked example: with value 0 and amount 1, +1 makes value 1 and amount 2; the value == 1
	// check then puts amount back to 1, and "sp SPAWN_PROTECTION 1" is sent. From there each +1
	// keeps amount equal to value.
	if(Title == "§8§lSPAWN_PROTECTION Editor") {
		if(item.getItemMeta().getDisplayName().equals("§a§l+1")) {
			value++;
			amount++;
			if (amount <= 0) {
				amount = 1;
			}
			if (value == 1) {
				amount = 1;
			}
			// Below zero nothing is sent and the menu is not redrawn. For example, -1 at value 0
			// makes value -1 and returns.
			if (value < 0) {
				return;
			}
			if (value >= 0) {
				player.performCommand("sp SPAWN_PROTECTION " + value);
				player.closeInventory();
				player.openInventory(GUIInt(player));
			}
		}
		if(item.getItemMeta().getDisplayName().equals("§4§l-1")) {
			value--;
			amount--;
			if (amount <= 0) {
				amount = 1;
			}
			if (value == 1) {
				amount = 1;
			}
			if (value < 0) {
				return;
			}
			if (value >= 0) {
				player.performCommand("sp SPAWN_PROTECTION " + value);
				player.closeInventory();
				player.openInventory(GUIInt(player));
			}
		}
	}
	// Same rules as SPAWN_PROTECTION: 0 is accepted and sent, and any negative value returns
	// without a command.
	if(Title == "§8§lPLAYER_IDLE_TIMEOUT") {
		if(item.getItemMeta().getDisplayName().equals("§a§l+1")) {
			value++;
			amount++;
			if (amount <= 0) {
				amount = 1;
			}
			if (value == 1) {
				amount = 1;
			}
			if (value < 0) {
				return;
			}
			if (value >= 0) {
				player.performCommand("sp PLAYER_IDLE_TIMEOUT " + value);
				player.closeInventory();
				player.openInventory(GUIInt(player));
			}
		}
		if(item.getItemMeta().getDisplayName().equals("§4§l-1")) {
			value--;
			amount--;
			if (amount <= 0) {
				amount = 1;
			}
			if (value == 1) {
				amount = 1;
			}
			if (value < 0) {
				return;
			}
			if (value >= 0) {
				player.performCommand("sp PLAYER_IDLE_TIMEOUT " + value);
				player.closeInventory();
				player.openInventory(GUIInt(player));
			}
		}
	}
	// Same rules as SPAWN_PROTECTION, applied to the player limit.
	if(Title == "§8§lMAX_PLAYERS") {
		if(item.getItemMeta().getDisplayName().equals("§a§l+1")) {
			value++;
			amount++;
			if (amount <= 0) {
				amount = 1;
			}
			if (value == 1) {
				amount = 1;
			}
			if (value < 0) {
				return;
			}
			if (value >= 0) {
				player.performCommand("sp MAX_PLAYERS " + value);
				player.closeInventory();
				player.openInventory(GUIInt(player));
			}
		}
		if(item.getItemMeta().getDisplayName().equals("§4§l-1")) {
			value--;
			amount--;
			if (amount <= 0) {
				amount = 1;
			}
			if (value == 1) {
				amount = 1;
			}
			if (value < 0) {
				return;
			}
			if (value >= 0) {
				player.performCommand("sp MAX_PLAYERS " + value);
				player.closeInventory();
				player.openInventory(GUIInt(player));
			}
		}
	}
	// Only values from 2 to 32 are sent. For example, +1 at 32 gives 33 and returns with no
	// command, and -1 at 2 gives 1 and returns.
	if(Title == "§8§lVIEW_DISTANCE") {
		if(item.getItemMeta().getDisplayName().equals("§a§l+1")) {
			value++;
			amount++;
			if (amount >= 32) {
				amount = 32;
			}
			if (amount <= 2) {
				amount = 2;
			}
			if (value < 2 || value > 32) {
				return;
			}
			if (value >= 2 || value <= 32) {
				player.performCommand("sp VIEW_DISTANCE " + value);
				player.closeInventory();
				player.openInventory(GUIInt(player));
			}
		}
		if(item.getItemMeta().getDisplayName().equals("§4§l-1")) {
			value--;
			amount--;
			if (value < 2 || value > 32) {
				return;
			}
			if (value >= 2 || value <= 32) {
				player.performCommand("sp VIEW_DISTANCE " + value);
				player.closeInventory();
				player.openInventory(GUIInt(player));
			}
		}
	}
	// Each choice sends the numbered gamemode and reopens GUIChoices rather than the main grid.
	// amount sets the book's stack size: Survival and Creative give 1, Adventure 2 and Spectator
	// 3.
	if(Title == "§8§lDEFAULT_GAMEMODE Editor") {
		if (item.hasItemMeta() == true && item.getItemMeta().getDisplayName().contains("Survival")) {
			player.performCommand("sp DEFAULT_GAMEMODE 0");
			value = 1;
			amount = 1;
			player.closeInventory();
			player.openInventory(GUIChoices(player));
		}
		if (item.hasItemMeta() == true && item.getItemMeta().getDisplayName().contains("Creative")) {
			player.performCommand("sp DEFAULT_GAMEMODE 1");
			value = 1;
			amount = 1;
			player.closeInventory();
			player.openInventory(GUIChoices(player));
		}
		if (item.hasItemMeta() == true && item.getItemMeta().getDisplayName().contains("Adventure")) {
			player.performCommand("sp DEFAULT_GAMEMODE 2");
			value = 2;
			amount = 2;
			player.closeInventory();
			player.openInventory(GUIChoices(player));
		}
		if (item.hasItemMeta() == true && item.getItemMeta().getDisplayName().contains("Spectator")) {
			player.performCommand("sp DEFAULT_GAMEMODE 3");
			value = 3;
			amount = 3;
			player.closeInventory();
			player.openInventory(GUIChoices(player));
		}
	}
	// Peaceful sets value 0 but amount 1, so the book still shows one item; the other levels set
	// value and amount to their own number.
	if(Title == "DIFFICULTY") {
		if (item.hasItemMeta() == true && item.getItemMeta().getDisplayName().contains("Peaceful")) {
			player.performCommand("sp DIFFICULTY 0");
			value = 0;
			amount = 1;
			player.closeInventory();
			player.openInventory(GUIChoices(player));
		}
		if (item.hasItemMeta() == true && item.getItemMeta().getDisplayName().contains("Easy")) {
			player.performCommand("sp DIFFICULTY 1");
			value = 1;
			amount = 1;
			player.closeInventory();
			player.openInventory(GUIChoices(player));
		}
		if (item.hasItemMeta() == true && item.getItemMeta().getDisplayName().contains("Normal")) {
			player.performCommand("sp DIFFICULTY 2");
			value = 2;
			amount = 2;
			player.closeInventory();
			player.openInventory(GUIChoices(player));
		}
		if (item.hasItemMeta() == true && item.getItemMeta().getDisplayName().contains("Hard")) {
			player.performCommand("sp DIFFICULTY 3");
			value = 3;
			amount = 3;
			player.closeInventory();
			player.openInventory(GUIChoices(player));
		}
	}
	// Reopens GUIOpLevel, whose book shows value, so choosing level 3 redraws the book as a stack
	// of three.
	if(Title == "§8§lOP_PERMISSION_LEVEL") {
		if (item.hasItemMeta() == true && item.getItemMeta().getDisplayName().contains("1")) {
			player.performCommand("sp OP_PERMISSION_LEVEL 1");
			value = 1;
			amount = 1;
			player.closeInventory();
			player.openInventory(GUIOpLevel(player));
		}
		if (item.hasItemMeta() == true && item.getItemMeta().getDisplayName().contains("2")) {
			player.performCommand("sp OP_PERMISSION_LEVEL 2");
			value = 2;
			amount = 2;
			player.closeInventory();
			player.openInventory(GUIOpLevel(player));
		}
		if (item.hasItemMeta() == true && item.getItemMeta().getDisplayName().contains("3")) {
			player.performCommand("sp OP_PERMISSION_LEVEL 3");
			value = 3;
			amount = 3;
			player.closeInventory();
			player.openInventory(GUIOpLevel(player));
		}
		if (item.hasItemMeta() == true && item.getItemMeta().getDisplayName().contains("4")) {
			player.performCommand("sp OP_PERMISSION_LEVEL 4");
			value = 4;
			amount = 4;
			player.closeInventory();
			player.openInventory(GUIOpLevel(player));
		}
	}
	// Names are matched with equals against the exact N1 to N5 strings, and the chosen type's name
	// is sent unchanged as the sp argument.
	if(Title == "§8§lLEVEL_TYPE") {
		if (item.getItemMeta().getDisplayName().equals("§6§lDEFAULT")) {
			player.performCommand("sp LEVEL_TYPE DEFAULT");
			player.closeInventory();
			player.openInventory(GUILevelType(player));
		}
		if (item.getItemMeta().getDisplayName().equals("§6§lFLAT")) {
			player.performCommand("sp LEVEL_TYPE FLAT");
			player.closeInventory();
			player.openInventory(GUILevelType(player));
		}
		if (item.getItemMeta().getDisplayName().equals("§6§lLARGEBIOMES")) {
			player.performCommand("sp LEVEL_TYPE LARGEBIOMES");
			player.closeInventory();
			player.openInventory(GUILevelType(player));
		}
		if (item.getItemMeta().getDisplayName().equals("§6§lAMPLIFIED")) {
			player.performCommand("sp LEVEL_TYPE AMPLIFIED");
			player.closeInventory();
			player.openInventory(GUILevelType(player));
		}
		if (item.getItemMeta().getDisplayName().equals("§6§lCUSTOMIZED")) {
			player.performCommand("sp LEVEL_TYPE CUSTOMIZED");
			player.closeInventory();
			player.openInventory(GUILevelType(player));
		}
	}		
	
	// The item type check requires wool, so only the Yes button in the confirmation menu starts
	// the countdown.
	if(item.getItemMeta().getDisplayName().equals("§a§lYes!") && item.getType() == Material.WOOL) {
	player.closeInventory();
	// counts down from 10 seconds on the main thread, then restarts the server
	new BukkitRunnable() {
	    // Trace: the first run broadcasts 10 and leaves i at 9, and so on, until the tenth run
	    // broadcasts 1 and leaves i at 0. The i < 1 check then cancels the timer and restarts. The
	    // message uses i before the decrement.
	    int i = 10;
	    public void run() {
	        Bukkit.broadcastMessage("§4Server will restart in §c§l" + i-- + " seconds§4!");
	        if (i < 1) {
	            cancel();
	            // The timer is cancelled before the restart call, so no further countdown message
	            // runs.
	            ServerProperties.inst().restart();
	        }
	    }
	}.runTaskTimer(ServerProperties.inst(), 0, 20);
	}
	// No goes back to the main grid; GUIEditor opens it itself.
	if(item.getItemMeta().getDisplayName().equals("§4§lNo!") && item.getType() == Material.WOOL) {
		GUIEditor(player);
	}
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Only players can hold an inventory menu. Any arguments are ignored, and a player always
		// gets the main grid.
		if (sender instanceof Player) {
			 Player player = (Player) sender;
			 GUIEditor(player);
			return true;
		}
		// Returning false for a non-player makes Bukkit show the command's usage text.
		return false;
	}
	
	public GUIMenu() {
		// SPv was read by the field initializer before this body runs. It is null only when the
		// file was read but lacked the key; a missing file yields "" and writes no default.
		if(SPv == null) {
			// Defaults are written through Properties and saved at once, so the next getString
			// call finds the key.
			Properties.setServerProperty(Properties.ServerProperty.SPAWN_PROTECTION, "16");
			Properties.savePropertiesFile();
		}
		// Unlike SPv, the server name is read here in the body. Its default is "Server" and is
		// saved the same way.
		SNv = getString("server-name", f);
		if(SNv == null) {
			Properties.setServerProperty(Properties.ServerProperty.SERVER_NAME, "Server");
			Properties.savePropertiesFile();
		}
	}
}
