/*
 * Starts and stops the plugin. On enable it sets up three data files and the main configuration,
 * runs a one-shot remote version check, then binds three commands and two listeners, each given
 * this instance. After that the instance is the shared access point through which other classes
 * get, save and reload the players, inventory and storage configurations. The fetched version
 * string is kept in a field for later reads.
 */
package bwt.ur.main;

import bwt.ur.commands.UR_Report;
import bwt.ur.commands.UR_Reported;
import bwt.ur.commands.UR_UsersReport;
import bwt.ur.events.UR_InventoryClick;
import bwt.ur.events.UR_JoinEvent;
import bwt.ur.files.UR_InventoryFile;
import bwt.ur.files.UR_PlayersFile;
import bwt.ur.files.UR_StorageFile;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class URMain extends JavaPlugin{
    
    /**
     * The three file helpers are built along with the plugin object, but they only create or load
     * their files once onEnable calls their register methods.
     */
    UR_PlayersFile playersFile = new UR_PlayersFile(this);
    UR_InventoryFile inventoryFile = new UR_InventoryFile(this);
    UR_StorageFile storageFile = new UR_StorageFile(this);
    
    /**
     * Read once when the plugin object is built and used by both the enable and disable console
     * banners.
     */
    PluginDescriptionFile file = this.getDescription();
    
    private String latestVersion;
    
    @Override
    public void onEnable()
    {
        
        // Data files and config are set up before commands and listeners are registered, so
        // handlers built with this instance find them in place.
        playersFile.playersFileRegister();
        inventoryFile.inventoryFileRegister();
        storageFile.storageFileRegister();
        
        registerConfigurationFile();
        updateCheckerUR();
        
        registeredCommands();
        registerEvents();
        
        System.out.println(
                "\n\nEnabling plugin: " + file.getName()
                + "\nVersion: " + file.getVersion()
                + "\nAuthor: ExampleDev" 
                + "\nWeb Site: " + file.getWebsite()
                + "\n"
        );
    }
    
    @Override
    public void onDisable()
    {
        System.out.println(
                "\n\nDisabling plugin: " + file.getName()
                + "\nVersion: " + file.getVersion()
                + "\nAuthor: ExampleDev" 
                + "\nWeb Site: " + file.getWebsite()
                + "\n"
        );
    }
    
    public void registeredCommands(){
        // Each name has to be declared in the plugin description; otherwise getCommand gives null
        // and this line throws.
        getCommand("report").setExecutor(new UR_Report(this));
        getCommand("reported").setExecutor(new UR_Reported(this));
        getCommand("usersreport").setExecutor(new UR_UsersReport(this));
    }
    
    public void registerEvents(){
        getServer().getPluginManager().registerEvents(new UR_InventoryClick(this), this);
        getServer().getPluginManager().registerEvents(new UR_JoinEvent(this), this);
    }
    
    //Método para verifcar actualización
    
    private void updateCheckerUR()
        {
            try
            {
                // The system property ur.update.url points the check elsewhere, e.g. at this machine.
                HttpURLConnection con = (HttpURLConnection) new URL(System.getProperty("ur.update.url",
                        "https://api.spigotmc.org/legacy/update.php?resource=" + "58724")
                ).openConnection();
                
                // Connecting and reading may each wait up to 1250 ms, and because the check runs
                // inside onEnable, server startup waits for it.
                int timeout = 1250;
                con.setConnectTimeout(timeout);
                con.setReadTimeout(timeout);
                
                // Only the first line of the response is kept, then the reader is closed and the
                // connection let go. An empty body gives null, and the length call below throws
                // into the catch.
                try (BufferedReader reader = new BufferedReader(new InputStreamReader(con.getInputStream())))
                {
                    this.latestVersion = reader.readLine();
                }
                finally
                {
                    con.disconnect();
                }
                
                // Only a first line of seven characters or fewer is compared, so a
                // twelve-character line, for example, produces no message.
                if (this.latestVersion.length() <= 7) {
                    
                    // The match is exact text equality, so any difference prints the notice,
                    // including an older remote version or "1.2" against "1.2.0".
                    if (!this.getDescription().getVersion().equals(latestVersion)) {
                        
                        Bukkit.getConsoleSender().sendMessage(
                                "\n\n"
                                        + ChatColor.AQUA + "--- " + this.getName() + " ---"
                                        + ChatColor.GREEN
                                        + "\nThere is a new version available: " + ChatColor.GOLD + latestVersion
                                        + ChatColor.GREEN + "\nYou can download it at: " + ChatColor.GOLD + "https://www.spigotmc.org/resources/58724/"
                                        + "\n"
                        );
                        
                    }
                    
                }
            }
            catch (Exception ex)
            {
                // Every failure ends here with one console line, whether a timeout, an HTTP error
                // or a null body, and enabling carries on.
                Bukkit.getConsoleSender().sendMessage(this.getName() + ChatColor.RED + ": Error while checking update.");
            }
        }
    
    public String getLatestVersion()
    {
        // Null until the check has read a line, and it stays null when the request fails before
        // that.
        return latestVersion;
    }
    
    //Config related
    
    public void registerConfigurationFile(){
        File config = new File(this.getDataFolder(), "config.yml");
        
        // Defaults are copied and saved only when config.yml is absent, and an existing file is
        // never rewritten here.
        if(!config.exists()){
            this.getConfig().options().copyDefaults(true);
            saveConfig();
        }
    }
    
    //Players file related
    
    public FileConfiguration getPlayers_YML(){
        // Get, save and reload for each data file pass straight to that file's helper, so every
        // caller that goes through this instance works on the same helper object.
        return playersFile.playersFileGet();
    }
    
    public void savePlayers_YML(){
        playersFile.playersFileSave();
    }
    
    public void reloadPlayers_YML(){
        playersFile.playersFileReload();
    }
    
    //Inventory file related
    
    public FileConfiguration getInventory_YML(){
        return inventoryFile.inventoryFileGet();
    }
    
    public void saveInventory_YML(){
        inventoryFile.inventoryFileSave();
    }
    
    public void reloadInventory_YML(){
        inventoryFile.inventoryFileReload();
    }
    
    //Storage file related
    
    public FileConfiguration getStorage_YML(){
        return storageFile.storageFileGet();
    }
    
    public void saveStorage_YML(){
        storageFile.storageFileSave();
    }
    
    public void reloadStorage_YML(){
        storageFile.storageFileReload();
    }
}
