// Stand-in for Minecraft's NbtIo: writes and reads a compound of byte and int tags in the NBT binary format.
package net.minecraft.nbt;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

public final class NbtIo {
	private static final int END = 0, BYTE = 1, INT = 3, COMPOUND = 10;

	public static void write(CompoundTag tag, Path path) throws IOException {
		try (DataOutputStream out = new DataOutputStream(Files.newOutputStream(path))) {
			out.writeByte(COMPOUND);
			out.writeUTF("");
			for (Map.Entry<String, Object> entry : tag.values.entrySet()) {
				out.writeByte(entry.getValue() instanceof Byte ? BYTE : INT);
				out.writeUTF(entry.getKey());
				if (entry.getValue() instanceof Byte b)
					out.writeByte(b);
				else
					out.writeInt((Integer) entry.getValue());
			}
			out.writeByte(END);
		}
	}

	public static CompoundTag read(Path path) throws IOException {
		if (!Files.exists(path))
			return null;
		try (DataInputStream in = new DataInputStream(Files.newInputStream(path))) {
			if (in.readByte() != COMPOUND)
				throw new IOException("Root tag must be a compound: " + path);
			in.readUTF();
			CompoundTag tag = new CompoundTag();
			// Tag types other than byte and int throw here, while the real reader accepts every
			// NBT type.
			for (int type = in.readByte(); type != END; type = in.readByte()) {
				String key = in.readUTF();
				if (type == BYTE)
					tag.values.put(key, in.readByte());
				else if (type == INT)
					tag.values.put(key, in.readInt());
				else
					throw new IOException("Unsupported tag type " + type + " in " + path);
			}
			return tag;
		}
	}
}
