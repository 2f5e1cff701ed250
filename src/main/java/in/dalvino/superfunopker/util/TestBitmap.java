/*
 * Renders each character of a string to its own Android bitmap with a white anti-aliased paint,
 * converts it to a libGDX Pixmap via PNG bytes, and packs it into PixmapPacker pages. Each packed
 * rectangle and its page index become a glyph in a MyBitmapFontData, and init then derives the
 * space, x-height, cap and ascent metrics from those glyphs. The pages become textures, one
 * TextureRegion each, passed to MyBitmapFont with the data and atlas. The baseLine field is set by
 * generateData and read by addGlyph and init, so both depend on it running first.
 */
package in.dalvino.superfunopker.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Typeface;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.PixmapPacker;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Array;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class TestBitmap {
	int baseLine;
	private String tag = "TestBitmap";
	private boolean debug = true;

	/**
	 * Sizes up to 4 give fontSize + 1; above that, with d = fontSize - 4, the result is 2 + 4 per
	 * full 27 in d + the table entry at d % 27 + d + 4. Example: fontSize 30 gives d 26, so 2 + 0
	 * + 3 + 26 + 4 = 35.
	 */
	private static int getLineHeight(int fontSize) {
		int lineHeight;
		if (fontSize <= 4) {
			lineHeight = fontSize + 1;
		} else {
			int lineHeightDelta = fontSize - 4;
			lineHeight = 2 + lineHeightDelta / 27 * 4 + (new int[] { 0 /*0*/, 0 /*1*/, 0 /*2*/, 0 /*3*/, 0 /*4*/, 1 /*5*/, 1 /*6*/, 1 /*7*/, 0 /*8*/, 1 /*9*/, 1 /*10*/, 1 /*11*/, 1 /*12*/, 1 /*13*/, 2 /*14*/, 2 /*15*/, 2 /*16*/, 2 /*17*/, 3 /*18*/, 3 /*19*/, 3 /*20*/, 3 /*21*/, 2 /*22*/, 3 /*23*/, 3 /*24*/, 3 /*25*/, 3 /*26*/ })[lineHeightDelta % 27] + lineHeightDelta + 4;
		}
		return lineHeight;
	}

	public MyBitmapFont generateFont(int strSize, String str, boolean flipped) {
		System.out.println("小名的字体处1");
		MyBitmapFont result = generateData(strSize, str, flipped);
		System.out.println("小名的字体处2");
		return result;
	}

	/**
	 * 生成字符图片数据
	 */
	public MyBitmapFont generateData(int strSize, String str, boolean flipped) {

		MyBitmapFontData myBitmapFontData = new MyBitmapFontData();
		Paint paint;

		{
			paint = new Paint();

			//显示中文字体：
			String fontName = "宋体";
			Typeface font = Typeface.create(fontName, Typeface.NORMAL);

			paint.setFlags(Paint.ANTI_ALIAS_FLAG);
			//设置字体颜色
			paint.setColor(Color.WHITE);

			paint.setStrokeMiter(0.1f);

			paint.setTypeface(font);
			paint.setTextSize(strSize);
			myBitmapFontData.lineHeight = getLineHeight(strSize);
			// Ascent is measured upward from the baseline and is normally negative, so baseLine is
			// at or below zero.
			baseLine = (int) paint.getFontMetrics().ascent;
			myBitmapFontData.flipped = false;
			myBitmapFontData.descent = 0;
		}

		int dx = 0;

		int dy = getFontHeight(paint);

		PixmapPacker pixmapPacker;
		{
			int maxHeight = (int) Math.ceil(myBitmapFontData.lineHeight);

			// Pages are square, with a side that is the power of two at or above sqrt(lineHeight²
			// × character count), and 2 pixels of padding. Example: lineHeight 35 and 10
			// characters give sqrt(12250) ≈ 110, so 128 × 128.
			pixmapPacker = new PixmapPacker(MathUtils.nextPowerOfTwo((int) Math.sqrt(maxHeight * maxHeight * str.length())), MathUtils.nextPowerOfTwo((int) Math.sqrt(maxHeight * maxHeight * str.length())), Pixmap.Format.RGBA8888, 2, false);
		}

		//以a字符的宽度创建初始bitmap
		Bitmap tmpBit = Bitmap.createBitmap((int) paint.measureText("a"), getLineHeight(strSize), Bitmap.Config.ARGB_8888);
		Canvas canva = new Canvas(tmpBit);

		int drawX = 0;
		// The baseline sits leading - ascent pixels below the bitmap top, so the ascent fits above
		// it.
		int drawY = getFontLeading(paint);
		for (int c = 0; c < str.length(); ++c) {

			char srcChar = str.charAt(c);

			//求出字符的宽度
			int srcWidth = (int) paint.measureText(str, c, c + 1);
			int srcHeight = dy;

			// Each character gets a fresh bitmap as wide as its measured advance and lineHeight
			// tall.
			tmpBit = Bitmap.createBitmap((int) paint.measureText(srcChar + ""), getLineHeight(strSize), Bitmap.Config.ARGB_8888);
			canva = new Canvas(tmpBit);

			{
				//双缓存混合模式清屏
				paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
				canva.drawPaint(paint);
				// SRC stays set on the shared paint, so drawText replaces the cleared pixels
				// instead of blending with them.
				paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
			}

			//绘制第c个字符
			canva.drawText(str, c, c + 1, 0, drawY, paint);

			//将位图转换为Pixmap
			Pixmap tmp_pixmap = bitmapToPixmap(tmpBit);
			tmpBit.recycle();

			//将字符信息注册到myBitmapFontData对象上
			Rectangle rect = pixmapPacker.pack(srcChar + "", tmp_pixmap);
			// The packer has drawn the pixmap into its page, so the pixmap can be freed here.
			tmp_pixmap.dispose();

			// Since srcHeight is also the glyph height, an offsetY of -strSize - srcHeight makes
			// addGlyph store yoffset = strSize.
			addGlyph(myBitmapFontData, srcChar, (int) rect.x, (int) rect.y, srcWidth,
					srcHeight, 0, strSize * (-1) - srcHeight,
					srcWidth);
			// The packer opens another page when this one is full; the glyph samples its own page.
			myBitmapFontData.getGlyph(srcChar).page = pixmapPacker.getPageIndex(srcChar + "");

			drawX += srcWidth;

		}//end of draw text

		//完成字体图片数据生成
		init(myBitmapFontData);

		// Building the atlas creates the page textures with Nearest filtering; the loop below
		// switches each to Linear.
		TextureAtlas textureAtlas = pixmapPacker.generateTextureAtlas(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest, false);
		// Each page's texture becomes a font region, in page order, as the glyphs' page numbers say.
		Array<TextureRegion> regions = new Array<TextureRegion>();
		for (PixmapPacker.Page page : pixmapPacker.getPages()) {
			page.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
			regions.add(new TextureRegion(page.getTexture()));
		}

		return new MyBitmapFont(myBitmapFontData, regions, false, textureAtlas);
	}

	/**
	 * Stores a glyph with its packed position, size, offsets and advance; codes above
	 * Character.MAX_VALUE are dropped. For non-empty glyphs, descent tracks the lowest baseLine +
	 * yoffset, starting from 0.
	 */
	private void addGlyph(MyBitmapFontData data, int ch, int x, int y, int width, int height, int offsetX, int offsetY, int xadvance) {
		BitmapFont.Glyph g = new BitmapFont.Glyph();
		if (ch > Character.MAX_VALUE) {
			return;
		}
		data.setGlyph(ch, g);

		g.srcX = x;
		g.srcY = y;
		g.width = width;
		g.height = height;

		g.xoffset = offsetX;
		g.yoffset = -(g.height + offsetY);

		g.xadvance = xadvance;

		if (g.width > 0 && g.height > 0) {
			data.descent = Math.min(baseLine + g.yoffset, data.descent);
		}
	}

	/**
	 * A missing space copies the advance of 'l', or of the first glyph; xHeight comes from the
	 * first present x-height character, and capHeight from the first cap character or the tallest
	 * non-empty glyph.
	 */
	public void init(MyBitmapFontData myBitmapFontData) {
		BitmapFont.Glyph spaceGlyph = myBitmapFontData.getGlyph(' ');
		if (spaceGlyph == null) {
			spaceGlyph = new BitmapFont.Glyph();
			BitmapFont.Glyph xadvanceGlyph = myBitmapFontData.getGlyph('l');
			if (xadvanceGlyph == null) {
				xadvanceGlyph = myBitmapFontData.getFirstGlyph();
			}
			spaceGlyph.xadvance = xadvanceGlyph.xadvance;
			myBitmapFontData.setGlyph(' ', spaceGlyph);

		}
		// A synthesized space keeps width 0, so here spaceXadvance equals the copied advance.
		myBitmapFontData.spaceXadvance = spaceGlyph != null ? spaceGlyph.xadvance + spaceGlyph.width : 1;

		// Determine x-height glyph.
		BitmapFont.Glyph xGlyph = null;
		for (int i = 0; i < myBitmapFontData.xChars.length; i++) {
			xGlyph = myBitmapFontData.getGlyph(myBitmapFontData.xChars[i]);
			if (xGlyph != null) break;
		}
		if (xGlyph == null) xGlyph = myBitmapFontData.getFirstGlyph();
		myBitmapFontData.xHeight = xGlyph.height;

		// Determine cap glyph.
		BitmapFont.Glyph capGlyph = null;
		for (int i = 0; i < myBitmapFontData.capChars.length; i++) {
			capGlyph = myBitmapFontData.getGlyph(myBitmapFontData.capChars[i]);
			if (capGlyph != null) break;
		}
		if (capGlyph == null) {
			for (BitmapFont.Glyph[] page : myBitmapFontData.glyphs) {
				if (page == null) continue;
				for (BitmapFont.Glyph glyph : page) {
					if (glyph == null || glyph.height == 0 || glyph.width == 0) continue;
					myBitmapFontData.capHeight = Math.max(myBitmapFontData.capHeight, glyph.height);
				}
			}
		} else {
			myBitmapFontData.capHeight = capGlyph.height;
		}
		myBitmapFontData.ascent = baseLine - myBitmapFontData.capHeight;
		myBitmapFontData.down = -myBitmapFontData.lineHeight;

	}

	/**
	 * 计算字符串的长度。
	 */
	public static float getFontlength(Paint pintxt, String text) {
		return pintxt.measureText(text);
	}

	/** 获取字体高度 */
	public static int getFontHeight(Paint pintxt) {
		Paint.FontMetricsInt fm = pintxt.getFontMetricsInt();
		// Because ascent is negative, this is the full span from the ascent line to the descent
		// line.
		return fm.descent - fm.ascent;
	}

	/**
	 * 获取leading与ascent之差，用作绘制基线
	 */
	public static int getFontLeading(Paint pintxt) {
		Paint.FontMetricsInt fm = pintxt.getFontMetricsInt();
		return fm.leading - fm.ascent;
	}

	/**
	 * 将bitmap转换为pixmap
	 */
	public Pixmap bitmapToPixmap(Bitmap bit) {

		Bitmap bitmap = bit;
		ByteArrayOutputStream arrayStream = new ByteArrayOutputStream(2048);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, arrayStream);
		// PNG keeps every pixel and its alpha, and Pixmap decodes those bytes back into an image.
		Pixmap pix = new Pixmap(arrayStream.toByteArray(), 0, arrayStream.size());
		try {
			arrayStream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return pix;

	}

	/**
	 * Font data that adds a TextureRegion field to the inherited glyph tables and metrics.
	 */
	public class MyBitmapFontData extends BitmapFont.BitmapFontData {
		TextureRegion region;

		public TextureRegion getTextureRegion() {
			return region;
		}
	}

}
