// Stand-in for Minecraft's NbtElement (class_2520): typed values written to and read from binary data: not the real code.
package net.minecraft;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public interface class_2520 {
    byte method_10711();

    void method_10713(DataOutput out) throws IOException;

    class_2520 method_10707();

    /**
     * Reads only byte, int, float, string, list and compound; Minecraft's short, long, double and
     * array tags throw here.
     */
    static class_2520 read(byte type, DataInput in) throws IOException {
        switch (type) {
            case 1: return new class_2481(in.readByte());
            case 3: return new class_2497(in.readInt());
            case 5: return new class_2494(in.readFloat());
            case 8: return class_2519.method_23256(in.readUTF());
            case 9: {
                class_2499 list = new class_2499();
                byte elementType = in.readByte();
                int size = in.readInt();
                for (int i = 0; i < size; i++) list.add(read(elementType, in));
                return list;
            }
            case 10: {
                class_2487 compound = new class_2487();
                for (byte t = in.readByte(); t != 0; t = in.readByte())
                    compound.method_10566(in.readUTF(), read(t, in));
                return compound;
            }
            default: throw new IOException("unknown nbt type " + type);
        }
    }
}
