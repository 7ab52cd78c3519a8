// Stand-in for Minecraft's PacketByteBuf (class_2540): not the real code. Bytes written, then read back in order.
package net.minecraft;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

public class class_2540 {
    private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    private final DataOutputStream out = new DataOutputStream(bytes);
    private DataInputStream in;

    /**
     * Reads see only bytes written before the first read; Minecraft's buffer reads later writes
     * too.
     */
    private DataInputStream in() {
        if (in == null) in = new DataInputStream(new ByteArrayInputStream(bytes.toByteArray()));
        return in;
    }

    private interface Read<T> { T get() throws IOException; }

    private interface Write { void run() throws IOException; }

    private class_2540 write(Write w) {
        try {
            w.run();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return this;
    }

    private <T> T read(Read<T> r) {
        try {
            return r.get();
        } catch (IOException e) {
            throw new IndexOutOfBoundsException("read past the end of the packet");
        }
    }

    public class_2540 writeInt(int v) { return write(() -> out.writeInt(v)); }
    public class_2540 writeFloat(float v) { return write(() -> out.writeFloat(v)); }
    public class_2540 writeBoolean(boolean v) { return write(() -> out.writeBoolean(v)); }
    /**
     * Strings use a two-byte length prefix, not Minecraft's VarInt length.
     */
    public class_2540 method_10814(String v) { return write(() -> out.writeUTF(v)); }

    public int readInt() { return read(() -> in().readInt()); }
    public float readFloat() { return read(() -> in().readFloat()); }
    public boolean readBoolean() { return read(() -> in().readBoolean()); }
    public String method_19772() { return read(() -> in().readUTF()); }
}
