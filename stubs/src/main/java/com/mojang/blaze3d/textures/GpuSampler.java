// Stand-in for Blaze3D's GpuSampler.
package com.mojang.blaze3d.textures;

public class GpuSampler {
}
