package com.quamelio.peak.games.tap.asset;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.FrameBuffer;
import com.badlogic.gdx.utils.BufferUtils;
import com.badlogic.gdx.utils.Disposable;
import com.quamelio.peak.common.games.utils.view.Point;
import com.quamelio.peak.common.games.utils.view.Size;
import com.quamelio.peak.games.tap.model.TAPColor;
import com.quamelio.peak.games.tap.model.enums.TAPColourType;
import com.quamelio.peak.games.tap.model.enums.TAPShapeType;

import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

/**
 * An util class to create the required rectangles of each card with all its combinations.
 * Draws many card textures into each framebuffer, without having the need
 * of creating one for each. Will check size of supported
 * framebuffer texture of the system and will adopt accordingly.
 *
 */
public class TAPTextureBuilder implements Disposable {

	private TAPAssetManager assetManager;

	//Matches created texture region with their key
	private Map<String, TextureRegion> textureRegions;

	//Matches each key with its created position in the texture atlas
	private Map<String, Point> positions;

	//Matches each key with its created size in the texture atlas
	private Map<String, Size> sizes;

	//A list of all the created frame buffers to destroy at the end.
	private List<FrameBuffer> fbos;

	//To draw into the frame buffers
	private List<Batch> batches;

	//The the position of the last drawn item
	private Point cursorLastPosition;

	//Keeps the height of the biggest texture drawn in the current frame buffer.
	private float maxTextureHeight;

	/**
	 * Constructs a TAPTextureBuilder in order to create and dispose all the required assets
	 * in runtime. It needs the TAPAssetManager to access all the loaded assets and generate
	 * the texture regions. Requires a GL context, so rendering must start before creation.
	 * 
	 * @param assetManager
	 */
	public TAPTextureBuilder (TAPAssetManager assetManager) {
		this.assetManager = assetManager;

		// All drawing happens here, so a GL context must exist and the manager's atlas must
		// already be loaded.
		createTextureRegions();
	}

	/**
	 * Creates all the possible texture regions that are needed based on the combinations
	 * of the different shapes and colours.
	 */
	private void createTextureRegions () {
		positions = new HashMap<String, Point>();
		sizes = new HashMap<String, Size>();
		textureRegions = new HashMap<String, TextureRegion>();
		fbos   = new ArrayList<FrameBuffer>();
		batches = new ArrayList<Batch>();
		
		//Iterate all the different combinations and create each one with the previous method
		for(int i = 1; i < TAPColourType.values().length; i++) {
			for(int j = 1; j < TAPColourType.values().length; j++) {
				for(int k = 1; k < TAPShapeType.values().length; k++) {
					createTextureRegion(TAPColourType.getById(i), TAPColourType.getById(j), TAPShapeType.getById(k));
				}
			}

			//Create the card with no shape
			createTextureRegion(TAPColourType.getById(i), TAPColourType.TAPNone, TAPShapeType.TAPNone);
		}

		//Create the blank/none card
		createTextureRegion(TAPColourType.TAPNone, TAPColourType.TAPNone, TAPShapeType.TAPNone);

		//Create a purple card stored under the TAPNone key
		TextureRegion blankCard = assetManager.findRegion(TAPAssetManager.CARD_OUTER);
		// Stored under the bare TAPNone string, which cannot clash with the three-part keys from
		// getTextureKey. Fetch it with getTextureRegion(String).
		Size size = new Size(blankCard.getRegionWidth(), blankCard.getRegionHeight());

		//Prepare the frame buffer and the batch to draw the texture regions.
		prepareFrameBuffer(new Size(blankCard.getRegionWidth(), blankCard.getRegionHeight()));

		//Draw the card with the current batch.
		Batch batch = batches.get(batches.size() - 1);
		Color oldColor = batch.getColor();

		//Use purple
		batch.setColor(TAPColor.TAP_PURPLE);
		// Only the outer card is drawn, tinted purple, with no inner part.
		batch.draw(blankCard, cursorLastPosition.x, cursorLastPosition.y);

		//Restore color and create a new texture region
		batch.setColor(oldColor);
		String key = TAPColourType.TAPNone.toString();
		positions.put(key, cursorLastPosition);
		sizes.put(key, size);
		
		TextureRegion textureRegion = new TextureRegion(fbos.get(fbos.size() - 1).getColorBufferTexture(), (int)cursorLastPosition.x, (int)cursorLastPosition.y, (int)size.w, (int)size.h);
		// Frame buffer colour textures are stored bottom-up, so each region is flipped vertically
		// to show upright.
		textureRegion.flip(false, true);
		textureRegions.put(key, textureRegion);
		// Advances without the 1-pixel gap that createTextureRegion leaves.
		cursorLastPosition.x += size.w;
		
		//Create the card with no colour and each shape type and colour.
		for(int i = 1; i < TAPColourType.values().length; i++) {
			for(int j = 1; j < TAPShapeType.values().length; j++) {
					// The card colour is TAPNone, so these are shape-only regions.
					createTextureRegion(TAPColourType.TAPNone, TAPColourType.getById(i), TAPShapeType.getById(j));
			}
		}

		//Close the last batch and frame buffer
		batches.get(batches.size() - 1).end();
		fbos.get(fbos.size() - 1).end();
		
		//Disables alpha blend in openGL
		Gdx.gl.glDisable(GL20.GL_BLEND);
	}
	
	/**
	 * Draws a card with the required properties centered on it.
	 * @param textureProps
	 */
	private void drawTextureRegionOnFrameBuffer (TAPTextureProperties textureProps) {
		// Draws at the cursor in the newest batch, so prepareFrameBuffer must have run for this
		// texture first.
		Batch batch = batches.get(batches.size() - 1);
		
		Color oldColor = batch.getColor();
		
		//If the type of colour is None, then the texture should be just a shape, coloured from a lighter to a darker shade
		if(textureProps.cardColour != TAPColourType.TAPNone)
		{
			//The TextureProperties have a card colour, so the card should be coloured and draw
			//with the most lightest colour
			batch.setColor(TAPColor.TAP_WHITE);

			TextureRegion c = assetManager.findRegion(TAPAssetManager.CARD_OUTER);
			TextureRegion i = assetManager.findRegion(TAPAssetManager.CARD_INNER);

			batch.draw(c, cursorLastPosition.x, cursorLastPosition.y);
			
			batch.setColor(textureProps.cardColour.getColor());

			// Centres the inner part on the outer card. For example, outer 200 wide and inner 180
			// gives an offset of 10. Region sizes are ints, so an odd difference rounds down.
			batch.draw(i, cursorLastPosition.x + (c.getRegionWidth() - i.getRegionWidth()) / 2, cursorLastPosition.y + (c.getRegionHeight() - i.getRegionHeight()) / 2);
			
			if(textureProps.shapeColour != TAPColourType.TAPNone && textureProps.shapeType != TAPShapeType.TAPNone) {
				//The shape colour and type aren't none, so both lighter outer and darker inner pixels
				//should be drawn.
				
				//Draw outer shape with lighted version of the next colour:
				batch.setColor(TAPColor.TAP_WHITE);
				
				//Get the light component of the shape for the card.
				i = textureProps.shapeType.getShapeTexture(true, assetManager);
				
				// getShapeTexture may return null. The shape part is then skipped and only the
				// card remains.
				if(i != null)
					batch.draw(i, cursorLastPosition.x + (c.getRegionWidth() - i.getRegionWidth()) / 2, cursorLastPosition.y + (c.getRegionHeight() - i.getRegionHeight()) / 2);
				
				//Now set the full colour of the shape
				batch.setColor(textureProps.shapeColour.getColor());
				
				//Get the full colour component of the shape
				i = textureProps.shapeType.getShapeTexture(false, assetManager);
				
				//Draw it centered.
				if(i != null)
				batch.draw(i, cursorLastPosition.x + (c.getRegionWidth() - i.getRegionWidth()) / 2, cursorLastPosition.y + (c.getRegionHeight() - i.getRegionHeight()) / 2);
			}
						
		} else { //The card colour is None, draw just the shape. The alpha channel of the shape decides how
			     //much of the color is drawn.
			
			//If the shape colour or shape type are None, the just draw a GREY card
			if(textureProps.shapeColour == TAPColourType.TAPNone || textureProps.shapeType == TAPShapeType.TAPNone) {
				//Set the colour to blank card, aka light grey.
				batch.setColor(TAPColor.TAP_LIGHT_GREY);
				
				TextureRegion c = assetManager.findRegion(TAPAssetManager.CARD_OUTER);
				TextureRegion i = assetManager.findRegion(TAPAssetManager.CARD_INNER);

				batch.draw(c, cursorLastPosition.x, cursorLastPosition.y);
				
				//Draw the inner part with a darker grey
				batch.setColor(TAPColor.TAP_DARK_GREY);
				
				batch.draw(i, cursorLastPosition.x + (c.getRegionWidth() - i.getRegionWidth()) / 2, cursorLastPosition.y + (c.getRegionHeight() - i.getRegionHeight()) / 2);
			} else { //Card colour is None, and the Shape Colour is not none, so the shape should be coloured
				   //using its most light shade and shape type.
				
				//Set the colour to white (lightest)
				batch.setColor(TAPColor.TAP_WHITE);
				
				//Get the light shape texture and draw it.
				TextureRegion t = textureProps.shapeType.getShapeTexture(true, assetManager);
				// Drawn at the cursor without centring. getTextureSize sizes every shape-only
				// region from STAR_OUTER, whatever the shape type.
				if(t != null)
				batch.draw(t, cursorLastPosition.x, cursorLastPosition.y);
				
				//Change the colour to the most darker shade
				batch.setColor(textureProps.shapeColour.getColor());
				
				//Get the texture
				TextureRegion i = textureProps.shapeType.getShapeTexture(false, assetManager);							
				
				// The inner shape is centred on t, so it is skipped when t is null.
				if(t != null && i != null)
				batch.draw(i, cursorLastPosition.x + (t.getRegionWidth() - i.getRegionWidth()) / 2, cursorLastPosition.y + (t.getRegionHeight() - i.getRegionHeight()) / 2);
			}
		}

		// Restores the tint so the next texture starts from the batch's previous colour.
		batch.setColor(oldColor);
	}

	/**
	 * Creates the required frame buffer to render the card textures. Will
	 * choose the best format and size.
	 */
	private void createNewFrameBuffer () {
		//If the fbos list or batch list is empty, then it's not needed to end the
		//last one
		if(!fbos.isEmpty() && !batches.isEmpty())
		{
			//Close the last batch and frame buffer
			batches.get(batches.size() - 1).end();
			fbos.get(fbos.size() - 1).end();

			//Disables alpha blend
			Gdx.gl.glDisable(GL20.GL_BLEND);
		}
		
		//Reset all the needed variables and create a new frame buffer
		cursorLastPosition = new Point(0, 0);
		maxTextureHeight = 0;

		// Only index 0 is read.
		IntBuffer intBuf = BufferUtils.newIntBuffer(32);
		Gdx.gl.glGetIntegerv(GL20.GL_MAX_TEXTURE_SIZE, intBuf);

		//Create the new frame buffer in the max resolution possible/supported
		FrameBuffer fbo;
		// Side length is half the GPU's maximum texture size, capped at 4096. A maximum of 8192
		// gives 4096, and 4096 gives 2048. FrameBuffer throws IllegalStateException when it can't
		// be built. The RGBA4444 retry uses half the memory per pixel, and a second failure
		// propagates.
		try {
			//Try to allocate the framebuffer with half of the max texture
			//size, capped at 4096.
			fbo = new FrameBuffer(Pixmap.Format.RGBA8888, Math.min(intBuf.get(0) / 2, 4096), Math.min(intBuf.get(0) / 2, 4096), false);
		} catch (IllegalStateException ille) {
			//Degrade to RGBA4444
			fbo = new FrameBuffer(Pixmap.Format.RGBA4444, Math.min(intBuf.get(0) / 2, 4096), Math.min(intBuf.get(0) / 2, 4096), false);
		}

		//Create the SpriteBatch to draw into the frame buffer
		Batch batch = new SpriteBatch();
		
		//Create an Orthographic camera to sync with the framebuffer dimensions and place in the
		//center of the FBO.
		Camera cam = new OrthographicCamera(fbo.getWidth(), fbo.getHeight());
		// Centring the camera on half the buffer size maps world (0,0) to the buffer's bottom-left
		// corner, so cursor positions are pixel positions inside the buffer.
		cam.position.set(fbo.getWidth() / 2, fbo.getHeight() / 2, 0);
		cam.update();
		
		//Uses the orthographic camera projection in the batch
		batch.setProjectionMatrix(cam.combined);
		
		// The frame buffer is bound before the batch begins and ended after it, in reverse order.
		fbo.begin();
		batch.begin();

		//Enable alpha blend
		Gdx.gl.glEnable(GL20.GL_BLEND);
		Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
		// Cleared to transparent so unused areas stay empty. The white RGB means partly
		// transparent edges blend toward white rather than black. Clearing after begin() clears
		// the frame buffer, not the screen.
		Gdx.gl.glClearColor(1f, 1f, 1f, 0f);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		//Finally add the frame buffer and the batch in the current indices.
		fbos.add(fbo);
		batches.add(batch);
	}

	/**
	 * Checks if the frame buffer is full with the given texture size and creates a new one,
	 * also prepares the batch which is going to be used to draw the texture regions. In case
	 * that not enough space is left to create the next texture in the current frame buffer, then
	 * a new one will be created.
	 * 
	 * @param textureSize
	 */
	private void prepareFrameBuffer (Size textureSize) {
		//The height of the texture (or the max height in case any previous one
		//is taller than this one)
		maxTextureHeight = Math.max(maxTextureHeight, textureSize.h); 
		
		// Null only before the first frame buffer exists. createNewFrameBuffer sets it.
		if(cursorLastPosition == null) {
			createNewFrameBuffer();
		} else {
			//There's another texture region, so check if adding it will exceed the width
			//of the frame buffer, if not normal adding, if yes then, a new row which will
			//be of size maxTextureHeight should be added.
			if(cursorLastPosition.x + textureSize.w + 1 > fbos.get(fbos.size() - 1).getWidth()) {
				//Check if a new row can fit in the current frame buffer
				if(cursorLastPosition.y + maxTextureHeight + 1 + maxTextureHeight <= fbos.get(fbos.size() - 1).getHeight())
				{
					// maxTextureHeight is reset only with a new frame buffer, so each row is as
					// tall as the tallest texture drawn in that buffer so far.
					cursorLastPosition.set(0, cursorLastPosition.y + maxTextureHeight + 1);
				} else {
					createNewFrameBuffer();
				}
			}
			else {
				//There's enough space to add this texture.
				return;
			}
		}

		//If the height isn't updated, will cause a bug when drawing different height textures.
		maxTextureHeight = Math.max(maxTextureHeight, textureSize.h);
	}

	private Size getTextureSize(TAPTextureProperties textureProps){
		//If the card colours are none, but the shape colours aren't, then the shape is going to be draw and that
		//determines the size of the texture region
		if(textureProps.cardColour == TAPColourType.TAPNone && textureProps.shapeColour != TAPColourType.TAPNone && textureProps.shapeType != TAPShapeType.TAPNone) {
			// Every shape-only region uses STAR_OUTER's size, whatever the shape type.
			TextureRegion shape = assetManager.findRegion(TAPAssetManager.STAR_OUTER);
			return new Size(shape.getRegionWidth(), shape.getRegionHeight());
		} else {
			//Either Card Colour is TAPNone and the shape is TAPNone, or the card colour isn't TAPNone
			//Therefore a card will be drawn and that determines the region size.
			TextureRegion card = assetManager.findRegion(TAPAssetManager.CARD_OUTER);
			return new Size(card.getRegionWidth(), card.getRegionHeight());
		}
	}

	private String getTextureKey(TAPTextureProperties textureProperties) {
		// getTextureRegion must build lookup keys the same way, from the three toString values in
		// this order.
		return new String(textureProperties.cardColour.toString() + textureProperties.shapeColour.toString() + textureProperties.shapeType.toString());
	}
	
	private TextureRegion createTextureRegion (TAPColourType cardColour, TAPColourType shapeColour, TAPShapeType shapeType) {
		TAPTextureProperties textureProps = new TAPTextureProperties(cardColour, shapeColour, shapeType);
		
		Size size = getTextureSize(textureProps);
		String key = getTextureKey(textureProps);

		//Check if the texture can be drawn on the current framebuffer or a new one needs to be created.
		prepareFrameBuffer(size);

		//Draw the texture region and its inner shape.
		drawTextureRegionOnFrameBuffer(textureProps);

		//Update the positions hashmap
		positions.put(key, cursorLastPosition);

		//Update the size hashmap with the given size.
		sizes.put(key, size);
		
		//Create the TextureRegion of the created card
		TextureRegion textureRegion = new TextureRegion(fbos.get(fbos.size() - 1).getColorBufferTexture(), (int)cursorLastPosition.x, (int)cursorLastPosition.y, (int)size.w, (int)size.h);
		textureRegion.flip(false, true);

		textureRegions.put(key, textureRegion);
		// The extra pixel keeps the gap that prepareFrameBuffer counts on.
		cursorLastPosition.x += size.w + 1;
		
		return textureRegion;
	}

	public TextureRegion getTextureRegion(TAPColourType cardColourType, TAPColourType shapeColourType, TAPShapeType shapeType) {
		// Returns null for any combination the constructor did not render.
		return textureRegions.get(getTextureKey(new TAPTextureProperties(cardColourType, shapeColourType, shapeType)));
	}

	public TextureRegion getTextureRegion(String key) {
		return textureRegions.get(key);
	}

	@Override
	public void dispose () {
		//Dispose all the TextureRegions textures
		Iterator<Entry<String, TextureRegion>> it = textureRegions.entrySet().iterator();

		while(it.hasNext()){
			Entry<String, TextureRegion> entry = it.next();
			entry.getValue().getTexture().dispose();
		}

		//Dispose all the used batches and frame buffers.
		for(Batch b : batches) {
			if(b != null) b.dispose();
		}

		for(FrameBuffer fb : fbos)
			if(fb != null) {
				fb.getColorBufferTexture().dispose();
				fb.dispose();
			}
	}

	private class TAPTextureProperties {
		public TAPShapeType shapeType;
		public TAPColourType shapeColour;
		public TAPColourType cardColour;

		public TAPTextureProperties(TAPColourType cardColour, TAPColourType shapeColour, TAPShapeType shapeType) {
			this.cardColour = cardColour;
			this.shapeColour = shapeColour;
			this.shapeType = shapeType;
		}
	}
}
