package unnamed;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Manages a collection of action items
 */
public final class TweenManager {
	final private static TweenManager instance= new TweenManager();
	private Hashtable activeEffects;
	private Hashtable pausedEffects;
	private int duration, elapsed;
	private boolean running;
	
	public static TweenManager getInstance() {
		return instance;
	}
	
	private TweenManager() {	
		this.activeEffects= new Hashtable();
		this.pausedEffects= new Hashtable();
		// With duration 1, any time above 1 folds to 0 until setDuration is called.
		this.duration= 1;
		this.elapsed= 0;
		this.running= true;
	}
	
	public final int getElapsed() {
		return elapsed;
	}
			
	public final void setDuration(int duration) {
		this.duration= duration;
	}
	
	/**
	 * Effects are keyed by name; adding one under an existing name replaces it.
	 */
	public final void addEffect(Action actionItem) {
		activeEffects.put(actionItem.name, actionItem);
	}
	
	public final Action getEffect(String id) {
		return (Action) activeEffects.get(id);
	}
	
	/**
	 * Moves all active effects aside. advance does nothing until resume() puts them back, and
	 * paused entries overwrite active ones of the same name.
	 */
	public final void pause() {
		this.running= false;
		Enumeration keys= activeEffects.keys();
		
		while(keys.hasMoreElements()) {
			String key= (String) keys.nextElement(); 
			pausedEffects.put(key, activeEffects.get(key));
		}
		activeEffects.clear();
	}
	
	public final void resume() {
		Enumeration keys= pausedEffects.keys();
		
		while(keys.hasMoreElements()) {
			String key= (String) keys.nextElement(); 
			activeEffects.put(key, pausedEffects.get(key));
		}
		pausedEffects.clear();
		this.running= true;
	}
	
	public final void clearActive() {
		activeEffects.clear();
	}
	
	public final void advance(int currentTime) {
		if(!running)
			return;
		
		// Times past duration wrap, e.g. duration 100 and time 250 give 50; a time equal to
		// duration is kept.
		if(currentTime > duration)
			currentTime %= duration;
		
		Action actionItem;
		int actionStartTime, actionEndTime, actionDuration, localTime;
		Animation target;
		Enumeration e= activeEffects.elements();
		
		while(e.hasMoreElements()) {			
			actionItem= (Action) e.nextElement();
			
			if(!actionItem.enabled)
				continue;
			
			// The start and end times: every case below divides by their difference,
			// so they must differ.
			actionStartTime= actionItem.startTime;
			actionEndTime= actionItem.endTime;
			
			actionDuration= actionEndTime - actionStartTime;						
			localTime= currentTime - actionStartTime;
			
			//a repeating action (repeat == 1) restarts every cycle
			if(actionItem.repeat == 1) {
				if(localTime <= 0) 
					continue; //not enough time elapsed for this start time					
				// Repeating actions cycle over their span plus a gap, e.g. start 10, end 30, gap 5
				// at time 40: 30 % 25 = 5.
				localTime %= actionDuration + actionItem.duration;				
			}
				
			// When the end time falls after the previous tick and at or before the current one,
			// apply() runs once and the last step is drawn, so the final frame or position is reached.
			if(elapsed < actionEndTime && currentTime >= actionEndTime) {					
				actionItem.apply();			
				localTime= actionDuration -1;					
			} else {
				// Not started yet, or a non-repeating action already ended.
				if(localTime < 0 || actionItem.repeat != 1 && localTime >= actionDuration)
					continue;	
			}
					
			switch(actionItem.type) {
			
			case 0: //frame sequence
				target= actionItem.target;
				target.setSequence(actionItem.originalData);				
				// Frame index scales local time to the frame count, e.g. span 20, 4 frames, local
				// 10 gives frame 2.
				target.setFrameIndex(localTime * target.getSequenceLength() / (actionDuration));
				break;
			
			case 1: //linear move
				int startX= actionItem.data[0];
				int startY= actionItem.data[1];
				int endX= actionItem.data[2];
				int endY= actionItem.data[3];
				
				// Integer interpolation truncates toward zero, e.g. 0 to 100 over 50 at local 10
				// gives 20.
				startX += (localTime * (endX - startX) / (actionDuration));
				startY += (localTime * (endY - startY) / (actionDuration));
				
				if(actionItem.target != null)
					actionItem.target.setPosition(startX, startY);
				else
					actionItem.widget.setPosition(startX, startY);
				
				break;
				
			case 2: //move along a rotated ellipse
				int startAngle= actionItem.data[0];
				int stopAngle= actionItem.data[1];
				int cX= FixedMath.toFixed(actionItem.data[2]);
				int cY= FixedMath.toFixed(actionItem.data[3]);
				int rotation= actionItem.data[4];
				int angle;				
				int ax= FixedMath.toFixed(actionItem.data[5]);
				int ay= FixedMath.toFixed(actionItem.data[6]);
				
				// The angle runs from startAngle to stopAngle over the span, in degrees.
				angle= FixedMath.toRadians(FixedMath.toFixed(startAngle) + localTime * FixedMath.divide(FixedMath.toFixed(stopAngle - startAngle), 
						FixedMath.toFixed(actionDuration)));
				// The radii are in 16.16 like the centre, and the rotation is converted from degrees.
				rotation= FixedMath.toRadians(FixedMath.toFixed(rotation));
				
				//point on the rotated ellipse
				startX= FixedMath.toInt(cX + FixedMath.multiply(FixedMath.multiply(ax, FixedMath.cos(angle)), FixedMath.cos(rotation)) -						
						FixedMath.multiply(FixedMath.multiply(ay, FixedMath.sin(angle)), FixedMath.sin(rotation)));
		
				// y is subtracted because screen y grows downward.
				startY= FixedMath.toInt(cY -
						FixedMath.multiply(FixedMath.multiply(ax, FixedMath.cos(angle)), FixedMath.sin(rotation)) -
						FixedMath.multiply(FixedMath.multiply(ay, FixedMath.sin(angle)), FixedMath.cos(rotation)));
				
				if(actionItem.target != null)
					actionItem.target.setPosition(startX, startY);
				else
					actionItem.widget.setPosition(startX, startY);
				
				break;
				
			case 3: //frame cut from the source image
				startX= actionItem.data[0];
				endX= actionItem.data[1];
				
				startX += (localTime * (endX - startX) / (actionDuration));
				// Needs a non-null target, whose image key receives the cut frame.
				ImageCache.getInstance().put(actionItem.target.getImagePath(), Frames.extractFrame(actionItem.originalKey, startX));												
				break;
				
			case 4: //frame cut from the cached image
				startX= actionItem.data[0];
				endX= actionItem.data[1];
				
				startX += (localTime * (endX - startX) / (actionDuration));
				ImageCache.getInstance().put(actionItem.target.getImagePath(), Frames.getFrame(ImageCache.getInstance().get(actionItem.originalKey), startX));
				break;
				
			case 5: //color fade
				int colorStart= actionItem.data[0];
				int colorEnd= actionItem.data[1];
				// Alpha falls from the span down to 0 at its last step, e.g. span 11: local 0
				// gives 11, local 10 gives 0. The span must exceed 1.
				int localAlpha= (actionDuration) * (actionDuration - localTime -1 ) / (actionDuration -1);				
				actionItem.graphics.setColor(ScoreRecord.blendColor(colorStart, colorEnd, localAlpha, actionDuration));
				break;
						
			case 6: //scale around the position the action started from
				int widthScale= actionItem.data[0];
				int heightScale= actionItem.data[1];
								
				if(actionItem.target != null) {
					// The last tick's offset is taken back before this tick's is added, so the
					// shifts do not build up.
					endX= ((localTime * widthScale << 1) / (actionDuration)) + actionItem.target.getX() - widthScale - actionItem.shiftX;
					endY= ((localTime * heightScale << 1) / (actionDuration)) + actionItem.target.getY() - heightScale - actionItem.shiftY;						
					actionItem.shiftX += endX - actionItem.target.getX();
					actionItem.shiftY += endY - actionItem.target.getY();
					actionItem.target.setPosition(endX, endY);					
				} else {
					endX= ((localTime * widthScale << 1) / (actionDuration)) + actionItem.widget.getX() - widthScale - actionItem.shiftX;
					endY= ((localTime * heightScale << 1) / (actionDuration)) + actionItem.widget.getY() - heightScale - actionItem.shiftY;						
					actionItem.shiftX += endX - actionItem.widget.getX();
					actionItem.shiftY += endY - actionItem.widget.getY();
					actionItem.widget.setPosition(endX, endY);
				}
				break;
			
			case 7: //resize the image
				startX= actionItem.data[0];
				startY= actionItem.data[1];
				endX= actionItem.data[2];
				endY= actionItem.data[3];
				
				startX += (localTime * (endX - startX) / (actionDuration));
				startY += (localTime * (endY - startY) / (actionDuration));
				
				// Resizes from the original image each tick, so sizes do not compound; the target
				// then takes the new dimensions.
				ImageCache.getInstance().put(actionItem.target.getImagePath(), Frames.resize(ImageCache.getInstance().get(actionItem.originalKey), startX, startY, true));
				actionItem.target.setImage(actionItem.target.getImagePath(), ImageCache.getInstance().get(actionItem.target.getImagePath()).getWidth(), 
						ImageCache.getInstance().get(actionItem.target.getImagePath()).getHeight());
				break;
			
			case 8: //clip
				startX= actionItem.data[0];
				startY= actionItem.data[1];
				ax= actionItem.data[2];
				ay= actionItem.data[3];
				endX= actionItem.data[4];
				endY= actionItem.data[5];
				int widthTo= actionItem.data[6];
				int heightTo= actionItem.data[7];
				
				// Interpolates the clip origin and its width and height together.
				startX += (localTime * (endX - startX) / (actionDuration));
				startY += (localTime * (endY - startY) / (actionDuration));
				ax += (localTime * (widthTo - ax) / (actionDuration));
				ay += (localTime * (heightTo - ay) / (actionDuration));
				
				actionItem.graphics.setClip(startX, startY, ax, ay);				
				break;
			
			case 9: //visibility
				boolean state= actionItem.data[0] != 0;
				// Flips past the span, which only a repeating action's gap can reach.
				if(localTime > actionDuration)
					state= !state;
				
				if(actionItem.target != null)
					actionItem.target.setVisible(state);
				else
					actionItem.widget.setVisible(state);
				break;
			}
		}
		// Stored after wrapping; the next tick uses it to detect the end time being crossed.
		this.elapsed= currentTime;
	}
}
