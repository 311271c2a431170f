// Stand-in for Minecraft, the host (not served).
package net.minecraft.server;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.class_1937;
import net.minecraft.class_3218;
import net.minecraft.class_5321;

/** The server: an overworld and a nether. */
public class MinecraftServer {
    public final Map<class_5321<class_1937>, class_3218> levels = new LinkedHashMap<>();

    public MinecraftServer() {
        levels.put(class_1937.field_25179, new class_3218(this, class_1937.field_25179));
        levels.put(class_1937.field_25180, new class_3218(this, class_1937.field_25180));
    }

    /** getLevel */
    public class_3218 method_3847(class_5321<class_1937> key) { return levels.get(key); }
}
