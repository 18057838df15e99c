package bwt.ur.files;

import bwt.ur.main.URMain;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * storage.yml in the plugin's data folder. Holds, under Storage.REPORTER.To, the player
 * that a reporter is reporting until a reason is chosen.
 */
public class UR_StorageFile {
    
    private URMain p;
    private File file;
    private FileConfiguration storage;
    
    public UR_StorageFile(URMain p){
        this.p = p;
    }
    
    public void storageFileRegister(){
        file = new File(p.getDataFolder(), "storage.yml");
        storageFileReload();
        // A missing file is written empty.
        if(!file.exists()){
            storageFileSave();
        }
    }
    
    public FileConfiguration storageFileGet(){
        return storage;
    }
    
    public void storageFileSave(){
        try{
            storage.save(file);
        }catch (IOException e){
            e.printStackTrace();
        }
    }
    
    public void storageFileReload(){
        storage = YamlConfiguration.loadConfiguration(file);
    }
}
