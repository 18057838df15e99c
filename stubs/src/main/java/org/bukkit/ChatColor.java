// Stand-in of the Minecraft server plug-in API (Bukkit), written from this plug-in's calls; not the real API.
package org.bukkit;

import java.util.regex.Pattern;

public enum ChatColor {
    AQUA('b'), GOLD('6'), GREEN('a'), RED('c');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }

    public static String translateAlternateColorCodes(char alternate, String text) {
        return text.replaceAll("(?i)" + Pattern.quote(String.valueOf(alternate)) + "([0-9a-fk-or])", "\u00a7$1");
    }

    public static String stripColor(String text) {
        return text.replaceAll("(?i)\u00a7[0-9a-fk-or]", "");
    }
}
