/*
 * A text box that cycles through options: the shown text is the prefix, a space and the label at
 * index, or, once images are set, the icon is swapped instead. setLabels must run before setText,
 * setIndex or setKey, since each of them reads labels[index].
 */
package unnamed;

public final class OptionItem extends TextBox {

    private String[] labels, values;
    private int index;
    private String prefix, key;
    private AnimatedSprite[] images;
    
    public OptionItem(String nodeId) {
        super(nodeId);
    }
    
    public final int getIndex() {
        return index;
    }
    
    /**
     * No range check here; index must stay below the number of labels.
     */
    public final void setIndex(int index) {
        this.index = index;
        setText(prefix);
    }
    
    public final String getKey() {
        return key;
    }
    
    public final void setText(String prefix) {
        this.prefix = prefix;
        // Example: prefix "Sound", labels {"On", "Off"} and index 1 give "Sound Off".
        super.setText(this.prefix + " " + labels[index]);
    }
    
    public final void setKey(String key, boolean internationalized) {
        this.key = key;       
        // The key's localized string becomes the prefix.
        setText(Strings.get(this.key)); 
    }    
    
    public final String[] getLabels() {
        return labels;
    }
    
    public final void setLabels(String[] aLabels, boolean internationalize) {
        // values keeps the raw keys, while labels gets their localized strings.
        this.values = aLabels;
        String[] res = new String[this.values.length];
        
        for (int i = 0; i < aLabels.length; i++) {
                res[i] = Strings.get(this.values[i]);
        }
        
        this.labels = res;
        setText(prefix);
    }
    
    public final AnimatedSprite[] getImages() {
    	return images;
    }
    
    public final void setImages(AnimatedSprite[] images) {
    	this.images = images;    	
    }
    
    public final String[] getValues() {
        return values;
    }
    
    /**
     * Make switch to the next available option value.
     */
    public final void setSelected(boolean isFiring) {
    	super.setSelected(isFiring);
    	
    	if(images == null) {
    		// Wraps around: with three labels, index 2 goes to 0.
    		index = ++index % labels.length;
    		setText(prefix);
    	} else {
    		index = ++index % images.length;
    		// With images, the label text is left as it was.
    		icon = images[index];
    	}
    	
        if(listener != null) {
        	listener.refresh();
        }
    }
}
