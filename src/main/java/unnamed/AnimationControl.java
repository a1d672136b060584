/*
 * Contract for starting a volume-driven animation and stopping the wave and rotation animations.
 */
package unnamed;

public interface AnimationControl {

	public abstract void startVolumeAnimation(float f);

	public abstract void stopWaveAnimation();

	public abstract void stopRoteAnimation();

}
