package bwt.ur.files;

import bwt.ur.main.URMain;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * inventory.yml in the plugin's data folder. Describes the report menus; a missing file is
 * copied from the default in the jar.
 */
public class UR_InventoryFile {
    
    private URMain p;
    private File file;
    private FileConfiguration inventory;
    
    public UR_InventoryFile(URMain p){
        this.p = p;
    }
    
    public void inventoryFileRegister(){
        file = new File(p.getDataFolder(), "inventory.yml");
        // false keeps an existing file as it is.
        p.saveResource("inventory.yml", false);
        inventoryFileReload();
    }
    
    public FileConfiguration inventoryFileGet(){
        return inventory;
    }
    
    public void inventoryFileSave(){
        try{
            inventory.save(file);
        }catch (IOException e){
            e.printStackTrace();
        }
    }
    
    public void inventoryFileReload(){
        inventory = YamlConfiguration.loadConfiguration(file);
    }
}
