// Stand-in of the Bukkit API (see stubs/): creates a plugin's main class from its jar.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;

import org.bukkit.plugin.PluginDescriptionFile;

public final class JavaPluginLoader {

	private JavaPluginLoader() {
	}

	/**
	 * Reads plugin.yml from a plugin jar (or a folder of classes), creates its main class with the
	 * no-argument constructor and gives it plugins/<name>/ as data folder. Enabling is the server's.
	 */
	public static JavaPlugin load(File source, File pluginsFolder) throws Exception {
		URLClassLoader loader = new PluginClassLoader(source.toURI().toURL());
		URL yml = loader.findResource("plugin.yml");
		if (yml == null) {
			throw new IllegalArgumentException(source + " holds no plugin.yml");
		}
		PluginDescriptionFile description;
		try (InputStream in = yml.openStream()) {
			description = new PluginDescriptionFile(in);
		}
		JavaPlugin plugin = loader.loadClass(description.getMain()).asSubclass(JavaPlugin.class).getDeclaredConstructor()
				.newInstance();
		plugin.init(description, new File(pluginsFolder, description.getName()), loader);
		return plugin;
	}

	/** Takes the plugin's own classes from its jar before asking the server, so each load has its own statics. */
	private static final class PluginClassLoader extends URLClassLoader {

		PluginClassLoader(URL source) {
			super(new URL[] { source }, JavaPluginLoader.class.getClassLoader());
		}

		@Override
		protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
			synchronized (getClassLoadingLock(name)) {
				Class<?> loaded = findLoadedClass(name);
				if (loaded != null) {
					return loaded;
				}
				try {
					return findClass(name);
				} catch (ClassNotFoundException notInJar) {
					return super.loadClass(name, resolve);
				}
			}
		}
	}
}
