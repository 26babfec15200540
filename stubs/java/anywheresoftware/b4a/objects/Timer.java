// Stand-in for the B4J runtime's Timer: raises <EventName>_Tick on the message loop every interval
// while enabled.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;
import javafx.animation.Animation;
import javafx.animation.KeyFrame;
import javafx.animation.Timeline;
import javafx.util.Duration;

public class Timer {
	private Timeline timeline;
	private BA ba;
	private String eventName;
	private long interval;

	public void Initialize(BA ba, String eventName, long interval) {
		setEnabled(false);
		this.ba = ba;
		this.eventName = eventName;
		this.interval = interval;
	}

	public void setEnabled(boolean enabled) {
		if (!enabled) {
			if (timeline != null)
				timeline.stop();
			timeline = null;
		} else if (timeline == null) {
			timeline = new Timeline(new KeyFrame(Duration.millis(interval), e -> tick()));
			timeline.setCycleCount(Animation.INDEFINITE);
			timeline.play();
		}
	}

	private void tick() {
		try {
			ba.raiseEvent(this, eventName + "_Tick");
		} catch (RuntimeException e) {
			System.out.println("Error in " + eventName + "_Tick: " + e);
			e.printStackTrace(System.out);
		}
	}
}
