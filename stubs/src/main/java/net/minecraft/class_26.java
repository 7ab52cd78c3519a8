// Stand-in for Minecraft's PersistentStateManager (class_26): states kept as NBT files in the run folder: not the real code.
package net.minecraft;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

public class class_26 {
    private final Path dir;
    private final Map<String, class_18> loaded = new LinkedHashMap<>();

    public class_26(Path dir) { this.dir = dir; }

    @SuppressWarnings("unchecked")
    public <T extends class_18> T method_17924(Function<class_2487, T> reader, Supplier<T> creator, String id) {
        class_18 state = loaded.get(id);
        if (state == null) {
            Path file = dir.resolve(id + ".dat");
            if (Files.exists(file)) {
                // In this stub the file is read as plain NBT with no data fixing, and read errors
                // throw; Minecraft's files are gzip-compressed.
                try (DataInputStream in = new DataInputStream(Files.newInputStream(file))) {
                    state = reader.apply(((class_2487) class_2520.read((byte) 10, in)).method_10562("data"));
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            } else {
                state = creator.get();
            }
            loaded.put(id, state);
        }
        return (T) state;
    }

    /** Writes every dirty state to its file. */
    public void method_125() {
        loaded.forEach((id, state) -> {
            if (!state.method_79()) return;
            class_2487 root = new class_2487();
            root.method_10566("data", state.method_75(new class_2487()));
            try {
                Files.createDirectories(dir);
                // Written uncompressed and with no data version, unlike Minecraft, which gzips the
                // file.
                try (DataOutputStream out = new DataOutputStream(Files.newOutputStream(dir.resolve(id + ".dat")))) {
                    root.method_10713(out);
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            state.method_78(false);
        });
    }
}
