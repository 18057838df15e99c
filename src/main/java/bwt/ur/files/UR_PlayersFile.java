package bwt.ur.files;

import bwt.ur.main.URMain;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * players.yml in the plugin's data folder. Holds each reported player's Worlds, Reported_by,
 * Reasons and Times_reported.
 */
public class UR_PlayersFile {
    
    private URMain p;
    private File file;
    private FileConfiguration players;
    
    public UR_PlayersFile(URMain p){
        this.p = p;
    }
    
    public void playersFileRegister(){
        file = new File(p.getDataFolder(), "players.yml");
        playersFileReload();
        // A missing file is written empty.
        if(!file.exists()){
            playersFileSave();
        }
    }
    
    public FileConfiguration playersFileGet(){
        return players;
    }
    
    public void playersFileSave(){
        try{
            players.save(file);
        }catch (IOException e){
            e.printStackTrace();
        }
    }
    
    public void playersFileReload(){
        players = YamlConfiguration.loadConfiguration(file);
    }
}
