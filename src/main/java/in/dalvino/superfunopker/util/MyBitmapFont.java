package in.dalvino.superfunopker.util;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * 自己封装BitmapFont，dispose时同时释放atlas
 */

public class MyBitmapFont extends BitmapFont {

	private TextureAtlas  atlas;
	public MyBitmapFont(BitmapFontData data, TextureRegion region, boolean
			integer,TextureAtlas atlas) {
		super(data, region, integer);
		this.atlas = atlas;
	}

	@Override
	public void dispose() {
		atlas.dispose();
		super.dispose();
	}
}
