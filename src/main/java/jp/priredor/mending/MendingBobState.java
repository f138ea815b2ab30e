/*
 * A short countdown that flags a recent experience-orb pickup: a pickup sets it to 4, each tick
 * lowers it by one until it reaches zero, and clear drops it at once.
 */
package jp.priredor.mending;

public final class MendingBobState {

	private static int experiencePickupTicks = 0;

	private MendingBobState() {
	}

	public static void onExperienceOrbPickup() {
		experiencePickupTicks = 4;
	}

	public static void tick() {
		if (experiencePickupTicks > 0) {
			--experiencePickupTicks;
		}
	}

	public static boolean isExperiencePickupRecent() {
		return experiencePickupTicks > 0;
	}

	public static void clear() {
		experiencePickupTicks = 0;
	}
}
