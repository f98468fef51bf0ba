// Stand-in for Blaze3D's VertexFormat: the draw modes and index types.
package com.mojang.blaze3d.vertex;

public class VertexFormat {
	public enum Mode {
		QUADS
	}

	public enum IndexType {
		SHORT, INT
	}
}
