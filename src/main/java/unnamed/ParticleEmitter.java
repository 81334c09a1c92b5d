/*
 * Breaks a level's tile-set image into eight pieces and launches each one as a particle kept both
 * in a list and in a drawing layer; updateParticles advances them and drops finished ones, and
 * clear drops the rest. Each spawn adds to what is already there, so pieces from earlier calls
 * stay until they finish or clear runs.
 */
package unnamed;

import java.util.Vector;

public final class ParticleEmitter {
	private final static ParticleEmitter instance= new ParticleEmitter();	
	private Vector particles;	
	private int[][] positions;
	private int index;
	private Layer layer;	
	
	public static ParticleEmitter getInstance() {
		return instance;
	}
	
	public ParticleEmitter() {
		this.particles= new Vector();
		this.layer= new Layer();
	}
		
	public final void spawn(int xOrigin, int yOrigin, int targetY, Level level) {
		// index restarts at 0, so each spawn reads grid rows 0 to 7; the grid needs at least eight
		// rows of two values.
		this.index= 0;
		String tileSetId= level.getName();
		positions= level.getGrid();
		
		//the image is cut into 2 x 4 pieces
		int width= ImageCache.getInstance().get(tileSetId).getWidth() >> 1;
		int height= ImageCache.getInstance().get(tileSetId).getHeight() >> 2;
		Particle particle;	

		for(int x= 0; x < 2; x++) {
			for(int y= 0; y < 4; y++) {			
				particle= new Particle(tileSetId, width, height);
				particle.setFrameIndex(index);
				particle.setPosition(xOrigin + x * width, yOrigin + y * height);											
				particle.setMaxY(targetY);
				
				particle.launch(positions[index][0], positions[index][1]);
				
				index++;
				particles.addElement(particle);
				layer.append(particle);
			}
		}
	}
	
	public final void updateParticles() {
		Particle particle;
		
		// Walking backwards keeps a removal from skipping the next element.
		for(int i= particles.size() -1; i >= 0; i--) {
			particle= (Particle) particles.elementAt(i);
			particle.update();
			if(particle.isFinished()) {
				particles.removeElement(particle);
				layer.remove(particle);
			}
		}		
	}	
	
	public final void clear() {
		Particle particle;
		if(particles != null) {
			for(int i= particles.size() -1; i >= 0; i--) {
				particle= (Particle) particles.elementAt(i);			
				particles.removeElement(particle);
				layer.remove(particle);
			}
		}
	}
			
	public final Layer getLayer() {
		return layer;
	}
}
