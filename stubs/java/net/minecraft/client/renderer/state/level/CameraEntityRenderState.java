// Stand-in for Minecraft's CameraEntityRenderState.
package net.minecraft.client.renderer.state.level;

public class CameraEntityRenderState {
	public boolean isPlayer;
	public float backwardsInterpolatedWalkDistance;
	public float bob;
}
