/*
 * Shows help text in a scrolling tab page, with one text file per tab fetched over HTTP. Clicking
 * a tab title shows that tab's cached label, or calls reqInfo, which marks the tab, sends a GET
 * and, on the render thread, turns the reply into a wrapped label kept in ls and a font kept in
 * bfs. The constructor ends with showType, so the tab for the current room type loads first.
 */
package in.dalvino.superfunopker.screen.gameHallScreen.gameCenterScreenActors;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import in.dalvino.superfunopker.game.OFCGame;
import in.dalvino.superfunopker.util.Assets;
import in.dalvino.superfunopker.util.ComInterFace;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public class InfoHelper extends BaseTabPage {
	private Label[] ls = new Label[4];
	private BitmapFont[] bfs = new BitmapFont[4];
	/**
	 * File-name prefixes indexed like the tabs, so tab i fetches gameTypes[i]; more than four tab
	 * titles would throw ArrayIndexOutOfBoundsException in the constructor loop.
	 */
	private static String[] gameTypes = {"P", "C", "T", "TT"};
	private ScrollPane sp;
	public InfoHelper(int tabCouct, OFCGame game, String[] tabTitles) {
		super(tabCouct, game, tabTitles);
		System.out.println("game.laun:"+game.laun);
		sp = new ScrollPane(null);
		// The pane is 20 px narrower than the content area and shifted 10 px right, which leaves a
		// 10 px margin on each side.
		sp.setSize(getContext().getWidth() - 20, getContext().getHeight());
		sp.setPosition(10, 0);
		setContext(sp);
		for(int i = 0; i < tabTitleList.size(); i++) {
			addTabListener(tabTitleList.get(i), gameTypes[i], game.laun, i);
		}
		showType();
	}
	// Loads the info page matching the current room type
	public void showType(){
		// Room types map to tabs out of order: types 1 and 5 load tab 0, type 2 loads tab 2, type
		// 3 loads tab 1 and type 4 loads tab 3; any other value loads nothing.
		switch (game.roomType) {
		case 1:
			reqInfo(gameTypes[0],game.laun,0);
			break;
		case 2:
			reqInfo(gameTypes[2],game.laun,2);
			break;
		case 3:
			reqInfo(gameTypes[1],game.laun,1);
			break;
		case 4:
			reqInfo(gameTypes[3],game.laun,3);
			break;
		case 5:
			reqInfo(gameTypes[0],game.laun,0);
			break;
		default:
			break;
		}
	}
	private void addTabListener(final TabTitle actor, final String type, final String lan, final int index) {
		actor.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				resetTabTitle();
				actor.setChecked(true);
				if(ls[index] != null) {
					sp.setWidget(ls[index]);
				}else {
					reqInfo(type, lan, index);
					super.clicked(event, x, y);
				}
			};
		});
	}
	private void reqInfo(final String type, final String lan, final int index) {
		Net.HttpRequest req = new Net.HttpRequest("GET");
		System.out.println("rewInfo:++++"+ComInterFace.newcomIntefaceUrl+"lan/"+type+ "_"+lan + ".txt");
		// The URL is the base address, then "lan/", the type, an underscore, the language and
		// ".txt"; for type "TT" the file name is "TT_", then the language, then ".txt".
		req.setUrl(ComInterFace.newcomIntefaceUrl+"lan/"+type+ "_"+lan + ".txt");
		resetTabTitle();
		tabTitleList.get(index).setChecked(true);
		Gdx.net.sendHttpRequest(req, new Net.HttpResponseListener() {
			
			@Override
			public void handleHttpResponse(Net.HttpResponse httpResponse) {
				final String msg;
				try {
					msg = InputStreamTOString(httpResponse.getResultAsStream());
				} catch (Exception e) {
					e.printStackTrace();
					// After a read error nothing is cached, so the next click on this tab requests
					// the file again.
					return;
				}
				// libGDX runs network callbacks off the render thread, so building actors is
				// posted back to it.
				Gdx.app.postRunnable(new Runnable() {
					
					@Override
					public void run() {
						// A second request for the same tab can finish after the first one; the
						// cached label is reused instead of building another font.
						if(ls[index] != null) {
							sp.setWidget(ls[index]);
							return;
						}
						final BitmapFont bf = Assets.getFontByString(msg, 17);
						final Label label = new Label(msg, new Label.LabelStyle(bf, Color.WHITE));
						bfs[index] = bf;
						label.setWidth(sp.getWidth());
						label.setWrap(true);
						label.setPosition(0, 0);
						ls[index] = label;
						addActor(label);
						sp.setWidget(label);
					}
				});
			}
			@Override
			public void failed(Throwable t) {
				
			}
			
			@Override
			public void cancelled() {
				
			}
		});
	}
	public String InputStreamTOString(InputStream in) throws Exception {  
		  
        StringBuffer sb = new StringBuffer();  
          
        BufferedReader br = new BufferedReader(new InputStreamReader(in, "UTF-8"));
        try {  
            String data = null;  
            // readLine strips line endings and each line gets "\n" back, so "a\r\nb" becomes
            // "a\nb\n"; an empty stream gives an empty string.
            while ((data = br.readLine()) != null) {  
                sb.append(data + "\n");  
            }  
        } finally {  
            br.close();  
        }  
          
        return sb.toString();  
    }
	public void dispose() {
		for(BitmapFont bf : bfs) {
			if(bf != null)
				bf.dispose();
		}
		super.dispose();
	}
}
