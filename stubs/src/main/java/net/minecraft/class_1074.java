// Stand-in for Minecraft's I18n (class_1074): translations from every assets/*/lang/en_us.json on the classpath: not the real code.
package net.minecraft;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.Stream;

public class class_1074 {
    private static Map<String, String> language;

    public static String method_4662(String key, Object... args) {
        String pattern = language().get(key);
        if (pattern == null) return vanillaName(key);
        if (args.length == 0) return pattern;
        Object[] plain = new Object[args.length];
        for (int i = 0; i < args.length; i++)
            plain[i] = args[i] instanceof class_2561 t ? t.getString() : args[i];
        try {
            return String.format(pattern, plain);
        } catch (java.util.IllegalFormatException e) {
            return pattern;
        }
    }

    /** Vanilla has no lang file here: its item, block and effect names are made from their ids. */
    private static String vanillaName(String key) {
        // Vanilla keys missing from the map become the title-cased id, so
        // "block.minecraft.oak_log" gives "Oak Log"; the game reads such names from its lang file.
        if (!key.matches("(item|block|effect|entity)\\.minecraft\\.[a-z_]+")) return key;
        StringBuilder name = new StringBuilder();
        for (String word : key.substring(key.lastIndexOf('.') + 1).split("_"))
            name.append(name.length() == 0 ? "" : " ").append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
        return name.toString();
    }

    /**
     * Loads once, and only en_us files under file: classpath folders; the game loads the chosen
     * language through its resources.
     */
    private static synchronized Map<String, String> language() {
        if (language != null) return language;
        language = new HashMap<>();
        try {
            var urls = class_1074.class.getClassLoader().getResources("assets");
            while (urls.hasMoreElements()) {
                URL url = urls.nextElement();
                if (!"file".equals(url.getProtocol())) continue;
                try (Stream<Path> dirs = Files.list(Paths.get(url.toURI()))) {
                    for (Path dir : (Iterable<Path>) dirs::iterator) {
                        Path lang = dir.resolve("lang/en_us.json");
                        if (Files.exists(lang)) {
                            try (Reader r = Files.newBufferedReader(lang, StandardCharsets.UTF_8)) {
                                language.putAll(new Gson().<Map<String, String>>fromJson(r,
                                        new TypeToken<Map<String, String>>() {}.getType()));
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("cannot read language files", e);
        }
        return language;
    }
}
