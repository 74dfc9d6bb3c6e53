/*
 * Handles the /sp-style command by reading its arguments and then doing one of four things:
 * printing a usage banner, printing one of three help pages, opening an editor for a player, or
 * changing one server setting. Checks run from top to bottom, and each match returns at once, so
 * the first branch that fits decides the result. A setting branch takes the key from args[0],
 * matched case-sensitively, and the value from args[1] or, for free-text keys, from all remaining
 * words joined together. Each value is checked as digits, as digits within a range, as true or
 * false, as one of a fixed set of words, or not at all. An accepted value is passed to
 * Properties.setServerProperty and then Properties.savePropertiesFile, and the sender gets a green
 * confirmation. Refused input gets a red message instead, and nothing is stored.
 */
package me.Finn1385.ServerProperties;

import me.Finn1385.ServerProperties.GUI.GUIMenu;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;

/**
 * Holds no fields, so every call to onCommand works only from its own arguments, and nothing
 * carries over from one command to the next.
 */
public class Command implements CommandExecutor, Listener
{

	/**
	 * Returns true on every path, so Bukkit never adds the usage text from plugin.yml on its own.
	 * All feedback, errors included, is sent here through sender.sendMessage, with '§' colour and
	 * style codes written into the strings.
	 */
	@Override
	public boolean onCommand(CommandSender sender, org.bukkit.command.Command cmd, String label, String[] args)
	{

		// Check if the sender has permission
		if (!sender.hasPermission("sp.edit")) {
			// The permission check runs before every other branch. A sender without "sp.edit" is
			// therefore refused even the banner and the help pages, and no setting can be read or
			// changed.
			sender.sendMessage("§cYou do not have permission to do this!");
			return true;
		}

		// If player just type CMD
		if (args.length == 0) {

			// Sent only when the command is typed with no arguments. It points the sender to
			// "edit" and "help", the two subcommands matched without regard to case.
			sender.sendMessage("§9==================================================");
			sender.sendMessage("§c§l                    Server.PROPERTIES           ");
			sender.sendMessage("§9==================================================");
			sender.sendMessage("§c§l                        By SampleDev             ");
			sender.sendMessage("§9==================================================");
			sender.sendMessage("§9To Edit §c§lServer.PROPERTIES §9type:");
			sender.sendMessage("§c/sp §ledit §9- To open GUI Editor");
			sender.sendMessage("§c/sp §lhelp §9- To open Help Menu");
			sender.sendMessage("§9==================================================");
			sender.sendMessage("§9==================================================");
			return true;
		}

		// If player wants a help
		if (args.length == 1 && args[0].equalsIgnoreCase("help")) {

			// "help" is matched ignoring case, so "HELP" and "Help" both reach page 1. Page 1 is
			// shown only when no page number follows. Typing "help 1" matches none of the three
			// help branches.
			sender.sendMessage("§9==================================================");
			sender.sendMessage("§c§l                    Server.PROPERTIES           ");
			sender.sendMessage("§9==================================================");
			sender.sendMessage("§c§l                        By SampleDev             ");
			sender.sendMessage("§9==================================================");
			sender.sendMessage("§c/sp §lSPAWN_PROTECTION");
			sender.sendMessage("§c/sp §lSERVER_NAME");
			sender.sendMessage("§c/sp §lFORCE_GAMEMODE");
			sender.sendMessage("§c/sp §lNETHER");
			sender.sendMessage("§c/sp §lDEFAULT_GAMEMODE");
			sender.sendMessage("§c/sp §lQUERY");
			sender.sendMessage("§c/sp §lPLAYER_IDLE_TIMEOUT");
			sender.sendMessage("§c/sp §lDIFFICULTY");
			sender.sendMessage("§c/sp §lSPAWN_MONSTERS");
			sender.sendMessage("§c/sp §lOP_PERMISSION_LEVEL");
			sender.sendMessage("§9==================================================");
			// The footer names the next page. Page 2 is reached only by "help 2", whose page
			// number must be exactly the text "2".
			sender.sendMessage("§c§l                         Page  1                ");
			sender.sendMessage("§c§l                        For Page 2              ");
			sender.sendMessage("§c§l                    Type: /sp help 2            ");
			sender.sendMessage("§9==================================================");
			return true;

		}

		if (args.length == 2 && args[0].equalsIgnoreCase("help") && args[1].equals("2")) {

			// Page 2 is chosen by comparing args[1] with equals. "help 02" or "help 2 x" does not
			// match this branch, because the text must be "2" and there must be exactly two
			// arguments.
			sender.sendMessage("§9==================================================");
			sender.sendMessage("§c§l                    Server.PROPERTIES           ");
			sender.sendMessage("§9==================================================");
			sender.sendMessage("§c§l                        By SampleDev             ");
			sender.sendMessage("§9==================================================");
			sender.sendMessage("§c/sp §lRESOURCE_PACK_HASH");
			sender.sendMessage("§c/sp §lRESOURCE_PACK");
			sender.sendMessage("§c/sp §lANNOUNCE_PLAYER_ACHIEVEMENTS");
			sender.sendMessage("§c/sp §lPVP");
			sender.sendMessage("§c/sp §lSNOOPER");
			sender.sendMessage("§c/sp §lLEVEL_NAME");
			sender.sendMessage("§c/sp §lLEVEL_TYPE");
			sender.sendMessage("§c/sp §lLEVEL_SEED");
			sender.sendMessage("§c/sp §lHARDCORE");
			sender.sendMessage("§c/sp §lCOMMAND_BLOCKS");
			sender.sendMessage("§9==================================================");
			sender.sendMessage("§c§l                         Page  2                ");
			sender.sendMessage("§c§l                        For Page 3              ");
			sender.sendMessage("§c§l                    Type: /sp help 3            ");
			sender.sendMessage("§9==================================================");
			return true;

		}

		if (args.length == 2 && args[0].equalsIgnoreCase("help") && args[1].equals("3")) {

			// Page 3 is the last page, so its footer gives no pointer onward. Any other page
			// number ends in the invalid-argument message at the bottom.
			sender.sendMessage("§9==================================================");
			sender.sendMessage("§c§l                    Server.PROPERTIES           ");
			sender.sendMessage("§9==================================================");
			sender.sendMessage("§c§l                        By SampleDev             ");
			sender.sendMessage("§9==================================================");
			sender.sendMessage("§c/sp §lMAX_PLAYERS");
			sender.sendMessage("§c/sp §lMAX_WORLD_SIZE");
			sender.sendMessage("§c/sp §lDEBUG_MODE");
			sender.sendMessage("§c/sp §lSPAWN_NPCS");
			sender.sendMessage("§c/sp §lSPAWN_ANIMALS");
			sender.sendMessage("§c/sp §lFLIGHT");
			sender.sendMessage("§c/sp §lVIEW_DISTANCE");
			sender.sendMessage("§c/sp §lWHITE_LIST");
			sender.sendMessage("§c/sp §lGENERATE_STRUCTURES");
			sender.sendMessage("§c/sp §lMAX_BUILD_HEIGHT");
			sender.sendMessage("§c/sp §lMOTD");
			sender.sendMessage("§c/sp §lREMOTE_CONTROL");
			sender.sendMessage("§9==================================================");
			sender.sendMessage("§c§l                         Page  3                ");
			sender.sendMessage("§9==================================================");
			return true;

		}

		// Spawn Protection
		if (args.length == 1 && args[0].equals("SPAWN_PROTECTION")) {
			// A key with no value only prompts for one, and nothing is stored. Keys are compared
			// with equals, so "spawn_protection" in lowercase never reaches this branch or any
			// other setting branch.
			sender.sendMessage("§cYou need to specify a §lnumber§c!");
			return true;
		}
		if (args.length == 2 && args[0].equals("SPAWN_PROTECTION")) {
			// isNumeric accepts only digit characters. "-5", "1.5" and an empty argument all fail
			// here. This key has no upper bound, so any digit string passes.
			if (!StringUtils.isNumeric(args[1])) {
				sender.sendMessage("§cThe 2nd argument must be a §lNumber§c!");
				return true;
			} else {
				// The typed text is stored, not a parsed number, so "0010" is saved as "0010".
				// setServerProperty is called before savePropertiesFile, the same order every
				// setting branch uses.
				Properties.setServerProperty(Properties.ServerProperty.SPAWN_PROTECTION, args[1]);
				Properties.savePropertiesFile();
				sender.sendMessage("§aSpawn Protection has been succesfully changed to §l" + args[1] + "§a!");
				return true;
			}

		}

		// Server Name
		if (args.length == 1 && args[0].equals("SERVER_NAME")) {
			sender.sendMessage("§cYou need to specify a §lServer Name§c!");
			return true;
		}
		// Unlike the single-value keys, any number of extra words is accepted here. For that
		// reason this key has no too-many-arguments branch.
		if (args.length >= 2 && args[0].equals("SERVER_NAME")) {
			String message = "";
			if (args.length >= 2) {
				// The loop starts at 1 to skip the key. Words are joined by one space, so
				// {"SERVER_NAME", "My", "Server"} stores "My Server".
				for (int i = 1; i < args.length; i++) {
					message += (i > 1 ? " " : "") + args[i];
				}
			} else {
				message = "None";
			}

			Properties.setServerProperty(Properties.ServerProperty.SERVER_NAME, message);
			Properties.savePropertiesFile();
			// The confirmation echoes the joined text exactly as it was passed to
			// setServerProperty.
			sender.sendMessage("§aServer Name has been sucesfully changed to §l" + message + "§a!");
			return true;

		}

		// Force Gamemode
		if (args.length == 1 && args[0].equals("FORCE_GAMEMODE")) {
			// Boolean keys follow three steps. A missing value gets a prompt, more than one value
			// is refused, and a single value must be one of two exact words.
			sender.sendMessage("§cYou need to set this to §ltrue§c or §lfalse §c!");
			return true;
		}
		// This branch catches input such as "FORCE_GAMEMODE true now". The sender gets the
		// true-or-false hint, and nothing is stored.
		if (args.length > 2 && args[0].equals("FORCE_GAMEMODE")) {
			sender.sendMessage("§cYou can set this option only to §ltrue §cor §lfalse §c!");
			return true;
		}
		if (args.length == 2 && args[0].equals("FORCE_GAMEMODE")) {
			// Matching is exact and case-sensitive. "true" and "false" pass, while "True", "TRUE",
			// "yes" and "1" are refused.
			if (!args[1].equals("true") && !args[1].equals("false")) {
				sender.sendMessage("§cYou can set this option only to §ltrue §cor §lfalse §c!");
				return true;
			} else {
				// The value is stored as the text "true" or "false", exactly as the sender typed
				// it.
				Properties.setServerProperty(Properties.ServerProperty.FORCE_GAMEMODE, args[1]);
				Properties.savePropertiesFile();
				sender.sendMessage("§aForce Gamemode has been sucesfully changed to §l" + args[1] + "§a!");
				return true;
			}

		}

		// Allow Nether
		if (args.length == 1 && args[0].equals("NETHER")) {
			sender.sendMessage("§cYou need to set this to §ltrue§c or §lfalse §c!");
			return true;
		}
		if (args.length > 2 && args[0].equals("NETHER")) {
			sender.sendMessage("§cYou can set this option only to §ltrue §cor §lfalse §c!");
			return true;
		}
		if (args.length == 2 && args[0].equals("NETHER")) {
			if (!args[1].equals("true") && !args[1].equals("false")) {
				sender.sendMessage("§cYou can set this option only to §ltrue §cor §lfalse §c!");
				return true;
			} else {
				// Same checks as FORCE_GAMEMODE. The stored key is NETHER, and the confirmation
				// calls it Allow Nether.
				Properties.setServerProperty(Properties.ServerProperty.NETHER, args[1]);
				Properties.savePropertiesFile();
				sender.sendMessage("§aAllow Nether has been sucesfully changed to §l" + args[1] + "§a!");
				return true;
			}

		}

		// DEFAULT_GAMEMODE
		if (args.length == 1 && args[0].equals("DEFAULT_GAMEMODE")) {
			sender.sendMessage("§cYou need to specify a §lnumber§c between §l0-3 §c!");
			return true;
		}
		if (args.length == 2 && args[0].equals("DEFAULT_GAMEMODE")) {
			// A minus sign fails isNumeric. "-1" is therefore refused at this step, before any
			// range test is made.
			if (!StringUtils.isNumeric(args[1])) {
				sender.sendMessage("§cThe 2nd argument must be a §lNumber§c between §l0-3 §l!");
				return true;
			}
			// Only digit strings reach this line; one too large for an int gives -1, which the
			// range refuses. The range below is inclusive, so 0 and 3 are both accepted. The
			// stored value is the typed text, not num, so "03" is saved as "03".
			int num = NumberUtils.toInt(args[1], -1);
			if ((num >= 0) && (num <= 3)) {
				Properties.setServerProperty(Properties.ServerProperty.DEFAULT_GAMEMODE, args[1]);
				Properties.savePropertiesFile();
				sender.sendMessage("§aDefault Gamemode has been succesfully changed to §l" + args[1] + "§a!");
				return true;
			}
			// Digit strings outside 0-3, such as "4" or "99999999999", end here. They get the same
			// text as input that is not a number.
			sender.sendMessage("§cThe 2nd argument must be a §lNumber§c between §l0-3 §l!");
			return true;

		}

		// Enable Query
		if (args.length == 1 && args[0].equals("QUERY")) {
			sender.sendMessage("§cYou need to set this to §ltrue§c or §lfalse §c!");
			return true;
		}
		if (args.length > 2 && args[0].equals("QUERY")) {
			sender.sendMessage("§cYou can set this option only to §ltrue §cor §lfalse §c!");
			return true;
		}
		if (args.length == 2 && args[0].equals("QUERY")) {
			if (!args[1].equals("true") && !args[1].equals("false")) {
				sender.sendMessage("§cYou can set this option only to §ltrue §cor §lfalse §c!");
				return true;
			} else {
				// Same three-step boolean checks as above. Exactly "true" or "false" is stored
				// under QUERY.
				Properties.setServerProperty(Properties.ServerProperty.QUERY, args[1]);
				Properties.savePropertiesFile();
				sender.sendMessage("§aEnable QUERY has been sucesfully changed to §l" + args[1] + "§a!");
				return true;
			}

		}

		// Player Idle Timeout
		if (args.length == 1 && args[0].equals("PLAYER_IDLE_TIMEOUT")) {
			sender.sendMessage("§cYou need to specify a §lnumber§c!");
			return true;
		}
		if (args.length == 2 && args[0].equals("PLAYER_IDLE_TIMEOUT")) {
			// Any digit string is accepted, including "0". This key has no range, unlike
			// DIFFICULTY below.
			if (!StringUtils.isNumeric(args[1])) {
				sender.sendMessage("§cThe 2nd argument must be a §lNumber§c!");
				return true;
			} else {
				Properties.setServerProperty(Properties.ServerProperty.PLAYER_IDLE_TIMEOUT, args[1]);
				Properties.savePropertiesFile();
				sender.sendMessage("§aPlayer Idle Timeout has been succesfully changed to §l" + args[1] + "§a!");
				return true;
			}

		}

		// Difficulty
		if (args.length == 1 && args[0].equals("DIFFICULTY")) {
			sender.sendMessage("§cYou need to specify a §lnumber§c between §l0-3 §c!");
			return true;
		}
		if (args.length == 2 && args[0].equals("DIFFICULTY")) {
			if (!StringUtils.isNumeric(args[1])) {
				sender.sendMessage("§cThe 2nd argument must be a §lNumber§c between §l0-3 §l!");
				return true;
			}
			int num = NumberUtils.toInt(args[1], -1);
			// Same checks as DEFAULT_GAMEMODE. "2" is stored. "5" passes isNumeric but fails the
			// 0-3 range, so it gets the same message as "abc".
			if ((num >= 0) && (num <= 3)) {
				Properties.setServerProperty(Properties.ServerProperty.DIFFICULTY, args[1]);
				Properties.savePropertiesFile();
				sender.sendMessage("§aDifficulty has been succesfully changed to §l" + args[1] + "§a!");
				return true;
			}
			sender.sendMessage("§cThe 2nd argument must be a §lNumber§c between §l0-3 §l!");
			return true;

		}


		// Spawn Monsters
		if (args.length == 1 && args[0].equals("SPAWN_MONSTERS")) {
			sender.sendMessage("§cYou need to set this to §ltrue§c or §lfalse §c!");
			return true;
		}
		if (args.length > 2 && args[0].equals("SPAWN_MONSTERS")) {
			sender.sendMessage("§cYou can set this option only to §ltrue §cor §lfalse §c!");
			return true;
		}
		if (args.length == 2 && args[0].equals("SPAWN_MONSTERS")) {
			if (!args[1].equals("true") && !args[1].equals("false")) {
				sender.sendMessage("§cYou can set this option only to §ltrue §cor §lfalse §c!");
				return true;
			} else {
				// Same boolean pattern as above. Only the lowercase words reach setServerProperty.
				Properties.setServerProperty(Properties.ServerProperty.SPAWN_MONSTERS, args[1]);
				Properties.savePropertiesFile();
				sender.sendMessage("§aSpawn Monsters has been sucesfully changed to §l" + args[1] + "§a!");
				return true;
			}

		}

		// OP Permission Level
		if (args.length == 1 && args[0].equals("OP_PERMISSION_LEVEL")) {
			sender.sendMessage("§cYou need to specify a §lnumber§c between §l1-4 §c!");
			return true;
		}
		if (args.length == 2 && args[0].equals("OP_PERMISSION_LEVEL")) {
			if (!StringUtils.isNumeric(args[1])) {
				sender.sendMessage("§cThe 2nd argument must be a §lNumber§c between §l1-4 §l!");
				return true;
			}
			int num = NumberUtils.toInt(args[1], -1);
			// The range here starts at 1, not 0, so "0" is refused and "4" is stored. Tracing "7":
			// isNumeric is true, toInt gives 7, and 7 <= 4 is false, so the refusal below is sent.
			if ((num >= 1) && (num <= 4)) {
				Properties.setServerProperty(Properties.ServerProperty.OP_PERMISSION_LEVEL, args[1]);
				Properties.savePropertiesFile();
				sender.sendMessage("§aOP Permission Level has been succesfully changed to §l" + args[1] + "§a!");
				return true;
			}
			sender.sendMessage("§cThe 2nd argument must be a §lNumber§c between §l1-4 §l!");
			return true;

		}

		

		// RESOURCE_PACK
		if (args.length == 1 && args[0].equals("RESOURCE_PACK")) {
			sender.sendMessage("§cYou need to specify a §lURI §cto §lResource Pack§c!");
			return true;
		} else if (args.length == 2 && args[0].equals("RESOURCE_PACK")) {

			// Any single argument is stored, with no format check on the link. The confirmation
			// puts a newline before the value so a long link begins on its own line.
			Properties.setServerProperty(Properties.ServerProperty.RESOURCE_PACK, args[1]);
			Properties.savePropertiesFile();
			sender.sendMessage("§aResource Pack has been sucesfully changed to §l" + "\n" + args[1] + "§a!");
			return true;
		}
		// Three or more arguments are refused. A link containing a space would arrive as several
		// arguments, and none of them is stored.
		if (args.length >= 3 && args[0].equals("RESOURCE_PACK")) {
			sender.sendMessage("§cYou cant have more than §l1 link§c!");
			return true;
		}

		// Announce player achievements
		if (args.length == 1 && args[0].equals("ANNOUNCE_PLAYER_ACHIEVEMENTS")) {
			sender.sendMessage("§cYou need to set this to §ltrue§c or §lfalse §c!");
			return true;
		}
		if (args.length > 2 && args[0].equals("ANNOUNCE_PLAYER_ACHIEVEMENTS")) {
			sender.sendMessage("§cYou can set this option only to §ltrue §cor §lfalse §c!");
			return true;
		}
		if (args.length == 2 && args[0].equals("ANNOUNCE_PLAYER_ACHIEVEMENTS")) {
			if (!args[1].equals("true") && !args[1].equals("false")) {
				sender.sendMessage("§cYou can set this option only to §ltrue §cor §lfalse §c!");
				return true;
			} else {
				// Same boolean pattern. The value is stored under ANNOUNCE_PLAYER_ACHIEVEMENTS.
				Properties.setServerProperty(Properties.ServerProperty.ANNOUNCE_PLAYER_ACHIEVEMENTS, args[1]);
				Properties.savePropertiesFile();
				sender.sendMessage("§aAnnounce Player Achievments has been sucesfully changed to §l" + args[1] + "§a!");
				return true;
			}

		}

		// PVP
		if (args.length == 1 && args[0].equals("PVP")) {
			sender.sendMessage("§cYou need to set this to §ltrue§c or §lfalse §c!");
			return true;
		}
		if (args.length > 2 && args[0].equals("PVP")) {
			sender.sendMessage("§cYou can set this option only to §ltrue §cor §lfalse §c!");
			return true;
		}
		if (args.length == 2 && args[0].equals("PVP")) {
			if (!args[1].equals("true") && !args[1].equals("false")) {
				sender.sendMessage("§cYou can set this option only to §ltrue §cor §lfalse §c!");
				return true;
			} else {
				// Same boolean pattern. "/sp PVP false" stores "false", while "/sp pvp false"
				// falls through to the invalid-argument message because the key does not match
				// case.
				Properties.setServerProperty(Properties.ServerProperty.PVP, args[1]);
				Properties.savePropertiesFile();
				sender.sendMessage("§aPVP has been sucesfully changed to §l" + args[1] + "§a!");
				return true;
			}

		}

		// Snooper
		if (args.length == 1 && args[0].equals("SNOOPER")) {
			sender.sendMessage("§cYou need to set this to §ltrue§c or §lfalse §c!");
			return true;
		}
		if (args.length > 2 && args[0].equals("SNOOPER")) {
			sender.sendMessage("§cYou can set this option only to §ltrue §cor §lfalse §c!");
			return true;
		}
		if (args.length == 2 && args[0].equals("SNOOPER")) {
			if (!args[1].equals("true") && !args[1].equals("false")) {
				sender.sendMessage("§cYou can set this option only to §ltrue §cor §lfalse §c!");
				return true;
			} else {
				Properties.setServerProperty(Properties.ServerProperty.SNOOPER, args[1]);
				Properties.savePropertiesFile();
				sender.sendMessage("§aSnooper has been sucesfully changed to §l" + args[1] + "§a!");
				return true;
			}

		}

		// Level Name
		if (args.length == 1 && args[0].equals("LEVEL_NAME")) {
			sender.sendMessage("§cYou need to specify a §lLevel Name§c!");
			return true;
		}
		// Words after the key are joined with single spaces, as for the server name. "world two"
		// is stored as "world two".
		if (args.length >= 2 && args[0].equals("LEVEL_NAME")) {
			String message = "";
			if (args.length >= 2) {
				for (int i = 1; i < args.length; i++) {
					message += (i > 1 ? " " : "") + args[i];
				}
			} else {
				message = "None";
			}

			Properties.setServerProperty(Properties.ServerProperty.LEVEL_NAME, message);
			Properties.savePropertiesFile();
			sender.sendMessage("§aLevel Name has been sucesfully changed to §l" + message + "§a!");
			return true;

		}

		// Level Type
		if (args.length == 1 && args[0].equals("LEVEL_TYPE")) {
			// The same five-word hint is sent for a missing value, for extra words and for an
			// unknown word.
			sender.sendMessage("§cYou need to set this to §lDEFAULT§c, §lFLAT§c, §lLARGEBIOMES§c, §lAMPLIFIED§c or §lCUSTOMIZED §c!");
			return true;
		}
		if (args.length > 2 && args[0].equals("LEVEL_TYPE")) {
			sender.sendMessage("§cYou need to set this to §lDEFAULT§c, §lFLAT§c, §lLARGEBIOMES§c, §lAMPLIFIED§c or §lCUSTOMIZED §c!");
			return true;
		}
		if (args.length == 2 && args[0].equals("LEVEL_TYPE")) {
			// The value must match one of the five words exactly, in uppercase. "FLAT" passes,
			// while "flat" and "Flat" are refused.
			if (!args[1].equals("DEFAULT") && !args[1].equals("FLAT") && !args[1].equals("LARGEBIOMES") && !args[1].equals("AMPLIFIED") && !args[1].equals("CUSTOMIZED")) {
				sender.sendMessage("§cYou need to set this to §lDEFAULT§c, §lFLAT§c, §lLARGEBIOMES§c, §lAMPLIFIED§c or §lCUSTOMIZED §c!");
				return true;
			} else {
				Properties.setServerProperty(Properties.ServerProperty.LEVEL_TYPE, args[1]);
				Properties.savePropertiesFile();
				sender.sendMessage("§aLevel Type has been sucesfully changed to §l" + args[1] + "§a!");
				return true;
			}

		}

		// Level Seed
		if (args.length == 1 && args[0].equals("LEVEL_SEED")) {
			sender.sendMessage("§cYou need to specify a §lLevel Seed§c!");
			return true;
		}
		// The seed is joined like the names above, so "abc def" is stored as "abc def".
		if (args.length >= 2 && args[0].equals("LEVEL_SEED")) {
			String message = "";
			if (args.length >= 2) {
				for (int i = 1; i < args.length; i++) {
					message += (i > 1 ? " " : "") + args[i];
				}
			} else {
				message = "None";
			}

			// No numeric check is made on the seed, so "-123" and "abc" are both stored unchanged.
			Properties.setServerProperty(Properties.ServerProperty.LEVEL_SEED, message);
			Properties.savePropertiesFile();
			sender.sendMessage("§aLevel Seed has been sucesfully changed to §l" + message + "§a!");
			return true;

		}

		//	Hardcore
		if (args.length == 1 && args[0].equals("HARDCORE")) {
			sender.sendMessage("§cYou need to set this to §ltrue§c or §lfalse §c!");
			return true;
		}
		if (args.length > 2 && args[0].equals("HARDCORE")) {
			sender.sendMessage("§cYou can set this option only to §ltrue §cor §lfalse §c!");
			return true;
		}
		if (args.length == 2 && args[0].equals("HARDCORE")) {
			if (!args[1].equals("true") && !args[1].equals("false")) {
				sender.sendMessage("§cYou can set this option only to §ltrue §cor §lfalse §c!");
				return true;
			} else {
				Properties.setServerProperty(Properties.ServerProperty.HARDCORE, args[1]);
				Properties.savePropertiesFile();
				sender.sendMessage("§aHardcore has been sucesfully changed to §l" + args[1] + "§a!");
				return true;
			}

		}

		// Command Blocks
		if (args.length == 1 && args[0].equals("COMMAND_BLOCKS")) {
			sender.sendMessage("§cYou need to set this to §ltrue§c or §lfalse §c!");
			return true;
		}
		if (args.length > 2 && args[0].equals("COMMAND_BLOCKS")) {
			sender.sendMessage("§cYou can set this option only to §ltrue §cor §lfalse §c!");
			return true;
		}
		if (args.length == 2 && args[0].equals("COMMAND_BLOCKS")) {
			if (!args[1].equals("true") && !args[1].equals("false")) {
				sender.sendMessage("§cYou can set this option only to §ltrue §cor §lfalse §c!");
				return true;
			} else {
				// Same boolean pattern. The key is COMMAND_BLOCKS, and the confirmation calls it
				// Enable Command Blocks.
				Properties.setServerProperty(Properties.ServerProperty.COMMAND_BLOCKS, args[1]);
				Properties.savePropertiesFile();
				sender.sendMessage("§aEnable Command Blocks has been sucesfully changed to §l" + args[1] + "§a!");
				return true;
			}

		}

		// Max Players
		if (args.length == 1 && args[0].equals("MAX_PLAYERS")) {
			sender.sendMessage("§cYou need to specify a §lNumber§c!");
			return true;
		}
		if (args.length == 2 && args[0].equals("MAX_PLAYERS")) {
			// Digits only, with no range, so "0" and "500" are both stored.
			if (!StringUtils.isNumeric(args[1])) {
				sender.sendMessage("§cThe 2nd argument must be a §lNumber§c!");
				return true;
			} else {
				Properties.setServerProperty(Properties.ServerProperty.MAX_PLAYERS, args[1]);
				Properties.savePropertiesFile();
				sender.sendMessage("§aMax Players has been succesfully changed to §l" + args[1] + "§a!");
				return true;
			}

		}

		// Max World Size
		if (args.length == 1 && args[0].equals("MAX_WORLD_SIZE")) {
			sender.sendMessage("§cYou need to specify a §lnumber§c between §l1-29999984 §c!");
			return true;
		}
		if (args.length == 2 && args[0].equals("MAX_WORLD_SIZE")) {
			if (!StringUtils.isNumeric(args[1])) {
				sender.sendMessage("§cThe 2nd argument must be a §lNumber§c between §l1-29999984 §l!");
				return true;
			}
			int num = NumberUtils.toInt(args[1], -1);
			// The range is inclusive, so "29999984" is stored and "29999985" is refused. "0" fails
			// the lower bound. A digit string too long for an int becomes -1 and is refused as
			// well.
			if ((num >= 1) && (num <= 29999984)) {
				Properties.setServerProperty(Properties.ServerProperty.MAX_WORLD_SIZE, args[1]);
				Properties.savePropertiesFile();
				sender.sendMessage("§aMax World Size has been succesfully changed to §l" + args[1] + "§a!");
				return true;
			}
			sender.sendMessage("§cThe 2nd argument must be a §lNumber§c between §l1-29999984 §l!");
			return true;

		}

		// Debug Mode
		if (args.length == 1 && args[0].equals("DEBUG_MODE")) {
			sender.sendMessage("§cYou need to set this to §ltrue§c or §lfalse §c!");
			return true;
		}
		if (args.length > 2 && args[0].equals("DEBUG_MODE")) {
			sender.sendMessage("§cYou can set this option only to §ltrue §cor §lfalse §c!");
			return true;
		}
		if (args.length == 2 && args[0].equals("DEBUG_MODE")) {
			if (!args[1].equals("true") && !args[1].equals("false")) {
				sender.sendMessage("§cYou can set this option only to §ltrue §cor §lfalse §c!");
				return true;
			} else {
				// Same boolean pattern. "true" or "false" is stored under DEBUG_MODE.
				Properties.setServerProperty(Properties.ServerProperty.DEBUG_MODE, args[1]);
				Properties.savePropertiesFile();
				sender.sendMessage("§aDebug Mode has been sucesfully changed to §l" + args[1] + "§a!");
				return true;
			}

		}

		// Spawn NPCs
		if (args.length == 1 && args[0].equals("SPAWN_NPCS")) {
			sender.sendMessage("§cYou need to set this to §ltrue§c or §lfalse §c!");
			return true;
		}
		if (args.length > 2 && args[0].equals("SPAWN_NPCS")) {
			sender.sendMessage("§cYou can set this option only to §ltrue §cor §lfalse §c!");
			return true;
		}
		if (args.length == 2 && args[0].equals("SPAWN_NPCS")) {
			if (!args[1].equals("true") && !args[1].equals("false")) {
				sender.sendMessage("§cYou can set this option only to §ltrue §cor §lfalse §c!");
				return true;
			} else {
				Properties.setServerProperty(Properties.ServerProperty.SPAWN_NPCS, args[1]);
				Properties.savePropertiesFile();
				sender.sendMessage("§aSpawn NPCs has been sucesfully changed to §l" + args[1] + "§a!");
				return true;
			}

		}

		//Spawn animals
		if (args.length == 1 && args[0].equals("SPAWN_ANIMALS")) {
			sender.sendMessage("§cYou need to set this to §ltrue§c or §lfalse §c!");
			return true;
		}
		if (args.length > 2 && args[0].equals("SPAWN_ANIMALS")) {
			sender.sendMessage("§cYou can set this option only to §ltrue §cor §lfalse §c!");
			return true;
		}
		if (args.length == 2 && args[0].equals("SPAWN_ANIMALS")) {
			if (!args[1].equals("true") && !args[1].equals("false")) {
				sender.sendMessage("§cYou can set this option only to §ltrue §cor §lfalse §c!");
				return true;
			} else {
				// Same boolean pattern. Only one argument after the key is allowed.
				Properties.setServerProperty(Properties.ServerProperty.SPAWN_ANIMALS, args[1]);
				Properties.savePropertiesFile();
				sender.sendMessage("§aSpawn Animals has been sucesfully changed to §l" + args[1] + "§a!");
				return true;
			}

		}

		// Flight
		if (args.length == 1 && args[0].equals("FLIGHT")) {
			sender.sendMessage("§cYou need to set this to §ltrue§c or §lfalse §c!");
			return true;
		}
		if (args.length > 2 && args[0].equals("FLIGHT")) {
			sender.sendMessage("§cYou can set this option only to §ltrue §cor §lfalse §c!");
			return true;
		}
		if (args.length == 2 && args[0].equals("FLIGHT")) {
			if (!args[1].equals("true") && !args[1].equals("false")) {
				sender.sendMessage("§cYou can set this option only to §ltrue §cor §lfalse §c!");
				return true;
			} else {
				Properties.setServerProperty(Properties.ServerProperty.FLIGHT, args[1]);
				Properties.savePropertiesFile();
				sender.sendMessage("§aFlight has been sucesfully changed to §l" + args[1] + "§a!");
				return true;
			}

		}

		// View Distance
		if (args.length == 1 && args[0].equals("VIEW_DISTANCE")) {
			sender.sendMessage("§cYou need to specify a §lnumber§c between §l2-32 §c!");
			return true;
		}
		if (args.length == 2 && args[0].equals("VIEW_DISTANCE")) {
			if (!StringUtils.isNumeric(args[1])) {
				sender.sendMessage("§cThe 2nd argument must be a §lNumber§c between §l2-32 §l!");
				return true;
			}
			int num = NumberUtils.toInt(args[1], -1);
			// Tracing "1": it is all digits, toInt gives 1, and 1 >= 2 is false, so the 2-32
			// refusal is sent. "32" is stored.
			if ((num >= 2) && (num <= 32)) {
				Properties.setServerProperty(Properties.ServerProperty.VIEW_DISTANCE, args[1]);
				Properties.savePropertiesFile();
				sender.sendMessage("§aView Distance Size has been succesfully changed to §l" + args[1] + "§a!");
				return true;
			}
			sender.sendMessage("§cThe 2nd argument must be a §lNumber§c between §l2-32 §l!");
			return true;

		}

		// White List
		if (args.length == 1 && args[0].equals("WHITE_LIST")) {
			sender.sendMessage("§cYou need to set this to §ltrue§c or §lfalse §c!");
			return true;
		}
		if (args.length > 2 && args[0].equals("WHITE_LIST")) {
			sender.sendMessage("§cYou can set this option only to §ltrue §cor §lfalse §c!");
			return true;
		}
		if (args.length == 2 && args[0].equals("WHITE_LIST")) {
			if (!args[1].equals("true") && !args[1].equals("false")) {
				sender.sendMessage("§cYou can set this option only to §ltrue §cor §lfalse §c!");
				return true;
			} else {
				// Same boolean pattern. The value is stored under WHITE_LIST.
				Properties.setServerProperty(Properties.ServerProperty.WHITE_LIST, args[1]);
				Properties.savePropertiesFile();
				sender.sendMessage("§aWhiteList has been sucesfully changed to §l" + args[1] + "§a!");
				return true;
			}

		}

		// Generate Structures
		if (args.length == 1 && args[0].equals("GENERATE_STRUCTURES")) {
			sender.sendMessage("§cYou need to set this to §ltrue§c or §lfalse §c!");
			return true;
		}
		if (args.length > 2 && args[0].equals("GENERATE_STRUCTURES")) {
			sender.sendMessage("§cYou can set this option only to §ltrue §cor §lfalse §c!");
			return true;
		}
		if (args.length == 2 && args[0].equals("GENERATE_STRUCTURES")) {
			if (!args[1].equals("true") && !args[1].equals("false")) {
				sender.sendMessage("§cYou can set this option only to §ltrue §cor §lfalse §c!");
				return true;
			} else {
				Properties.setServerProperty(Properties.ServerProperty.GENERATE_STRUCTURES, args[1]);
				Properties.savePropertiesFile();
				sender.sendMessage("§aGenerate Structures has been sucesfully changed to §l" + args[1] + "§a!");
				return true;
			}

		}

		// MAX_BUILD_HEIGHT Size
		if (args.length == 1 && args[0].equals("MAX_BUILD_HEIGHT")) {
			sender.sendMessage("§cYou need to specify a §lNumber§c!");
			return true;
		}
		if (args.length == 2 && args[0].equals("MAX_BUILD_HEIGHT")) {
			// Digits only, with no bounds checked here.
			if (!StringUtils.isNumeric(args[1])) {
				sender.sendMessage("§cThe 2nd argument must be a §lNumber§c!");
				return true;
			} else {
				Properties.setServerProperty(Properties.ServerProperty.MAX_BUILD_HEIGHT, args[1]);
				Properties.savePropertiesFile();
				sender.sendMessage("§aMax Build Height has been succesfully changed to §l" + args[1] + "§a!");
				return true;
			}

		}

		// MOTD
		if (args.length == 1 && args[0].equals("MOTD")) {
			sender.sendMessage("§cYou need to specify a §lMOTD§c!");
			return true;
		}
		if (args.length >= 2 && args[0].equals("MOTD")) {
			String message = "";
			if (args.length >= 2) {
				for (int i = 1; i < args.length; i++) {
					message += (i > 1 ? " " : "") + args[i];
				}
			} else {
				message = "None";
			}

			// The text is stored with its '&' characters unchanged. Only the echo below swaps '&'
			// for '§', so "&aHi there" is saved as typed but shown to the sender in green.
			Properties.setServerProperty(Properties.ServerProperty.MOTD, message);
			Properties.savePropertiesFile();
			sender.sendMessage("§aMOTD has been sucesfully changed to §l" + message.replace("&", "§") + "§a!");
			return true;

		}

		//	Enable RCON
		if (args.length == 1 && args[0].equals("REMOTE_CONTROL")) {
			sender.sendMessage("§cYou need to set this to §ltrue§c or §lfalse §c!");
			return true;
		}
		if (args.length > 2 && args[0].equals("REMOTE_CONTROL")) {
			sender.sendMessage("§cYou can set this option only to §ltrue §cor §lfalse §c!");
			return true;
		}
		if (args.length == 2 && args[0].equals("REMOTE_CONTROL")) {
			if (!args[1].equals("true") && !args[1].equals("false")) {
				sender.sendMessage("§cYou can set this option only to §ltrue §cor §lfalse §c!");
				return true;
			} else {
				// Same boolean pattern. The key is REMOTE_CONTROL, and the confirmation calls it
				// Enable RCON.
				Properties.setServerProperty(Properties.ServerProperty.REMOTE_CONTROL, args[1]);
				Properties.savePropertiesFile();
				sender.sendMessage("§aEnable RCON has been sucesfully changed to §l" + args[1] + "§a!");
				return true;
			}

		}


		// If player wants to open Editor GUI
		if (args.length == 1 && args[0].equalsIgnoreCase("edit")) {
			// Only a Player can be passed to GUIMenu.GUIEditor. Any other sender, such as the
			// console, gets the refusal instead. "edit" is matched ignoring case, like "help".
			if (sender instanceof Player) {
				Player player = (Player) sender;
				GUIMenu.GUIEditor(player);
				return true;
			} else {
				sender.sendMessage("§cThis command can be used only by a §lPlayer§c!");
				return true;
			}
		}

		

		// Anything not handled above is reported as an invalid argument
		if (args.length >= 1 && !args[0].equals("SPAWN_PROTECTION") ||  !args[0].equals("SERVER_NAME") || !args[0].equals("FORCE_GAMEMODE") || !args[0].equals("NETHER") ||
				!args[0].equals("DEFAULT_GAMEMODE") || !args[0].equals("QUERY") || !args[0].equals("PLAYER_IDLE_TIMEOUT") || !args[0].equals("DIFFICULTY") ||
				!args[0].equals("SPAWN_MONSTERS") || !args[0].equals("OP_PERMISSION_LEVEL") || !args[0].equals("RESOURCE_PACK_HASH") ||
				!args[0].equals("RESOURCE_PACK") || !args[0].equals("ANNOUNCE_PLAYER_ACHIEVEMENTS") || !args[0].equals("PVP") || !args[0].equals("SERVER_NAME") ||
				!args[0].equals("SNOOPER") || !args[0].equals("LEVEL_NAME") || !args[0].equals("LEVEL_TYPE") || !args[0].equals("LEVEL_SEED") ||
				!args[0].equals("HARDCORE") || !args[0].equals("COMMAND_BLOCKS") || !args[0].equals("MAX_PLAYERS") || !args[0].equals("PACKET_COMPRESSION_LIMIT") ||
				!args[0].equals("MAX_WORLD_SIZE") || !args[0].equals("DEBUG_MODE") || !args[0].equals("SPAWN_NPCS") ||
				!args[0].equals("SPAWN_ANIMALS") || !args[0].equals("FLIGHT") || !args[0].equals("VIEW_DISTANCE") ||
				!args[0].equals("WHITE_LIST") || !args[0].equals("GENERATE_STRUCTURES") || !args[0].equals("MAX_BUILD_HEIGHT") || !args[0].equals("MOTD") ||
				!args[0].equals("REMOTE_CONTROL") ||  !args[0].equals("2") || !args[0].equals("3") || !args[0].equalsIgnoreCase("edit")) {

			// Echoes args[0] back in red, with a pointer to /sp. Input that reaches this point
			// includes lowercase keys such as "pvp", keys that no branch above handles, and help
			// with an unlisted page, such as "help 4", which reports "help" itself as invalid.
			sender.sendMessage("§c§l" + args[0] + "§c is invalid! For list type §l/sp §c!");

			return true;

		}

		return true;
	}



}
