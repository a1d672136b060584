/*
 * Holds no state of its own: every flag, the username and the token come from a subclass, and so
 * does setPassword's boolean result, so readers see whatever that subclass stores.
 */
package unnamed;

/**
 * The chat session's settings: notification sound, vibration and speaker flags, and the saved
 * login.
 */
public abstract class SessionModel {

	public abstract boolean isVibrateAndPlayToneOn();

	public abstract boolean isPlayToneOn();

	public abstract boolean isVibrateOn();

	public abstract boolean isSpeakerOn();

	public abstract boolean isSilent();

	public abstract String getUsername();

	public abstract boolean setPassword(String password);

	public abstract String getToken();
}
