/*
 * A BitmapFont that holds a TextureAtlas passed in at construction and disposes that atlas
 * together with itself.
 */
package in.dalvino.superfunopker.util;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;

/**
 * 自己封装BitmapFont，dispose时同时释放atlas
 */

public class MyBitmapFont extends BitmapFont {

	private TextureAtlas  atlas;
	public MyBitmapFont(BitmapFontData data, Array<TextureRegion> regions, boolean
			integer,TextureAtlas atlas) {
		super(data, regions, integer);
		this.atlas = atlas;
	}

	@Override
	public void dispose() {
		// Disposing the font disposes the atlas too, so no other object may keep using that atlas
		// afterwards; a null atlas would fail here.
		atlas.dispose();
		super.dispose();
	}
}
